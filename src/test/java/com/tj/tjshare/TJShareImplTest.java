/*
 * Checks that launching a news card through TJShareProviderImplWrap starts NewsCardActivity. The
 * intent must carry the ShareCardBean as a serializable extra under
 * NewsCardActivity.INTENT_KEY_BEAN.
 */
package com.tj.tjshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TJShareImplTest {

    /**
     * The wrap gets its provider from ARouter (META-INF/services), which opens the card screen
     * with the bean.
     */
    @Test
    public void wrapOpensNewsCardWithBean() {
        Application app = RuntimeEnvironment.getApplication();
        ShareCardBean bean = new ShareCardBean("标题", "内容", "2026-12-16", "", "http://example.com/a");

        // Robolectric records the start on the application's shadow rather than running the
        // activity, so the intent can be inspected next.
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(app, bean);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsCardActivity.class.getName(), started.getComponent().getClassName());
        // The extra is read with the activity's own key constant, so the wrap and the activity
        // must agree on that key.
        ShareCardBean extra = (ShareCardBean) started.getSerializableExtra(NewsCardActivity.INTENT_KEY_BEAN);
        assertEquals("标题", extra.getShareTitle());
    }
}
