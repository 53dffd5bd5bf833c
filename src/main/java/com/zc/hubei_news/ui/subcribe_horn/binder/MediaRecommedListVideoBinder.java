/*
 * Binds a video row of a media recommendation list to an inline VodVideoPlayer. convert builds a
 * cover ImageView and a GSYVideoOptionBuilder, configures the player from the item's play info,
 * then fills the title, time, comment count, like controls and top tag. The item's fields are also
 * copied into one Content that every click handler shares. Title, comment icon, comment label and
 * row taps open that content; title, comment icon and comment label taps release the player first.
 * The share button opens a share dialog. Title and row taps also store the read date in the shared
 * read cache.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {
    /**
     * Used as the play tag for every player this binder configures and as the log tag.
     */
    public static final String TAG = MediaRecommedListVideoBinder.class.getSimpleName();
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
    private String mSearchName;
    private int categoryId = 0;
    private String channelId;
    private String channelName;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    public MediaRecommedListVideoBinder(CompositeDisposable compositeDisposable) {
        super();
        this.mDisposable = compositeDisposable;
    }

    public MediaRecommedListVideoBinder setSearchName(String searchName) {
        mSearchName = searchName;
        return this;
    }

    public MediaRecommedListVideoBinder setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public MediaRecommedListVideoBinder setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MediaRecommedListVideoBinder setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    private CompositeDisposable mDisposable;
    public void setVideoHelper(GSYVideoHelper smallVideoHelper
            , GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {

        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_video_item;
    }

    /**
     * Both fields are reassigned on each convert call, so they refer to the cover and builder of
     * the most recently bound row.
     */
    ImageView imageView;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    @Override
    public void convert(BaseViewHolder holder, ContentBeanVideo data) {
        RoundedCornerLayout ff = holder.getView(R.id.ff_layout1);

        TextView title = holder.getView(R.id.tv_title);
        TextView time = holder.getView(R.id.tv_time);
        TextView comment = holder.getView(R.id.tv_comment);
        VodVideoPlayer gsyVideoPlayer = holder.getView(R.id.video_player);
        JImageView shareView = holder.getView(R.id.tv_share);
        TextView zanTV = holder.getView(R.id.tv_zan);
        JImageView sbView = holder.getView(R.id.video_item_sb);
        ImageView plView = holder.getView(R.id.iv_pl);
        TextView topTagTV = holder.getView(R.id.tv_top_tag);
        // A fresh cover view and option builder are created for each bind, so each player is given
        // its own thumbnail view.
        imageView = new ImageView(getContext());
       gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // Keeps the video frame at 16:9; this runs before the null check, so a row bound to a null
        // item keeps the same shape.
        ViewUtils.setViewRate(ff, 16, 9);
        if (data == null) {
            return;
        }
        // The title text is built from both the title and the search term set through
        // setSearchName.
        title.setText(ViewUtils.getHighLightText(title.getContext(),data.getTitle(),mSearchName));
        FontScaleUtil.setFontScaleStandardSize(title);
        data.getDuration();
        TextView mComment = holder.getView(R.id.tv_comment);
        // Starts the comment label at zero; the item's real count overwrites it further down.
        ViewUtils.commentAcountShow(0, mComment);
        final PlayInfoBean videoBean = data.getPlayInfo();
        String imgTwo = "";
        // Without play info, the player is built with an empty URL and none of the header,
        // fullscreen or callback setup, but still receives the cover view.
        if (videoBean != null) {
            imgTwo = videoBean.getCoverUrl();
            final String videoUrl = videoBean.getPlayUrl();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
             RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate().priority(Priority.NORMAL);
            // Loads the play info cover, falling back to the item's small picture when the cover
            // URL is empty.
            Glide.with(getContext())
                    .load(StringUtil.isEmpty(imgTwo) ? data.getSmallPicUrl() : imgTwo)
                    .apply(options)
                    .into(imageView);
            // A view can have only one parent, so the cover is detached before the builder
            // attaches it to the player.
            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeView(imageView);
            }
            Map<String, String> header = new HashMap<>();
            header.put("ee", "33");
            // Turns touch gestures off, disables caching while playing, enables auto-rotate with
            // the landscape lock in fullscreen, and turns on the network tip; build applies every
            // option to this row's player.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(videoUrl)
                    .setVideoTitle(data.getTitle())
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setNeedShowWifiTip(true)

                    .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                    .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                    .setAutoFullWithSize(true)
                    .build(gsyVideoPlayer);

            gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);

                    gsyVideoPlayer.isIfCurrentIsFullscreen();

                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    // getCurrentPlayer returns the player now in use, which can be the full-window
                    // one, so its title is set from the first callback argument, cast to String.
                    gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }
            });

            // The inline player hides its own title and back button because the row shows the
            // title above it.
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            // The fullscreen button is routed through resolveFullBtn instead of the player's
            // default handler.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        } else {
            gsyVideoOptionBuilder
                    .setThumbImageView(imageView)
                    .setUrl("")
                    .setVideoTitle(data.getTitle())
                    .setPlayTag(TAG)
                    .build(gsyVideoPlayer);
        }
        // allowComment and likesSupport act as flags: only the value 1 shows the comment label or
        // the like icon and count, and any other value hides them.
        int commentCount = data.getAllowComment();
        comment.setVisibility(commentCount == 1 ? View.VISIBLE : View.GONE);
        int likesSupport = data.getLikesSupport();
        sbView.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);
        zanTV.setVisibility(likesSupport == 1 ? View.VISIBLE : View.GONE);

        // This Content gathers the fields that the like, share and open handlers read, and every
        // click handler below captures this same object.
        Content content = new Content();
        content.setTitle(data.getTitle());
        content.setSubtitle(data.getSubtitle());
        content.setId(data.getId());
        content.setContentId(data.getContentId());
        content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
        content.setIsSpecialContent(TypeFlag.MEDIA.getmFromFlag());
        content.setContentType(data.getContentType());
        content.setTopCount(data.getTopCount());
        String publishTimeStr = data.getPublishTimeStr();
        String publishTime = data.getPublishTime();
        content.setPublishTime(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
        content.setContentCreationTime(data.getCreatedTime());
        content.setSubtitle(data.getSubtitle());
        content.setShareUrl(data.getShareUrl());
        content.setSource(data.getSource());
        content.setImgUrl(data.getSmallPicUrl());
        content.setCommentCount(data.getCommentCount());
        content.setLikesSupport(likesSupport);
        content.setStickStatus(data.getStickStatus());
        String likeType = data.getLikeType();
        // An empty like type falls back to the string 09.
        content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
        ViewUtils.showMediaTopState(content, topTagTV);
        GrayUitls.setTextColorGray(topTagTV, getContext());
        // Uses the same rule as the stored publish time: the preformatted string wins when it is
        // not empty.
        time.setText(StringUtil.isEmpty(publishTimeStr) ? publishTime : publishTimeStr);
        // Hands the like icon and count views to TopHandler, together with the Content's top form
        // and the container passed to the constructor.
        TopHandler.easyTop(mDisposable, getContext(), content.toTop(), sbView,
                zanTV, null);
        // A zero count clears the label instead of showing 0; e.g. a count of 12 shows as 12.
        if (content.getCommentCount() == 0) {
            comment.setText("");
        } else {
            comment.setText(content.getCommentCount() + "");
        }
        title.setTag(content);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Releasing first stops inline playback before the detail screen opens.
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                // Unlike a row tap, the title tap opens the Content without setting the category,
                // channel or media flag.
                OpenHandler.openContent(getContext(), content);

                // 记录已读
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                BizUtils.getReadCacheHashList()
                        .putInformation(content.getId() + "", simpleDateFormat.format(new Date()));
                BizUtils.getReadCacheHashList().save(arg0.getContext());
                ViewUtils.listAreadyRed(content, title);
            }
        });

        gsyVideoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
            @Override
            public void shown(View bottom, boolean shown) {
                Log.e(TAG, "shown: ====" + shown);
            }
        });
        // The centre start button calls startPlayLogic on the player directly.
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startPlayLogic();
            }
        });
        plView.setTag(content);
        // The comment icon and the comment label both release the player and open the content, but
        // neither stores the read date.
        plView.setOnClickListener(v -> {
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.release();
            }
            OpenHandler.openContent(getContext(), content);
            ViewUtils.listAreadyRed(content, title);
        });
        comment.setTag(content);
        comment.setOnClickListener(v -> {
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.release();
            }
            OpenHandler.openContent(getContext(), content);
            ViewUtils.listAreadyRed(content, title);
        });
        shareView.setTag(content);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the media flag on the shared Content before the share dialog is opened with
                // it.
                content.setMediaContent(true);
                OpenHandler.openShareDialog(getContext(), content, 0);
            }
        });
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the Content stored on the row; category, channel id and channel name come
                // from the binder fields at the moment of the tap.
                Content contentClick = (Content) v.getTag();
                contentClick.setMediaCategoryId(categoryId);
                contentClick.setChannelId(channelId);
                contentClick.setChannelName(channelName);
                contentClick.setMediaContent(true);
                OpenHandler.openContent(getContext(), contentClick);

                // 记录已读
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Stores today's date under the content id and saves the cache straight away, as
                // the title tap does.
                BizUtils.getReadCacheHashList()
                        .putInformation(content.getId() + "", simpleDateFormat.format(new Date()));
                BizUtils.getReadCacheHashList().save(v.getContext());
                ViewUtils.titleAreadyRead(content, title);
            }
        });
    }

    /**
     * Opens the player in a full window; the two true values are passed as the action bar and
     * status bar arguments of startWindowFullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }
}
