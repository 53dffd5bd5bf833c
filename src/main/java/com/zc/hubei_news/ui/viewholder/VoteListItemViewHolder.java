/*
 * Fills a vote row from either a Content in a news list or a Vote in the vote list. Both paths go
 * through show, which sets title and time and loads or hides the picture. A Content gives its
 * publish time and image URL; a Vote gives its start time and image field.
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
 * A vote (投票) row of a news list or of the vote list: picture, title and time.
 */
public class VoteListItemViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTV;
    private TextView dayTV;
    private ImageView photoIV;

    /**
     * Views are looked up once here, so binds only set values.
     */
    private void findViews(View itemView) {
        titleTV = itemView.findViewById(R.id.tv_title);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    /**
     * Shared by both data paths so the two kinds of row look alike. The picture returns to VISIBLE
     * when a URL exists, because recycled holders may still be hidden from an earlier item.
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

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    public VoteListItemViewHolder(View itemView, Context context) {
        // Delegates to the one-argument constructor, so rows built either way bind the same.
        this(itemView);
    }

    public void setContent(Context context, Content content) {
        // Vote contents in a news list show their publish time.
        show(content.getTitle(), content.getPublishTime(), content.getImgUrl());
    }

    public void setData(Context context, Vote vote) {
        // Votes from the vote list show their start time and use the vote's own image.
        show(vote.getTitle(), vote.getStartTime(), vote.getImage());
    }
}
