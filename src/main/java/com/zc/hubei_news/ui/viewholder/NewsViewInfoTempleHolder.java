/*
 * Binds a news-info row from a Content item, a Vote or a HuodongListItem. Unlike the other
 * binders, setData takes no context and loads its image with the context stored by setContext, so
 * setContext must be called first. setData reads the isAD flag to decide whether the time and hit
 * views show, and picks start time or publish time by content type. The vote and activity binders
 * take their own context, do nothing when given null, and set a fixed type icon.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class NewsViewInfoTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;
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
    /**
     * Set by setContext and read only by setData; the vote and activity binders take a context
     * argument instead.
     */
    private Context context;

    /**
     * Read by setData on each bind, so setIsAD must run before setData.
     */
    private boolean isAD = false;


    public NewsViewInfoTempleHolder(View v) {
        super(v);
        x.view().inject(this, v);

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content data) {
        this.title.setText(data.getTitle());
        GlideUtils.loaderImage(context, data.getImgUrl(), image);
        data.setIconType(icon);

        // Ads hide the time and hit views; non-ad rows show the time, but setData never makes the
        // hit view visible.
        if (isAD) {
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        } else {
            publish_time.setVisibility(View.VISIBLE);
                // Live rooms, votes and activities show their start time; every other type shows
                // its publish time.
                if (data.getType() == Content.Type.LIVEROOM
                        || data.getType() == Content.Type.VOTE
                        || data.getType() == Content.Type.ACTIVITY) {

                   this. publish_time.setText(Utils.cutDate(data.getStartTime()));

                } else {
                    this.publish_time.setText(Utils.cutDate(data.getPublishTime()));
                }
            }
        // The subtitle comes first, then the summary; with both empty, setText is not called on
        // the subtitle view.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            subtitle.setText(data.getSubtitle());
        } else if (!TextUtils.isEmpty(data.getSummary())) {
            subtitle.setText(data.getSummary());
        }

    }

    public void setIsAD(boolean isAD) {
        this.isAD = isAD;
    }

    public void setVoteData(Context context, Vote data) {
        // A null vote leaves every view in the row as it was.
        if (data != null) {
            this.title.setText(data.getTitle());
            this.publish_time.setText(Utils.cutDate(data.getStartTime()));
            GlideUtils.loaderImage(context, data.getImage(), image);
            Content.Type type = Content.Type.VOTE;
            icon.setText(type.label());
            icon.setBackgroundResource(type.getIconResId());
            icon.setTextColor(type.getColorResId());
            icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
            icon.setVisibility(View.VISIBLE);
            this.news_hit.setVisibility(View.GONE);
            this.news_comment.setVisibility(View.GONE);
        }
    }

    public void setHuodDongData(Context context, HuodongListItem data) {
        if (data != null) {
            this.title.setText(data.getActivityName());
            this.publish_time.setText(Utils.cutDate(data.getStartTime()));
            GlideUtils.loaderImage(context, data.getPictureUrl(), image);
            // Same icon setup as setVoteData but with the ACTIVITY type, using the item's activity
            // name and picture URL.
            Content.Type type = Content.Type.ACTIVITY;
            this.icon.setText(type.label());
            this.icon.setBackgroundResource(type.getIconResId());
            this.icon.setTextColor(type.getColorResId());
            this.icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
            this.icon.setVisibility(View.VISIBLE);
            this.news_hit.setVisibility(View.GONE);
            this.news_comment.setVisibility(View.GONE);
        }
    }

}
