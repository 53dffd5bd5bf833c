package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The data part of the self-media category answers: the categories.
 */
public class CategoryDataBean {

    private List<CategoryBean> list;

    public List<CategoryBean> getList() {
        return list;
    }

}
