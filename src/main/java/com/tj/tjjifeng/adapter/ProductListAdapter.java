/*
 * Binds a product list owned by the caller to grid cells and reports each tap as a view plus an
 * adapter position. Callers turn that position back into a product with getItem, which tolerates
 * stale or missing positions. Pictures load through GlideUtils from picUrl.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;

import java.util.List;

/**
 * Product cells of the points mall: picture, name, price in points and how many are left.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    /**
     * Held by reference. ProductListFragment passes its own list, and SmartRefreshHelp fills it.
     */
    private final List<Product> products;
    private OnItemClickListener onItemClickListener;

    public ProductListAdapter(List<Product> products) {
        this.products = products;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The product at pos, or null when pos is outside the list. */
    public Product getItem(int pos) {
        // Covers RecyclerView.NO_POSITION (-1) from a tap on a cell being removed, and a position
        // past the end after the list has shrunk.
        if (products == null || pos < 0 || pos >= products.size()) {
            return null;
        }
        return products.get(pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = products.get(position);
        holder.name.setText(product.getName());
        // Price 200 shows as "200积分", and remain 5 shows as "剩余5" on the next line.
        holder.integral.setText(product.getPrice() + "积分");
        holder.remain.setText("剩余" + product.getRemain());
        GlideUtils.loadImage(holder.img, product.getPicUrl());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, not bind time, so it may be -1; listeners
                // should go through getItem.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells instead of an exception.
        return products == null ? 0 : products.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView integral;
        final TextView remain;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.product_img);
            name = itemView.findViewById(R.id.product_name);
            integral = itemView.findViewById(R.id.product_integral);
            remain = itemView.findViewById(R.id.product_remain);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
