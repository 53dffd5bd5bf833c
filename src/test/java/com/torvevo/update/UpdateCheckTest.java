package com.torvevo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.huodong.HuodongSignUpJobTest;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

/** The version check: the server's newest version equal to the app's (1) -> no prompt; a newer one -> the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @Test
    public void promptsOnlyForANewerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TorvevoUpdateAgent.setUpdateServerUrl(server.baseUrl());
        TorvevoUpdateAgent.update(activity, true);
        int[] polls = {0};
        HuodongSignUpJobTest.waitFor(() -> ++polls[0] > 10); // the answer comes in
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject newer = server.store().list("appVersions").get(0).deepCopy();
        newer.addProperty("versionNum", 2);
        newer.addProperty("versionName", "1.1");
        server.store().array("appVersions").add(newer);
        TorvevoUpdateAgent.update(activity, true);
        HuodongSignUpJobTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("(v1.1)", ((TextView) prompt.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
