/*
 * Shows media accounts with a subscribe button. It supports full replacement, appending further
 * items, updating one item's subscribe state and removing items. Taps on the row and taps on the
 * subscribe text go to two separate listeners, and both receive the position captured at bind
 * time. Subscription state lives in each bean as an int: 1 shows as followed and any other value
 * as not followed. setSubscribeStatus writes 1 or 2 and rebinds that row.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnItemClickListener;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.ItemViewHolder> {
    private List<MeidaListBean> mMediaList = new ArrayList<>();

    private OnItemClickListener mOnItemOnClickListener = null;
    /**
     * Gets taps on the subscribe text only; mOnItemOnClickListener gets taps on the rest of the
     * row.
     */
    private OnItemClickListener mOnItemOnClickStatusChangeListener = null;
    public void setOnItemOnClickListener(OnItemClickListener listener){
        this.mOnItemOnClickListener = listener;
    }
    public void setOnItemOnClickStatusChangeListener(OnItemClickListener listener){
        this.mOnItemOnClickStatusChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return mMediaList.size();
    }

    public MeidaListBean getItemData(int position) {
        // Positions past the end return null rather than throwing.
        if (mMediaList.size() > position)
            return mMediaList.get(position);
        return null;
    }

    /**
     * The list must be non-null; the old items are cleared before the new ones are copied in.
     */
    public void setData(List<MeidaListBean> list) {
        mMediaList.clear();
        mMediaList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<MeidaListBean> list) {
        int index = mMediaList.size();
        mMediaList.addAll(list);
        // The range starts at the old size and covers the appended count. For example, 10 items
        // plus 5 inserts positions 10 to 14.
        notifyItemRangeInserted(index,list.size());

    }

    public void setSubscribeStatus(boolean isSub, int position) {
        // Only the upper bound is checked, so a negative position throws.
        if (position >= getItemCount()) return;
        // The bean is changed in place and only this row is rebound.
        mMediaList.get(position).setIsSubscribe(isSub?1:2);
        notifyItemChanged(position);
    }

    public void removeItem(int position) {
        if (position >= getItemCount()) return;
        // Rows after the removed one shift up, and their click listeners still hold the old
        // positions. notifyItemRangeChanged rebinds them: with 10 items, removing position 3
        // leaves 9, so rows 3 to 8 (9 − 3 = 6 rows) are rebound.
        mMediaList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,getItemCount()-position);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_sub_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);

        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // The position is fixed into both click listeners here, which is why removeItem rebinds
        // the rows after a removed one.
        MeidaListBean mediaBean = mMediaList.get(position);
        holder.initView(mediaBean);
        holder.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOnClickListener!=null){
                    mOnItemOnClickListener.onItemClick(position);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemOnClickStatusChangeListener!=null){
                    mOnItemOnClickStatusChangeListener.onItemClick(position);
                }

            }
        });
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private TextView title;
        private TextView mediaDescTV;
        private TextView subStatetv;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.media_anthor_photo);
            title = (TextView) itemView.findViewById(R.id.media_anthor_title);

            mediaDescTV = (TextView) itemView.findViewById(R.id.media_desc);

            subStatetv = (TextView) itemView.findViewById(R.id.subStatetv);
        }
        public void initView(MeidaListBean bean) {
            String url = bean.getLconImagePath();
            GlideUtils.loaderImage(itemView.getContext(),url,photo);
            title.setText(bean.getName());
            mediaDescTV.setText(bean.getIntroduce());

            // Any status other than 1, including the 2 written by setSubscribeStatus, shows "+关注".
            if (bean.getIsSubscribe() == 1) {
                subStatetv.setText("已关注");
                subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub_new);
                subStatetv.setTextColor(itemView.getResources().getColor(R.color.base_title_color_gray));
            } else {
                subStatetv.setText("+关注");
                subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                subStatetv.setTextColor(itemView.getResources().getColor(R.color.white));
            }
        }

        /**
         * The first listener goes on the whole row and the second on the status text. A tap on the
         * clickable status text is handled by that view, so the row listener does not fire for it.
         */
        void setListener(View.OnClickListener listener,View.OnClickListener l){
            itemView.setOnClickListener(listener);
            subStatetv.setOnClickListener(l);
        }
    }
}
