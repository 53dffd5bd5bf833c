/*
 * Sets up the player's back, fullscreen and centre-start controls. If a channel was passed in, it
 * is shown at once; the activity then requests the channel from the server and shows that answer
 * too, which replaces the name, programme and player source where present. playStream picks the
 * stream the player gets. The lifecycle overrides pause and resume the current player with the
 * activity, release it on destroy, and let back leave fullscreen first.
 */
package com.zc.hubei_news.ui.television.activity;

import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Stream;

import org.xutils.common.Callback;

import java.util.List;

/**
 * A TV or radio channel: shows the name and current programme of the channel handed over
 * ("channel"), loads the channel by "channel_id" for its streams and plays the default stream
 * (else the first).
 */
public class TVDetailActivity extends JBaseActivity {

    private VodVideoPlayer videoPlayer;
    private TextView tvName;
    private TextView tvProgram;

    @Override
    protected int getLayout() {
        return R.layout.activity_tv_detail;
    }

    @Override
    protected void initEventAndData() {
        videoPlayer = findViewById(R.id.video_player);
        tvName = findViewById(R.id.tv_channel_name);
        tvProgram = findViewById(R.id.tv_channel_program);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Sends the player's own back button through onBackPressed so it also leaves fullscreen
        // first.
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.getFullscreenButton().setOnClickListener(v ->
                videoPlayer.startWindowFullscreen(this, true, true));
        // Playback starts only on this tap; setUp alone does not start it.
        videoPlayer.centerStartListener(v -> videoPlayer.startPlayLogic());
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel != null) {
            showChannel(channel);
        }
        // An explicit "channel_id" wins; otherwise the passed channel's id is used, or 0 if
        // neither is given.
        int channelId = getIntent().getIntExtra("channel_id", channel == null ? 0 : channel.getChannel_id());
        Api.getChannelInfo(channelId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The server's answer is shown over the passed channel; fields it leaves null keep
                // their earlier text.
                showChannel(JsonParser.getChannelInfo(result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showChannel(Channel channel) {
        // A null name or programme leaves the text already shown in place.
        if (channel.getChannel_name() != null) {
            tvName.setText(channel.getChannel_name());
            videoPlayer.getTitleTextView().setText(channel.getChannel_name());
        }
        if (channel.getPlay_name() != null) {
            tvProgram.setText(channel.getPlay_name());
        }
        Stream stream = playStream(channel.getBitStreams());
        if (stream != null) {
            // A null name or URL becomes "", so the model never receives null.
            videoPlayer.setUp(new VodVideoModel(channel.getChannel_name() == null ? "" : channel.getChannel_name(),
                    stream.getPlayUrl() == null ? "" : stream.getPlayUrl(), "", false));
        }
    }

    /**
     * The stream marked default, else the first; null without streams.
     */
    static Stream playStream(List<Stream> streams) {
        // For streams [a, b(default), c] the loop returns b; for [a, b] with no default it returns
        // a.
        if (streams == null || streams.isEmpty()) {
            return null;
        }
        for (Stream stream : streams) {
            if (stream.isIsdefault()) {
                return stream;
            }
        }
        return streams.get(0);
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
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // True when the player was in fullscreen and has been brought back; the activity then
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy(), while the activity still exists.
        videoPlayer.getCurrentPlayer().release();
        super.onDestroy();
    }
}
