/*
 * Shows a list of short videos as title and cover cards in a RecyclerView. onCreateViewHolder
 * inflates each card, onBindViewHolder fills it from the list, and a tap reports the bound
 * position to an optional listener. The list passed to the constructor is held as is, so it must
 * be non-null, and each bean must carry play info.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class RecommendShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * The same list object the caller passed in; getItemCount and binding read it directly.
     */
    private List<ShortVideoBean> mListData;
    private OnItemClickListener mOnItemClickListener;

    public RecommendShortVideoListAdapter(List<ShortVideoBean> mListData) {
        this.mListData = mListData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = new ShortVideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommend_short_video_item_layout, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortVideoBean bean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            shortVideoHolder.txtTitle.setText(bean.getTitle());
            FontScaleUtil.setFontScaleStandardSize(shortVideoHolder.txtTitle);
            // The cover comes from the bean's play info, so a bean without play info cannot be
            // bound.
            String url = bean.getPlayInfo().getCoverUrl();
            if (!StringUtil.isEmpty(url)) {
                // Loads the cover with rounded corners (radius argument 3), then applies the gray
                // filter. The default image set when the URL is empty gets no gray filter.
                GlideUtils.loaderRoundImage(url, shortVideoHolder.imgPhoto, 3);
                GrayUitls.setGray(shortVideoHolder.imgPhoto);
            } else {
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }
        // A new click listener is set on every bind and reports the position from that bind. The
        // listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Caches the title and cover views so they are found once per inflated card.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
