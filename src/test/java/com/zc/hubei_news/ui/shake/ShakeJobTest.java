/*
 * Exercises the raffle flows against a local AppServer: drawing from the raffle list, a refused
 * draw once none are left, a guest sent to sign in, draw chances earned per content, and a
 * member's win record. Screens are built from the intents the app starts. open checks each
 * intent's target before building the screen. Sign-in and polling come from HuodongSignUpJobTest.
 * draws reads the server's raffleDraws records, so each test can check what was stored as well as
 * what is shown.
 */
package com.zc.hubei_news.ui.shake;

import static com.tj.huodong.HuodongSignUpJobTest.signIn;
import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import standin.server.AppServer;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ShakeJobTest {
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

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A launch of the wrong screen fails here as a class-name mismatch instead of a later cast
        // or lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Store.num falls back to 0 for a missing field, so records lacking raffleId or memberId never
     * match the nonzero ids used here.
     */
    private static List<JsonObject> draws(int raffleId, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        // Matches are copied into a new list under the store lock.
        synchronized (server.store()) {
            for (JsonObject d : server.store().list("raffleDraws")) {
                if (Store.num(d, "raffleId", 0) == raffleId && Store.num(d, "memberId", 0) == memberId) out.add(d);
            }
        }
        return out;
    }

    /** Service column 3 -> raffle list -> a raffle -> its draw screen; a draw uses up one draw and is recorded. */
    @Test
    public void aMemberDrawsFromTheRaffleList() throws Exception {
        signIn(1, "稻香人家", "13800001111");
        // Started from the application context, so the intent is read from the application's
        // shadow, not from an activity.
        OpenHandler.openFindItemActivity(RuntimeEnvironment.getApplication(), 3);
        ShakeListActivity list = open(ShakeListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView rows = list.findViewById(R.id.list_page_list);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // The adapter's items are strings, and row 1 is the raffle tapped next.
        assertTrue(((String) rows.getAdapter().getItem(1)).startsWith("丰收节摇一摇"));
        // No row view is passed; position 1 and id 1 select the row checked above.
        rows.performItemClick(null, 1, 1);
        // peek leaves the intent queued for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        ShakeActivity shake = open(ShakeActivity.class, shadowOf(list).getNextStartedActivity());
        // The remaining count and the award list are filled separately, so the test waits for
        // both.
        waitFor(() -> !text(shake, R.id.shake_times).isEmpty() && !text(shake, R.id.shake_awards).isEmpty());
        assertEquals("丰收节摇一摇", text(shake, R.id.userHeaderText));
        assertEquals("剩余抽奖次数：3", text(shake, R.id.shake_times));
        assertTrue(text(shake, R.id.shake_awards).contains("富硒大米一袋"));

        shake.findViewById(R.id.shake_draw).performClick();
        waitFor(() -> !text(shake, R.id.shake_result).isEmpty());
        // One draw takes the count from 3 to 2.
        assertEquals("剩余抽奖次数：2", text(shake, R.id.shake_times));
        List<JsonObject> made = draws(31, 1);
        assertEquals(1, made.size());
        // A stored draw with no awardName means no prize, which selects the consolation text;
        // otherwise the award name is appended to the congratulation text.
        String won = Store.str(made.get(0), "awardName", null);
        assertEquals(won == null ? "很遗憾，没有抽中" : "恭喜您抽中：" + won, text(shake, R.id.shake_result));
    }

    /** Other forms open the web shake screen; with its one draw used, the next is refused and not recorded. */
    @Test
    public void aDrawWithNoneLeftIsRefused() throws Exception {
        signIn(1, "稻香人家", "13800001111");
        Content raffle = new Content();
        raffle.setType(Content.Type.LOTTERY);
        raffle.setId(32);
        // A bare host activity, so the launch made by openContent can be read from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(host, raffle);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        WebShakeActivity shake = open(WebShakeActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor(() -> text(shake, R.id.userHeaderText).equals("橘乡大转盘"));
        shake.findViewById(R.id.shake_draw).performClick();
        // The single draw leaves 0, and the second tap must come after this.
        waitFor(() -> text(shake, R.id.shake_times).equals("剩余抽奖次数：0"));
        Thread.sleep(400); // xUtils drops a second click within 300 ms
        shake.findViewById(R.id.shake_draw).performClick();
        waitFor(() -> text(shake, R.id.shake_result).equals("您的抽奖次数已用完"));
        // The refused draw adds no record, so raffle 32 still has one for member 1.
        assertEquals(1, draws(32, 1).size());
    }

    /** Signed out, a raffle opens the sign-in screen instead (nothing is fetched). */
    @Test
    public void aRaffleAsksAGuestToSignIn() {
        Content raffle = new Content();
        raffle.setType(Content.Type.LOTTERY);
        raffle.setId(31);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(host, raffle);
        // No polling here: the sign-in screen must be started within openContent itself.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** An action earns one draw chance per raffle and content; asking again for the same one earns none. */
    @Test
    public void aChanceIsGivenOncePerContent() throws Exception {
        List<String> answers = new ArrayList<>();
        CompositeDisposable disposable = new CompositeDisposable();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback turns each answer into "has/form" text, so the two calls can be compared as
        // one list string in order.
        ShakeChanceHandler.getDrawRaffleChance(disposable, host, 31, 901, 3, (has, form) -> answers.add(has + "/" + form));
        // The second request is sent only after the first answer, so the server sees them in
        // order.
        waitFor(() -> answers.size() == 1);
        ShakeChanceHandler.getDrawRaffleChance(disposable, host, 31, 901, 3, (has, form) -> answers.add(has + "/" + form));
        waitFor(() -> answers.size() == 2);
        // The first request for raffle 31 and content 901 earns a chance; the repeat gets false
        // with 0.
        assertEquals("[true/1, false/0]", answers.toString());
    }

    /** MineFragment's / OpenHandler's lottery record: the member's wins only. */
    @Test
    public void theRecordListsTheMembersWins() throws Exception {
        signIn(21, "橘园阿哥", "13900002222");
        OpenHandler.openMyShakeActivity(RuntimeEnvironment.getApplication());
        MyLotteryRecordActivity records = open(MyLotteryRecordActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView rows = records.findViewById(R.id.list_page_list);
        // Waits for the list to fill, then expects only member 21's one row.
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("春耕抽奖（已结束）：稻种一包\n2024-03-06 09:30:00 已领取\n已寄出", rows.getAdapter().getItem(0));
    }
}
