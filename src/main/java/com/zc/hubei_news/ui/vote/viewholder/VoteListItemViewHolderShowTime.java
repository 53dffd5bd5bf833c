/*
 * Two entry points, one for a Content and one for a Vote, both feed show(), which fills the same
 * title, day and picture views. Each shows the item's start time as the day text. The views are
 * found once in the constructor and rebound on every call.
 */
package com.zc.hubei_news.ui.vote.viewholder;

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
 * A vote row that shows its start time next to the title and picture.
 */
public class VoteListItemViewHolderShowTime extends RecyclerView.ViewHolder {

    private TextView titleTV;
    private TextView dayTV;
    private ImageView photoIV;

    private void findViews(View itemView) {
        titleTV = itemView.findViewById(R.id.tv_title);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    /**
     * Visibility is set on both branches because the holder is reused: a row without a picture
     * must hide the image a previous row showed. Otherwise the image loads rounded through
     * GlideUtils.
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

    public VoteListItemViewHolderShowTime(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    public void setContent(Content content, Context context) {
        show(content.getTitle(), content.getStartTime(), content.getImgUrl());
    }

    public void setData(Vote vote, Context context) {
        show(vote.getTitle(), vote.getStartTime(), vote.getImage());
    }
}
