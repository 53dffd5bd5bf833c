/*
 * A player screen built on VodVideoPlayer. initEventAndData reads the title and url from the
 * Intent, sets up the player, and wires its title, back and fullscreen buttons. The lifecycle
 * methods pass pause, resume and release on to the current player. Back first tries to leave
 * fullscreen and closes the screen only if nothing was in fullscreen.
 */
package com.zc.hubei_news.ui.player;

import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;

/**
 * Plays one video url on its own screen. The caller hands the title ("title") and the url
 * ("uri", also the Intent's data); playback starts when the user taps start. Leaving the screen
 * pauses it, closing it releases it.
 */
public class VideoPlayerActivity extends JBaseActivity {

    /**
     * Protected and set in initEventAndData, so a subclass must call super before touching it. The
     * lifecycle methods below also assume it has been found.
     */
    protected VodVideoPlayer videoPlayer;

    @Override
    protected int getLayout() {
        return R.layout.video_player_activity;
    }

    @Override
    protected void initEventAndData() {
        videoPlayer = findViewById(R.id.video_player);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("uri");
        // The "uri" extra wins; the Intent's data URI is used only when that extra is empty or
        // missing.
        if (TextUtils.isEmpty(url) && getIntent().getData() != null) {
            url = getIntent().getData().toString();
        }
        // Null title or url becomes an empty string before reaching the model.
        videoPlayer.setUp(new VodVideoModel(title == null ? "" : title, url == null ? "" : url, "", false));
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getTitleTextView().setText(title);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.getFullscreenButton().setOnClickListener(v ->
                videoPlayer.startWindowFullscreen(this, true, true));
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentPlayer is used rather than videoPlayer, so that a fullscreen player, when one
        // is showing, is the one paused, resumed or released.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed a fullscreen player, and the screen then
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.getCurrentPlayer().release();
        super.onDestroy();
    }
}
