package com.zc.hubei_news.db;

import android.text.TextUtils;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The home columns of each site, in the order they were stored. A column without a node code
 * belongs to the site the app shows. Database errors are logged; failed reads answer an empty
 * list.
 */
public class ColumnDao extends BaseDao {

    public List<Column> homeQueryAllByNodeCode(String nodeCode) {
        List<Column> columns = new ArrayList<>();
        try {
            List<ColumnRecord> records = db().selector(ColumnRecord.class)
                    .where("nodeCode", "=", nodeCode)
                    .orderBy("position")
                    .findAll();
            if (records != null) {
                for (ColumnRecord record : records) {
                    columns.add(GSON.fromJson(record.getJson(), Column.class));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * Stores the columns after those stored before (a column stored again keeps its id and moves
     * to its new place).
     */
    public void saveOrUpdate(List<Column> columns) {
        if (columns == null || columns.isEmpty()) {
            return;
        }
        try {
            ColumnRecord last = db().selector(ColumnRecord.class).orderBy("position", true).findFirst();
            int position = last == null ? 0 : last.getPosition() + 1;
            List<ColumnRecord> records = new ArrayList<>();
            for (Column column : columns) {
                String nodeCode = stringField(column, "nodeCode");
                ColumnRecord record = new ColumnRecord();
                record.setId(column.getId());
                record.setNodeCode(TextUtils.isEmpty(nodeCode) ? AppConfigKeep.getNodeCode() : nodeCode);
                record.setPosition(position++);
                record.setJson(GSON.toJson(column));
                records.add(record);
            }
            db().saveOrUpdate(records);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the stored columns of every site.
     */
    public void deleteSubScribeList() {
        try {
            db().delete(ColumnRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the given columns (by id).
     */
    public void deleteOrUpdate(List<Column> columns) {
        if (columns == null) {
            return;
        }
        try {
            for (Column column : columns) {
                db().deleteById(ColumnRecord.class, column.getId());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
