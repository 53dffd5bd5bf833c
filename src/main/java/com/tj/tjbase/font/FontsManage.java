/*
 * Loads a Typeface from the assets font/ folder and caches only the last one requested, so
 * alternating between two names reloads the asset each time.
 */
package com.tj.tjbase.font;

import android.content.Context;
import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

public class FontsManage {
    private static Typeface typeface;
    private static String lastfontName;

    public static Typeface getFont(final String fontName) {
        final Context context = TJBase.getInstance().getContext();
        // Once a typeface is cached, fontName must not be null because equals is called on it.
        if (typeface == null || !fontName.equals(lastfontName)) {
            lastfontName = fontName;
            typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontName);
        }
        return typeface;
    }
}
