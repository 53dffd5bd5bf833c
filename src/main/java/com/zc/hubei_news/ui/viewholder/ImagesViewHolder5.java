/*
 * Binds a Content item into a row showing a title, a picture-count label, source or time, a
 * comment count, a tag and three image slots. setData fills the text views first. It then walks
 * the three slots, and each slot loads the first non-empty image URL it finds from its own index
 * onward. A slot with nothing to show stays invisible and hides the count label.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImagesViewHolder5 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_command)
    private TextView commandTV;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;

    public ImagesViewHolder5(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; setData reads them all, so this must run
        // before any binding.
        x.view().inject(this, itemView);
    }

    public void setData(Content data, Context context) {
        title.setText(ViewUtils.getTitleWithSubTitle(data));
        //标题字号不跟随字号切换
        FontScaleUtil.setFontScaleStandardSize(title);
        //数量
        int images_num = data.getImgCount();
        imags_numTV.setText(images_num + "图");
        //发布时间和来源
        ViewUtils.ShowSourceOrTime(data,timeTV);
        ViewUtils.commentAcountShow(data.getCommentCount(),commandTV);
        //显示 TAG
        ViewUtils.showTAG(data,tagTV);
        GrayUitls.setTextColorGray(tagTV, context);//灰色
        int i = 0;
        List<ImageView> views = new ArrayList();
        views.add(image1);
        views.add(image2);
        views.add(image3);
        // Reset to visible on every bind, because a recycled holder may have hidden it while
        // showing an earlier item.
        imags_numTV.setVisibility(View.VISIBLE);
        // 每个位置显示从该位置起第一张非空的图片
        for (i = 0; i < views.size(); i++) {
            // Each slot starts hidden; INVISIBLE keeps its space in the row. Example: URLs "",
            // "a", "b" give slots a, a, b, because slot 0 skips the empty index and takes index 1,
            // and slot 1 also starts its search at index 1.
            views.get(i).setVisibility(View.INVISIBLE);
            for (int j = i; j < views.size(); j++) {
                if (!TextUtils.isEmpty(data.getImgUrl(j)))  {
                    views.get(i).setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(context, data.getImgUrl(j), views.get(i));
                    break;
                }
            }
            // Any one slot left without an image hides the count label for the whole row.
            if (views.get(i).getVisibility() != View.VISIBLE) {
                imags_numTV.setVisibility(View.GONE);
            }
        }

    }
}
