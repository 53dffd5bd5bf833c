/*
 * Binds a news-style row from one of three sources: a Content item, a Vote or a HuodongListItem.
 * setData fills the title, time, image, type icon and counters, and uses the isAD flag to choose
 * which counters show. The vote and activity binders instead force the icon to the matching
 * Content.Type and hide both counters. These two binders load images through imageLoader and
 * options, which this class inherits from ImageLoaderInterface.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_image)
    private ImageView image;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;
    @ViewInject(R.id.icon)
    private TextView icon;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    private Context context;

    /**
     * Read on each setData call, so setIsAD must be called before binding to take effect.
     */
    private boolean isAD = false;


    public NewsViewHolder(View v) {
        super(v);
        x.view().inject(this, v);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content data, Context context) {

        this.title.setText(data.getTitle());
        this.publish_time.setText(Utils.cutDate(data.getPublishTime()));
        GlideUtils.loaderImage(context, data.getImgUrl(), image);
        data.setIconType(icon);
        this.news_hit.setText(data.getPlayCount() + "");
        this.news_comment.setText(data.getCommentCount() + "");
        // Ads hide both counters; other items show the hit count, and the comment count stays
        // hidden in both branches.
        if(isAD){
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }else{
            news_hit.setVisibility(View.VISIBLE);
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    public void setVoteData(Vote data) {
        this.title.setText(data.getTitle());
        this.publish_time.setText(Utils.cutDate(data.getStartTime()));
        imageLoader.displayImage(data.getImage(), image, options);
        // The icon uses the VOTE type's label, background and color resource. The second
        // setTextColor resolves the resource id to an actual color and replaces the value set by
        // the first call.
        Content.Type type = Content.Type.VOTE;

        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));

        icon.setVisibility(View.VISIBLE);
        this.news_hit.setVisibility(View.GONE);
        this.news_comment.setVisibility(View.GONE);
    }

    public void setHuodDongData(HuodongListItem data) {
        this.title.setText(data.getActivityName());
        this.publish_time.setText(Utils.cutDate(data.getStartTime()));
        imageLoader.displayImage(data.getPictureUrl(), image, options);
        // Same icon setup as setVoteData but with the ACTIVITY type; the row shows the activity's
        // start time instead of a publish time.
        Content.Type type = Content.Type.ACTIVITY;

        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));

        icon.setVisibility(View.VISIBLE);
        this.news_hit.setVisibility(View.GONE);
        this.news_comment.setVisibility(View.GONE);
    }

}
