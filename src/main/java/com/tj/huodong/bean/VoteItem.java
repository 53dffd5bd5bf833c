/*
 * Holds one option of a vote: id, title, image, count, percent and an isDefault flag, each read
 * and written as is.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * An option of a vote: its own title and image, the count HuodongPaser gives it and its percent.
 */
public class VoteItem implements Serializable {
    private int itemId;
    private String title;
    private String image;
    /**
     * count and percent are both stored as given; percent is not worked out from count here, so
     * the two may not match.
     */
    private int count;
    private int percent;

    /**
     * Starts false; nothing here stops several options from all being marked default.
     */
    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
