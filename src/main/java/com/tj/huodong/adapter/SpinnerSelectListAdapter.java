package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.GetCansaiFormData.OptionItem;

/**
 * Spinner rows of a linked-choice form item, second-level options (OptionItem.getRelatedOption); the
 * chosen row is drawn in the theme colour.
 */
public class SpinnerSelectListAdapter extends SpinnerListAdapter {

    public SpinnerSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String label(OptionItem item) {
        return item.getRelatedOption();
    }
}
