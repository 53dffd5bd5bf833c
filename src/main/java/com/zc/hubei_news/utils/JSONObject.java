package com.zc.hubei_news.utils;

import org.json.JSONException;

import java.util.Iterator;
import java.util.Map;

/**
 * The app's name for tjbase's lenient JSONObject (JSON null reads as "" / 0 / false, getXxx(name,
 * default) never throws); nested objects and arrays come back as this package's types, so parsers
 * can chain them.
 */
public class JSONObject extends com.tj.tjbase.bean.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    public JSONObject(Map map) {
        super(map);
    }

    /**
     * A shallow copy of object as this type (its own entries, nested values as they are).
     */
    static JSONObject of(org.json.JSONObject object) throws JSONException {
        if (object == null || object instanceof JSONObject) {
            return (JSONObject) object;
        }
        JSONObject copy = new JSONObject();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, object.opt(key));
        }
        return copy;
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof org.json.JSONObject) {
            return of((org.json.JSONObject) value);
        }
        throw new JSONException("Value " + value + " at " + name + " cannot be converted to JSONObject");
    }

    @Override
    public JSONObject optJSONObject(String name) {
        Object value = opt(name);
        try {
            return value instanceof org.json.JSONObject ? of((org.json.JSONObject) value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        Object value = get(name);
        if (value instanceof org.json.JSONArray) {
            return JSONArray.of((org.json.JSONArray) value);
        }
        throw new JSONException("Value " + value + " at " + name + " cannot be converted to JSONArray");
    }

    @Override
    public JSONArray optJSONArray(String name) {
        Object value = opt(name);
        try {
            return value instanceof org.json.JSONArray ? JSONArray.of((org.json.JSONArray) value) : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
