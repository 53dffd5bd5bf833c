package com.zc.hubei_news.db;

import com.zc.hubei_news.bean.Content;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Reading history and collections of audio (and other) contents, keyed by content id. Errors of
 * the database are logged and read as "nothing stored".
 */
public class HistoryDao extends BaseDao {

    /**
     * Stores content as read (history) or collected; storing a content again replaces its record
     * and makes it the newest.
     */
    public void saveAudio(boolean history, Content content) {
        if (content == null) {
            return;
        }
        int kind = history ? HistoryRecord.KIND_HISTORY : HistoryRecord.KIND_COLLECTION;
        try {
            db().delete(HistoryRecord.class, WhereBuilder.b("contentId", "=", content.getContentId()).and("kind", "=", kind));
            HistoryRecord record = new HistoryRecord();
            record.setContentId(content.getContentId());
            record.setKind(kind);
            record.setTime(System.currentTimeMillis());
            record.setJson(GSON.toJson(content));
            db().save(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The collected content of contentId, or null when it isn't collected.
     */
    public Content getOneUserCollection(int contentId) {
        try {
            HistoryRecord record = db().selector(HistoryRecord.class)
                    .where("contentId", "=", contentId)
                    .and("kind", "=", HistoryRecord.KIND_COLLECTION)
                    .findFirst();
            return record == null ? null : GSON.fromJson(record.getJson(), Content.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteCollection(int contentId) {
        try {
            db().delete(HistoryRecord.class, WhereBuilder.b("contentId", "=", contentId).and("kind", "=", HistoryRecord.KIND_COLLECTION));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
