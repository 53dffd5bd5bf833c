/*
 * Fills one gallery row that shows a single large picture. The constructor lets xUtils bind the
 * annotated fields to views in the item layout, and setContent then writes the title, the image
 * count and the first image from a Content.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOddEvenViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView  gallery_item_title;
    @ViewInject(R.id.gallery_image_total)
    TextView  gallery_image_total;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;

    public GalleryOddEvenViewHolder(View itemView) {
        super(itemView);
        // Injection must run before setContent, since the annotated fields stay unset until it
        // does.
        x.view().inject(this, itemView);
    }

    public void setContent(Context context, Content content, int index) {
        //设置标题
        gallery_item_title.setText(ViewUtils.getTitleWithSubTitle(content));
        //设置图片数量
        gallery_image_total.setText(String.valueOf(content.getImgCount())+ " 图");

        // Only the first image URL is shown, whatever the count.
        GlideUtils.loaderImage(context,content.getImgUrl(0),gallery_image3);
        // Sets the view's height from its width at a 16:9 ratio.
        ViewUtils.setViewRate(gallery_image3,16,9);
    }

}
