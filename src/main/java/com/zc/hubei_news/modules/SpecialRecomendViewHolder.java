/*
 * Binds a recommendation block: a title plus a horizontally paged set of slices supplied by
 * MultiplePagerAdapter. The nested ScaleTransformer scales and fades pages by their distance from
 * the centre.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.news.MultiplePagerAdapter;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    ViewPager mRecycleView;
    @BindView(R.id.tv_title)
    TextView titleTV;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content item, Context mContext) {
        ViewUtils.ShowTitle(item, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        List<StyleSliceArray> styleSliceArrays = item.getStyleSliceArrays();
        // Keeps two pages built on each side of the current one.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        // A new adapter is made on every bind, so a recycled holder shows the slices of the new
        // item.
        MultiplePagerAdapter pagerAdapter=new MultiplePagerAdapter(mContext,styleSliceArrays);
        mRecycleView.setAdapter(pagerAdapter);
    }
    public class ScaleTransformer implements ViewPager2.PageTransformer {

        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;


        @Override
        public void transformPage(@NonNull View view, float position) {


            // Pages more than one page away sit at the minimum values, scale 0.7 and alpha 0.5.
            if (position < -1 || position > 1) {
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // scaleFactor is 1 - |position| with a floor of 0.7, and the alpha maps it from
                // [0.7, 1] onto [0.5, 1]. For example, position 0 gives alpha 1, position 0.2
                // gives scaleFactor 0.8 and alpha about 0.67, and any |position| of 0.3 or more
                // gives alpha 0.5.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                //位于左边的页面
                if (position < 0) {
                    // The scale falls linearly from 1 at the centre to 0.7 one page away; for
                    // example, position -0.5 gives 0.85, and the right-side branch mirrors it.
                    float scale = 1 + 0.3f * position;
                    Log.d("google_lenve_fb", "transformPage: scaleX:" + scale);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else { //右边的页面
                    float scale = 1 - 0.3f * position;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }

                //透明度渐变
                view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }

}
