package com.tj.tjbase.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;

/**
 * The user's text size choice, kept as ConfigKeep's text zoom in percent (100 = standard).
 */
public class FontScaleUtil {

    private FontScaleUtil() {
    }

    /**
     * The chosen scale, e.g. 1.2 for a zoom of 120.
     */
    public static float fontScaleSPUtils(Context context) {
        return ConfigKeep.getTextZoom(100) / 100f;
    }

    /**
     * Sizes textView at its layout size times the chosen scale. The layout size is remembered on
     * the view, so calling this again (e.g. on rebinding) does not compound the scale.
     */
    public static void setFontScaleStandardSize(TextView textView) {
        if (textView == null) {
            return;
        }
        Object tag = textView.getTag(R.id.tjbase_font_standard_size);
        float standardPx;
        if (tag instanceof Float) {
            standardPx = (Float) tag;
        } else {
            standardPx = textView.getTextSize();
            textView.setTag(R.id.tjbase_font_standard_size, standardPx);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, standardPx * fontScaleSPUtils(textView.getContext()));
    }
}
