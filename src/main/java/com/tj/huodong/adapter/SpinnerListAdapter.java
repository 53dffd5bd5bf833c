/*
 * Feeds a Spinner's rows from a list of GetCansaiFormData.OptionItem, drawing each row with the
 * text returned by label and marking the row at selectposition in colorPrimary. Subclasses
 * override label to show another field of the same items, as SpinnerSelectListAdapter does with
 * relatedOption.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.bean.GetCansaiFormData.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner rows of a linked-choice form item, first-level options (OptionItem.getLabel); the chosen row
 * is drawn in the theme colour.
 */
public class SpinnerListAdapter extends BaseAdapter {

    private final Context context;
    private List<OptionItem> list = new ArrayList<>();
    /**
     * -1 marks no row, since no row position equals it.
     */
    private int selectposition = -1;

    public SpinnerListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<OptionItem> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, so the old mark is cleared and the new one drawn.
     */
    public void setSelectposition(int selectposition) {
        this.selectposition = selectposition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OptionItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setList calls.
        return position;
    }

    /** The text of a row: the first-level label. */
    protected String label(OptionItem item) {
        return item.getLabel();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the Spinner offers one and inflates a new row only when it does
        // not.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.huodong_item_spinner_text, parent, false);
        }
        TextView text = convertView.findViewById(R.id.spinner_text);
        text.setText(label(list.get(position)));
        // Example: with selectposition 2, row 2 is drawn in colorPrimary and rows 0, 1 and 3 in
        // tjbase_text_main.
        text.setTextColor(context.getResources().getColor(position == selectposition ? R.color.colorPrimary : R.color.tjbase_text_main));
        return convertView;
    }
}
