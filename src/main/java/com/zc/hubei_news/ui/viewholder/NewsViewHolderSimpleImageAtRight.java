/*
 * Binds a Content item into a row with a title, a shortened publish time, an image and a subtitle
 * line.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_image)
    private ImageView image;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    public NewsViewHolderSimpleImageAtRight(View v) {
        super(v);
        x.view().inject(this, v);
    }

    public void setData(Content data, Context context) {

        this.title.setText(data.getTitle());
        this.publish_time.setText(Utils.cutDate(data.getPublishTime()));
        // Loads the item's image URL into the image view; this method never changes the view's
        // visibility.
        GlideUtils.loaderImage(context, data.getImgUrl(), image);

        // The subtitle is preferred and the summary is the fallback; when both are empty neither
        // branch runs and setText is not called.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            subtitle.setText(data.getSubtitle());
        } else if (!TextUtils.isEmpty(data.getSummary())) {
            subtitle.setText(data.getSummary());
        }
    }

}
