/*
 * Checks that AppThemeManager parses a theme JSON into a light colour and a gray flag, and stores
 * the raw JSON. The manager is a singleton, so each test saves its own theme before asserting.
 */
package com.tj.tjbase.config.apptheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppThemeManagerTest {

    @Before
    public void setUp() {
        // TJBase must be configured before the theme is saved, because saving writes through
        // SPUtils with the configured settings.
        TestTJBase.configure("http://localhost/");
    }

    @Test
    public void serverThemeGivesItsColourAndIsKept() {
        String json = "{\"basicStyle\":{\"themeColor\":\"#D81E06\"},\"gray\":{\"isColorless\":0}}";
        // saveAppTheme reads basicStyle.themeColor and gray.isColorless from one string.
        AppThemeManager.getInstance().saveAppTheme(json);
        assertEquals(Color.parseColor("#D81E06"), AppThemeManager.getInstance().getAppThemeLightColor());
        assertFalse(AppThemeManager.getInstance().isGrayTheme());
        // The raw JSON is also stored under the key "app_theme_json".
        assertEquals(json, SPUtils.getString(RuntimeEnvironment.getApplication(), "app_theme_json", ""));
    }

    @Test
    public void emptyThemeKeepsWhiteAndGrayFlagTurnsGray() {
        // Without basicStyle, the light colour falls back to white.
        AppThemeManager.getInstance().saveAppTheme("{}");
        assertEquals(Color.WHITE, AppThemeManager.getInstance().getAppThemeLightColor());

        // isColorless 1 turns on the gray theme, while the colour remains white.
        AppThemeManager.getInstance().saveAppTheme("{\"gray\":{\"isColorless\":1}}");
        assertTrue(AppThemeManager.getInstance().isGrayTheme());
        assertEquals(Color.WHITE, AppThemeManager.getInstance().getAppThemeLightColor());
    }
}
