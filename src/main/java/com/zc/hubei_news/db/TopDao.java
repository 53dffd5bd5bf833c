package com.zc.hubei_news.db;

import com.zc.hubei_news.bean.Top;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Likes made on this device, one per content (id and type).
 */
public class TopDao extends BaseDao {

    /**
     * Whether this device already liked the content of top.
     */
    public boolean exist(Top top) throws DbException {
        if (top == null) {
            return false;
        }
        return db().selector(TopRecord.class)
                .where("contentId", "=", intField(top, "contentId"))
                .and("contentType", "=", intField(top, "contentType"))
                .findFirst() != null;
    }

    /**
     * Records the like; a content liked before keeps one record.
     */
    public void addTop(Top top) throws DbException {
        if (top == null) {
            return;
        }
        int contentId = intField(top, "contentId");
        int contentType = intField(top, "contentType");
        db().delete(TopRecord.class, WhereBuilder.b("contentId", "=", contentId).and("contentType", "=", contentType));
        TopRecord record = new TopRecord();
        record.setContentId(contentId);
        record.setContentType(contentType);
        record.setLikeType(stringField(top, "likeType"));
        record.setTime(System.currentTimeMillis());
        db().save(record);
    }
}
