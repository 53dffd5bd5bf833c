/*
 * Shows a list of UserIconBean entries as icon-and-label rows in a RecyclerView and forwards row
 * taps to a registered OnAddClickListener as the adapter position. The list passed to the
 * constructor is held by reference and drives both getItemCount and binding. getItemData lets the
 * listener turn that position back into its entry.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {


    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    OnAddClickListener onItemClick;

    //点击事件
    public void setOnAddClickListener( OnAddClickListener onItemClick){
        this.onItemClick = onItemClick;
    }

    private Context mContext;
    private List<UserIconBean> list;
    public OnAddClickListener clickListener;



    public MineFragmentAdapter(Context context,   List<UserIconBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MineFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(final MineFragmentAdapter.ViewHolder holder, final int position) {
        // Each bind overwrites both views and the click listener, so a recycled row never keeps
        // the previous entry's icon, label or position.
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        holder.tv_name.setText(list.get(position).getName());
        holder.itemView.setOnClickListener((v) -> {
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
                });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    //获取展示的数据
    public UserIconBean getItemData(int position){
        // Returns null instead of throwing when the list is null or the position is past the end:
        // with six entries, position 5 returns the history entry and position 6 returns null.
        if (list != null && list.size()>position){
            return list.get(position);
        }
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnAddClickListener{
        public void onItemClick(int position);
    }
}
