/*
 * Keeps only the entry's id and name, set through the setters; any other keys of the entry are not
 * kept.
 */
package com.tj.tjbase.bean;

/**
 * One entry of getAnchorList's data.list.
 */
public class AnchorListListBean {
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
