/*
 * Checks EmptyLayout's states. It shows the loader on creation, shows the message panel for no
 * data, and hides the loader for loading. hide() keeps a no-data panel but clears a loading state,
 * and hideAllView hides the whole layout. A tap on the panel calls the retry listener.
 */
package com.tj.tjbase.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void statusesSwitchPanelsAndFinishedLoadKeepsNoData() {
        // A new layout starts in its loading look: loader shown, panel gone.
        EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication());
        View loader = layout.findViewById(R.id.empty_loading);
        View panel = layout.findViewById(R.id.ll_empty_container);
        TextView message = layout.findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        // hide() after STATUS_NO_DATA leaves that status in place and the panel visible with the
        // default no-data text.
        layout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        layout.hide();
        assertEquals(EmptyLayout.STATUS_NO_DATA, layout.getEmptyStatus());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("暂无数据", message.getText().toString());

        // hide() after STATUS_LOADING switches the status to STATUS_HIDE and hides the loader. The
        // layout itself stays visible.
        layout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        layout.hide();
        assertEquals(EmptyLayout.STATUS_HIDE, layout.getEmptyStatus());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());

        // Only hideAllView sets the layout itself to GONE.
        layout.hideAllView();
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void tapOnPanelRetries() {
        EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record the call.
        boolean[] retried = {false};
        layout.setRetryListener(() -> retried[0] = true);
        // With STATUS_NO_NET set, clicking the panel calls the retry listener.
        layout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
        layout.findViewById(R.id.ll_empty_container).performClick();
        assertTrue(retried[0]);
    }
}
