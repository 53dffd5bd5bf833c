/*
 * Plain holder of one paged data object with no checks; list stays null until set, and total need
 * not equal the list's size.
 */
package com.tj.tjbase.pagingList;

import java.util.List;

/**
 * The paged "data" object of list interfaces: {"total":n,"list":[...]}.
 */
public class CommomResultList<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
