/*
 * Displays recommended media entries as rows with a title, an image and a toggle, and tracks which
 * entries the user has toggled into an exclusion list. setData replaces the rows and empties that
 * list. onBindViewHolder sets each toggle from the exclusion list, and the checked-change callback
 * adds or removes the row's entry there. getSelectItemData then returns every row entry that is
 * not in the exclusion list. A separate row click reports the position to the listener set through
 * setOnItemOnClickListener.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.libcustomkotlin.view.ImageWidgetView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendConcernAdapter extends RecyclerView.Adapter<RecommendConcernAdapter.RecommendConcernViewHolder> {

    /**
     * Rows in display order; every position used by the adapter indexes into this list.
     */
    private List<MeidaListBean> mRecommendConcernList = new ArrayList<>();

    //存储未选中的关注
    private List<MeidaListBean> mNotSelectedConcernList = new ArrayList<>();

    /**
     * Receives the bound position when a row is tapped; while null, taps do nothing.
     */
    private OnItemClickListener mOnItemOnClickListener = null;

    private OnItemClickListener mOnItemSelectClickListener = null;

    public void setOnItemOnClickListener(OnItemClickListener onItemClickListener){
        mOnItemOnClickListener = onItemClickListener;
    }

    /**
     * Clearing the exclusion list here means every new entry starts unchecked and counts as
     * selected; the argument must be non-null because addAll throws on null.
     */
    public void setData(List<MeidaListBean> list){
        mRecommendConcernList.clear();
        mNotSelectedConcernList.clear();
        mRecommendConcernList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is at or past the end, e.g. with 3 rows position 3 gives null; a
     * negative position still reaches List.get and throws.
     */
    public MeidaListBean getItemData(int position){
        if(getItemCount() > position)
            return mRecommendConcernList.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return mRecommendConcernList.size();
    }

    /**
     * 获取被选中的数据
     */
    public List<MeidaListBean> getSelectItemData(){
        // Builds a fresh list in display order, matching entries by equals through indexOf; e.g.
        // rows A, B, C with B excluded give [A, C], and an empty exclusion list returns every row.
        List<MeidaListBean> meidaListBeans = new ArrayList<>();
        for(MeidaListBean  concernBean: mRecommendConcernList){
            if(mNotSelectedConcernList.indexOf(concernBean) == -1){
                meidaListBeans.add(concernBean);
            }
        }
        return meidaListBeans;
    }

    @Override
    public RecommendConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_concern_view,parent,false);
        RecommendConcernViewHolder holder = new RecommendConcernViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendConcernViewHolder holder, final int position) {
        holder.initViewData(mRecommendConcernList.get(position));
        // A recycled toggle shows this item's state, without telling the listener it had before.
        holder.iwvMedia.getCbSelect().setOnCheckedChangeListener(null);
        // A checked toggle means the entry is in the exclusion list.
        holder.iwvMedia.getCbSelect().setChecked(mNotSelectedConcernList.contains(mRecommendConcernList.get(position)));
        // The listener captures the position at bind time, so it reports the row's position as of
        // its last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemOnClickListener != null){
                    mOnItemOnClickListener.onItemClick(position);
                }
            }
        });
        holder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                // Checking adds the entry to the exclusion list and unchecking removes one equal
                // entry from it.
                if(isSelect){
                    mNotSelectedConcernList.add(mRecommendConcernList.get(position));
                }else {
                    mNotSelectedConcernList.remove(mRecommendConcernList.get(position));
                }
            }
        });
    }

    /**
     * Holds the single ImageWidgetView of a row, looked up once when the holder is created.
     */
    class RecommendConcernViewHolder extends RecyclerView.ViewHolder{

        private ImageWidgetView iwvMedia;

        public RecommendConcernViewHolder(View itemView) {
            super(itemView);
            init();
        }
        
        public void init(){
            iwvMedia = (ImageWidgetView) itemView.findViewById(R.id.iwvMedia);
        }

        public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
            iwvMedia.setOnCheckedChangeListener(onCheckedChangeListener);
        }

        /**
         * Fills the widget's title and image from the entry's name and icon path.
         */
        public void initViewData(MeidaListBean meidaListBean){
            iwvMedia.setTitle(meidaListBean.getName());
            iwvMedia.setImageView(meidaListBean.getLconImagePath());
        }
    }
}
