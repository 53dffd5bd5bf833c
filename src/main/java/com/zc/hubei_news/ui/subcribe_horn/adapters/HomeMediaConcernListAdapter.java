/*
 * Shows media entries after a fixed "全部分类" entry. The placeholder `top` is at index 0 after
 * construction and after each setData. Adapter positions are therefore one higher than positions
 * in the list given to setData. Clicks report the adapter position to OnItemClickListener:
 * position 0 means the all-categories entry, and higher positions map to real data by subtracting
 * one.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.libcustomkotlin.view.ImageWidgetView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeMediaConcernListAdapter extends RecyclerView.Adapter<HomeMediaConcernListAdapter.HomeMediaConcernListViewHolder> {

    private List<MeidaListBean> mList = new ArrayList<>();

    /**
     * The same placeholder instance is put back at the front on every setData; only its name is
     * ever set.
     */
    MeidaListBean top = new MeidaListBean();

    public HomeMediaConcernListAdapter() {
        top.setName("全部分类");
        mList.add(top);
    }

    /**
     * The list must be non-null because addAll throws on null. Passing 3 beans gives 4 items, with
     * the placeholder first.
     */
    public void setData(List<MeidaListBean> list) {
        mList.clear();
        mList.add(top);
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public MeidaListBean getData(int position) {
        //首位加了一个占位数据，用于显示【全部】列，如果上游需要取对应数据，需要减一处理
        if (position < mList.size())
            return mList.get(position);
        return null;
    }

    @NonNull
    @Override
    public HomeMediaConcernListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_media_concern_list, parent, false);
        HomeMediaConcernListViewHolder holder = new HomeMediaConcernListViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMediaConcernListViewHolder holder, int position) {
        MeidaListBean data = mList.get(position);

        // The position is captured at bind time and a fresh listener replaces the old one on every
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }

        });
        // Position 0 uses the no-argument initView, which shows a fixed title and a local icon
        // instead of reading the placeholder bean.
        if (0 == position)
            holder.initView();
        else
            holder.initView(data);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    class HomeMediaConcernListViewHolder extends RecyclerView.ViewHolder {
        private ImageWidgetView iwvMedia;

        public HomeMediaConcernListViewHolder(@NonNull View itemView) {
            super(itemView);
            init();
        }

        public void init() {
            iwvMedia = itemView.findViewById(R.id.iwvMedia);
        }

        public void initView(MeidaListBean data) {
            iwvMedia.setTitle(data.getName());

            iwvMedia.setImageView(data.getLconImagePath());

            // The ring is turned off in both forms of the row.
            iwvMedia.disableRingView();
        }

        public void initView() {
            iwvMedia.setTitle("全部分类");

            iwvMedia.setImageView(R.mipmap.tjmediasub_icon_more_all);

            iwvMedia.disableRingView();
        }
    }
}
