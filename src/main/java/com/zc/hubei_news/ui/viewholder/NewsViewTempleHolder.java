/*
 * Fills the template news row from either a Content or a Vote. Both paths go through show, which
 * sets title and time and loads or hides the picture. The two paths differ only in which fields
 * they read: a Content gives its publish time and image URL, and a Vote gives its start time and
 * image.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;

/**
 * The template news row (picture, title, time), used for news items and for votes shown in the
 * same template. setContext must run before setData.
 */
public class NewsViewTempleHolder extends RecyclerView.ViewHolder {

    private Context context;

    private TextView titleTV;
    private TextView dayTV;
    private ImageView photoIV;

    /**
     * Looks the views up once, so each later bind only sets values.
     */
    private void findViews(View itemView) {
        titleTV = itemView.findViewById(R.id.tv_title);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    /**
     * Shared by both data paths, so news and vote rows look the same. The picture is set back to
     * VISIBLE whenever there is a URL, because recycled holders may still be hidden from an
     * earlier item.
     */
    private void show(String title, String day, String imgUrl) {
        titleTV.setText(title);
        dayTV.setText(day);
        if (StringUtil.isEmpty(imgUrl)) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderRoundImage(imgUrl, photoIV, 3);
        }
    }

    public NewsViewTempleHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content) {
        // News items show their publish time.
        show(content.getTitle(), content.getPublishTime(), content.getImgUrl());
    }

    public void setVoteData(Context context, Vote vote) {
        // This path stores the context itself, so a vote row needs no separate setContext call.
        this.context = context;
        // Votes show their start time and use their own image field.
        show(vote.getTitle(), vote.getStartTime(), vote.getImage());
    }
}
