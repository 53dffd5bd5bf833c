package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

/**
 * How a Banner makes and fills its pages: createImageView makes one page view, displayImage binds
 * one element of the list given to Banner.setImages to it.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
