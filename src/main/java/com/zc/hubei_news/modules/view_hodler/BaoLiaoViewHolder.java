/*
 * Binds a disclosure row: the constructor looks up the four views once, and setContent refills
 * them from a Content on every bind. The context argument is not read here.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * A disclosure (爆料) item of a news list: title, source and time, with its picture when it has
 * one. The row click is the list's.
 */
public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTV;
    private TextView sourceTV;
    private TextView dayTV;
    private ImageView photoIV;

    public BaoLiaoViewHolder(View itemView) {
        super(itemView);
        titleTV = itemView.findViewById(R.id.tv_title);
        sourceTV = itemView.findViewById(R.id.tv_source);
        dayTV = itemView.findViewById(R.id.tv_day);
        photoIV = itemView.findViewById(R.id.iv_photo);
    }

    public void setContent(Content content, Context context) {
        titleTV.setText(content.getTitle());
        sourceTV.setText(content.getSource());
        dayTV.setText(content.getPublishTime());
        String imgUrl = content.getImgUrl();
        // GONE leaves no blank space in a row without a picture; holders are recycled, so the
        // other branch must set VISIBLE again or a reused row would keep its picture hidden.
        if (StringUtil.isEmpty(imgUrl)) {
            photoIV.setVisibility(View.GONE);
        } else {
            photoIV.setVisibility(View.VISIBLE);
            GlideUtils.loaderRoundImage(imgUrl, photoIV, 3);
        }
    }
}
