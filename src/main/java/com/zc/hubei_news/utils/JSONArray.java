/*
 * Makes the element getters return this package's JSONObject and JSONArray. getJSONObject,
 * optJSONObject and getJSONArray read the raw element and convert it through the static of()
 * copies. They throw, or return null, when the element is another type. The copies are shallow, so
 * deeper levels convert only when they are read through these overrides in turn.
 */
package com.zc.hubei_news.utils;

import org.json.JSONException;

import java.util.Collection;

/**
 * The app's name for tjbase's lenient JSONArray; nested objects and arrays come back as this
 * package's types.
 */
public class JSONArray extends com.tj.tjbase.bean.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    public JSONArray(Collection collection) {
        super(collection);
    }

    /**
     * A shallow copy of array as this type.
     */
    static JSONArray of(org.json.JSONArray array) throws JSONException {
        // null, or an array that is already this type, comes back as the same reference with no
        // copy made.
        if (array == null || array instanceof JSONArray) {
            return (JSONArray) array;
        }
        JSONArray copy = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            // opt keeps each element exactly as it is, including nested plain org.json values and
            // JSON null.
            copy.put(array.opt(i));
        }
        return copy;
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof org.json.JSONObject) {
            return JSONObject.of((org.json.JSONObject) value);
        }
        // Reached for any non-object element, e.g. a string or a number at that index.
        throw new JSONException("Value " + value + " at " + index + " cannot be converted to JSONObject");
    }

    @Override
    public JSONObject optJSONObject(int index) {
        Object value = opt(index);
        try {
            return value instanceof org.json.JSONObject ? JSONObject.of((org.json.JSONObject) value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof org.json.JSONArray) {
            return of((org.json.JSONArray) value);
        }
        throw new JSONException("Value " + value + " at " + index + " cannot be converted to JSONArray");
    }
}
