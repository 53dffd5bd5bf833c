package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A tab of the entry list: its sort id and label.
 */
public class Column implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
