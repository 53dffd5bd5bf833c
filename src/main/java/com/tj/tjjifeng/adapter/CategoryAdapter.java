/*
 * Binds a list of ChooseCategoryBean to category cells but leaves selection to its caller. The
 * adapter only reads isChoose. A tap reports the cell's current adapter position through
 * OnItemClickListener, so the listener has to update the flags and notify the adapter before the
 * highlight moves.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.List;

/**
 * The category row of the points mall: one cell per category, the chosen one drawn in the theme
 * colour. A tap reports the cell's position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call.
     */
    private final List<ChooseCategoryBean> list;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(List<ChooseCategoryBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChooseCategoryBean bean = list.get(position);
        // A bean without a category shows an empty name instead of failing.
        holder.name.setText(bean.getCategory() == null ? "" : bean.getCategory().getName());
        // Sets the view's selected state along with the colour, so a state-based background in the
        // cell layout can follow the choice.
        holder.name.setSelected(bean.isChoose());
        holder.name.setTextColor(holder.name.getResources().getColor(bean.isChoose() ? R.color.colorPrimary : R.color.main_tab_text_color_normal));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time, so it follows later inserts and removals. It
                // can be RecyclerView.NO_POSITION (-1) for a cell that is being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
