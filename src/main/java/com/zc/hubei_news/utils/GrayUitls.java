/*
 * Applies gray-theme styling to views when AppThemeManager reports the gray theme is on. Every
 * helper re-reads that flag on each call and does nothing when it is off, so none of them undoes
 * styling already applied to a view.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;

public class GrayUitls {

    public static final String KEY_COFIGTHEMEC_INT = "configtheme";

    public static final int KEY_COFIGTHEMEC_Grey = 1;


    public static boolean isThemeGrey() {
        return AppThemeManager.getInstance().isGrayTheme();
    }


    public static void setGray(ImageView iv) {
        boolean isTheme = isThemeGrey();
        if (isTheme) {
            // Saturation 0 makes the matrix a grayscale conversion; set as the ImageView's color
            // filter it also applies to drawables set on the view later.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            iv.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }

    public static void setViewGray(View view, Context context) {
        boolean isTheme = isThemeGrey();
        if (isTheme) {
            int color = context.getResources().getColor(R.color.colorPrimary_gray);
            view.setBackgroundColor(color);
        }
    }


    public static void setViewBgWhite(View view, Context context) {
        boolean isTheme = isThemeGrey();
        if (isTheme) {
            int color = context.getResources().getColor(R.color.white);
            view.setBackgroundColor(color);
        }
    }


    public static void setTextColorGray(TextView view, Context context) {
        boolean isTheme = isThemeGrey();
        if (isTheme) {
            int color = context.getResources().getColor(R.color.color_sub_title);
            view.setTextColor(color);
        }
    }

    public static void setTextCircleBgGray(TextView view, Context context) {
        boolean isTheme = isThemeGrey();
        if (isTheme) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.shape_circle_num_bg);
            // Replaces the whole background drawable, not just its color.
            view.setBackground(drawable);
        }
    }

}
