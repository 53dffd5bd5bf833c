/*
 * A failed load-more must roll the page counter back and stop the refresh spinner.
 */
package com.zc.hubei_news.ui.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;

import com.tj.tjbase.bean.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackHandleTest {

    @Test
    public void failedLoadMoreAsksForTheSamePageAgainAndStopsTheSpinner() {
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        refresh.setRefreshing(true);
        Page page = new Page();
        // One nextPage() moves the counter past the first page, as a load-more does before it
        // sends its request.
        page.nextPage();
        CallbackHandle handle = new CallbackHandle(refresh, null, page);
        handle.onError(new RuntimeException("offline"), false);
        handle.onFinished();
        // After the error and onFinished the counter is back at FIRST_PAGE, so the next attempt
        // requests the page that failed.
        assertEquals(Page.FIRST_PAGE, page.getPageNo().intValue());
        assertFalse(refresh.isRefreshing());
    }
}
