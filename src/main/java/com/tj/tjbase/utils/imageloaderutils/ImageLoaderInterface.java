package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tj.tjbase.R;

/**
 * Gives the classes that implement it the shared Universal-Image-Loader instance and the default
 * display options (grey placeholder while loading and on failure, memory and disk cache).
 */
public interface ImageLoaderInterface {

    ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}
