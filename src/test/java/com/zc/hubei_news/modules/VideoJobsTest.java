/*
 * Drives the video, live, audio and TV screens under Robolectric against a local AppServer whose
 * address is published through App.PROPERTY_HOST for the whole class. Before each test, the first
 * theme in the server's store is saved with its "{base}" placeholder replaced by the server's base
 * URL. After each test, the history table is emptied and the database closed. Most tests reach a
 * screen through OpenHandler, take the intent it started, build that activity, and use await to
 * pump the main looper until a server answer shows. Server-side effects such as play counts are
 * read back from the store under its lock.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.lzx.starrysky.StarrySky;
import com.tj.tjanchorshow.push.LiveReviewActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.HistoryRecord;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.television.fragment.TVListFragment;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.xutils.x;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.Store;

/** The video area's jobs, from the screens the app opens them with, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Created once for the class and shared by every test; its store holds the data the assertions
     * expect.
     */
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

    /** The theme the splash saves from the server before any of these screens opens. */
    @Before
    public void themeAsSavedBySplash() {
        synchronized (server.store()) {
            // Takes the "theme" object of the first entry in the "themes" list, so that list must
            // not be empty.
            String theme = server.store().list("themes").get(0).getAsJsonObject("theme").toString();
            // Any address in the theme written with the placeholder now points at the running
            // server.
            AppThemeManager.getInstance().saveAppTheme(theme.replace("{base}", server.baseUrl()));
        }
    }

    /** The screens keep history in the app's database: dropped and closed, so later tests start from none. */
    @After
    public void clearHistory() throws Exception {
        // Deletes every HistoryRecord row, then closes the database so the next test opens it
        // again.
        x.getDb(TJBase.getInstance().getDaoConfig()).delete(HistoryRecord.class);
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
    }

    /** Runs the main looper until the condition holds (or 5 s pass). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 50 rounds, each moving the main looper's clock 100 ms and then sleeping 20 ms so
        // background threads can post their results. It returns as soon as the condition holds and
        // never fails by itself, so the caller's assertion reports a timeout.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search that returns the first fragment of the given type, or null. It descends
     * into the child fragment manager only of fragments that are added.
     */
    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static int playCount(int id) {
        synchronized (server.store()) {
            // Passes 0 as the fallback, used when the content has no "playCount" field.
            return Store.num(server.store().byId("contents", id), "playCount", 0);
        }
    }

    @Test
    public void videoTabListsItsColumnsAndAVideoOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoChannelFragment tab = find(main.getSupportFragmentManager().getFragments(), VideoChannelFragment.class);
        ViewPager columns = tab.getView().findViewById(R.id.column_view_pager);
        // The columns come from the server, so the adapter starts empty and fills in later.
        await(() -> columns.getAdapter().getCount() > 0);
        assertEquals(3, columns.getAdapter().getCount());
        assertEquals("直播", columns.getAdapter().getPageTitle(0).toString());
        assertEquals("短视频", columns.getAdapter().getPageTitle(2).toString());
        // The pager opens on index 1, not on the first column.
        assertEquals("the second tab is shown", 1, columns.getCurrentItem());

        VideoListFragment videos = find(tab.getChildFragmentManager().getFragments(), VideoListFragment.class);
        RecyclerView list = videos.getView().findViewById(R.id.tjbase_recycler_view);
        await(() -> list.getChildCount() > 0);
        // Read before the click, so the check below can tell that exactly one play was added for
        // content 401.
        int before = playCount(401);
        list.getChildAt(0).performClick();
        // The count rises at the server, not on screen, so the store itself is polled.
        await(() -> playCount(401) > before);
        assertEquals("opening counts a play", before + 1, playCount(401));
    }

    @Test
    public void homeListenPlaysTheColumnsNewsReadAloud() throws Exception {
        // Gives every media source a 60000 ms duration, so Robolectric's media player shadow has a
        // track to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager columns = main.findViewById(R.id.column_view_pager);
        // The adapter can still be null before the home columns arrive, hence the null check.
        await(() -> columns.getAdapter() != null && columns.getAdapter().getCount() > 0);
        main.findViewById(R.id.btn_audio).performClick();
        await(() -> StarrySky.Companion.with().isPlaying());
        assertTrue("有声 plays the column's first reading", StarrySky.Companion.with().isPlaying());
    }

    /** The screen OpenHandler starts for a content of this type and id, built and loaded. */
    private static <T extends Activity> T open(int contentType, int id, Class<T> screen) throws Exception {
        return start(contentType, id, screen).get();
    }

    /** As open, with the controller that drives the screen's lifecycle. */
    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> start(
            int contentType, int id, Class<T> screen) throws Exception {
        // A Content carrying only an id and a type; the id is set as both id and contentId, and
        // OpenHandler picks the screen from these fields.
        Content content = new Content();
        content.setId(id);
        content.setContentId(id);
        content.setContentType(contentType);
        Context app = RuntimeEnvironment.getApplication();
        OpenHandler.openContent(app, content);
        // OpenHandler is given the application context here, so the started intent is read from
        // the application's shadow. The assertion fails at once if OpenHandler chose another
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the returned
        // controller holds a running screen.
        return Robolectric.buildActivity(screen, next).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void videoDetailShowsTheVideoItsPlayerAndRelatedVideos() throws Exception {
        NewsVideoDetailUpDownActivity detail = open(9, 301, NewsVideoDetailUpDownActivity.class);
        await(() -> text(detail, R.id.tvTitle).length() > 0);
        assertEquals("无人机飞防示范", text(detail, R.id.tvTitle));
        // The player view is added to this container only after the detail loads, so its first
        // child is awaited before the cast.
        android.view.ViewGroup box = detail.findViewById(R.id.ll_video_player);
        await(() -> box.getChildCount() > 0);
        com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer player =
                (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer) box.getChildAt(0);
        assertEquals("the player gets the video", "无人机飞防示范", player.getTitleTextView().getText().toString());
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        await(() -> related.getAdapter() != null && related.getAdapter().getItemCount() > 0);
        assertEquals("the other long video of its column", 1, related.getAdapter().getItemCount());
    }

    /** Back from another screen the video is not loaded and started again, and an outside link in its comments loses the bridge. */
    @Test
    public void videoDetailComesBackAsItWasAndOutsideLinksLoseTheBridge() throws Exception {
        // The controller is kept instead of only the activity, so the test can drive the screen's
        // lifecycle.
        org.robolectric.android.controller.ActivityController<NewsVideoDetailUpDownActivity> screen =
                start(9, 301, NewsVideoDetailUpDownActivity.class);
        android.view.ViewGroup box = screen.get().findViewById(R.id.ll_video_player);
        await(() -> box.getChildCount() > 0);
        android.view.ViewGroup cover = ((com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer) box.getChildAt(0)).getThumbImageViewLayout();
        // The cover's first child as it is now, kept to check by identity after the screen
        // returns.
        View shown = cover.getChildAt(0);
        // Leaves for another screen and comes back, calling the lifecycle steps in the order
        // Android uses.
        screen.pause().stop().restart().start().resume();
        // Waits in case the cover's child gets replaced; if it never is, the loop runs its full
        // time and the identity check below holds.
        await(() -> cover.getChildAt(0) != shown);
        assertTrue("the cover and the playing video stay", cover.getChildAt(0) == shown);

        android.webkit.WebView comments = screen.get().findViewById(R.id.web_comment);
        // Calls the comment WebView's client as though the page had navigated to an outside
        // address.
        shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, "https://outside.example/");
        // After that navigation, no interface may remain registered under "java".
        assertTrue(shadowOf(comments).getJavascriptInterface("java") == null);
    }

    @Test
    public void shortVideoRowOpensTheShortVideoPagerItsCollectWorksAndItsCommentsSlideUp() throws Exception {
        Content content = new Content();
        content.setId(403);
        content.setContentId(403);
        content.setContentType(9);
        // Video type 1 with content type 9 sends OpenHandler to the short-video pager rather than
        // to the up-down detail.
        content.setVideo_type(1);
        // A plain Activity is the starter here, so the started intent is read from that activity's
        // shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, content);
        Intent[] next = new Intent[1];
        // The start may come only after a request returns, so it is polled; the one-element array
        // lets the lambda hand the intent back.
        await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(ShortVideoDetailActivity.class.getName(), next[0].getComponent().getClassName());
        ShortVideoDetailActivity shorts = Robolectric.buildActivity(ShortVideoDetailActivity.class, next[0]).setup().get();
        androidx.viewpager2.widget.ViewPager2 pager = shorts.findViewById(R.id.short_video_viewpager);
        assertEquals("the one fetched short video", 1, pager.getAdapter().getItemCount());
        View collect = shorts.findViewById(R.id.short_video_collect);
        collect.performClick();
        // The button turns selected only once the server's answer is back.
        await(() -> collect.isSelected());
        assertTrue("收藏 kept at the server", collect.isSelected());
        shorts.findViewById(R.id.short_video_comment).performClick();
        // The comment list exists only after the panel opens, so the lookup is null-checked before
        // waiting for all 4 comments.
        await(() -> shorts.findViewById(R.id.comment_list) != null && ((android.widget.ListView) shorts.findViewById(R.id.comment_list)).getCount() == 4);
        android.widget.ListView comments = shorts.findViewById(R.id.comment_list);
        assertEquals(View.VISIBLE, shorts.findViewById(R.id.ll_comment).getVisibility());
        assertEquals("the panel lists the newest first", "飞手小王：这是哪个村？", comments.getItemAtPosition(0));
    }

    @Test
    public void liveRoomOnAirShowsItsViewersAndTabs() throws Exception {
        LiveRoomTemplateActivity room = open(4, 603, LiveRoomTemplateActivity.class);
        await(() -> "315".equals(text(room, R.id.tv_person_number)));
        assertEquals("315", text(room, R.id.tv_person_number));
        await(() -> "12".equals(text(room, R.id.tv_zan)));
        assertEquals("likes from the room's tallies", "12", text(room, R.id.tv_zan));
        await(() -> text(room, R.id.live_praise_number).length() > 0);
        // The current like count is read from the screen, so the click must raise it by exactly
        // one.
        int likes = Integer.parseInt(text(room, R.id.live_praise_number));
        room.findViewById(R.id.live_praise_btn).performClick();
        // Also waits until the button can be clicked again, so the like request has finished
        // before the assertion.
        await(() -> String.valueOf(likes + 1).equals(text(room, R.id.live_praise_number)) && room.findViewById(R.id.live_praise_btn).isClickable());
        assertEquals("a like counts at the server", String.valueOf(likes + 1), text(room, R.id.live_praise_number));
        ViewPager tabs = room.findViewById(R.id.live_room_view_pager);
        assertEquals("简介", tabs.getAdapter().getPageTitle(0).toString());
        assertEquals("图文", tabs.getAdapter().getPageTitle(1).toString());
        com.zc.hubei_news.ui.liveroom.LiveRoomTabTemplateFragment speeches =
                find(room.getSupportFragmentManager().getFragments(), com.zc.hubei_news.ui.liveroom.LiveRoomTabTemplateFragment.class);
        RecyclerView list = speeches.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand gives the list a size, so it creates row views and
        // getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("the newest speech first", "采摘时连果柄一起剪，果子更耐放。",
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_live_room_gr_info)).getText().toString());
    }

    /** The home's refresh may reach a video list whose view is not made yet: it waits for its own first load. */
    @Test
    public void refreshingAVideoListBeforeItsViewIsMadeDoesNothing() {
        // Passes if refresh returns without throwing on a fragment that was never attached.
        new VideoListFragment().refresh();
    }

    @Test
    public void theFlowerButtonSendsASignedOutViewerToSignIn() throws Exception {
        LiveRoomTemplateActivity room = open(4, 603, LiveRoomTemplateActivity.class);
        await(() -> "315".equals(text(room, R.id.tv_person_number)));
        // No test in this class signs in, so the viewer is signed out when the flower button is
        // tapped.
        room.findViewById(R.id.btn_bottom_flower).performClick();
        assertEquals(com.zc.hubei_news.ui.user.UserLoginActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingALiveThatHasNotStartedSetsAnAlarmAndListsIt() throws Exception {
        // Room 604 has a start time still ahead, so it shows the booking label instead of a live
        // stream.
        LiveRoomTemplateActivity room = open(4, 604, LiveRoomTemplateActivity.class);
        await(() -> text(room, R.id.tv_yu_yue).endsWith("预约"));
        assertEquals("2099-09-01 14:00:00预约", text(room, R.id.tv_yu_yue));
        // The first tap on img_notice books the live show; the second tap below cancels it.
        room.findViewById(R.id.img_notice).performClick();
        assertEquals("已预约", text(room, R.id.tv_yu_yue));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) room.getSystemService(Context.ALARM_SERVICE));
        // The booking should have scheduled an alarm whose PendingIntent targets AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("listed in 我的预约", "预告：秋播选种课", new ReservationDao().getReservations().get(0).getTitle());
        Thread.sleep(350); // xUtils drops a tap within 300 ms of the last
        room.findViewById(R.id.img_notice).performClick();
        // The cancel must empty the reservation list that the booking filled.
        assertEquals("a cancel removes it", 0, new ReservationDao().getReservations().size());
    }

    @Test
    public void anchorReplayShowsTheLiveAndItsBarrages() throws Exception {
        // The replay screen is started directly with an id extra, not through OpenHandler.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveReviewActivity.class)
                .putExtra(LiveReviewActivity.Intent_KEY_ID, 1);
        LiveReviewActivity replay = Robolectric.buildActivity(LiveReviewActivity.class, intent).setup().get();
        await(() -> "520".equals(text(replay, R.id.tv_look_count)) && "2".equals(text(replay, R.id.tv_comment_count)));
        assertEquals("520", text(replay, R.id.tv_look_count));
        assertEquals("both barrages", "2", text(replay, R.id.tv_comment_count));
    }

    @Test
    public void audioDetailShowsTheAudioAndPlaysIt() throws Exception {
        AudioDetailVerticalActivity audio = open(11, 501, AudioDetailVerticalActivity.class);
        await(() -> text(audio, R.id.tv_audio_title).length() > 0);
        assertEquals("农技广播：水稻追肥", text(audio, R.id.tv_audio_title));
        audio.findViewById(R.id.iv_audio_play).performClick();
        // After play is tapped, the pause icon must be showing.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.iv_audio_puse).getVisibility());
    }

    @Test
    public void tvListOpensAChannelWithItsProgramAndStartPlaysIt() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before findViewById is called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TVListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Waits for all three channel rows; the third is expected to be the radio channel.
        await(() -> list.getChildCount() == 3);
        assertEquals("TV before radio", "乡村之声", ((TextView) list.getChildAt(2).findViewById(R.id.tv_channel_name)).getText().toString());
        list.getChildAt(1).performClick();
        // The tapped row's intent is taken from the host's shadow and built into the detail
        // screen.
        TVDetailActivity tv = Robolectric.buildActivity(TVDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> "菜价播报".equals(text(tv, R.id.tv_channel_program)));
        assertEquals("生活频道", text(tv, R.id.tv_channel_name));
        assertEquals("菜价播报", text(tv, R.id.tv_channel_program));
        View start = tv.findViewById(R.id.start);
        await(() -> start.getVisibility() == View.INVISIBLE); // the channel's answer set its stream up: only the centre button shows
        tv.findViewById(R.id.center_start).performClick();
        // The start button's selected state marks that playback has begun.
        await(start::isSelected);
        assertTrue("start plays the channel (the start button turns to pause)", start.isSelected());
    }

    @Test
    public void playerGetsTheTitleAndUrlAndNoUrlOpensNothing() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty URL must start no activity at all.
        OpenHandler.openVideoPlayer(page, "片段", "");
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        OpenHandler.openVideoPlayer(page, "片段", "http://127.0.0.1/v.mp4");
        Intent next = shadowOf(page).getNextStartedActivity();
        // The URL travels to the player under the "uri" extra.
        assertEquals("http://127.0.0.1/v.mp4", next.getStringExtra("uri"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer view = player.findViewById(R.id.video_player);
        assertEquals("片段", view.getTitleTextView().getText().toString());
    }
}
