/*
 * Pairs a Category with a selection flag. CategoryAdapter reads the flag, and the caller sets it.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;

/**
 * A category tab and whether it is the chosen one.
 */
public class ChooseCategoryBean implements Serializable {
    /**
     * May be null; CategoryAdapter then shows an empty name.
     */
    private Category category;

    /**
     * Only setChoose changes it after construction, so moving the selection means clearing the old
     * bean and setting the new one.
     */
    private boolean isChoose;

    public ChooseCategoryBean(Category category, boolean isChoose) {
        this.category = category;
        this.isChoose = isChoose;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }
}
