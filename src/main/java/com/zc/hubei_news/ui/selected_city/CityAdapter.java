package com.zc.hubei_news.ui.selected_city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

/**
 * The districts to pick from, one name label each. The list is held as given, so the caller adds
 * to it and calls notifyDataSetChanged.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    private Context mContext;
    private List<Column> mList;
    private onItemClickListener mItemClickListener;

    public CityAdapter(Context context, List<Column> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(mContext).inflate(R.layout.base_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.label.setText(mList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onclick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView label;

        CityHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
        }
    }

    public interface onItemClickListener {
        void onclick(int position);
    }

    public void setmItemClickListener(onItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
