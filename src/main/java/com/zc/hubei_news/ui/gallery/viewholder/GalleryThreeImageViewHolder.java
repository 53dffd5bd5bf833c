/*
 * Fills a gallery row with up to three thumbnails. The constructor binds the annotated fields
 * through xUtils. setContent then wires the share and comment clicks to OpenHandler, sets the
 * title and fills the three image slots from the content's image URLs. The comment count view is
 * hidden whenever any slot ends up without a picture.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView  gallery_item_title;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;
    @ViewInject(R.id.gallery_image_total)
    TextView  gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView  gallery_comment_total;
    @ViewInject(R.id.gallery_share)
    TextView  gallery_share;

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        //设置分享
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the Content of this bind, so a recycled row always acts on
                // its latest item.
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });
        //设置评论
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext,content);
            }
        });
        //设置标题
        gallery_item_title.setText(ViewUtils.getTitleWithSubTitle(content));
        //设置图片数量
        ViewUtils.setDrawableThemeColor(mContext,gallery_image_total,2,80);
        List<ImageView> list = new ArrayList<>();
        list.add(gallery_image1);
        list.add(gallery_image2);
        list.add(gallery_image3);
        // Reset to visible first because a recycled holder may have hidden it for an earlier item.
        gallery_comment_total.setVisibility(View.VISIBLE);
        for(int i = 0; i < list.size(); i++){
            list.get(i).setVisibility(View.INVISIBLE);
            // Slot i takes the first non-empty URL at position i or later; with URLs empty, b, c
            // the three slots show b, b, c.
            for(int j = i; j < list.size(); j++){
                if(!TextUtils.isEmpty(content.getImgUrl(j))){
                    list.get(i).setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(mContext,content.getImgUrl(j),list.get(i));
                    break;
                }
            }
            // A slot with no URL from its position onward stays invisible and keeps its space, and
            // it hides the comment count for the whole row.
            if(list.get(i).getVisibility() != View.VISIBLE){
                gallery_comment_total.setVisibility(View.GONE);
            }
        }

    }

}
