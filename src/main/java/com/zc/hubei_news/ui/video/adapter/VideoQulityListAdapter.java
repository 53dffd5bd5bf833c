package com.zc.hubei_news.ui.video.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Stream;

import java.util.List;

/**
 * The quality (bit stream) choices of a video, by name; the one playing (rate item) is marked.
 */
public class VideoQulityListAdapter extends BaseQuickAdapter<Stream, BaseViewHolder> {

    private int rateItem;

    public VideoQulityListAdapter(List<Stream> data, int rateItem) {
        super(R.layout.video_quality_item, data);
        this.rateItem = rateItem;
    }

    /** Marks the stream at the position as the one playing. */
    public void setRateItem(int rateItem) {
        this.rateItem = rateItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Stream stream) {
        holder.setText(R.id.video_quality_name, stream.getBitStreamName());
        holder.setTextColor(R.id.video_quality_name,
                holder.getAdapterPosition() == rateItem ? Color.parseColor("#E53935") : Color.WHITE);
    }
}
