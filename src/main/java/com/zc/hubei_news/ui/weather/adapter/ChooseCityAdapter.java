/*
 * The caller's names list is held by reference, so changes the caller makes appear after it
 * notifies the adapter. Rows use the platform's simple_list_item_1 layout. A click reaches the
 * optional listener as a position.
 */
package com.zc.hubei_news.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per name of the caller's list (provinces or cities); a click reports the row's position.
 */
public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.Holder> {

    private final Context context;
    private final List<String> names;
    private OnItemClickListener itemClickListener;

    public ChooseCityAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.name.setText(names.get(position));
        // A new listener is set on each bind. It reads the position at click time, so a row that
        // moved since binding reports where it is now; a row already removed reports
        // RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onclick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return names == null ? 0 : names.size();
    }

    public interface OnItemClickListener {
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
