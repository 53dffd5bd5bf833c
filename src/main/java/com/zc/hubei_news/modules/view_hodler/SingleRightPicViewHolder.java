/*
 * Binds one item with a picture on the right, filling title, time, source, tag, and image through
 * ViewUtils and GlideUtils. It then adds a state label from the item's status and overrides the
 * content tag for three content types. The override happens after the shared tag helper runs, so
 * its text wins.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 单图导页：图片居右
 */
public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_state)
    JTextView tv_state;
    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;


    public SingleRightPicViewHolder(View v) {
        super(v);
        x.view().inject(this, v);
    }


    public void setContent(Content bean, Context context) {
        // Only the first image in the list is used. There is no fallback to the main image URL
        // here.
        String imgUrl = bean.getImgUrl(0);
        bean.getPublishTime();
        bean.getCommentCount();

        String tagName = bean.getTagName();
        tvTagName.setText(tagName);
        GrayUitls.setTextColorGray(tvTagName, context);

        // The picture layout is hidden when the URL is empty. The load call below still runs in
        // that case.
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(bean, titleTV);
        ViewUtils.listAreadyRed(bean, titleTV);
        ViewUtils.ShowTime(bean, dayTV);
        ViewUtils.ShowSource(bean, sourceTV);
        ViewUtils.showTAG(bean, tagTV);
        GrayUitls.setTextColorGray(tagTV, context);

        int contentType = bean.getContentType();
        int status = bean.getStatus();
        // The layout may lack tv_state, so the label is handled only when the view was injected.
        if (tv_state != null) {
            // Status 1, 2 and 3 each get a label. Any other value hides the view, so a recycled
            // holder does not keep an old label.
            if (status == 1) {
                //未开始
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("即将开始");
            } else if (status == 2) {
                //进行中
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("正在进行");
            } else if (status == 3) {
                //已结束
                tv_state.setVisibility(View.VISIBLE);
                tv_state.setText("已结束");
            } else {
                tv_state.setVisibility(View.GONE);
            }
        }
        // For types 3, 10 and 1, this replaces the text set by showTAG. Other types keep whatever
        // showTAG produced.
        switch (contentType) {
            case 3:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 10:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;
            case 1:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            default:
                break;
        }

    }

}
