/*
 * Extends org.json.JSONObject so each typed getter first asks whether the key holds JSON null.
 * isNull is true both for a missing key and for a null value, and has then tells them apart, so
 * only a present null becomes an empty value while a missing key still reaches the superclass and
 * throws. Getters for nested objects and arrays pass the superclass result through wrap or
 * JSONArray.wrap, so callers receive this package's types. The two-argument getters never throw
 * and fall back to the given default.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

import java.util.Map;

/**
 * org.json.JSONObject whose getters read a JSON null as an empty value ("" / 0 / false) instead
 * of the text "null" or an exception, and whose nested objects and arrays come back as this
 * package's wrappers. A missing key still throws JSONException, as in org.json.
 */
public class JSONObject extends org.json.JSONObject {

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
     * Returns null and instances of this class as they are. Any other org.json object is printed
     * and parsed again, so the result is a new object and changes made to it do not reach the
     * parent it came from.
     */
    static JSONObject wrap(org.json.JSONObject object) throws JSONException {
        if (object == null || object instanceof JSONObject) {
            return (JSONObject) object;
        }
        return new JSONObject(object.toString());
    }

    @Override
    public String getString(String name) throws JSONException {
        // Example: for {"a":null} getString("a") gives "", while for {} the call falls through and
        // super.getString throws JSONException.
        if (isNull(name) && has(name)) {
            return "";
        }
        return super.getString(name);
    }

    /**
     * Lenient read for optional fields: "" when the key is missing or null, never throws.
     */
    public String getStringHuodong(String name) {
        return getString(name, "");
    }

    public String getString(String name, String defaultValue) {
        // Must run before optString, which returns a present JSON null as text rather than the
        // default.
        if (isNull(name)) {
            return defaultValue;
        }
        return optString(name, defaultValue);
    }

    @Override
    public int getInt(String name) throws JSONException {
        if (isNull(name) && has(name)) {
            return 0;
        }
        return super.getInt(name);
    }

    public int getInt(String name, int defaultValue) {
        return optInt(name, defaultValue);
    }

    @Override
    public long getLong(String name) throws JSONException {
        if (isNull(name) && has(name)) {
            return 0L;
        }
        return super.getLong(name);
    }

    public long getLong(String name, long defaultValue) {
        return optLong(name, defaultValue);
    }

    @Override
    public double getDouble(String name) throws JSONException {
        if (isNull(name) && has(name)) {
            return 0d;
        }
        return super.getDouble(name);
    }

    public double getDouble(String name, double defaultValue) {
        return optDouble(name, defaultValue);
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        if (isNull(name) && has(name)) {
            return false;
        }
        return super.getBoolean(name);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        return optBoolean(name, defaultValue);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return wrap(super.getJSONObject(name));
    }

    @Override
    public JSONObject optJSONObject(String name) {
        // super.optJSONObject gives null for a missing or non-object value, and wrap passes null
        // through. A failure while re-parsing also ends as null instead of an exception.
        try {
            return wrap(super.optJSONObject(name));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return JSONArray.wrap(super.getJSONArray(name));
    }

    @Override
    public JSONArray optJSONArray(String name) {
        try {
            return JSONArray.wrap(super.optJSONArray(name));
        } catch (JSONException e) {
            return null;
        }
    }
}
