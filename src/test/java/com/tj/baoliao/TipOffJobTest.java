/*
 * Robolectric test of the tip-off form against a local AppServer, whose address reaches the app
 * through the App.PROPERTY_HOST system property for the whole class. The test signs in member 21
 * with the shared helper and lets the form load. It then fills the form, asks for a location that
 * never arrives, submits, and reads the newly stored record back from the server's store.
 */
package com.tj.baoliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.huodong.HuodongSignUpJobTest;
import com.zc.hubei_news.base.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

/**
 * A tip-off with a title, text and phone goes to the first channel the server lists and is stored;
 * sent while the asked-for location has not come yet, it has no address.
 */
@RunWith(RobolectricTestRunner.class)
public class TipOffJobTest {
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
    public void memberPublishesATipOff() throws Exception {
        HuodongSignUpJobTest.signIn(21, "橘园阿哥", "13900002222");
        PublishBaoLiaoActivity form = Robolectric.buildActivity(PublishBaoLiaoActivity.class).setup().visible().get();
        int[] polls = {0};
        // waitFor checks once before idling, so this passes on the 11th call, after ten rounds of
        // 100 ms main-looper time.
        HuodongSignUpJobTest.waitFor(() -> ++polls[0] > 10); // the channels come in
        ((EditText) form.findViewById(R.id.message_edit_title)).setText("村口路灯坏了");
        ((EditText) form.findViewById(R.id.messageEdit)).setText("三组路口的路灯一周没亮，夜里行人不便。");
        ((EditText) form.findViewById(R.id.message_edit_phone)).setText("13900002222");
        // Granting the permission lets the address tap start locating; no fix comes in the test,
        // so the placeholder text stays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        form.findViewById(R.id.tv_address).performClick(); // no location fix comes
        assertEquals("正在定位。。。", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        // Counting first means the new record sits at index seeded, whatever the seed already
        // holds.
        int seeded = server.store().list("discloseMaterials").size();
        form.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        HuodongSignUpJobTest.waitFor(() -> server.store().list("discloseMaterials").size() > seeded);

        JsonObject stored = server.store().list("discloseMaterials").get(seeded);
        assertEquals("村口路灯坏了", stored.get("title").getAsString());
        assertEquals(4, stored.get("channelId").getAsInt());
        assertEquals(21, stored.get("memberId").getAsInt());
        // No location arrived before submitting, so the address is sent empty.
        assertEquals("", stored.get("address").getAsString());
    }
}
