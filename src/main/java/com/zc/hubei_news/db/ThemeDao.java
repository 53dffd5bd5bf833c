package com.zc.hubei_news.db;

import com.zc.hubei_news.bean.SaveTheme;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Column themes as the column list last delivered them. Database errors are logged; a failed
 * read answers null.
 */
public class ThemeDao extends BaseDao {

    /**
     * Stores each theme under its channel id, replacing the one stored before.
     */
    public void saveOrUpdate(List<SaveTheme> themes) {
        if (themes == null || themes.isEmpty()) {
            return;
        }
        List<ThemeRecord> records = new ArrayList<>();
        for (SaveTheme theme : themes) {
            ThemeRecord record = new ThemeRecord();
            record.setChannelId(intField(theme, "channelId"));
            record.setTheme(theme.getTheme());
            records.add(record);
        }
        try {
            db().saveOrUpdate(records);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The theme stored for channelId, or null.
     */
    public SaveTheme finalAllByChannelId(int channelId) {
        try {
            ThemeRecord record = db().findById(ThemeRecord.class, channelId);
            if (record == null) {
                return null;
            }
            SaveTheme theme = new SaveTheme();
            theme.setChannelId(record.getChannelId());
            theme.setTheme(record.getTheme());
            return theme;
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }
}
