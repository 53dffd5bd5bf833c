/*
 * Wraps Glide so callers can put a remote URL, a drawable resource or a GIF into an ImageView with
 * one call, each method fixing its own mix of placeholder, error image, crop, corner rounding,
 * blur or caching flags. Nearly every URL loader first passes the string through
 * replacePictureAddress, which swaps one fixed host for another when
 * Config.IS_NEED_FILTER_PICTURE_URL is set, so that switch lives in one place. The class keeps no
 * mutable state; each call builds its own request and hands the view to Glide, which then loads
 * asynchronously. Alongside the loaders sit a reflective check for the Harmony brand and a file
 * decoder that retries with heavier downsampling after running out of memory.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.R;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.utils.GlideCircleTransform;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {
    /**
     * 鸿蒙系统
     */
    private static final String HARMONY_OS = "harmony";

    /**
     * 带圆角加载图片
     *
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loaderRoundImage(String url, ImageView imageView, int radius) {
        url = replacePictureAddress(url);
        // CenterCrop runs before the rounding transform so the corners are cut from the already
        // cropped bitmap; in the other order the crop could trim the rounded edges away. The same
        // round background shows while loading and on failure, and dontAnimate drops Glide's
        // default fade.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 带左右上角圆角加载图片
     *
     * @param url
     * @param imageView
     * @param radius
     */
    public static void loaderRoundImageLeftRightT(String url, ImageView imageView, int radius) {
        url = replacePictureAddress(url);
        // Identical to loaderRoundImage apart from the extra argument 3 given to
        // GlideRoundTransform; the crop still runs before the rounding.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius, 3))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载我的页面图片
     *
     * @param imageView
     * @param url
     */
    public static void mineLoaderRoundImage(String url, ImageView imageView, int radius) {
        url = replacePictureAddress(url);
        // Builds exactly the same request as loaderRoundImage, so a change made to one of the two
        // does not reach the other.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), radius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 加载活动详情图片
     *
     * @param imageView
     * @param url
     */
    public static void loaderActImage(ImageView imageView, String url) {
        // Returning early on a null view means a missing view simply gets no image instead of a
        // NullPointerException from getContext().
        if (imageView == null) {
            return;
        }
        url = replacePictureAddress(url);
        Glide.with(imageView.getContext()).load(url).
                error(R.mipmap.tjbase_default_bg).
                placeholder(R.mipmap.tjbase_default_bg)
                .into(imageView);
    }




    /**
     * Rewrites only when the config flag is on, the string is non-empty and it contains that one
     * host:port pair; otherwise the input, null or empty included, comes back unchanged.
     * String.replace swaps every occurrence of the pair in the string.
     */
    private static String replacePictureAddress(String pictureUrl) {
        if(Config.IS_NEED_FILTER_PICTURE_URL&&!TextUtils.isEmpty(pictureUrl) && pictureUrl.contains("172.16.110.18:8081")){
            pictureUrl = pictureUrl.replace("172.16.110.18:8081","203.0.113.10:15102");
        }
        return pictureUrl;
    }

    /**
     * 加载普通背景
     *
     * @param imageView
     * @param url
     */
    public static void loadImage(ImageView imageView, String url) {
        url = replacePictureAddress(url);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        // Centre crop and the disabled fade come from options; the placeholder call on the builder
        // sets the same resource the options already hold.
        Glide.with(imageView.getContext()).load(url).apply(options).placeholder(R.mipmap.tjbase_default_bg).into(imageView);
    }

    /**
     * 加载普通背景
     *
     * @param imageView
     * @param url
     */
    public static void loadImage(ImageView imageView, String url, String style) {
        RequestOptions options;
        if (imageView == null) {
            return;
        }
        // The style string picks a preset: every named case centre-crops and disables the fade,
        // and they differ in placeholder, with "optionsNoEmpty" and "optionsEmpty" setting none.
        // An unknown style reaches default, which keeps a placeholder but does no crop, so the
        // view's own scaleType decides the fit.
        switch (style) {
            case "optionsPhoto":          // 普通人像 RequestOptions
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.defaultavatar)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "options"://普通背景options
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "options_huodongdetail_backer"://赞助商
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.backer_icon_huodongdetail)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "options_huodongdetail_sponsor"://主办方
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_sponsor_icon_huodongdetail)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "optionsXCRex"://我的页面 RequestOptions
                // Glide's transform call sets the transformations after centerCrop, so the image
                // gets the CenterCrop plus GlideRoundTransform pair with radius 20 and the extra
                // argument 3.
                options = new RequestOptions()
                        .centerCrop()
                        .transform(new CenterCrop(), new GlideRoundTransform(imageView.getContext(), 20, 3))
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            // Builds the same options as "optionsEmpty": no placeholder drawable is shown while
            // the load runs.
            case "optionsNoEmpty"://无动画 占位图片不变样式  RequestOptions
                options = new RequestOptions()
                        .centerCrop()
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "optionsEmpty"://无占位 无动画 RequestOptions
                options = new RequestOptions()
                        .centerCrop()
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            case "optionsPhotoIssue"://活动详情评论用户头像
                options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_common_list_portrait)
                        //不让动画有任何改变，加载什么图片就是什么样式 （默认会加载渐现的效果）
                        .dontAnimate();
                break;
            default:
                options = new RequestOptions()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
                break;
        }
        if (imageView == null) {
            return;
        }
        // This overload applies the same host rewrite as the other loaders.
        url = replacePictureAddress(url);
        // The chosen preset is applied as a whole, so nothing outside the switch alters it.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 用户头像
     *
     * @param imageView
     * @param url
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        url = replacePictureAddress(url);
        // bitmapTransform yields options holding only the circle crop, so no centre crop runs
        // first; the placeholder is a separate option and Glide does not apply the transform to
        // it.
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.defaultavatar)
                .into(imageView);
    }

    /**
     * 圆形头像
     *
     * @param imageView
     * @param url
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        url = replacePictureAddress(url);
        // Unlike loadUserPhotoCircleImage this uses the general background placeholder and turns
        // the fade off.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.mipmap.tjbase_default_bg)
                .transform(new CircleCrop())
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 圆形头像
     *
     * @param imageView
     * @param url
     * @param defRes
     */
    public static void loadCircleImage(ImageView imageView, String url, int defRes) {
        if (imageView == null) {
            return;
        }
        url = replacePictureAddress(url);
        // The caller's defRes shows while loading; no error image is set and Glide's fade stays
        // on.
        Glide.with(imageView.getContext()).load(url)
                .placeholder(defRes)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView 要加载图片的控件
     * @param url       图片链接
     * @param defRes    默认显示图片
     */
    public static void loadImage(ImageView imageView, String url, int defRes) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defRes)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        String replaceUri = replacePictureAddress(url);
        // Skipping the memory cache makes every call decode again from the disk cache or the
        // network, so an earlier in-memory copy for the same URL is never reused.
        Glide.with(imageView.getContext())
                .load(replaceUri)
                .skipMemoryCache(true) //跳过内存缓存
                .apply(options).into(imageView);
    }


    /**
     * 模糊
     *
     * @param imageView
     * @param url
     */
    public static void loadBlur(ImageView imageView, String url) {

        if (imageView == null) {
            return;
        }
        url = replacePictureAddress(url);
        // BlurTransformation from the wasabeef library receives a blur radius of 25 and a sampling
        // factor of 3, and the background placeholder shows until the blurred result arrives.
        Glide.with(imageView.getContext())
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .placeholder(R.mipmap.tjbase_default_bg)
                .into(imageView);
    }

    /**
     * 加载处理过的圆角图片
     *
     * @param url
     */
    public static void loaderHanldeRoundImage(String url, ImageView into) {
        if (into == null) {
            return;
        }
        url = replacePictureAddress(url);
        // RoundedCorners takes its radius in pixels, so 6 gives visibly different rounding across
        // screen densities; skipMemoryCache forces a fresh decode on each call.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .error(R.mipmap.tjbase_default_round_bg)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners(6))
                .priority(Priority.NORMAL);
        Glide.with(into.getContext()).load(url).apply(requestOptions).into(into);
    }


    /**
     * 加载gif
     *
     * @param context
     * @param gif
     * @param iv
     */
    public static void loadGif(Context context, int gif, ImageView iv) {
        // Android never assigns resource id 0, so such a call is dropped before any request is
        // built.
        if (gif == 0) {
            return;
        }
        // RESOURCE caching writes the decoded GIF to disk rather than the source data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.NORMAL);
        Glide.with(context).asGif().load(gif).apply(options).into(iv);
    }


    /**
     * 判断鸿蒙
     *
     * @return ture is 鸿蒙系统
     */
    public static boolean isHarmonyOSa() {
        try {
            // On devices without this class the lookup throws ClassNotFoundException, which is
            // caught and ends in false.
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Method method = c.getMethod("getOsBrand");
            ClassLoader classLoader = c.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            // The brand is read only when the class's loader is non-null and has no parent, as for
            // a loader at the root of the chain; a class coming from a loader with a parent falls
            // through to false.
            if (classLoader != null && classLoader.getParent() == null) {
                // Matches only if the returned value equals HARMONY_OS exactly, case included; any
                // reflection failure is caught below.
                return HARMONY_OS.equals(method.invoke(c));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on every caught exception and whenever the loader test fails.
        return false;
    }


    /**
     * 城市首页顶部
     */
    public static void loadHomeTopBg(Context context, ImageView topLayout, String url) {
        url = replacePictureAddress(url);
        Log.e("状态栏高度：", "value: " + BarUtils.getStatusBarHeight());
        int defaultHeight = Utils.dip2px(context, 90);
        int barHeight = Utils.dip2px(context, 110);
        // The rewrite runs before this check and leaves an empty string as it is, so an empty URL
        // still returns here without loading.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The suffix test is case-sensitive: "top.GIF", or a URL with a query after ".gif", takes
        // the bitmap branch, where asBitmap decodes only a single still frame.
        if (url.endsWith(".gif")) {
            Glide.with(context).asGif().load(url).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                    // Glide does not start a GifDrawable delivered to a custom target, so start()
                    // is needed here or the animation would stay still.
                    resource.start();
                    topLayout.setImageDrawable(resource);
                }
            });
        }else{
            // These targets are not bound to topLayout, so a second call for the same view does
            // not cancel the first request, and the later-finishing one sets the drawable.
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    topLayout.setImageDrawable(drawable);
                }
            });
        }

    }
    /**
     *   设置固定宽高度
     */
    public static void loadFitXY(String url, ImageView view) {
      url = replacePictureAddress(url);
        // No crop or transform is applied, so how the image fills the view follows the ImageView's
        // own scaleType.
        Glide.with(view.getContext())
                .load(url)
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(view);
    }

    /**
     * 加载本地图片资源
     * @param imageView
     * @param resId
     */
    public static void loadImage(ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView == null) {
            return;
        }
        // Uses the same options as the URL overloads but loads a drawable resource id, so no
        // address rewrite applies.
        Glide.with(imageView.getContext()).load(resId).apply(options).into(imageView);
    }

    /**
     * 安全解码Bimtap文件
     * @param imageFile
     * @param decodeOptions
     * @return
     */
    public static Bitmap safeDecodeBimtapFile(File imageFile, BitmapFactory.Options decodeOptions) {
        Bitmap resultBmp = null;
        FileInputStream fis = null;
        // With no options supplied, decoding starts at full size; a caller's options object is
        // used and its inSampleSize changed in place.
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 1;
        }
        // Up to five attempts: each OutOfMemoryError doubles inSampleSize, so from 1 the tries use
        // 1, 2, 4, 8 and 16, and if the last one also fails the method returns null.
        for (int i = 0; i < 5; i++) {
            try{
                fis = new FileInputStream(imageFile);
                // decodeStream may itself return null for data it cannot decode; that null is
                // returned as is, since only an OutOfMemoryError causes a retry.
                resultBmp = BitmapFactory.decodeStream(fis, null, decodeOptions);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }catch (OutOfMemoryError e){
                e.printStackTrace();
                // Doubling the sample size halves the decoded width and height, cutting bitmap
                // memory to about a quarter per round.
                decodeOptions.inSampleSize *= 2;
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                continue;
            }catch (FileNotFoundException e){
                // A missing file ends the loop at once with null, since another attempt would fail
                // the same way.
                break;
            }
        }
        return resultBmp;
    }

    public static void loaderGlideCircleImageIC(Context context, String url, ImageView into) {
        // Only the context is checked; Glide.with(context) ties the request to that context's
        // lifecycle.
        if(context==null){
            return;
        }
        url = replacePictureAddress(url);
        // Each call decodes afresh because the memory cache is skipped, and GlideCircleTransform
        // shapes only the loaded image, not the round placeholder or error drawable.
        Glide.with(context).load(url).placeholder(R.mipmap.tjbase_default_round_bg)
                .error(R.mipmap.tjbase_default_round_bg)
                .skipMemoryCache(true) //跳过内存缓存
                .transform(new GlideCircleTransform(context)).into(into);
    }

}
