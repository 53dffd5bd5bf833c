package com.zc.hubei_news.ui.gallery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable page per gallery image (the big picture when there is one); a tap goes to the
 * listener. The list is the caller's, so its changes show after notifyDataSetChanged.
 */
public class GalleryDetailViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Image> images;
    private final PhotoViewAttacher.OnPhotoTapListener listener;

    public GalleryDetailViewPagerAdapter(Context context, List<Image> images, PhotoViewAttacher.OnPhotoTapListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    public Image getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // PhotoView fits each picture it is given (the placeholder, then the loaded one), so the
        // picture shows whole and a swipe at its edge turns the page.
        PhotoView imageView = new PhotoView(context);
        Image image = images.get(position);
        String url = TextUtils.isEmpty(image.getImgUrlBig()) ? image.getImgUrl() : image.getImgUrlBig();
        GlideUtils.loaderImage(context, url, imageView);
        imageView.setOnPhotoTapListener(listener);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
