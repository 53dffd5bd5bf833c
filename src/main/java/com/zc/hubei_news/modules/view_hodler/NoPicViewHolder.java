/*
 * Binds one Content item as a text-only list row: title with read-state styling, tag name, source,
 * time, tag, comment count and an audio button. The comment-count rule matches the big-picture
 * row: content type 8 hides it, and other types show it only when the style's commentNumHide flag
 * is true.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoPicViewHolder extends  RecyclerView.ViewHolder {


    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

   @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    /**
     * Updated only when a style is passed, so a bind with a null style keeps the flag left by an
     * earlier bind on this holder.
     */
    private boolean commentNumHide; //是否显示评论数量

    public NoPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }


    public void setContent(CompositeDisposable mCompositeDisposable, Content mContent, Context mContext, ColumnTheme.ModInfoStyleBean mStyle) {
        if (mStyle != null) {
            boolean hide = mStyle.getModInfoListStyle().isCommentNumHide();
            commentNumHide = hide;
        }

        String imUrl = mContent.getImgUrl(0);
        String title = mContent.getTitle();
        String day = mContent.getPublishTime();

        ViewUtils.ShowTitle(mContent, noPicTitleTV);
        ViewUtils.listAreadyRed(mContent, noPicTitleTV);

        tvTagName.setText(mContent.getTagName());
        GrayUitls.setTextColorGray(tvTagName,mContext);

        ViewUtils.ShowSource(mContent, noPicSourceTV);
        ViewUtils.ShowTime(mContent, noPicDayTV);

        // For example, an item of content type 8 hides the count even when commentNumHide is true,
        // and any other type with commentNumHide false also hides it.
        if(mContent.getContentType() != 8) {
            if (commentNumHide) {
                noPicCommentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(mContent, noPicCommentAcountTV);
            } else {
                noPicCommentAcountTV.setVisibility(View.GONE);
            }
        } else {
            noPicCommentAcountTV.setVisibility(View.GONE);
        }

        ViewUtils.showTAG(mContent, no_pictagTV);

        GrayUitls.setTextColorGray(no_pictagTV, mContext);

        // Passes the caller's CompositeDisposable on with the item so ViewUtils can set up the
        // audio button.
        ViewUtils.showAudioBtn(mCompositeDisposable, mContext, mContent, audioPlayIV);
    }
}
