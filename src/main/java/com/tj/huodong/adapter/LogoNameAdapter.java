/*
 * Shared row logic for the logo-and-name lists. Subclasses choose the item type and say which
 * fields give the name and the logo through name and logo. This class inflates the row layout,
 * loads the logo and forwards taps. Each subclass has its own setter that calls setItems, which
 * swaps in the new list and redraws every row.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the activity detail's backers, sponsors and organizers: logo and name; a tap goes to the
 * listener with the row's position.
 */
public abstract class LogoNameAdapter<T> extends RecyclerView.Adapter<LogoNameAdapter.ViewHolder> {

    /**
     * Rows are inflated with this context rather than with the parent's.
     */
    private final Context context;
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<T> items = new ArrayList<>();
    private MyOnItemClickListener myOnItemClickListener;

    LogoNameAdapter(Context context) {
        this.context = context;
    }

    void setItems(List<T> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.huodong_item_sponsor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        holder.name.setText(name(item));
        // The same backer_icon_huodongdetail resource is passed for every subclass, including
        // sponsors and organizers.
        GlideUtils.loadImage(holder.logo, logo(item), R.mipmap.backer_icon_huodongdetail);
        holder.itemView.setOnClickListener(v -> {
            if (myOnItemClickListener != null) {
                // The listener gets only the position, so the screen must index the same list it
                // last passed to the subclass setter.
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Subclass hooks called on every bind: name gives the row text and logo gives the image URL.
     */
    abstract String name(T item);

    abstract String logo(T item);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_sponsor_logo);
            name = itemView.findViewById(R.id.tv_sponsor_name);
        }
    }
}
