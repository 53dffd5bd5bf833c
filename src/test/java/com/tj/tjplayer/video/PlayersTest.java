/*
 * Builds the two video players on a plain Robolectric activity. For VodVideoPlayer, it checks that
 * a pause brings up the ad panel only after both ad listeners are set, and that resume and the
 * close button hide it. For VerticalVideoPlayer, it checks that the listener hears prepare, play,
 * pause and complete in that order. GSYVideoManager is released after each test.
 */
package com.tj.tjplayer.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoListener;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void releasePlayers() {
        // GSYVideoManager keeps the players in static state, so releasing them stops one test's
        // playback from reaching the next test.
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void vodPlayerPauseBringsUpAdPanelAndPlayHidesIt() {
        VodVideoPlayer player = new VodVideoPlayer(activity);
        View adPanel = player.findViewById(R.id.rl_ad);
        player.setUp(new VodVideoModel("title", "http://127.0.0.1/v.mp4", "", false));
        // Before playback starts, the centre start button is visible.
        assertEquals(View.VISIBLE, player.getCenterStart().getVisibility());

        // Without both ad listeners a pause leaves the panel alone.
        player.startPlayLogic();
        // Runs the tasks that startPlayLogic posted to the main looper, so the player's state
        // moves on before the pause.
        shadowOf(Looper.getMainLooper()).idle();
        player.onVideoPause();
        assertEquals(View.GONE, adPanel.getVisibility());

        // The counters are one-element arrays so the listener lambdas can increment them.
        int[] asked = {0};
        int[] clicked = {0};
        player.setAdImgDataListener(() -> asked[0]++);
        player.setOnClickAdImgListener(() -> clicked[0]++);
        player.onVideoResume();
        assertEquals(View.GONE, adPanel.getVisibility());
        // Resuming hides the centre start button as well as the ad panel.
        assertEquals(View.INVISIBLE, player.getCenterStart().getVisibility());
        player.onVideoPause();
        assertEquals(View.VISIBLE, adPanel.getVisibility());
        assertEquals(2, asked[0]);

        player.getAdImageVIew().performClick();
        // A click on the ad image reaches the click listener exactly once.
        assertEquals(1, clicked[0]);
        player.findViewById(R.id.view_ad_close).performClick();
        assertEquals(View.GONE, adPanel.getVisibility());
    }

    @Test
    public void verticalPlayerReportsPreparePlayPauseComplete() {
        VerticalVideoPlayer player = new VerticalVideoPlayer(activity);
        List<String> calls = new ArrayList<>();
        player.setOnVerticalVideoListener(new VerticalVideoListener() {
            @Override
            public void onPrepareing() {
                calls.add("prepareing");
            }

            @Override
            public void onPlaying() {
                calls.add("playing");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }

            @Override
            public void onComplete() {
                calls.add("complete");
            }
        });
        player.setUp(new VodVideoModel("title", "http://127.0.0.1/v.mp4", "", true), true);
        player.startPlayLogic();
        // Runs the posted start-up work so the listener hears prepare and play before the direct
        // pause and completion calls.
        shadowOf(Looper.getMainLooper()).idle();
        player.onVideoPause();
        player.onAutoCompletion();
        player.release();

        assertEquals(List.of("prepareing", "playing", "pause", "complete"), calls);
        assertEquals(0, player.getState());
    }
}
