/*
 * Adapts BackerItem to LogoNameAdapter: each row shows the backer's name and thumbnail, and
 * setBackers replaces all rows, with a null list leaving none.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.BackerItem;

import java.util.List;

/**
 * Backer rows of the activity detail (see {@link LogoNameAdapter}).
 */
public class BackerAdapter extends LogoNameAdapter<BackerItem> {

    public BackerAdapter(Context context) {
        super(context);
    }

    public void setBackers(List<BackerItem> backers) {
        setItems(backers);
    }

    @Override
    String name(BackerItem item) {
        return item.getBackerName();
    }

    @Override
    String logo(BackerItem item) {
        return item.getBackerThumbnail();
    }
}
