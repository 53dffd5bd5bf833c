/*
 * Wraps each URL in an Image and hands the list to GalleryDetailViewPagerAdapter with a tap
 * listener that finishes the activity. A TextView is kept in step with the selected page.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.gallery.adapter.GalleryDetailViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over the image URLs handed in "img_urls_array", opened at
 * "current_img_position", with an "n/total" index; a tap closes it.
 */
public class ImagesActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected void initEventAndData() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls_array");
        int position = getIntent().getIntExtra("current_img_position", 0);
        final List<Image> images = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                Image image = new Image();
                image.setImgUrl(url);
                images.add(image);
            }
        }
        final TextView indexText = findViewById(R.id.images_index);
        ViewPager viewPager = findViewById(R.id.images_viewpager);
        viewPager.setAdapter(new GalleryDetailViewPagerAdapter(this, images, new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        }));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexText.setText((position + 1) + "/" + images.size());
            }
        });
        // Only an index inside the list moves the pager; page 0 is already the first one, and an
        // out-of-range index leaves the pager there. With 5 URLs, position 2 opens page 2 showing
        // "3/5", while position 7 stays on page 0 showing "1/5".
        if (position > 0 && position < images.size()) {
            viewPager.setCurrentItem(position);
        }
        // The listener reacts only to page changes, so the starting index is written here from the
        // pager's current item; an empty list shows no index.
        indexText.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }
}
