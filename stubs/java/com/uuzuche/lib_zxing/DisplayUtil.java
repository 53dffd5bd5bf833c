package com.uuzuche.lib_zxing;

import android.content.Context;

/** Stand-in for the zxing-library helper com.uuzuche.lib_zxing.DisplayUtil (not served by any registry). */
public class DisplayUtil {

    /** dp to whole pixels, rounded: 60 dp at density 3.0 gives 180. */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
