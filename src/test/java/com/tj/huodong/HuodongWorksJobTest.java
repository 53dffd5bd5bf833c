/*
 * Robolectric tests of the works contest of activity 2 against a local AppServer: uploading a
 * work, the join list's two sort orders and search, a work's detail page, and voting. Before every
 * test the activities are reset from the seed and member 21 signs in, so each test starts from the
 * seeded counts. detail launches through the provider wrapper, and worksPage goes on to the join
 * list and waits for one sort page. row lays out that page's RecyclerView and returns a row view.
 */
package com.tj.huodong;

import static com.tj.huodong.HuodongSignUpJobTest.signIn;
import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.activity.HuodongUploadWorkQiNiuActivity;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.base.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import standin.server.AppServer;
import standin.server.Store;

/** The works contest of activity 2 (油菜花田摄影赛), opened as the lists open it: upload, list, votes. */
@RunWith(RobolectricTestRunner.class)
public class HuodongWorksJobTest {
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
     * JsonObject.add replaces the existing activities member, so uploads and votes from an earlier
     * test never reach the next one.
     */
    @Before
    public void freshContest() {
        server.store().root().add("activities", Store.fromSeed().root().get("activities"));
        signIn(21, "橘园阿哥", "13900002222");
    }

    /**
     * Reads from the live store on every call, so assertions see the server's latest writes.
     */
    private JsonObject contest() {
        return server.store().byId("activities", 2);
    }

    /**
     * Linear search of the contest's works by applyFormId; it returns -1 when none matches, so a
     * wait on a real count cannot pass by accident.
     */
    private int supports(int applyFormId) {
        for (com.google.gson.JsonElement w : contest().getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("applyFormId").getAsInt() == applyFormId) return w.getAsJsonObject().get("supportCount").getAsInt();
        }
        return -1;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Waits for the next intent the application's shadow records as started, and returns it.
     */
    private static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private HuodongDetailActivity detail() throws Exception {
        TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(RuntimeEnvironment.getApplication(), 2, 0);
        HuodongDetailActivity detail = open(HuodongDetailActivity.class, next());
        TextView title = detail.findViewById(R.id.title_huodongdetail);
        // The title fills in only after the detail request answers.
        waitFor(() -> "油菜花田摄影赛".equals(title.getText().toString()));
        return detail;
    }

