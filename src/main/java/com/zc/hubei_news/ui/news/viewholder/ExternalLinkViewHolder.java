/*
 * Binds an external-link news row in one of three layouts chosen from the Content. When the
 * source-show flag is 0 it shows a native row, a picture layout if there is a first image URL and
 * a text-only layout if not, with title, time, source, comment count and tag. For any other flag
 * value it hides both native layouts and loads the content's link into an embedded web view sized
 * from the content height, with an optional label below it. Tapping the row, or the label when
 * present, opens the content through OpenHandler.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.MyWebView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 外链
 **/
public class ExternalLinkViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root layout that receives the open-content click on every bind.
     */
    @ViewInject(R.id.item_view)
    LinearLayout mItemView;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.ll_web)
    RelativeLayout ll_web;
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    /**
     * Embedded page shown only when the source-show flag is non-zero.
     */
    @ViewInject(R.id.web_external_link)
    MyWebView mWebView;
    /**
     * Label under the web view, shown only when the content has redirect label text.
     */
    @ViewInject(R.id.tv_more)
    TextView mTvWebTitle;

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they are null until this runs.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        // Set before any branch, so every layout mode opens the content on tap.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });

        String imgUrl = "";
        // Only the first image decides between the picture and text-only layouts.
        imgUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String publish_time = content.getPublishTime();
        int commentCount = content.getCommentCount();


        // Flag 0 selects a native layout and any other value selects the web view. Each branch
        // sets visibility on all three areas, so a recycled holder never keeps the previous row's
        // mode.
        if (content.getIsSourceShow() == 0) {
            mWebView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imgUrl)) {
                //无图模式
                LL_has_pic.setVisibility(View.GONE);
                LL_no_pic.setVisibility(View.VISIBLE);
                noPicTitleTV.setText("" + title);
                FontScaleUtil.setFontScaleStandardSize(noPicTitleTV);
                ViewUtils.titleAreadyRead(content, noPicTitleTV);
                noPicDayTV.setText("" + publish_time);
                ViewUtils.ShowSource(content, noPicSourceTV);
                ViewUtils.commentAcountShow(commentCount, noPicCommentAcountTV);
                ViewUtils.showTAG(content, no_pictagTV);
                // Only the text-only tag is recolored for the gray theme; the picture layout's tag
                // keeps its color.
                GrayUitls.setTextColorGray(no_pictagTV, mContext);

            } else {
                //有图模式
                LL_has_pic.setVisibility(View.VISIBLE);
                LL_no_pic.setVisibility(View.GONE);

                GlideUtils.loaderGifORImage(mContext, imgUrl, photoIV);
                titleTV.setText("" + title);
                FontScaleUtil.setFontScaleStandardSize(titleTV);
                ViewUtils.titleAreadyRead(content, titleTV);
                dayTV.setText("" + publish_time);

                ViewUtils.ShowSource(content, sourceTV);
                ViewUtils.commentAcountShow(commentCount, commentAcountTV);
                ViewUtils.showTAG(content, tagTV);
            }

        } else {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            ViewUtils.titleAreadyRead(content, titleTV);
            //外链h5
            int height = content.getHeight();//单位dp
            // The web view width is taken as the screen width minus 30dp, and the fallback height
            // is 16:9 of that. For example, a 1080px screen at density 3 gives 1080 - 90 = 990 and
            // 990 * 9 / 16 = 556.
            int width = ScreenUtils.getScreenWidth() - Utils.dip2px(mContext, 30);
            int defaultHeight = width * 9 / 16;
            // The content height is in dp and is converted to pixels before the zero check, so a
            // height of 0 falls back to the 16:9 value.
            height = Utils.dip2px(mContext, height);
            if (height == 0) {
                height = defaultHeight;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mWebView.setLayoutParams(lp);
            String address = content.getLink();
            // Reloads the link on every bind, including when a recycled holder shows the same
            // content again.
            mWebView.loadUrl(address);
            //获取标题

            String redirectLabelText = content.getRedirectLabelText();
            // Visibility is set on every bind, but the text and click listener change only when a
            // label exists.
            mTvWebTitle.setVisibility(StringUtil.isEmpty(redirectLabelText) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(redirectLabelText)) {
                mTvWebTitle.setText(redirectLabelText);
                mTvWebTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OpenHandler.openContent(mContext, content);
                    }
                });
            }
        }

    }


}
