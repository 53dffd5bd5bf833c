/*
 * Walks the signed-in account screens reached from main page 4: settings sign-out, profile with
 * phone binding, the invitation code, addresses and feedback. Each test first calls mineTabAs,
 * which adds an access token row to the server store, saves the same token in shared preferences,
 * signs the member in and builds MainActivity. Then tap clicks a view and next builds whichever
 * screen that click started, so a test moves screen by screen. Outcomes are checked in the
 * server's store, and signOut clears the User singleton after every test.
 */
package com.zc.hubei_news.ui.user;

import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tj.huodong.HuodongSignUpJobTest;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kankan.wheel.widget.WheelView;
import standin.server.AppServer;
import standin.server.Store;

/** The 我的 tab's account rows, as a signed-in member, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static AppServer server;
    /**
     * Set by mineTabAs; each test's first tap is made on it.
     */
    private MainActivity main;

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

    /** Member id signed in with token "t-account-ID" (what UserLoginActivity leaves), on the 我的 tab. */
    private void mineTabAs(int id, String name, String phone) {
        JsonObject token = new JsonObject();
        // The token text follows "t-account-" plus the member id. The settings test looks for
        // exactly "t-account-1" to prove revocation.
        token.addProperty("token", "t-account-" + id);
        token.addProperty("memberId", id);
        // Long.MAX_VALUE is the latest expiry a long can hold.
        token.addProperty("expiresAt", Long.MAX_VALUE);
        // The insert holds the store's monitor, like the other reads and writes of the store in
        // these tests.
        synchronized (server.store()) {
            server.store().array("tokens").add(token);
        }
        // Puts the same token string in the app's preferences, tying the app session to the row
        // just added.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_access_token_news_integration", "t-account-" + id);
        HuodongSignUpJobTest.signIn(id, name, phone);
        AppThemeManager.getInstance().saveAppTheme("{}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(4, false);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        // Each poll removes the next started intent from the application shadow, so intents for
        // other screens are passed over until one for the wanted class appears.
        waitFor(() -> (next[0] = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // visible() attaches the window, so the clicks and RecyclerView layouts that follow work
        // on a shown screen.
        return Robolectric.buildActivity(type, next[0]).setup().visible().get();
    }

    /** A user's tap (xUtils drops a click within 300 ms of the one before). */
    private static void tap(Activity screen, int id) throws InterruptedException {
        // The sleep comes before the click, so any two tap calls are at least 350 ms apart.
        Thread.sleep(350);
        screen.findViewById(id).performClick();
    }

    private static String sentCode() {
        synchronized (server.store()) {
            // Takes the first code the server recorded. Callers first wait until authCodes is not
            // empty, because get(0) throws on an empty list.
            return Store.str(server.store().list("authCodes").get(0), "code", "");
        }
    }

    @Test
    public void settingsSignsOutAndRevokesTheToken() throws Exception {
        mineTabAs(1, "稻香人家", "13800001111");
        tap(main, R.id.rlMoreSetting);
        UserSettingActivity settings = next(UserSettingActivity.class);
        tap(settings, R.id.setting_logout);
        // The settings screen finishing is the signal that the sign-out call has returned.
        waitFor(settings::isFinishing);
        assertFalse(User.getInstance().isLogined());
        assertTrue(server.store().list("tokens").stream().noneMatch(t -> "t-account-1".equals(Store.str(t, "token", ""))));
    }

    @Test
    public void profileShowsTheMemberAndBindsAPhoneWithItsCode() throws Exception {
        // An empty phone makes the profile show the unbound phone row that the test then taps.
        mineTabAs(31, "田埂小记", "");
        tap(main, R.id.useravatar);
        UserInfoActivity info = next(UserInfoActivity.class);
        TextView phoneRow = info.findViewById(R.id.user_info_phone);
        // The area row's text is the signal that the profile has loaded from the server.
        waitFor(() -> "地区：湖北省孝感市安陆市".contentEquals(((TextView) info.findViewById(R.id.user_info_area)).getText()));
        assertEquals("手机号：未绑定（点击绑定）", phoneRow.getText().toString());
        tap(info, R.id.user_info_phone);

        UserBindPhoneActivity bind = next(UserBindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.tv_phone_num)).setText("13600004444");
        tap(bind, R.id.tv_get_code);
        waitFor(() -> !server.store().list("authCodes").isEmpty());
        String code = sentCode();
        ((EditText) bind.findViewById(R.id.tv_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(bind, R.id.btn_bind);
        HuodongSignUpJobTest.waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the rejected code, the member's mobilePhone must still be empty.
        assertEquals("", Store.str(server.store().byId("members", 31), "mobilePhone", ""));
        ((EditText) bind.findViewById(R.id.tv_phone_code)).setText(code);
        tap(bind, R.id.btn_bind);
        waitFor(bind::isFinishing);
        assertEquals("13600004444", Store.str(server.store().byId("members", 31), "mobilePhone", ""));
    }

    @Test
    public void anInvitersCodeIsBound() throws Exception {
        mineTabAs(31, "田埂小记", "");
        tap(main, R.id.input_invita_code);
        InputCodeActivity input = next(InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.messageEdit)).setText("TX8K2M");
        tap(input, R.id.iv_submit);
        waitFor(input::isFinishing);
        assertEquals("TX8K2M", Store.str(server.store().byId("members", 31), "inviterInvitationCode", ""));
    }

    @Test
    public void addressesAreAddedWithTheAreaPickerAndDeleted() throws Exception {
        mineTabAs(31, "田埂小记", "");
        tap(main, R.id.useravatar);
        tap(next(UserInfoActivity.class), R.id.user_info_address);
        UserAddressActivity list = next(UserAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.userAddressList);
        // Member 31 starts with one address in the store.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        tap(list, R.id.userAddressAdd);

        AddUserAddressActivity add = next(AddUserAddressActivity.class);
        ((EditText) add.findViewById(R.id.et_address_name)).setText("田埂小记");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13700003333");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("茅坪镇港口路6号");
        tap(add, R.id.tv_address_area);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserAddressPickerDialog);
        UserAddressPickerDialog picker = (UserAddressPickerDialog) ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1); // 宜昌市
        picker.findViewById(R.id.complete_addresspicker).performClick();
        // The area text joins province, city and county from the picker's wheels.
        assertEquals("湖北省宜昌市秭归县", ((TextView) add.findViewById(R.id.tv_address_area)).getText().toString());
        tap(add, R.id.btn_address_save);
        waitFor(add::isFinishing);

        // Calling onRefresh directly reloads the list from the server.
        list.onRefresh(); // pull to refresh
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        JsonObject added = server.store().list("addresses").stream()
                .filter(a -> "茅坪镇港口路6号".equals(Store.str(a, "address", ""))).findFirst().get();
        assertEquals("宜昌市", Store.str(added, "city", ""));
        // Measuring and laying out gives the RecyclerView a size so it binds view holders. Without
        // this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.useraddress_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Deleting row 0 must remove the address with id 31 from the store.
        assertNull(server.store().byId("addresses", 31));
        // A new layout rebinds the rows after the count changed, so position 0 now holds the added
        // address.
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseDefauleAddress).performClick();
        // Reads isDefaultAddress on the object fetched earlier, so the wait ends once that stored
        // object shows 1.
        waitFor(() -> Store.num(added, "isDefaultAddress", 0) == 1);
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        mineTabAs(1, "稻香人家", "13800001111");
        tap(main, R.id.rlFeedback);
        UserFeedbackActivity feedback = next(UserFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望多些农技视频");
        tap(feedback, R.id.feedback_submit);
        waitFor(feedback::isFinishing);
        JsonObject kept = server.store().list("feedbacks").get(0);
        assertEquals(1, kept.get("memberId").getAsInt());
        assertEquals("希望多些农技视频", kept.get("content").getAsString());
    }
}
