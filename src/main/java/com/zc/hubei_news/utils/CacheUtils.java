/*
 * Each named cache is a file json_cache/<name>.json under the app's internal files directory.
 * Every public read/write pair passes either a fixed name or "list_" plus a column id to the
 * private read and write, and those resolve the file through file(). A write replaces the whole
 * file as UTF-8 text. The push registration id is the exception: it goes to the preferences
 * through SPUtils instead of a file.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import com.tj.tjbase.utils.SPUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;

/**
 * Last answers of the server kept as text files in the app's files dir, so screens can show them
 * offline or before the network answers. A missing or unreadable cache reads as "".
 */
public class CacheUtils {

    private static final String DIR = "json_cache";
    private static final String KEY_REGISTRATION_ID = "jpush_registration_id";

    private CacheUtils() {
    }

    /** 首页栏目配置 */
    public static String readCompositeList(Context context) {
        return read(context, "composite_list");
    }

    public static void writeCompositeList(Context context, String json) {
        write(context, "composite_list", json);
    }

    /** 某栏目的内容列表 */
    public static String readList(Context context, String columnId) {
        // Each column gets its own file, e.g. columnId "12" maps to json_cache/list_12.json. A
        // null columnId becomes "list_null" through string concatenation.
        return read(context, "list_" + columnId);
    }

    public static void writeList(Context context, String columnId, String json) {
        write(context, "list_" + columnId, json);
    }

    /** 视频频道的栏目 */
    public static String readVideoColumnList(Context context) {
        return read(context, "video_column_list");
    }

    public static void writeVideoColumnList(Context context, String json) {
        write(context, "video_column_list", json);
    }

    /** 省市区数据 */
    public static String readAreaData(Context context) {
        return read(context, "area_data");
    }

    public static void writeAreaData(Context context, String json) {
        write(context, "area_data", json);
    }

    /** 启动页广告 */
    public static String readSplashList(Context context) {
        return read(context, "splash_list");
    }

    public static void writeSplashList(Context context, String json) {
        write(context, "splash_list", json);
    }

    /** 推送注册号 */
    public static String getRegistrationId(Context context) {
        // Returns "" when no id has been stored yet.
        return SPUtils.getString(context, KEY_REGISTRATION_ID, "");
    }

    public static void setRegistrationId(Context context, String registrationId) {
        SPUtils.put(context, KEY_REGISTRATION_ID, registrationId);
    }

    private static File file(Context context, String name) {
        File dir = new File(context.getFilesDir(), DIR);
        // The folder has to exist before write opens a FileOutputStream on a file inside it,
        // because that stream does not create missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name + ".json");
    }

    private static String read(Context context, String name) {
        File f = file(context, name);
        // A cache that has never been written reads as "" without opening any stream.
        if (!f.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // CopyStream catches its own read errors, so a failure partway through returns the
            // bytes read so far; the catch below only covers opening and closing the file.
            Utils.CopyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * null is stored as "" (clears the cache).
     */
    private static void write(Context context, String name, String json) {
        // FileOutputStream truncates any existing file, so each write replaces the previous
        // answer. A failure is only logged, and the caller is not told.
        try (OutputStream out = new FileOutputStream(file(context, name))) {
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
