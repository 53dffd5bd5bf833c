package com.zc.hubei_news.ui.subcribe_horn.activitys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MediaSettledWebActivityTest {

    /**
     * The screen wires its toolbar in initEventAndData through @ViewInject fields, so the base has
     * bound them by then; back with no web history closes the screen.
     */
    @Test
    public void toolbarBackWithoutHistoryFinishes() {
        ActivityController<MediaSettledWebActivity> controller = Robolectric.buildActivity(MediaSettledWebActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        MediaSettledWebActivity screen = controller.setup().get();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.tjbase_toolbar_left_img).performClick();
        assertTrue(screen.isFinishing());
    }
}
