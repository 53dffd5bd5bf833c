/*
 * Holds one row of a video list. The constructor injects the annotated views with xUtils, and
 * setContent fills them from a Content. One click listener, supplied by the caller, serves both
 * the share icon and the like count. setContent tags both views with the current Content so that
 * the listener can tell which item was tapped.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class VideoViewHolder extends RecyclerView.ViewHolder {

	@ViewInject(R.id.video_img)
	private ImageView img;
	@ViewInject(R.id.video_time)
	private TextView  time;
	@ViewInject(R.id.video_play)
	private TextView  play_count;
	@ViewInject(R.id.video_title)
	private TextView  title;
	@ViewInject(R.id.video_intro)
	private TextView  intro;
	
	@ViewInject(R.id.video_share)
	private ImageView share;
	
	@ViewInject(R.id.video_zan)
	private TextView  zan_count;
	
	public VideoViewHolder(View itemView ,boolean isList,View.OnClickListener listener) {
		super(itemView);
		x.view().inject(this, itemView);
		// In list mode the image is sized to a 16:9 ratio.
		if(isList)
			ViewUtils.setViewRate(img, 16, 9);
		if(listener!= null){
			share.setOnClickListener(listener);
			zan_count.setOnClickListener(listener);
		}
	}
	
	
	
	public  void setContent(Content content , Context context){
		// A null content changes nothing, so the views keep whatever the last bind set.
		if(content != null){
			share.setTag(content);
			zan_count.setTag(content);
			title.setText(ViewUtils.getTitleWithSubTitle(content));
			
			if(TextUtils.isEmpty(content.getSubtitle())){
				intro.setVisibility(View.GONE);
			}else{
				intro.setVisibility(View.VISIBLE);
				intro.setText(content.getSubtitle());
			}
			
			time.setText(content.getDuration());
			// The play and like counts are concatenated into strings for display.
			play_count.setText(content.getPlayCount()+"");
			zan_count.setText(content.getTopCount()+"");
			GlideUtils.loaderImage(context,content.getImgUrl(),img);
		}
	}

}
