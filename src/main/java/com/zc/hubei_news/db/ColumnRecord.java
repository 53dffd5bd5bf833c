/*
 * Maps one stored home column to a row that ColumnDao writes and reads. The id is the column's own
 * id, not a generated one, so saving the same id again replaces that row.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A home column of a site, kept whole as JSON (table "home_column").
 */
@Table(name = "home_column")
public class ColumnRecord {
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "nodeCode")
    private String nodeCode;
    /**
     * A single ordering key shared by every site; ColumnDao appends after the highest value and
     * sorts reads by it.
     */
    @Column(name = "position")
    private int position;
    /**
     * The whole Column bean as Gson JSON, from which reads rebuild the bean.
     */
    @Column(name = "json")
    private String json;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
