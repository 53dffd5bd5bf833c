/*
 * Robolectric walk through the hot-activity list to an activity's detail and its sign-up form,
 * checking the record the local AppServer stores. Its static waitFor, signIn and open helpers are
 * also used by the tip-off and works tests. signIn runs before any screen opens. After each
 * navigation, the started intent is taken from a shadow and built with open, and waitFor covers
 * each asynchronous server reply.
 */
package com.tj.huodong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.huodong.activity.HotEventsActivity;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongSignUpActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.SharedUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** Hot activities list -> detail -> sign up, as a signed-in member; the server stores the sign-up. */
@RunWith(RobolectricTestRunner.class)
public class HuodongSignUpJobTest {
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

    /**
     * Polls done up to 100 times, checking once before the first idle. Each round advances the
     * main looper by 100 ms of simulated time, then sleeps 20 ms of real time so background
     * threads can answer. The latest toast goes into the failure message.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ok = done.getAsBoolean();
        }
        assertTrue("timed out; toast: " + ShadowToast.getTextOfLatestToast(), ok);
    }

    /**
     * Fills the User singleton and writes it through SharedUser, so both in-memory and stored
     * reads find a logged-in member.
     */
    public static void signIn(int id, String name, String phone) {
        User user = User.getInstance();
        user.setUserId(id);
        user.setUsername(name);
        user.setPhone(phone);
        user.setIsLogined(true);
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /**
     * Fails unless the intent targets the expected class, then creates, starts, resumes and shows
     * that activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void memberSignsUpForARunningActivity() throws Exception {
        signIn(21, "橘园阿哥", "13900002222");
        // Robolectric records the started intent instead of launching it, so the next line builds
        // the list from that intent.
        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(RuntimeEnvironment.getApplication());
        HotEventsActivity list = open(HotEventsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView rv = ((SmartRefreshView) list.findViewById(R.id.tj_srv)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // The RecyclerView needs a measure and a layout before any view holder exists to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // newest start first: 油菜花田摄影赛 (running), 秋收志愿者招募, the seed's past one
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        HuodongDetailActivity detail = open(HuodongDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TextView title = detail.findViewById(R.id.title_huodongdetail);
        waitFor(() -> "油菜花田摄影赛".equals(title.getText().toString()));
        // The activity starts with no participants, which is why the entry checked below is at
        // index 0.
        assertEquals("已有0人参加", ((TextView) detail.findViewById(R.id.count_huodongdetail)).getText().toString());
        View signUp = detail.findViewById(R.id.button_signuphuodong);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        signUp.performClick();
        Intent[] next = new Intent[1];
        // The lambda stores each polled intent in the array, because it cannot assign a local
        // variable.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        HuodongSignUpActivity form = open(HuodongSignUpActivity.class, next[0]);
        ((EditText) form.findViewById(R.id.et_signup_name)).setText("橘园阿哥");
        ((EditText) form.findViewById(R.id.et_signup_phone)).setText("13900002222");
        form.findViewById(R.id.btn_signup_submit).performClick();
        waitFor(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // The clicked activity has id 2 in the server's store.
        JsonObject entry = server.store().byId("activities", 2).getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals(21, entry.get("memberId").getAsInt());
        assertEquals("13900002222", entry.getAsJsonObject("answers").get("phone").getAsString());
    }
}
