package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.xutils.x;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-wide state of the news lists.
 */
public class BizUtils {

    private static final String PREFS = "read_cache";
    private static final String KEY = "read_list";

    private static ReadCacheHashList readCacheHashList;

    private BizUtils() {
    }

    /**
     * The contents already opened (content id -> day read, "yyyy-MM-dd"), loaded from the app's
     * preferences on first use; lists grey the titles found here.
     */
    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCacheHashList == null) {
            readCacheHashList = ReadCacheHashList.load(x.app());
        }
        return readCacheHashList;
    }

    /**
     * Read marks in the order they were made; past MAX_SIZE the oldest are dropped.
     */
    public static class ReadCacheHashList extends LinkedHashMap<String, String> {
        static final int MAX_SIZE = 500;

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX_SIZE;
        }

        /**
         * Marks id as read on date; marking again moves it to the newest end.
         */
        public synchronized void putInformation(String id, String date) {
            remove(id);
            put(id, date);
        }

        public synchronized void save(Context context) {
            org.json.JSONObject json = new org.json.JSONObject();
            try {
                for (Map.Entry<String, String> entry : entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                return;
            }
            prefs(context).edit().putString(KEY, json.toString()).apply();
        }

        static ReadCacheHashList load(Context context) {
            ReadCacheHashList list = new ReadCacheHashList();
            if (context == null) {
                return list;
            }
            String saved = prefs(context).getString(KEY, "");
            if (TextUtils.isEmpty(saved)) {
                return list;
            }
            try {
                org.json.JSONObject json = new org.json.JSONObject(saved);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    list.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        private static SharedPreferences prefs(Context context) {
            return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
