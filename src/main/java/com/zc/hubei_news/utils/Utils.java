package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formatting, date and bitmap helpers of the app (dip2px is tjbase's).
 */
public class Utils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern DATE_TIME = Pattern.compile("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*");

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return com.tj.tjbase.utils.Utils.dip2px(context, dpValue);
    }

    /**
     * True for an 11-digit mainland mobile number starting with 1, e.g. "13800138000".
     */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" cut to "yyyy-MM-dd HH:mm"; any other text unchanged, null as "".
     */
    public static String cutDate(String date) {
        if (date == null) {
            return "";
        }
        if (DATE_TIME.matcher(date).matches()) {
            return date.substring(0, 16);
        }
        return date;
    }

    /**
     * A play position in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    public static String formatData(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "HH:mm:ss" (or "mm:ss") as seconds, e.g. "10:00:00" gives 36000; 0 for empty or malformed
     * text.
     */
    public static int timeToSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        int seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * Seconds since midnight today.
     */
    public static int getCurrentSeconds() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
    }

    /**
     * A report's creation time ("yyyy-MM-dd HH:mm:ss" or epoch milliseconds) told relative to now:
     * "刚刚" under a minute, "N分钟前", "N小时前", "N天前" up to a week, then the date
     * "yyyy-MM-dd". Text that is neither comes back unchanged.
     */
    public static String getHumanizationTimeBL(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(createTime.trim());
        } catch (NumberFormatException e) {
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime).getTime();
            } catch (ParseException pe) {
                return createTime;
            }
        }
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * The bitmap as PNG bytes (WeChat thumbnails); the bitmap is recycled when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Copies is to os until the end of is; a read or write error stops the copy.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        byte[] bytes = new byte[1024];
        try {
            int count;
            while ((count = is.read(bytes, 0, bytes.length)) != -1) {
                os.write(bytes, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The inSampleSize for decoding a bitmap of options' bounds so that its short side stays at
     * least minSideLength and its pixel count at most maxNumOfPixels (-1: no limit). Sizes up to 8
     * are powers of two; above that, multiples of 8.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = minSideLength == -1 ? 128
                : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
}
