/*
 * Extends the service detail record with the state one grid button needs in the service hall:
 * whether it is added, whether it acts as a "more" or an "add" entry, and the category and button
 * positions it came from. Both positions stay -1 until a caller sets them.
 */
package com.zc.hubei_news.ui.servicehall.bean;

import com.zc.hubei_news.bean.FloorServiceDetailBean;

public class AppFindButtonBean extends FloorServiceDetailBean {
    private boolean isAdded = false;//是否添加
    private int parentPosition = -1;//父类分类位置
    private int childPosition = -1;//子按钮位置

    private boolean isMore = false;//true更多  false添加

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    /**
     * Matches two buttons by id alone, ignoring positions and flags. The argument must not be
     * null, since its getId is called directly.
     */
    public boolean equalsID(AppFindButtonBean bean) {
        if (getId() == bean.getId()) {
            return true;
        }
        return false;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
