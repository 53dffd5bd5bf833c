/*
 * Checks that SPUtils gives back ints, strings and booleans with their own type, that a missing
 * key yields the caller's default, that values land in the preferences file the test configuration
 * names, and that putting null for a string key makes the next read fall back to the default.
 */
package com.tj.tjbase.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tj.tjbase.TestTJBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void valuesComeBackWithTheirTypeFromTheConfiguredFile() {
        // Configuration comes before any SPUtils call, so that every write goes to the file read
        // directly at the end of the asserts.
        TestTJBase.configure("http://localhost/");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "user_login_status", 2);
        SPUtils.put(context, "user_access_token_news_integration", "abc");
        SPUtils.put(context, "flag", true);

        assertEquals(2, SPUtils.getInt(context, "user_login_status", 0));
        assertEquals("abc", SPUtils.get(context, "user_access_token_news_integration", ""));
        assertEquals(true, SPUtils.get(context, "flag", false));
        assertEquals(40, SPUtils.getInt(context, "absent", 40));
        assertEquals("abc", context.getSharedPreferences("tjbase_test_sp", Context.MODE_PRIVATE)
                .getString("user_access_token_news_integration", null));

        // After a null put, getString returns the supplied default "" rather than the earlier
        // "abc".
        SPUtils.put(context, "user_access_token_news_integration", null);
        assertEquals("", SPUtils.getString(context, "user_access_token_news_integration", ""));
    }
}
