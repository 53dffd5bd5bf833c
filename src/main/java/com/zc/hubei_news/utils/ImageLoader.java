/*
 * Downloads and shows bitmaps in ImageViews using one background thread per instance, a file cache
 * on disk and an in-memory map of soft references. DisplayImage or displayImage checks the memory
 * map first; on a miss it removes any pending request for the same view, pushes a new one onto the
 * shared stack, wakes the loader thread (starting it on first use) and shows a placeholder. The
 * thread takes requests oldest first, reads the file cache or downloads, stores the result in the
 * map, and posts it through the Activity's UI thread only if the view's tag still equals that URL.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.ImageView;

import com.zc.hubei_news.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

/**
 * 图片加载视图线程，并自动缓存
 * 将当前图片加入到队列中，线程不停的从队列中拿出图片，并加载到相应的View上。
 */
public class ImageLoader {
    /**
     * Soft references let the runtime drop bitmaps under memory pressure; getCached then returns
     * null and the image is loaded again. A failed load stores a reference to null, which also
     * reads as a miss.
     */
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    private File cacheDir;

    private PhotosLoader photoLoaderThread = new PhotosLoader();
    //当拖动长图列表时，过滤图片用的。采用stack栈先进先出的方式
    private PhotosQueue photosQueue = new PhotosQueue();
    /**
     * Placeholder shown by DisplayImage while a load is pending; displayImage uses
     * defaultImageResId instead.
     */
    private int stub_id = R.mipmap.common_list_item_default_img;
    /**
     * Shared by all requests and read on the loader thread at decode time, so the latest value
     * passed to a sampleType overload applies to every later decode, including requests queued
     * before it. 0 means a downsampled decode, any other value full size.
     */
    private int sampleType;

