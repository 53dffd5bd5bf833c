package com.tj.tjbase.utils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Building the form fields of multipart requests.
 */
public class MultiPartUtil {

    private MultiPartUtil() {
    }

    /**
     * Adds a text form field; a null value is skipped.
     */
    public static void putRequestBodyMap(Map<String, RequestBody> map, String key, String value) {
        if (value == null) {
            return;
        }
        map.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
    }
}
