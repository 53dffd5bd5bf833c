/*
 * Binds one feed item to a row that plays video inline. onBind fills the title, time and comment
 * count, configures the player through one shared GSYVideoOptionBuilder, and wires the taps. The
 * thumbnail view and the option builder are created once in the constructor and reused on every
 * bind, so onBind must detach the thumbnail from its previous parent before giving it to the
 * builder. Taps on the title, comment count or comment icon release the player and open the detail
 * screen. The share icon opens a share dialog, and the centre start button asks for confirmation
 * before playing when mobile-network playback is not allowed.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.view.ShineButton;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolders extends RecyclerItemBaseHolder {
    private Context mContext;
    private LinearLayout adItemView;
    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    /**
     * Inline player. Its fullscreen button is rerouted to resolveFullBtn and its start button to
     * the mobile-network check in onBind.
     */
    private VodVideoPlayer gsyVideoPlayer;
    private JTextView tvTime;
    private JTextView tvTag;
    private ImageView ivPl;
    private JTextView tvComment;
    private ShineButton videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    /**
     * Thumbnail view reused on every bind. A view can have only one parent at a time, which is why
     * onBind detaches it first.
     */
    JImageView imageView;
    /**
     * Shared builder that is reconfigured on each bind and applied to gsyVideoPlayer through
     * build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Content content;
    /**
     * Serves as the play tag for every player this holder builds, as well as the log tag.
     */
    public static final String TAG = VideoPlayerViewHolders.class.getSimpleName();

    public VideoPlayerViewHolders(View itemView, Context context) {
        super(itemView);
        mContext = context;
        adItemView = itemView.findViewById(R.id.ad_item_view);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ffLayout1 = itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = itemView.findViewById(R.id.video_item_player);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTag = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        tvComment = itemView.findViewById(R.id.tv_comment);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
        imageView = new JImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(final Content content, int pos) {
        this.content = content;
        tvTitle.setText(ViewUtils.getTitleWithSubTitle(content));
        String play_url=content.getPlayInfoBean().getPlayUrl();
        // Android lets a view have only one parent, so the thumbnail is removed from the player it
        // joined on an earlier bind before it is set as the new thumbnail.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        GlideUtils.loadImage(imageView, content.getImgUrlBig());

        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // Turns off touch gestures, caching and auto rotation, and locks landscape in fullscreen.
        // The play tag and the list position pos identify this row's player.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(play_url)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setNeedLockFull(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setPlayPosition(pos)
                .build(gsyVideoPlayer);

        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Log.e(TAG, "onAutoComplete: ");
                // When playback ends while a full-window player exists, a click on that player's
                // fullscreen button is simulated, so the same handling as a user tap runs.
                GSYVideoPlayer gsyVideoPlayer1=gsyVideoPlayer.getFullWindowPlayer();
                if(gsyVideoPlayer1!=null){
                    gsyVideoPlayer1.getFullscreenButton().performClick();
                }
            }

            //进入全屏
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The second extra argument is cast to the full-window player. When its parent is
                // a FrameLayout, that parent gets a black background behind the video.
                ViewParent vp = ((GSYVideoPlayer) objects[1]).getParent();
                if (vp instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) vp;
                    Log.e(TAG, "onEnterFullscreen: " );
                    frameLayout.setBackgroundColor(Color.BLACK);
                }
            }
        });
        // Hides the title and back button for the inline view.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // String concatenation turns the publish time into text, whatever its type.
        tvTime.setText(""+content.getPublishTime());
        //跳转到详细界面
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releases the player before the detail screen opens, so this row's inline
                // playback stops.
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(mContext, content);
            }
        };

        tvTitle.setOnClickListener(click);


        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile-network playback is allowed, playing starts at once. Otherwise a
                // confirm dialog is shown, and playing starts only when the user confirms.
                boolean showWifi = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + showWifi);
                if (showWifi) {//允许直接播放
                    gsyVideoPlayer.startPlayLogic();
                } else {//需先确认使用移动流量
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int which) {
                            if (gsyVideoPlayer != null) {
                                gsyVideoPlayer.startPlayLogic();
                            }
                            // Confirming also stores the permission through ConfigKeep, besides
                            // starting playback.
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
            }
        });
        // Shows the comment count in tvComment through TopHandler.
        TopHandler.easyCommentTop(content.getCommentCount(),tvComment);

        tvTitle.setOnClickListener(click);
        tvComment.setOnClickListener(click);
        ivPl.setOnClickListener(click);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });

    }

    //设置横屏全屏-VodVideoPlayer
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the player in window fullscreen with both boolean options set to true. This
        // replaces the builder's default fullscreen button handling.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
