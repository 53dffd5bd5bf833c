/*
 * Holds one option of a vote: its id, title, picture, vote count, percentage and default flag.
 * Only the id, title and percent can be read back.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 投票选项。
 */
public class VoteItem implements Serializable {

    private int itemId;
    private String title;
    private String image;
    private int count;
    /**
     * A whole number set from outside; its range is not checked here.
     */
    private int percent;
    /**
     * Starts false; there is no getter, so it is never read back in this class.
     */
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getTitle() {
        return title;
    }

    public int getPercent() {
        return percent;
    }
}
