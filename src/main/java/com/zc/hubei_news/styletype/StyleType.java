package com.zc.hubei_news.styletype;

import android.text.TextUtils;

/**
 * description：模板样式编码。接口的样式串形如 "1_3_1"（模板_内容类型_样式号，见
 * NewsListFragment 的 "1_4_3"、"1_9_4"），typeTheme 把它连成整数编码 131；
 * 综合模板（首位 1）中内容类型为 9 的是视频样式。
 */
public class StyleType {

    /**
     * The digits of style joined into one number: "1_3_1" gives 131. Null, empty or digit-free
     * text gives 0, as does a number too long for an int.
     */
    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < style.length(); i++) {
            char c = style.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() == 0 || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits.toString());
    }

    /**
     * True for a composite-template video style (1_9_x, codes 190 to 199).
     */
    public static boolean flagCompositeVideo(int style) {
        return style / 10 == 19;
    }

    /**
     * True for a composite-template style other than video (1_x_y, codes 100 to 199 less the
     * video ones): those list rows are separated by a divider line.
     */
    public static boolean flagCompositeHasLine(int style) {
        return style / 100 == 1 && !flagCompositeVideo(style);
    }
}
