/*
 * Binds one Content to a row that holds an inline VodVideoPlayer, together with title, source,
 * time, tag, like, comment and share controls. The constructor looks up the views once and creates
 * one thumbnail JImageView and one GSYVideoOptionBuilder. onBind reuses both for every item: it
 * detaches the thumbnail, reconfigures the builder with the item's play URL and list position, and
 * builds it into the player. Start taps go through a mobile-network check that may ask for
 * confirmation. Taps on the title, thumbnail or comment controls open the content, share opens the
 * share dialog, and like state is handed to TopHandler with the shared CompositeDisposable.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolder extends RecyclerItemBaseHolder {
    public static final String TAG = VideoPlayerViewHolder.class.getSimpleName();
    public  VodVideoPlayer gsyVideoPlayer;
     /**
      * Created in code rather than found in the layout; it serves as the player's thumbnail and is
      * reattached on every bind.
      */
     JImageView imageView;
    private LinearLayout adItemView;
    private RoundedCornerLayout ffLayout1;
    private JTextView tvTag;
    private JTextView tvComment;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    private ImageView ivPl;
    private TextView tvVideoDuration;
    private JTextView tvTitle;
    private TextView tvSource;
    private CompositeDisposable mDisposable;
    private JTextView tvTime;
    /**
     * One builder per holder, so every setting is written again on each bind and nothing is kept
     * from the previous item.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private Context mContext;

    public VideoPlayerViewHolder(View itemView, Context mContext, CompositeDisposable mDisposable) {
        super(itemView);
        this.mContext = mContext;
        this.mDisposable = mDisposable;
        adItemView = (LinearLayout) itemView.findViewById(R.id.ad_item_view);
        tvTitle = (JTextView) itemView.findViewById(R.id.tv_title);
        ffLayout1 = (RoundedCornerLayout) itemView.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = (VodVideoPlayer) itemView.findViewById(R.id.video_item_player);
        tvTime = (JTextView) itemView.findViewById(R.id.tv_time);
        tvTag = (JTextView) itemView.findViewById(R.id.tv_tag);
        ivPl = (ImageView) itemView.findViewById(R.id.iv_pl);
        tvComment = (JTextView) itemView.findViewById(R.id.tv_comment);
        videoItemSb = (JImageView) itemView.findViewById(R.id.video_item_sb);
        tvZan = (JTextView) itemView.findViewById(R.id.tv_zan);
        tvShare = (JImageView) itemView.findViewById(R.id.tv_share);
        tvVideoDuration = (TextView) itemView.findViewById(R.id.text_video_duration);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        imageView = new JImageView(mContext);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }
    /**
     * position is passed to the builder as the play position together with TAG as the play tag,
     * which GSY uses to match a playing video to its row.
     */
    public void onBind(final  Content content, final int position){

        //增加title
        tvTitle.setText(ViewUtils.getTitleWithSubTitle(content));
        // An empty source hides the view entirely with GONE.
        tvSource.setVisibility(TextUtils.isEmpty(content.getSource()) ? View.GONE : View.VISIBLE);
        tvSource.setText(content.getSource());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
       // Empty durations and the zero forms "0'00''" and "0'0''" become an empty string, so a
       // zero-length item shows no duration instead of 0'00''.
       String videoDuration=  TextUtils.isEmpty(content.getDuration())||"0'00''".equals(content.getDuration())||"0'0''".equals(content.getDuration())  ? "" : content.getDuration();

           ViewUtils.ShowTime(content, tvTime);


        tvTag.setText(content.getTagName());
        GrayUitls.setGray(imageView);
        GrayUitls.setTextColorGray(tvTag,mContext);

        // Stays empty when there is no PlayInfoBean, and the builder still receives it.
        String url="";
        //增加封面

        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // Without play info, or below with an empty play URL, the whole video frame is hidden.
        if (playInfoBean!=null){

         url = playInfoBean.getPlayUrl();
             if (StringUtil.isEmpty(url)) {
                 ffLayout1.setVisibility(View.GONE);

             } else {
                 ffLayout1.setVisibility(View.VISIBLE);
                 gsyVideoPlayer.setVisibility(View.VISIBLE);

             }
             // The cover prefers the first image's big URL, then its normal URL. The default
             // background is used when both are empty or there are no images.
             String imgUrlBig = null;
             if (content.getImages() != null && content.getImages().size() > 0) {
                 Image image = content.getImages().get(0);
                 imgUrlBig =image.getImgUrlBig();
                 if (TextUtils.isEmpty(imgUrlBig)) {
                     imgUrlBig = image.getImgUrl();
                 }
             }
                 if (TextUtils.isEmpty(imgUrlBig)) {
                     imageView.setImageResource(R.mipmap.common_default_bg);
                 } else {
                     GlideUtils.loadImage(imageView, imgUrlBig);
                 }
         }else{

             ffLayout1.setVisibility(View.GONE);

         }

        // The shared thumbnail may still sit inside the player from the previous bind. Android
        // throws IllegalStateException when a view that already has a parent is added again, so it
        // is removed before the builder attaches it.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }





        // Passed to the player as HTTP header data with the fixed entry as it stands.
        Map<String,String>map=new HashMap<String,String>();
        map.put("ee","33");

        gsyVideoPlayer.setVideoDuration(videoDuration);


            // Caches while playing, turns off touch gestures in the inline player, rotates
            // automatically, locks landscape in fullscreen and sizes fullscreen to the video, all
            // rebuilt for the current item.
            gsyVideoOptionBuilder
                .setCacheWithPlay(true)
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(url)
                    .setVideoTitle(content.getTitle())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(map)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setNeedShowWifiTip(true)
                    .setPlayPosition(position)
                    .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                    .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                    .setAutoFullWithSize(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            boolean ifCurrentIsFullscreen = gsyVideoPlayer.isIfCurrentIsFullscreen();

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            // objects[0] 为视频标题
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);


            // The inline row hides the player's title and back button; the title only appears in
            // fullscreen via the callback above.
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);


            // Replaces the fullscreen button's click handling so a tap goes straight into
            // landscape fullscreen.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    resolveFullBtn(gsyVideoPlayer);
                }
            });

        // Taken once at bind time; its thumbnail layout gets the open-detail click below.
        GSYBaseVideoPlayer  currentPlayer  = gsyVideoPlayer.getCurrentPlayer();
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            
            @Override public void onClick(View v)
            {
                OpenHandler.openContent(mContext, content);
            }
        };


        // Overrides the builder's wifi tip setting, so the library's own tip is off and the custom
        // center-start check below decides instead.
        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // When mobile-network playback is allowed, playback starts at once. Otherwise a
               // confirm dialog appears, and confirming starts playback and stores the permission
               // through ConfigKeep.
               boolean showWifi = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay="+showWifi );
                if (showWifi) {
                    gsyVideoPlayer.startPlayLogic();
            } else {
                DialogUtils.showConfirmDialog(mContext,"温馨提示","当前为非WIFI状态，继续观看会使用您的移动流量",
                        "继续观看","取消", new DialogSingleCallBack() {
                            @Override
                            public void confirm(int which) {
                                if(gsyVideoPlayer != null){
                                    gsyVideoPlayer.startPlayLogic();
                                }

                                ConfigKeep.setAllowPlay(true);

                            }

                            @Override
                            public void cancle() {

                            }
                        });
            }
            }
        });

        // Tapping the thumbnail opens the content detail instead of starting playback.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(clickListener);
        
        tvTitle.setOnClickListener(clickListener);

        // The like icon and count show only when getLikesSupport() is exactly 1; any other value
        // hides both.
        videoItemSb.setVisibility((content.getLikesSupport() == 1) ? View.VISIBLE
                : View.GONE);
        tvZan.setVisibility((content.getLikesSupport() == 1) ? View.VISIBLE
                : View.GONE);
        // TopHandler receives the like views and the shared disposable, so like requests are
        // tracked there.
        TopHandler.easyTop(
                mDisposable,
                mContext,
                content.toTop(),
                videoItemSb, tvZan, null);
        TopHandler.easyCommentTop(
                content.getCommentCount(),
                tvComment);
        
        tvTitle.setOnClickListener(clickListener);
        tvComment.setOnClickListener(clickListener);
        ivPl.setOnClickListener(clickListener);
        // The comment icon and count are shown only for content that allows comments; their clicks
        // open the content like the title does.
        ivPl.setVisibility(content.isAllowComment()
                ? View.VISIBLE : View.GONE);

        tvComment.setVisibility(content.isAllowComment()
                ? View.VISIBLE : View.GONE);
        
        tvShare.setOnClickListener(new View.OnClickListener()
        {
            
            @Override public void onClick(View v)
            {
                // Opens the share dialog for this item with 0 as the third argument.
                OpenHandler.openShareDialog(mContext, content, 0);

            }
        });

    }

    /**
     * The two true flags ask GSY to hide the action bar and the status bar while the player is in
     * window fullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
