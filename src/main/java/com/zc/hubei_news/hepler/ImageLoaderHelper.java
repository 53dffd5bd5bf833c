/*
 * Lazily created singleton that sends image loads to Glide through the app's generated GlideApp
 * API. Each public load method first gets a request manager from a Fragment or Context. When the
 * host is gone that lookup returns null and the load is quietly dropped. Plain loads go through
 * the two private LoadImage methods, which honour the shared isloadImage switch by loading a null
 * model instead of the URL; circle and listener loads ignore that switch. Every request uses
 * DiskCacheStrategy.ALL, so both the source and the transformed images are kept on disk.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.tj.tjbase.utils.GlideCircleTransform;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.base.GlideRequests;

public class ImageLoaderHelper {
    /**
     * volatile so the double-checked locking in getIstance sees a fully built instance from any
     * thread.
     */
    private static volatile ImageLoaderHelper instance = null;
    /**
     * Activity.isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so the destroyed check is
     * skipped on older devices.
     */
    private boolean isJelly = false;

    /**
     * Global switch set by setIsLoadImg; when false, LoadImage sends null to Glide so nothing is
     * fetched and only the placeholder, if any, is shown.
     */
    private boolean isloadImage = true;

    private ImageLoaderHelper() {
        isJelly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Returns null for a null fragment, a fragment not attached to an activity, or one whose
     * activity is destroyed, because Glide refuses to start loads for a destroyed activity.
     */
    private GlideRequests getRequestManager(Fragment fragment) {
        if (fragment == null) {
            return null;
        } else if (fragment.getActivity() == null) {
            return null;
        } else {
            if (isJelly && fragment.getActivity().isDestroyed()) {
                return null;
            }
            return GlideApp.with(fragment);
        }
    }

    /**
     * Only Activity contexts are checked for destruction; application and other contexts go
     * straight to GlideApp.with.
     */
    private GlideRequests getRequestManager(Context context) {
        if (context == null) {
            return null;
        } else {
            if (!isJelly) {
                return GlideApp.with(context);
            }
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return null;
            }
            return GlideApp.with(context);
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from building two instances.
     */
    public static ImageLoaderHelper getIstance() {
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null)
                    instance = new ImageLoaderHelper();
            }
        }

        return instance;
    }

    /**
     * 加载圆形图片
     */
    public void loadCricle(Fragment fragment, final String url, final ImageView imageView, final int defaultImageId) {
        if (getRequestManager(fragment) == null) {
            return;
        }
        // The same resource id serves as placeholder while loading and as error image, so a failed
        // or empty URL leaves the default image in place.
        getRequestManager(fragment).load(url).transform(new GlideCircleTransform(fragment.getActivity()))
                .placeholder(defaultImageId)
                .error(defaultImageId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }

    /**
     * 加载圆形图片
     */
    public void loadCricle(Fragment fragment, final String url, final ImageView imageView) {
        GlideRequests requestManager = getRequestManager(fragment);
        if (requestManager == null) {
            return;
        }
        // No placeholder or error drawable is set on this overload, unlike the four-argument one.
        requestManager.load(url).transform(new GlideCircleTransform(fragment.getActivity()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public void loadCricle(Context context, final String url, final ImageView imageView) {
        // Any exception thrown while building or starting the request is caught and ignored, so a
        // failed circle load never reaches the caller.
        try {
            GlideRequests requestManager = getRequestManager(context);
            if (requestManager == null) {
                return;
            }
            requestManager.load(url).transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }catch (Exception e){

        }

    }

    /**
     * 加载圆形图片
     */
    public void loadCricle(Context context, final String url, final ImageView imageView, final int defaultImageId) {
        try {
            GlideRequests requestManager = getRequestManager(context);
            if (requestManager == null) {
                return;
            }
            requestManager.load(url).transform(new GlideCircleTransform(context))
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }catch (Exception e){

        }

    }

    /**
     * 加载图片
     */
    private void LoadImage(GlideRequests glideRequests, final String url, final ImageView imageView, final int defaultImageId) {
        // With loading turned off the URL becomes null; Glide treats a null model as a failed load
        // and shows the placeholder instead of fetching anything.
        String targetUrl = url;
        if (!isloadImage) {
            targetUrl = null;
        }

        // Null means the fragment or context could not supply a usable request manager.
        if (glideRequests == null) {
            return;
        }
        glideRequests.load(targetUrl)
                .placeholder(defaultImageId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same as the four-argument version but without a placeholder, so with loading off the view is
     * left with no image.
     */
    private void LoadImage(GlideRequests glideRequests, final String url, final ImageView imageView) {
        String targetUrl = url;
        if (!isloadImage) {
            targetUrl = null;
        }
        if (glideRequests == null) {
            return;
        }
        glideRequests.load(targetUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Restarts requests that pauseRequests halted for the request manager of the same context.
     */
    public void resumeRequests(Context mContext) {
        GlideApp.with(mContext).resumeRequests();
    }

    public void pauseRequests(Context mContext) {
        GlideApp.with(mContext).pauseRequests();
    }

    /**
     * Glide requires clearDiskCache to run off the main thread; calling this from the UI thread
     * throws.
     */
    public void clearImageCache(Context mContext) {
        GlideApp.get(mContext).clearDiskCache();
    }

    public void loadImage(Fragment fragment, String url, ImageView imageView, final int defaultID) {
        LoadImage(getRequestManager(fragment), url, imageView, defaultID);
    }

    public void loadImage(Context context, String url, ImageView imageView, final int defaultID) {
        LoadImage(getRequestManager(context), url, imageView, defaultID);
    }

    public void loadImage(Fragment fragment, String url, ImageView imageView) {
        LoadImage(getRequestManager(fragment), url, imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        LoadImage(getRequestManager(context), url, imageView);
    }

    /**
     * 加载图片
     */
    public void loadImage(Fragment fragment, final String url, final ImageView imageView, RequestListener<Drawable> RequestListener) {


        // Unlike LoadImage, this path ignores isloadImage and always fetches the URL, reporting
        // success or failure to the listener.
        GlideRequests glideRequests = getRequestManager(fragment);
        if (glideRequests == null) {
            return;
        }

        glideRequests.load(url)
                .listener(RequestListener)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, final String url, final ImageView imageView, RequestListener<Drawable> RequestListener) {

        GlideRequests glideRequests = getRequestManager(context);
        if (glideRequests == null) {
            return;
        }
        glideRequests.load(url)
                .listener(RequestListener)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * No square transformation is applied; this takes the same LoadImage path as loadImage.
     */
    public void loadSquareImage(Fragment fragment, String url, ImageView imageView, final int defaultID) {
        LoadImage(getRequestManager(fragment), url, imageView, defaultID);
    }

    public void loadSquareImage(Context context, String url, ImageView imageView, final int defaultID) {
        LoadImage(getRequestManager(context), url, imageView, defaultID);
    }

    public void loadSquareImage(Fragment fragment, String url, ImageView imageView) {
        LoadImage(getRequestManager(fragment), url, imageView);
    }

    public void loadSquareImage(Context context, String url, ImageView imageView) {
        LoadImage(getRequestManager(context), url, imageView);
    }

    /**
     * Affects only later LoadImage calls; requests already started keep their URL.
     */
    public void setIsLoadImg(boolean isloadImage) {
        this.isloadImage = isloadImage;
    }
}
