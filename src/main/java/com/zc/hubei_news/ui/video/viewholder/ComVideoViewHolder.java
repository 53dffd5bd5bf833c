/*
 * Fills one plain video row from a Content item: title with subtitle, duration, source, cover
 * image, comment count and tag. The constructor injects the annotated views through xUtils, and
 * setData only writes to them.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ComVideoViewHolder extends RecyclerView.ViewHolder
{

    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;

    public ComVideoViewHolder(View view, Context mContext)
    {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content item, Context mContext)
    {
        String titleWithSubTitle = ViewUtils.getTitleWithSubTitle(item);
        tvTitle.setText(titleWithSubTitle+"");
        String duration = item.getDuration();
        durationTV.setText(duration+"");
        String imgListUrl = item.getImgUrl();
        String source = item.getSource();
        // INVISIBLE rather than GONE keeps the source slot's space, so rows with and without a
        // source line up the same way.
        if(TextUtils.isEmpty(source)){
            sourceTV.setVisibility(View.INVISIBLE);
        }else{
            sourceTV.setText(source);
            sourceTV.setVisibility(View.VISIBLE);
        }

        GlideUtils.loaderImage(mContext, imgListUrl, ad_iv);
        item.getPublishTime();
        // ViewUtils formats the comment count into countCommentTV.
        ViewUtils.commentAcountShow(item.getCommentCount(), countCommentTV);

        
        ViewUtils.showTAG(item, tagTV);
        // The tag text colour may be turned gray after ViewUtils fills it.
        GrayUitls.setTextColorGray(tagTV, mContext);

    }
}
