/*
 * Binds a live-stream Content item into a row showing its title, viewer count, a start date and
 * time line, a cover image and a status badge. The cover comes from the item's large image URL,
 * falling back to the first entry of its image list. The badge is chosen from the item's numeric
 * status.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.iv_live_image)
    public JImageView ivImage;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tvPersonCount)
    public TextView tvPersonCount;//直播观看人数
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content contentData) {
        tvTitle.setText(contentData.getTitle());
        tvPersonCount.setText(String.valueOf(contentData.getPartCount()));
        
        FontScaleUtil.setFontScaleStandardSize(tvTitle);

        String sDate = contentData.getStartDate();
        String sTime = contentData.getStartTime();
        // Joins date and time with one space only when both exist. Date D and time T give "D T", a
        // lone time gives just "T", and when both are empty the label is set to an empty string.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(sDate)){
            sb.append(sDate);
        }
        if(!TextUtils.isEmpty(sTime)){
            if (sb.length() >0){
                sb.append(" ");
            }
            sb.append(sTime);
        }
        tvStartTiem.setText(sb.toString());

        GrayUitls.setGray(ivImage);

        String url = contentData.getImgUrlBig();
        List<Image> images = contentData.getImages();
        // Fallback order is the item's large URL, then the first image's large URL, then that
        // image's normal URL. If all are empty, url stays empty and is passed to the loader as it
        // is.
        if (StringUtil.isEmpty(url) && images != null && images.size() > 0) {
            Image imageLive = images.get(0);
            url = imageLive.getImgUrlBig();
            if (StringUtil.isEmpty(url)) {
                url = imageLive.getImgUrl();
            }
        }

        GlideUtils.loaderGifORImage(context, url, ivImage);


        int status = contentData.getStatus();
        // Status 1, 2 and 3 choose the reserve, in-progress and review badges; any other value
        // leaves whatever drawable the view already had.
        if (status == 1) {
            // 创建
            stateIV.setImageResource(R.drawable.live_reserve_normal);

        } else if (status == 2) {
            // 正在进行
            stateIV.setImageResource(R.drawable.live_ing_normal);
        } else if (status == 3) {
            stateIV.setImageResource(R.drawable.live_review_normal);
        }


    }
}
