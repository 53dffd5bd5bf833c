package com.zc.hubei_news.db;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The app database (TJBase's DaoConfig). Rows keep the bean they stand for as Gson JSON next to
 * the columns they are looked up by, so beans come back whole.
 */
abstract class BaseDao {

    static final Gson GSON = new Gson();

    DbManager db() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * A field of bean as Gson writes it, or null when absent.
     */
    static JsonElement field(Object bean, String name) {
        JsonObject json = GSON.toJsonTree(bean).getAsJsonObject();
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    static int intField(Object bean, String name) {
        JsonElement value = field(bean, name);
        try {
            return value == null ? 0 : value.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String stringField(Object bean, String name) {
        JsonElement value = field(bean, name);
        return value == null ? null : value.getAsString();
    }
}
