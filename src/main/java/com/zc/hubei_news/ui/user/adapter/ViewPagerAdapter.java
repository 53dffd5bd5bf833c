/*
 * PagerAdapter that builds one ImageView per URL in imgList when the pager asks. It loads the
 * image with GlideUtils, fits it to the centre and adds the view to the container at full size.
 * The view itself is returned as the page key: isViewFromObject matches by identity and
 * destroyItem removes that same view, so a page's view exists only while the pager keeps it.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;

/**
 * Pages of the cover screen: one full-size picture per URL of imgList (items holds the covers the
 * URLs came from, in the same order).
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> imgList;
    private final ArrayList<LookCoverBean.DataBean.ArrJsonBean> items;

    public ViewPagerAdapter(Context context, ArrayList<String> imgList, ArrayList<LookCoverBean.DataBean.ArrJsonBean> items) {
        this.context = context;
        this.imgList = imgList;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loaderImage(context, imgList.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returning the view as the key lets isViewFromObject compare by identity and lets
        // destroyItem cast the key back to a View.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
