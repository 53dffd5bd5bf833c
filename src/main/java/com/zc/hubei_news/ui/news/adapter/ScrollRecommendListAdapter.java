package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The sideways-scrolling strip of recommended contents in a news list: picture and title of each
 * (row layout w4_news_item_scroll_recommend).
 */
public class ScrollRecommendListAdapter extends RecyclerView.Adapter<ScrollRecommendListAdapter.Holder> {

    private final List<Content> contents;

    public ScrollRecommendListAdapter(List<Content> contents) {
        this.contents = contents;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.w4_news_item_scroll_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Content content = contents.get(position);
        GlideUtils.loaderImage(holder.itemView.getContext(), content.getImgUrl(), holder.image);
        holder.title.setText(content.getTitle() == null ? "" : content.getTitle());
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.w4_news_recommend_image);
            title = itemView.findViewById(R.id.w4_news_recommend_title);
        }
    }
}