    public ImageLoader(Context context) {
        // 设置优先级为4级
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        //外部存储可用时缓存到SD卡，否则使用应用缓存目录
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(Environment.getExternalStorageDirectory(),
                    "LouDi/temp_pic");
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public void setStub_id(int stub_id) {
        this.stub_id = stub_id;
    }

    public void DisplayImage(String url, Activity activity, ImageView imageView) {
        Bitmap cached = getCached(url);
        if (cached != null)
            imageView.setImageBitmap(cached);
        else {
            // The loader thread updates the view only if its tag equals url, and this class never
            // sets the tag, so the caller has to set it beforehand.
            queuePhoto(url, activity, imageView);
            imageView.setImageResource(stub_id);
        }
    }

    public void DisplayImage(String url, Activity activity,
                             ImageView imageView, int sampleType) {
        this.sampleType = sampleType;
        DisplayImage(url, activity, imageView);
    }


    private void queuePhoto(String url, Activity activity, ImageView imageView) {
        // Removes pending requests for this view first, so a reused list row only loads its newest
        // URL.
        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // 加载线程尚未启动时启动
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    //优先读取本地缓存文件，没有再从网络下载
    private Bitmap getBitmap(String url) {
        try {
            // The file name is the decimal hash code of the URL, which can be negative.
            String filename = String.valueOf(url.hashCode());
            File f = new File(cacheDir, filename);
            // A cached file that fails to decode falls through and is downloaded again,
            // overwriting it.
            if (f.exists()) {
                Bitmap b = decodeFile(f);
                if (b != null)
                    return b;
            }

            Bitmap bitmap = null;
            URL imageUrl = new URL(url);
            InputStream is = imageUrl.openStream();
            OutputStream os = new FileOutputStream(f);
            // The response is written to the cache file and then decoded from it, so the next
            // request for this URL is served from disk. Any failure, including a malformed URL,
            // returns null.
            Utils.CopyStream(is, os);
            os.close();
            is.close();
            bitmap = decodeFile(f);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //解码本地图片文件
    private Bitmap decodeFile(File f) {
        try {
            // For sampleType 0 the first pass with inJustDecodeBounds only reads the image size,
            // Utils.computeSampleSize picks inSampleSize from it, and the second pass decodes the
            // downsampled pixels.
            if (sampleType == 0) {
                // decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();

                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);
                o.inSampleSize = Utils.computeSampleSize(o, -1, 60000);

                o.inJustDecodeBounds = false;
                // decode with inSampleSize
                return decodeAndClose(f, o);
            } else {
                // Null options decode at full size.
                return decodeAndClose(f, null);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OutOfMemoryError is caught as well, so a decode that runs out of memory yields null and
        // the default image is shown.
        return null;
    }

    /**
     * The stream is closed in finally even when decoding throws.
     */
    private static Bitmap decodeAndClose(File f, BitmapFactory.Options o) throws IOException {
        FileInputStream fis = new FileInputStream(f);
        try {
            return BitmapFactory.decodeStream(fis, null, o);
        } finally {
            fis.close();
        }
    }

    /**
     * Interrupting ends the loader loop: either wait() throws InterruptedException or the flag is
     * seen at the end of the current pass. The NEW-state check in queuePhoto does not start the
     * thread again afterwards.
     */
    public void stopThread() {
        photoLoaderThread.interrupt();
    }

    // 清除本地缓存目录中的图片文件
    public void clearSDCardCache() {
        // listFiles returns null when the directory is missing or unreadable; only entries
        // directly inside are deleted.
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }

    public void clearCache(){
        synchronized (cache) {
            cache.clear();
        }
    }

    private Bitmap getCached(String url) {
        synchronized (cache) {
            SoftReference<Bitmap> ref = cache.get(url);
            return ref != null ? ref.get() : null;
        }
    }

    /**
     * Returns a new bitmap with an outer blurred halo of radius shadowWidth around the opaque
     * parts of the original, with the original drawn on top. extractAlpha with the blur paint
     * makes a larger alpha mask and writes into offsetXY where that mask's origin lies relative to
     * the original, so drawing the original at the negated offset puts it back over its own
     * outline.
     */
    public static Bitmap drawShadow(Bitmap originalBitmap, int shadowWidth) {
        if (originalBitmap == null) {
            return null;
        }

        BlurMaskFilter blurFilter = new BlurMaskFilter(shadowWidth,
                BlurMaskFilter.Blur.OUTER);
        Paint shadowPaint = new Paint();
        shadowPaint.setMaskFilter(blurFilter);

        int[] offsetXY = new int[2];
        Bitmap shadowImage = originalBitmap.extractAlpha(shadowPaint, offsetXY);
        // The extracted mask holds only alpha and is immutable; the mutable ARGB_8888 copy can
        // take the colored original and be drawn on by a Canvas.
        shadowImage = shadowImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(shadowImage);
        c.drawBitmap(originalBitmap, -offsetXY[0], -offsetXY[1], null);
        return shadowImage;
    }

    private int defaultImageResId = R.mipmap.common_list_item_default_img;

    public void displayImage(String url, ImageView img, int sampleType) {
        this.sampleType = sampleType;
        displayImage(url, img);
    }

    private void queuePhoto(String url, ImageView imageView) {
        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);

        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // 加载线程尚未启动时启动
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    /**
     * Same flow as DisplayImage, with defaultImageResId as placeholder; every Throwable is caught
     * and printed, so nothing reaches the caller.
     */
    public void displayImage(String url, ImageView imageView) {
        try {
            Bitmap cached = getCached(url);
            if (cached != null)
                imageView.setImageBitmap(cached);
            else {
                queuePhoto(url, imageView);
                imageView.setImageResource(defaultImageResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

    // 新开一个线程用来加载图片
    class PhotosLoader extends Thread {
        public void run() {
            try {
                while (true) {
                    // 线程等待队列中是否有数据，若无数据，则等待
                    synchronized (photosQueue.photosToLoad) {
                        // Waits while empty until notifyAll in queuePhoto wakes it. The size is
                        // checked again under the lock below because Clean can empty the stack
                        // between the two blocks.
                        if (photosQueue.photosToLoad.size() == 0)
                            photosQueue.photosToLoad.wait();
                    }
                    if (photosQueue.photosToLoad.size() != 0) {
                        PhotoToLoad photoToLoad;
                        synchronized (photosQueue.photosToLoad) {
                            if (photosQueue.photosToLoad.size() == 0)
                                continue;
                            // firstElement and remove(0) take the oldest entry, so despite the
                            // Stack type requests are served in push order.
                            photoToLoad = photosQueue.photosToLoad.firstElement();
                            if (photosQueue.photosToLoad.size() > 0) {
                                photosQueue.photosToLoad.remove(0);
                            }
                        }
                        Bitmap bmp = getBitmap(photoToLoad.url);
                        synchronized (cache) {
                            cache.put(photoToLoad.url, new SoftReference<Bitmap>(bmp));
                        }
                        // Only a tag equal to the URL gets the bitmap; a view re-bound to another
                        // URL meanwhile keeps its newer content, though this bitmap stays cached.
                        Object tag = photoToLoad.imageView.getTag();

                        if (tag != null && ((String) tag).equals(photoToLoad.url)) {
                            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, photoToLoad.imageView);
                            // The view's context must be an Activity, because views may only be
                            // changed on the UI thread.
                            Activity a = (Activity) photoToLoad.imageView.getContext();
                            a.runOnUiThread(bmpDisplayer);
                        }
                    }
                    // Thread.interrupted clears the flag as it reads it.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 当拖动长图片，列表的时候用的
    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

        // 移除队列中属于该ImageView的待加载项
        public void Clean(ImageView view) {
            synchronized (photosToLoad) {
                try {
                    // The index advances only when nothing was removed, so adjacent entries for
                    // the same view are all removed.
                    for (int j = 0; j < photosToLoad.size(); ) {
                        if (photosToLoad.get(j).imageView == view)
                            photosToLoad.remove(j);
                        else
                            ++j;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 用来在Activity上显示图片
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }

        public void run() {
            // A null bitmap from a failed download or decode shows the fixed default image, not
            // stub_id.
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(R.mipmap.common_list_item_default_img);
        }
    }

    /**
     * 使用BitmapFactory.decodeStream方法安全加载本地图片
     * 根据传入的options缩放Bitmap，OOM后将其inSampleSize乘以2重新加载，最多尝试5次
     * 加载完毕后会自动从文件流中关闭
     */
    public static Bitmap safeDecodeBimtapFile(File file, BitmapFactory.Options options) {
        // With null options decoding starts at full size, inSampleSize 1.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }

        Bitmap bitmap = null;
        FileInputStream fis = null;
        // Up to five attempts: starting from 1 the sample size goes 1, 2, 4, 8, 16, and after the
        // fifth OutOfMemoryError null is returned. A caller's options object keeps the raised
        // inSampleSize after return.
        for (int i = 0; i < 5; i++) {
            try {
                fis = new FileInputStream(file);
                bitmap = BitmapFactory.decodeStream(fis, null, options);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                options.inSampleSize *= 2;
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                // A missing file ends the loop at once and returns null.
                break;
            }
        }

        return bitmap;
    }
}
