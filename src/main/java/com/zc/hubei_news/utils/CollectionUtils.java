package com.zc.hubei_news.utils;

import com.zc.hubei_news.bean.Column;

import java.util.Arrays;
import java.util.List;

/**
 * Column list lookups by id.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * 1 when columns holds a column with column's id, else 0 (also for an empty or null list).
     */
    public static int binarySearch(List<Column> columns, Column column) {
        if (columns == null || columns.isEmpty() || column == null) {
            return 0;
        }
        int[] ids = new int[columns.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = columns.get(i).getId();
        }
        Arrays.sort(ids);
        return Arrays.binarySearch(ids, column.getId()) >= 0 ? 1 : 0;
    }

    /**
     * The same lookup in the columns read from the database.
     */
    public static int binarySearchForDB(List<Column> dbColumns, Column column) {
        return binarySearch(dbColumns, column);
    }
}
