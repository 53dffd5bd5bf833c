/*
 * Binds a Content item into a search-result row with a title, a shortened publish time, a type tag
 * and an optional thumbnail taken from the item's first image.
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
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsSearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    public TextView title;
    @ViewInject(R.id.news_image)
    public ImageView image;
    @ViewInject(R.id.tv_tag)
    public TextView tagTV;
    @ViewInject(R.id.news_time)
    private TextView time;

    public NewsSearchViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Content data, Context context) {
        title.setText(ViewUtils.getTitleWithSubTitle(data));
        time.setText(Utils.cutDate(data.getPublishTime()));
        ViewUtils.showType(data,tagTV);
        data.getType();
        // The thumbnail is shown only when the image list is non-empty and its first entry has a
        // URL. Later images are never checked, and every other case sets the view to GONE.
        if (data.getImages() != null && data.getImages().size() > 0) {
            if (TextUtils.isEmpty(data.getImages().get(0).getImgUrl())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, data.getImages().get(0).getImgUrl(), image);
            }
        }else {
            image.setVisibility(View.GONE);
        }
    }
}
