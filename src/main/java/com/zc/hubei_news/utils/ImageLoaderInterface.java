package com.zc.hubei_news.utils;

/**
 * The app's name for the shared image-loader constants of tjbase (imageLoader, options).
 */
public interface ImageLoaderInterface extends com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface {
}
