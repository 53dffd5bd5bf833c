/*
 * Pins the behavior of the app's own JSONObject and JSONArray wrappers. Nested objects and arrays
 * come back as the app types, and JSON nulls read as an empty string, zero or false. Defaults
 * apply to missing keys. A missing key without a default, and a null read as an object, still
 * throw.
 */
package com.zc.hubei_news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONObjectTest {

    /**
     * The data object holds a null for each kind read below, plus a list mixing an object, a null
     * and a nested array.
     */
    private static final String JSON = "{\"suc\":1,\"data\":{\"title\":null,\"count\":null,\"isEdit\":null,"
            + "\"list\":[{\"id\":7,\"name\":null},null,[1]]}}";

    @Test
    public void nestedValuesComeBackAsAppTypesAndNullsReadEmpty() throws JSONException {
        JSONObject data = new JSONObject(JSON).getJSONObject("data");
        assertEquals("", data.getString("title"));
        assertEquals(0, data.getInt("count"));
        assertFalse(data.getBoolean("isEdit"));
        // An absent key returns the given default instead of throwing.
        assertTrue(data.getBoolean("missing", true));
        // The default also replaces a JSON null.
        assertEquals("x", data.getString("title", "x"));

        JSONArray list = data.getJSONArray("list");
        JSONObject first = list.getJSONObject(0);
        assertEquals(7, first.getInt("id"));
        assertEquals("", first.getString("name"));
        // The opt readers give null for a JSON null, where the getters would throw.
        assertNull(list.optJSONObject(1));
        assertEquals(1, list.getJSONArray(2).getInt(0));
        assertNull(data.optJSONArray("title"));
    }

    @Test(expected = JSONException.class)
    public void missingKeyStillThrows() throws JSONException {
        new JSONObject(JSON).getJSONObject("data").getString("absent");
    }

    @Test(expected = JSONException.class)
    public void nullIsNoObject() throws JSONException {
        new JSONObject(JSON).getJSONObject("data").getJSONObject("title");
    }
}
