/*
 * Inflates one layout per row and binds each service's name. When the logo URL is non-empty, it
 * loads a round-cornered logo through GlideUtils. Clicks are forwarded with the row's position to
 * the listener set through setOnItemClickListener. That listener may be set before or after rows
 * are bound, because it is read at click time.
 */
package com.zc.hubei_news.modules.adapter;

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
import com.zc.hubei_news.bean.RecommendServiceData;

import java.util.List;

/**
 * The recommended services of a news list row: logo and name each. The list is held as given.
 */
public class HomeRecommendServiceAdapter extends RecyclerView.Adapter<HomeRecommendServiceAdapter.ServiceHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; a null list shows no rows.
     */
    private List<RecommendServiceData.ServiceJsonArrayBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public HomeRecommendServiceAdapter(Context context, List<RecommendServiceData.ServiceJsonArrayBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        RecommendServiceData.ServiceJsonArrayBean bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        // Without the else branch, a row recycled from a service with a logo would keep showing
        // the old image; the empty case therefore clears it.
        if (!StringUtil.isEmpty(bean.getLogoPictureUrl())) {
            GlideUtils.loaderRoundImage(bean.getLogoPictureUrl(), holder.iv_photo, 3);
        } else {
            // Cancels a load still running from the row's previous service before clearing.
            Glide.with(holder.iv_photo.getContext()).clear(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        // A new click listener is set on each bind, and it passes the position given to this bind
        // call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Nothing happens when no listener is set.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up both views once per holder, so binding does not search the view tree again.
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        ServiceHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
