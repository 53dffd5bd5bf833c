/*
 * Binds FloorServiceBean.ListData items into a RecyclerView, one adapter_mine_fragment cell each.
 * The adapter keeps its own list, filled by setContent. Cell clicks are forwarded, with the bound
 * position and item, to an optional listener that may be set at any time.
 */
package com.zc.hubei_news.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FloorServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The top row of services of the home floor screen: logo and name each. setContent
 * replaces the shown list.
 */
public class HomeFloorServiceAdapter extends RecyclerView.Adapter<HomeFloorServiceAdapter.ItemHolder> {

    private Context mContext;
    /**
     * The adapter's own copy: setContent copies the items in, so later changes to the caller's
     * list do not show until setContent is called again.
     */
    private List<FloorServiceBean.ListData> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeFloorServiceAdapter(Context context) {
        this.mContext = context;
    }

    public void setContent(List<FloorServiceBean.ListData> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        FloorServiceBean.ListData data = mList.get(position);
        holder.tv_name.setText(data.getName());
        if (!StringUtil.isEmpty(data.getLogoPictureUrl())) {
            GlideUtils.loaderRoundImage(data.getLogoPictureUrl(), holder.iv_photo, 3);
        } else {
            Glide.with(holder.iv_photo.getContext()).clear(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still works; with
                // none set, clicks do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        ItemHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, FloorServiceBean.ListData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
