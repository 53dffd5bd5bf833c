package com.zc.hubei_news.ui.subscribe.helper;

import com.zc.hubei_news.bean.Column;

import java.util.Collections;
import java.util.List;

/**
 * Puts the home columns in display order.
 */
public class ColumnHelper {

    /**
     * Sorts the list in place by the columns' tag (Column.compareTo): tagged columns first, smaller
     * tag first; the sort is stable, so columns with equal or no tag keep the server's order.
     */
    public static void formatColumns(List<Column> columns) {
        if (columns == null || columns.size() < 2) {
            return;
        }
        Collections.sort(columns);
    }
}
