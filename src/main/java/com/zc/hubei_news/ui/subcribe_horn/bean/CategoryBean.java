package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A self-media category (getSelfMediaCategory, getSelfMediaCategoryListByParenId): its id, its
 * name and the category name shown over its account list.
 */
public class CategoryBean {

    private int id;
    private String name;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

}
