/*
 * Each scalar getter checks isNull first and otherwise falls back to org.json's behaviour. Object
 * and array getters pass through wrap, so callers keep the lenient types at every depth of the
 * tree.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

import java.util.Collection;

/**
 * org.json.JSONArray counterpart of {@link JSONObject}: JSON nulls read as empty values and
 * nested objects/arrays come back as the wrappers. An index out of range still throws.
 */
public class JSONArray extends org.json.JSONArray {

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
     * Returns a wrapper or null unchanged. A plain array is re-parsed from its toString, which
     * gives a separate copy, so changes to the result do not reach the original.
     */
    static JSONArray wrap(org.json.JSONArray array) throws JSONException {
        if (array == null || array instanceof JSONArray) {
            return (JSONArray) array;
        }
        return new JSONArray(array.toString());
    }

    @Override
    public String getString(int index) throws JSONException {
        // isNull is also true for an index out of range, so the length check keeps those calls
        // going to super, which throws. With length 2, index 1 holding null gives "", and index 5
        // throws.
        if (isNull(index) && index < length()) {
            return "";
        }
        return super.getString(index);
    }

    @Override
    public int getInt(int index) throws JSONException {
        if (isNull(index) && index < length()) {
            return 0;
        }
        return super.getInt(index);
    }

    @Override
    public long getLong(int index) throws JSONException {
        if (isNull(index) && index < length()) {
            return 0L;
        }
        return super.getLong(index);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return JSONObject.wrap(super.getJSONObject(index));
    }

    @Override
    public JSONObject optJSONObject(int index) {
        // A failed re-parse inside wrap becomes null, the same result as an absent or non-object
        // value.
        try {
            return JSONObject.wrap(super.optJSONObject(index));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return wrap(super.getJSONArray(index));
    }
}
