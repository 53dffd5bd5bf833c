/*
 * Plain holder for a category: id, name, commodity count and child categories of the same type.
 * JifenParser fills it with one level of children.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A commodity category of the points mall, with its child categories (getCommodityCate).
 */
public class Category implements Serializable {
    private int id;
    private String name;
    /**
     * Filled from "commodityTotal" for a top-level category and from "commodityCount" for a child.
     */
    private int commodityCount;
    /**
     * JifenParser gives top-level categories a non-null list and leaves this null on the children.
     */
    private List<Category> childCg;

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

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