    /** The join list's page of the given sort (1 newest, 2 most votes), once its works are in. */
    private HuodongJoinListSortFragment worksPage(int sortByWhat) throws Exception {
        detail().findViewById(R.id.button_joinlist).performClick();
        HuodongJoinlistActivity list = open(HuodongJoinlistActivity.class, next());
        HuodongJoinListSortFragment[] page = new HuodongJoinListSortFragment[1];
        // Keeps the last fragment whose sortByWhat argument matches and whose adapter exists, and
        // passes only once that adapter holds at least one work.
        waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof HuodongJoinListSortFragment && f.getArguments().getInt("sortByWhat") == sortByWhat
                        && ((HuodongJoinListSortFragment) f).getAdapter() != null) page[0] = (HuodongJoinListSortFragment) f;
            }
            return page[0] != null && page[0].getAdapter().getItemCount() > 0;
        });
        return page[0];
    }

    private static View row(HuodongJoinListSortFragment page, int position) {
        RecyclerView rv = ((SmartRefreshView) page.getView().findViewById(R.id.refreshLayout)).getRecyclerView();
        // scrollToPosition takes effect only at the next layout, so a measure to a fixed 1080 by
        // 1920 and a layout follow, making the holder at that position exist.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String titles(HuodongJoinListSortFragment page) {
        StringBuilder out = new StringBuilder();
        // Each title ends with ';', including the last, so three works read as 'a;b;c;'.
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) out.append(page.getAdapter().getItem(i).getApplyFormTitle()).append(';');
        return out.toString();
    }

    @Test
    public void approvedMemberUploadsAPhotoWork() throws Exception {
        // A checkStatus of 1 marks member 21's sign-up as passed, which the next lines expect to
        // turn the detail button into 上传作品.
        JsonObject entry = new JsonObject(); // signed up and passed review
        entry.addProperty("memberId", 21);
        entry.addProperty("checkStatus", 1);
        contest().getAsJsonArray("entries").add(entry);
        HuodongDetailActivity detail = detail();
        TextView button = detail.findViewById(R.id.button_signuphuodong);
        waitFor(() -> "上传作品".equals(button.getText().toString()));
        button.performClick();

        HuodongUploadWorkQiNiuActivity form = open(HuodongUploadWorkQiNiuActivity.class, next());
        // The field with this id exists only once the work form has loaded, so filling it waits
        // for that.
        waitFor(() -> form.findViewById(10100) != null); // the work form's 作品简介 field
        ((EditText) form.findViewById(R.id.tv_content_huodong_custom)).setText("田埂上的小黄狗");
        ((EditText) form.findViewById(10100)).setText("花田里追蝴蝶的小狗。");
        RecyclerView pics = form.findViewById(R.id.rv_image_list);
        // Laying out the image list creates the holder at position 0, the add tile.
        pics.measure(0, 0);
        pics.layout(0, 0, 1080, 600);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick(); // the add tile opens the picker
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File photo = File.createTempFile("dog", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The picker result carries the temp file's absolute path as its data URI.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo.getAbsolutePath())));
        form.findViewById(R.id.tv_huodong_uploadwork).performClick();
        // The seed holds three works, so a fourth entry means the upload was stored.
        waitFor(() -> contest().getAsJsonArray("works").size() == 4);

        JsonObject work = contest().getAsJsonArray("works").get(3).getAsJsonObject();
        assertEquals("田埂上的小黄狗", work.get("title").getAsString());
        assertEquals("橘园阿哥", work.get("memberNickName").getAsString());
        // The serial number continues after the three seeded works, padded to three digits.
        assertEquals("004", work.get("serialNumber").getAsString());
        assertTrue(work.getAsJsonArray("pictures").get(0).getAsString().endsWith("/uploads/" + photo.getName()));
        // Fetching the picture URL must return the same four bytes written into the temp file.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, new URL(work.getAsJsonArray("pictures").get(0).getAsString()).openStream().readAllBytes()); // served as uploaded
        assertEquals("花田里追蝴蝶的小狗。", work.getAsJsonArray("values").get(0).getAsJsonObject().get("value").getAsString());
    }

    @Test
    public void worksListSortsByTimeOrVotesAndSearches() throws Exception {
        HuodongJoinListSortFragment newest = worksPage(1);
        // Sort 1 puts the newest work first.
        assertEquals("蜜蜂与油菜花;花海里的老屋;金色梯田;", titles(newest));
        // The view named for time shows the work's serial number on this page.
        assertEquals("编号：003", ((TextView) row(newest, 0).findViewById(R.id.item_huodong_joinlist_time)).getText().toString());
        assertEquals("已有3人参加", ((TextView) newest.getView().findViewById(R.id.huodong_joinlist_joincount)).getText().toString());

        HuodongJoinListSortFragment hot = worksPage(2);
        // Sort 2 orders by votes, with the old house first at 12.
        assertEquals("花海里的老屋;金色梯田;蜜蜂与油菜花;", titles(hot));
        assertEquals("12票", ((TextView) row(hot, 0).findViewById(R.id.userhandIcon_hot)).getText().toString());

        EditText search = hot.getView().findViewById(R.id.input_search);
        search.setText("蜜蜂");
        // Firing the search editor action runs the search with the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> hot.getAdapter().getItemCount() == 1);
        assertEquals("蜜蜂与油菜花;", titles(hot));
    }

    @Test
    public void aWorksDetailShowsWhatTheEntrantFilledIn() throws Exception {
        row(worksPage(1), 0).performClick(); // 蜜蜂与油菜花
        HuodongJoinItemDetailActivity work = open(HuodongJoinItemDetailActivity.class, next());
        ViewGroup custom = work.findViewById(R.id.layout_join_item_custom);
        // Three children: the introduction line, the picture label, then one image.
        waitFor(() -> custom.getChildCount() == 3);
        assertEquals("作品简介：微距下忙碌的蜜蜂。", ((TextView) custom.getChildAt(0)).getText().toString());
        assertEquals("作品图片", ((TextView) custom.getChildAt(1)).getText().toString());
        assertTrue(custom.getChildAt(2) instanceof ImageView);
    }

    @Test
    public void voteCountsOnceAWorkADay() throws Exception {
        HuodongJoinListSortFragment newest = worksPage(1);
        row(newest, 1).findViewById(R.id.button_vote).performClick(); // 花海里的老屋, 12 votes
        // Waits for both the stored count and the row's label, so both the server write and the
        // list refresh are checked.
        waitFor(() -> supports(202) == 13 && "票：13".equals(
                ((TextView) row(newest, 1).findViewById(R.id.userhandIcon_hot)).getText().toString()));
        // The vote record keeps the work's id as a string.
        assertEquals("202", contest().getAsJsonArray("votes").get(0).getAsJsonObject().getAsJsonArray("applyFormIds").get(0).getAsString());

        // A second vote for the same work on the same day is refused with a toast, and the count
        // stays at 13.
        row(newest, 1).findViewById(R.id.button_vote).performClick();
        waitFor(() -> "您今天已经为该作品投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, supports(202));
    }

    @Test
    public void multiselectVoteUsesUpTheDaysVote() throws Exception {
        // Turning on multiselect with one vote allowed shows a checkbox on each row and a single
        // submit button.
        contest().addProperty("isMultiselect", 1); // this round: pick up to 2 works, one vote a day
        contest().addProperty("voteTimes", 1);
        HuodongJoinListSortFragment newest = worksPage(1);
        TextView submit = newest.getView().findViewById(R.id.tv_submit);
        row(newest, 0).findViewById(R.id.cb_choice).performClick();
        row(newest, 2).findViewById(R.id.cb_choice).performClick();
        // The submit label counts the ticked works.
        assertEquals("（2）投票", submit.getText().toString());
        submit.performClick();
        waitFor(() -> "今日已投票".equals(submit.getText().toString()));
        assertEquals(4, supports(203));
        assertEquals(8, supports(201));
        // The unticked work 202 keeps its seeded 12 votes.
        assertEquals(12, supports(202));
        // Once the day's vote is used, the rows' checkboxes are hidden.
        assertEquals(View.GONE, row(newest, 0).findViewById(R.id.cb_choice).getVisibility());
    }
}
