/*
 * Loads images into ImageViews through Glide with a set of fixed presets. Each public loader
 * passes the URL through replacePictureAddress, builds placeholder, error, cache and transform
 * options, starts a Glide request, and then calls GrayUitls.setGray so the view picks up the
 * gray-theme filter before the image arrives. Some loaders first fetch the source as a File only
 * to learn its real format with BitmapUtils.getImageType, then start a second request either as a
 * GIF or as a still image. The static LATEST_URLS map lets loaderImageWith_W_H_NO_PlaceHoder
 * ignore results for a URL the view no longer wants.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.GlideCircleTransform;
import com.tj.tjbase.utils.GlideCircleTransformRed;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class GlideUtils {

    /**
     * Latest URL requested per view by loaderImageWith_W_H_NO_PlaceHoder. Keys are held weakly, so
     * an entry goes away once its ImageView is otherwise unreachable.
     */
    private static final Map<ImageView, String> LATEST_URLS = new WeakHashMap<>();

    /**
     * Fits a still image to the full screen width and sizes the view to match, or shows a GIF
     * animated. The view must already have LayoutParams, since their width and height are
     * overwritten.
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        String finalUrl = url;
        // Recorded before the request starts, so if the view is asked for another URL before this
        // download finishes, the callback sees a different value and returns without touching the
        // view.
        LATEST_URLS.put(iv, finalUrl);
        GlideApp.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                if (!TextUtils.equals(finalUrl, LATEST_URLS.get(iv))) {
                    return;
                }
                // The file is checked by content, not by extension, and a GIF is requested again
                // with asGif so it animates; that second request is not checked against
                // LATEST_URLS.
                if ("gif".equals(BitmapUtils.getImageType(resource))) {
                    GlideApp.with(context).asGif().load(finalUrl).into(iv);
                } else {
                    Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                    if (bitmap != null) {
                        int width = ScreenUtils.getScreenWidth(context);
                        int bottomHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120);                  //屏幕高度减去底部预留的120dp
                        // Height scaled to screen width, keeping the aspect ratio. Example: a
                        // 1080x2340 screen with 120dp = 360px gives bottomHeight 1980; an 800x2000
                        // bitmap gives 2000*1080/800 = 2700, which is over 1980, so the clipping
                        // branch runs.
                        int height = bitmap.getHeight() * width / bitmap.getWidth();
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        params.width = width;
                        if (height > bottomHeight) {                                            //按屏宽缩放后的高度超过可用高度时，截取图片上部
                            params.height = bottomHeight;
                            iv.setLayoutParams(params);
                            // Continuing the example: 1980*800/1080 = 1466 in integer division, so
                            // the top 800x1466 of the bitmap is kept, and FIT_XY stretches it to
                            // the 1080x1980 view.
                            int resultHeight = bottomHeight * bitmap.getWidth() / width;          //换算出原图中需要截取的高度
                            Bitmap newBitmap = com.blankj.utilcode.util.ImageUtils.clip(bitmap, 0, 0, bitmap.getWidth(), resultHeight, false);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(newBitmap);
                        } else {
                            params.height = height;
                            iv.setLayoutParams(params);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        });
        // The color filter stays on the view, so the bitmap set later in the callback is also
        // shown gray.
        GrayUitls.setGray(iv);
    }

    /**
     * Shows a GIF animated when the URL looks like one and the content really is one; every other
     * URL loads as a still image, with a 10% thumbnail first.
     */
    public static void loaderGifORImage(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .skipMemoryCache(false)
                .dontAnimate()
                .priority(Priority.NORMAL);
        // An empty or null URL still goes through Glide, so the placeholder and error drawable are
        // shown and any earlier request on the view is replaced.
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(iv);
        } else {
            // Only these three spellings count, and a match anywhere in the URL counts; "gIf"
            // takes the plain branch.
            if (url.contains("gif") || url.contains("Gif") || url.contains("GIF")) {
                String finalUrl = url;
                GlideApp.with(context).asFile().load(url).apply(options).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                        // Content that is not a GIF despite the URL is reloaded as a normal image
                        // with the same options.
                        if ("gif".equals(BitmapUtils.getImageType(resource))) {
                            GlideApp.with(context)
                                    .asGif()
                                    .load(finalUrl)
                                    .skipMemoryCache(false)
                                    .into(iv);
                        } else {
                            Glide.with(context)
                                    .load(finalUrl)
                                    .apply(options)
                                    .thumbnail(0.1f)
                                    .into(iv);
                        }
                    }
                });
            } else {
                GlideApp.with(context)
                        .load(url)
                        .apply(options)
                        .thumbnail(0.1f)
                        .into(iv);
            }
        }

        GrayUitls.setGray(iv);
    }

    public static void loaderImageWithBaoliao(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        if (!TextUtils.isEmpty(url)) {
            // Drops any existing imageView2 suffix and the "?" before it. Example:
            // "a.jpg?imageView2/1/w/200" splits into "a.jpg?" and "1/w/200", leaving "a.jpg". A
            // URL without the suffix splits into one part and stays as is.
            String[] urlSplit = url.split("imageView2/");
            if (urlSplit.length >= 2) {
                url = urlSplit[0].endsWith("?") ? urlSplit[0].substring(0, urlSplit[0].length() - 1) : urlSplit[0];
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Laid-out width at call time, 0 if the view has not been measured yet; it is sent
        // unchanged, so width 540 gives "a.jpg?imageView2/4/w/540".
        int width = iv.getWidth();
        wm.getDefaultDisplay().getHeight();
        GlideApp.with(context)
                .load(url + "?imageView2/4/w/" + width)
                .apply(options)
                .into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk.
     */
    public static void loaderImage(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(iv);
        GrayUitls.setGray(iv);
    }

    public static void loaderImageDefaultScaleType(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(iv);
        GrayUitls.setGray(iv);
    }


    public static void loaderRoundImage(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * Circle-cropped and never taken from the memory cache. setGray runs even when context is
     * null.
     */
    public static void loaderGlideCircleImageIC(Context context, String url, ImageView iv) {
        if (context != null) {
            url = replacePictureAddress(url);
            GlideApp.with(context)
                .load(url)
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context))
                .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * No placeholder here, only the default avatar on error; the URL is logged before it is
     * rewritten.
     */
    public static void loaderCircleHead(Context context, String url, ImageView iv) {
        if (context != null) {
            Log.e("输出头像url =", String.valueOf(url));
            url = replacePictureAddress(url);
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    public static void loaderCircleHeadRed(Context context, String url, ImageView iv) {
        if (context != null) {
            url = replacePictureAddress(url);
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransformRed(context))
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 加载指定角度角度的圆角图片
     *
     * @param context
     * @param url
     * @param iv
     * @param radius  角度
     */
    public static void loaderHanldeRoundImage(Context context, String url, ImageView iv, int radius) {
        if (context != null) {
            url = replacePictureAddress(url);
            // CenterCrop runs before GlideRoundTransform, so corners are rounded on the crop that
            // matches the view, not on the full image.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), new GlideRoundTransform(context, radius))
                    .priority(Priority.NORMAL);
            // An empty or null URL loads the default background resource through the same crop and
            // rounding.
            GlideApp.with(context)
                    .load(StringUtils.isEmpty(url) ? R.mipmap.common_default_bg : url)
                    .apply(options)
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }


    public static void loaderRoundImageLeftTB(Context context, String url, ImageView iv, int radius) {
        if (context != null) {
            url = replacePictureAddress(url);
            // The third argument is passed through to GlideRoundTransform; this method and
            // loaderRoundImageLeftRightT differ only in it (5 here, 3 there).
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 5);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);

            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    public static void loaderRoundImageLeftRightT(Context context, String url, ImageView iv, int radius) {
        if (context != null) {
            url = replacePictureAddress(url);
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 3);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);

            GlideApp.with(context)
                    .load(url)
                    .apply(options)
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * Swaps a fixed internal host and port for another, but only when
     * Config.IS_NEED_FILTER_PICTURE_URL is set and path is non-empty and contains it; every
     * occurrence is replaced. Null, empty or non-matching paths come back unchanged.
     */
    public static String replacePictureAddress(String path) {
        if (Config.IS_NEED_FILTER_PICTURE_URL && !TextUtils.isEmpty(path) && path.contains("172.16.110.18:8081")) {//内网地址
            return path.replace("172.16.110.18:8081", "203.0.113.10:15102");
        } else {
            return path;
        }
    }

    /**
     * 启动页图片加载，gif格式按动图显示
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderSplash(Context context, String url, ImageView iv) {
        if (context == null) {
            return;
        }
        url = replacePictureAddress(url);
        String finalUrl = url;
        // Downloads to a file only to learn the real format; a GIF is then loaded with asGif to
        // animate, anything else as a normal image cached on disk.
        GlideApp.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                if ("gif".equals(BitmapUtils.getImageType(resource))) {
                    GlideApp.with(context).asGif().load(finalUrl).into(iv);
                } else {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.NORMAL);

                    GlideApp.with(context)
                            .load(finalUrl)
                            .apply(options)
                            .into(iv);
                }
            }
        });
        GrayUitls.setGray(iv);
    }

}
