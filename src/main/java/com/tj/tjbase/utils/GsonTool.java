package com.tj.tjbase.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson and the two conversions the parsers use.
 */
public class GsonTool {

    private static final Gson GSON = new Gson();

    private GsonTool() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * null for null or empty json; malformed json throws Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }

    /**
     * The items of a JSON array; an empty list for null or empty json.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
