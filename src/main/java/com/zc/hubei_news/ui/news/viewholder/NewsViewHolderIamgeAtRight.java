/*
 * Binds a news row with the image on the right and the title, publish date and an optional summary
 * line on the left. The setUnShowInfo flag picks the mode: when it is set the summary is hidden
 * and the title may wrap to two lines. When it is clear the title is one line and the summary
 * shows the description, falling back to the summary field, and is hidden when both are empty.
 */
package com.zc.hubei_news.ui.news.viewholder;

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

/**
 * 图右文左单图模式
 **/
public class NewsViewHolderIamgeAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {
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
    /**
     * Read on each setData, so it must be set before binding to affect that row; it starts false.
     */
    private boolean UNShowInfo = false;//是否隐藏内容信息

    public NewsViewHolderIamgeAtRight(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content content) {
        // The title text may combine title and subtitle, as built by ViewUtils.
        title.setText(ViewUtils.getTitleWithSubTitle(content));
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(mContext, content.getImgUrl(), image);

        if (UNShowInfo) {
            subtitle.setVisibility(View.GONE);
            title.setMaxLines(2);
        } else {
            title.setSingleLine(true);
            String sub = getInfo(content);
            if (!TextUtils.isEmpty(sub)) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(sub);
            } else {
                subtitle.setVisibility(View.GONE);
            }

        }
        // Applied in both modes, so overflow ends in an ellipsis whether the title is one line or
        // two.
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    private String getInfo(Content content) {
        // The description wins over the summary; with both empty this returns "", which hides the
        // line.
        if (!TextUtils.isEmpty(content.getDescription())) {
            return content.getDescription();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            return content.getSummary();
        }
        return "";
    }

    public void setUnShowInfo(boolean unShowInfo) {
        UNShowInfo = unShowInfo;
    }
}
