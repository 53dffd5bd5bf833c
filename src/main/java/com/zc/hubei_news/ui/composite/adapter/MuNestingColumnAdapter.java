/*
 * Shows each top-level Column as a section made of a name header and a grid of its child columns.
 * On each bind, the RecyclerView adapter builds a new GridAdapter and ItemClickListener, both
 * holding that section's child list. Tapping a grid cell opens MultipleColumnListActivity with
 * that child column unless its id is 0. Data comes in through setColumns, and neither setColumns
 * nor clear notifies the RecyclerView, so the caller must do that.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    /**
     * Null until setColumns is called; the caller's list is held by reference.
     */
    private List<Column> columns;
    private Context context;
    private LayoutInflater inflater;


    public MuNestingColumnAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the shared list in place, which also changes the caller's list, and does not refresh
     * the view.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout parameters declared on the root of the XML
        // layout are not applied.
        View view = inflater.inflate(R.layout.mul_column_section, null);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Column column = getItem(position);
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        // Holders marked non-recyclable are not reused for other positions, so each bound section
        // keeps its own grid and adapter.
        columnViewHolder.setIsRecyclable(false);
        if (column != null) {
            columnViewHolder.column_name.setText(column.getName());
            List<Column> cols = column.getChildColumns();
            // A new grid adapter is made on every bind, holding this section's child list, which
            // may be null. getCount treats null as an empty grid.
            GridAdapter adapter = new GridAdapter(context, cols);
            columnViewHolder.column_grid.setAdapter(adapter);
            columnViewHolder.column_grid.setOnItemClickListener(new ItemClickListener(cols));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null only when no list has been set. An out-of-range position still throws.
     */
    public Column getItem(int position) {
        if (columns != null) {
            return columns.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.section_column_name)
        public TextView column_name;

        @ViewInject(R.id.column_grid)
        private GridView column_grid;

        public ColumnViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * getCount tolerates a null list, but getItem and getView assume the list exists and the index
     * is in range.
     */
    class GridAdapter extends BaseAdapter {


        List<Column> datas;
        private Context context;

        public GridAdapter(Context context, List<Column> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Ignores the recycled view passed in and inflates a new cell on every call.
            view = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item, viewGroup, false);
            ImageView icon = view.findViewById(R.id.find_fast_track_icon_iv);
            TextView column_name = view.findViewById(R.id.find_fast_track_tv);
            LinearLayout rel_view = view.findViewById(R.id.rel_view);


            Column column = datas.get(i);
            rel_view.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
            int padding = Utils.dip2px(context, 15);
            rel_view.setPadding(padding,padding,padding,padding);
            column_name.setText(column.getName());

            // imageLoader and options come from the ImageLoaderInterface this adapter implements.
            imageLoader.displayImage(column.getColumn_img(), icon, ImageLoaderInterface.options);
            return view;
        }
    }

    class ItemClickListener implements GridView.OnItemClickListener{

        List<Column> childColumns;
        public ItemClickListener(List<Column> childColumns) {
            this.childColumns = childColumns;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column column = childColumns.get(position);
            if (column != null) {
                int columnId = column.getId();
                // A child with id 0 is ignored: no activity is opened.
                if (columnId == 0) {
                    return;
                }
                Intent intent = new Intent(context, MultipleColumnListActivity.class);
                // The whole Column object travels in the intent under the key "column".
                intent.putExtra("column", column);
                context.startActivity(intent);
            }
        }
    }
}
