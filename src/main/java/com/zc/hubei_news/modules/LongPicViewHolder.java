/*
 * Binds one content item as a single picture: the first image's long-picture URL is loaded through
 * GlideUtils into iv_photo, and the tag icon shows only when the content type is 8.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.iv_ad_tag)
    private JImageView mIvAdTag;

    public LongPicViewHolder(View itemView) {
        super(itemView);
        // xUtils fills the @ViewInject fields from itemView; setContent depends on this.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        List<Image> images = content.getImages();
        // Stays empty when there are no images or the first image is null, and that empty URL is
        // still passed to the loader.
        String imgUrl="";
        if (images != null && images.size() > 0) {
            Image image=images.get(0);
            if (image!=null){
                imgUrl=image.getLongPicUrl();
            }
        }
        GlideUtils.loaderRoundImage(imgUrl, image, 2);
        mIvAdTag.setVisibility(content.getContentType()==8?View.VISIBLE:View.GONE);
    }

}
