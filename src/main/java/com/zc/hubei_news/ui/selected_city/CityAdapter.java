/*
 * Shows each Column's name in a stock one-line list cell and forwards taps to a single optional
 * listener. The list is held by reference, so the caller changes it and notifies the adapter
 * itself; the listener can be set or replaced at any time, and a tap with none set does nothing.
 */
package com.zc.hubei_news.ui.selected_city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * The local columns (cities/districts) to pick from, one name per cell; a click reports the
 * cell's position in the caller's list.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

    private final Context context;
    /**
     * Held as passed and possibly null; getItemCount then reports zero, so no cell is ever bound.
     */
    private final List<Column> columns;
    private onItemClickListener mItemClickListener;

    public CityAdapter(Context context, List<Column> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setmItemClickListener(onItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.name.setText(columns.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // right after inserts or moves; a cell that is being removed can report
                    // RecyclerView.NO_POSITION (-1).
                    mItemClickListener.onclick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns == null ? 0 : columns.size();
    }

    public interface onItemClickListener {
        void onclick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
