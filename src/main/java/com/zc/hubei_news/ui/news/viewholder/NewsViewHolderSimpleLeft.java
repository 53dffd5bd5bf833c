/*
 * Binds a simple news row with title, shortened publish date, image and comment count. The
 * subtitle view is always hidden on each bind.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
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

public class NewsViewHolderSimpleLeft extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;
    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;
    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;
    @ViewInject(R.id.news_image)
    private ImageView image;
    @ViewInject(R.id.news_content)
    private TextView subtitle;

    public NewsViewHolderSimpleLeft(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content content) {
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(mContext, content.getImgUrl(), image);
        // The count is shown as a bare number; a count of 0 still shows "0".
        news_comment.setText("" + content.getCommentCount());
        // Hidden on every bind, so a recycled view never shows a subtitle.
        subtitle.setVisibility(View.GONE);
    }
}
