package com.zc.hubei_news.ui.subscribe;

import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * An area of the area column list ("areaArray"): its column id and name and its child columns.
 */
public class AllAreaBean {

    private int columnId;
    private String columnName;
    private List<Column> childArray;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
