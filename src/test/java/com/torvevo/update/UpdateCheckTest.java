/*
 * Starts MainActivity twice against one AppServer. The first start uses the seeded versions and
 * expects no dialog. Before the second start, a copy of the first version with versionNum 2 and
 * name "1.1" is appended, and the test expects the update dialog showing "(v1.1)". The appended
 * version stays in the store for the rest of the class.
 */
package com.torvevo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.huodong.HuodongSignUpJobTest;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

/** The version check at the app's start: the server's newest version equal to the app's (1) -> no prompt; a newer one -> the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // The app reads the server's address from this property.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @Test
    public void theAppPromptsAtStartOnlyForANewerVersion() throws Exception {
        AppThemeManager.getInstance().saveAppTheme("{}");
        Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] polls = {0};
        // No dialog is the expected outcome, so there is no condition to wait on; instead the
        // check succeeds on its 11th call, giving the version answer time to arrive.
        HuodongSignUpJobTest.waitFor(() -> ++polls[0] > 10); // the answer comes in
        assertNull(ShadowDialog.getLatestDialog());

        // deepCopy keeps the edits below from changing the seeded entry inside the store.
        JsonObject newer = server.store().list("appVersions").get(0).deepCopy();
        newer.addProperty("versionNum", 2);
        newer.addProperty("versionName", "1.1");
        server.store().array("appVersions").add(newer);
        Robolectric.buildActivity(MainActivity.class).setup().get();
        HuodongSignUpJobTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The dialog wraps the version name: "1.1" is shown as "(v1.1)".
        assertEquals("(v1.1)", ((TextView) prompt.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
