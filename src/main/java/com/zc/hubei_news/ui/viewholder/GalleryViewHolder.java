/*
 * Holds one gallery row. The constructor injects the annotated views with xUtils, and setContent
 * shows the title with its subtitle, the image count and the thumbnail.
 */
package com.zc.hubei_news.ui.viewholder;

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

public class GalleryViewHolder extends RecyclerView.ViewHolder {

	@ViewInject(R.id.gallery_image_total)
	public TextView total;
	@ViewInject(R.id.gallery_item_pic)
	public ImageView image;
	@ViewInject(R.id.gallery_item_title)
	public TextView title;

	public GalleryViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}
	
	public  void setContent(Content content , Context context){
		title.setText(ViewUtils.getTitleWithSubTitle(content));
		// Converts the image count with String.valueOf so it can be shown as text.
		total.setText(String.valueOf(content.getImgCount()));
		GlideUtils.loaderImage(context, content.getImgUrl(), image);
	}

}
