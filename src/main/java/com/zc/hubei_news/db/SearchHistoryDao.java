/*
 * Both searches share one table, told apart by kind. Adding a word first deletes any equal word of
 * that kind and saves it with its time. It then rereads that kind's list newest first and deletes
 * every row past the first MAX_SIZE. Reads use the same ordered query and turn each row back into
 * a KeyWord or ServiceKeyWord with only word and time set. Database errors reach the caller.
 */
package com.zc.hubei_news.db;

import android.text.TextUtils;

import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.ui.servicehall.bean.ServiceKeyWord;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Search histories of the news search and of the service hall: one record per word (searching it
 * again moves it to the top), newest first, at most MAX_SIZE per search.
 */
public class SearchHistoryDao extends BaseDao {

    /**
     * With 10, saving an eleventh distinct word keeps rows 0 to 9 of the newest-first list and
     * deletes the oldest.
     */
    static final int MAX_SIZE = 10;

    public void addKeyWord(KeyWord keyWord) throws DbException {
        // The bean's word and time are read through its Gson form, so a missing word gives null
        // (and nothing is stored), while a missing time gives 0.
        add(KeyWordRecord.KIND_NEWS, stringField(keyWord, "word"), longField(keyWord));
    }

    public void addServiceKeyWord(ServiceKeyWord keyWord) throws DbException {
        add(KeyWordRecord.KIND_SERVICE, stringField(keyWord, "word"), longField(keyWord));
    }

    /**
     * The news search's words, newest first.
     */
    public List<KeyWord> getKeyWordHistories() throws DbException {
        List<KeyWord> words = new ArrayList<>();
        for (KeyWordRecord record : find(KeyWordRecord.KIND_NEWS)) {
            KeyWord word = new KeyWord();
            word.setWord(record.getWord());
            word.setTime(record.getTime());
            words.add(word);
        }
        return words;
    }

    /**
     * The service hall's words, newest first.
     */
    public List<ServiceKeyWord> getServiceKeyWordHistories() throws DbException {
        List<ServiceKeyWord> words = new ArrayList<>();
        for (KeyWordRecord record : find(KeyWordRecord.KIND_SERVICE)) {
            ServiceKeyWord word = new ServiceKeyWord();
            word.setWord(record.getWord());
            word.setTime(record.getTime());
            words.add(word);
        }
        return words;
    }

    /**
     * Clears the service hall's words; the news search keeps its own.
     */
    public void deteleAllServiceKeyWord() throws DbException {
        db().delete(KeyWordRecord.class, WhereBuilder.b("kind", "=", KeyWordRecord.KIND_SERVICE));
    }

    private void add(int kind, String word, long time) throws DbException {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Trimmed before the duplicate check, so " news" and "news" count as one word.
        word = word.trim();
        // Deleting the earlier copy first is what moves a repeated word to the top instead of
        // listing it twice.
        db().delete(KeyWordRecord.class, WhereBuilder.b("kind", "=", kind).and("word", "=", word));
        KeyWordRecord record = new KeyWordRecord();
        record.setKind(kind);
        record.setWord(word);
        // A bean without a positive time is stamped with the current time.
        record.setTime(time > 0 ? time : System.currentTimeMillis());
        db().save(record);
        // Rereads after saving so the new word is counted; deleting from index MAX_SIZE onward
        // removes only the oldest rows.
        List<KeyWordRecord> all = find(kind);
        for (int i = MAX_SIZE; i < all.size(); i++) {
            db().delete(all.get(i));
        }
    }

    private List<KeyWordRecord> find(int kind) throws DbException {
        // Sorted by newest time first; on equal times, the higher rowId comes first.
        List<KeyWordRecord> records = db().selector(KeyWordRecord.class)
                .where("kind", "=", kind)
                .orderBy("time", true)
                .orderBy("rowId", true)
                .findAll();
        // Never null, so callers can loop over it without a check.
        return records == null ? new ArrayList<KeyWordRecord>() : records;
    }

    /**
     * Reads the bean's time field as a long. A missing or null value, or a string that does not
     * parse as a number, gives 0, which add replaces with the current time.
     */
    private static long longField(Object bean) {
        com.google.gson.JsonElement value = field(bean, "time");
        try {
            return value == null ? 0 : value.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
