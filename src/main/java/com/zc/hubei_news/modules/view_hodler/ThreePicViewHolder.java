/*
 * Binds one news Content into a list row that shows up to three thumbnails under a title. The
 * constructor uses xUtils injection to fill every @ViewInject field from the row view, and
 * setContent then reads from those fields. setContent picks one image source, either the Image
 * list or the plain picture URL list, loads at most three of them through GlideUtils and hides the
 * unused slots. It then fills source, time, comment count, tag and audio button through ViewUtils.
 * The commentNumHide flag is a field, so its value carries over between binds of a reused holder.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;
    @ViewInject(R.id.tv_command)
    private TextView commandTV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.tv_source)
    private TextView sourceTV;
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;

    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    /**
     * Only overwritten when a non-null style bean is passed, so a bind without a style keeps
     * whatever value the previous bind of this recycled holder left.
     */
    private boolean commentNumHide=false;



    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public ThreePicViewHolder(View itemView) {
        super(itemView);
        // Must run before setContent; until then every injected view field is null.
        x.view().inject(ThreePicViewHolder.this, itemView);
    }

    /**
     * Null modInfoStyleBean is allowed; contents and mContext are used without null checks.
     */
    public void setContent(CompositeDisposable disposable, Content contents, Context mContext,
                           ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if(modInfoStyleBean!=null){
            commentNumHide=modInfoStyleBean.getModInfoListStyle().isCommentNumHide();
        }
        ViewUtils.ShowTitle(contents,title);
        ViewUtils.listAreadyRed(contents,title);
        tvTagName.setText(contents.getTagName());
        GrayUitls.setTextColorGray(tvTagName,mContext);
        // The count label gets text such as "5图" for imgCount 5, but its visibility is overwritten
        // several times below and the last assignment in this method decides it.
        int imgCount = contents.getImgCount();
        imags_numTV.setVisibility(imgCount == 0 ? View.GONE : View.VISIBLE);
        imags_numTV.setText(imgCount + "图");
        imags_numTV.setVisibility(View.GONE);
        contents.getContentType();
        List<String> pictureUrls = contents.getPictureUrls();
        List<Image> images = contents.getImages();
        // Each flag is true when its list is non-null and has at least one entry, whatever its
        // name suggests.
        boolean noImage1 = pictureUrls != null && pictureUrls.size() != 0;
        boolean noImage2 = images != null && images.size() != 0;
        // When both sources have entries, the larger list wins: images of size 3 and pictureUrls
        // of size 2 take the Image path, and equal sizes take the pictureUrls path.
        if (noImage1 && noImage2) {
            if (images.size() > pictureUrls.size()) {//show images if there are more images than picture-urls
                if (images.size() == 1) {
                    final String url =images.get(0).getImgUrl();
                    final String bigUrl = images.get(0).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    // Prefers the normal URL and falls back to the big URL when the normal one is
                    // empty.
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url)?bigUrl:url, image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (images.size() == 2) {
                    final String url = images.get(0).getImgUrl();
                    final String bigUrl = images.get(0).getImgUrlBig();
                    final String url1 = images.get(1).getImgUrl();
                    final String bigUrl1 = images.get(1).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url)?bigUrl:url,image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1)?bigUrl1:url1, image2);
                    image3.setVisibility(View.GONE);
                } else {
                    final String url = images.get(0).getImgUrl();
                    final String bigUrl = images.get(0).getImgUrlBig();
                    final String url1 = images.get(1).getImgUrl();
                    final String bigUrl1 = images.get(1).getImgUrlBig();
                    final String url2 = images.get(2).getImgUrl();
                    final String bigUrl2 = images.get(2).getImgUrlBig();
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url)?bigUrl:url, image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url1)?bigUrl1:url1, image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, StringUtil.isEmpty(url2)?bigUrl2:url2, image3);
                }
            } else {//show pictureurls first

                if (pictureUrls.size() == 1) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (pictureUrls.size() == 2) {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(1), image2);
                    image3.setVisibility(View.GONE);
                } else {
                    imageLinearLayout.setVisibility(View.VISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                    image2.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(1), image2);
                    image3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext, pictureUrls.get(2), image3);
                }
            }
        } else if ((!noImage1) && (noImage2)) {
            if (images.size() == 1) {
                final String url = images.get(0).getImgUrl();
                final String bigUrl = images.get(0).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url)?bigUrl:url,image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (images.size() == 2) {
                final String url = images.get(0).getImgUrl();
                final String bigUrl = images.get(0).getImgUrlBig();
                final String url1 = images.get(1).getImgUrl();
                final String bigUrl1 = images.get(1).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url)?bigUrl:url,image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url1)?bigUrl1:url1,image2);
                image3.setVisibility(View.GONE);
            } else {
                final String url = images.get(0).getImgUrl();
                final String bigUrl = images.get(0).getImgUrlBig();
                final String url1 = images.get(1).getImgUrl();
                final String bigUrl1 = images.get(1).getImgUrlBig();
                final String url2 = images.get(2).getImgUrl();
                final String bigUrl2 = images.get(2).getImgUrlBig();
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url)?bigUrl:url,image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url1)?bigUrl1:url1,image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,StringUtil.isEmpty(url2)?bigUrl2:url2,image3);
            }
        } else if (noImage1 && !noImage2) {
            if (pictureUrls.size() == 1) {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
            } else if (pictureUrls.size() == 2) {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(1), image2);
                image3.setVisibility(View.GONE);
            } else {
                imageLinearLayout.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(0), image1);
                image2.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(1), image2);
                image3.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext, pictureUrls.get(2), image3);
            }
        } else {
            imageLinearLayout.setVisibility(View.GONE);
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        }
        // Reads back the slot visibility just set; only a full three-image layout makes the count
        // label visible here.
        if (image1.getVisibility()==View.VISIBLE&&image2.getVisibility()==View.VISIBLE&&image3.getVisibility()==View.VISIBLE){
            imags_numTV.setVisibility(View.VISIBLE);
        }else {
            imags_numTV.setVisibility(View.GONE);
        }

        ViewUtils.ShowSource(contents, sourceTV);
        ViewUtils.ShowTime(contents, timeTV);
      //   根据模板设置中是否展示评论数量隐藏或显示
        if(commentNumHide){
            ViewUtils.ShowCommentAmount(contents, commandTV);
        }else {
            commandTV.setVisibility(View.GONE);
        }
        // Runs after the three-slot check above, so the count label finishes every bind hidden.
        imags_numTV.setVisibility(View.GONE);

        ViewUtils.showTAG(contents,tagTV);
        GrayUitls.setTextColorGray(tagTV,mContext);
        // The shared CompositeDisposable goes to the audio button setup, so its lifetime is owned
        // by the caller.
        ViewUtils.showAudioBtn(disposable, mContext,contents, audioPlayIV);

    }
}
