/*
 * A RecyclerView adapter with one row per button of the given list, showing the button's name and
 * rounded icon. Taps are reported by row position to a listener that can be set at any time. When
 * a button has no icon URL, binding clears the icon, because holders are reused across rows.
 * Without a listener, taps are ignored.
 */
package com.zc.hubei_news.ui.news.adapter;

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
import com.zc.hubei_news.bean.SrollAreaBean;

import java.util.List;

/**
 * The buttons of a column's scroll area (listAppButton), one icon and name each. The list is held
 * as given.
 */
public class ScrollRecommendListAdapter extends RecyclerView.Adapter<ScrollRecommendListAdapter.ButtonHolder> {

    /**
     * Read directly on every bind and count; a null list shows no rows.
     */
    private List<SrollAreaBean> mListData;
    private OnItemClickListener mOnItemClickListener;

    public ScrollRecommendListAdapter(List<SrollAreaBean> mListData) {
        this.mListData = mListData;
    }

    @Override
    public ButtonHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates adapter_mine_fragment, which must contain iv_photo and tv_name for
        // the holder's lookups.
        return new ButtonHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_mine_fragment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ButtonHolder holder, int position) {
        SrollAreaBean bean = mListData.get(position);
        holder.tv_name.setText(bean.getName());
        if (!StringUtil.isEmpty(bean.getIconUrl())) {
            // The icon is loaded through GlideUtils with rounded corners of radius 3.
            GlideUtils.loaderRoundImage(bean.getIconUrl(), holder.iv_photo, 3);
        } else {
            // A load still running for the button this row showed before is cancelled too.
            Glide.with(holder.iv_photo.getContext()).clear(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Views are looked up once per holder and then reused on every bind.
     */
    static class ButtonHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        ButtonHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be called before or after binding; the tap handlers read the field only when tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
