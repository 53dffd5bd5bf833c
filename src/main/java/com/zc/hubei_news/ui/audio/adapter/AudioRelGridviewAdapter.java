/*
 * Wraps the caller's list of Content without copying it, so changes to that list appear once the
 * caller notifies this adapter. Each bind loads the cover through the app's GlideUtils with the
 * stored context, sets the title, and attaches a click that opens that item's audio detail.
 */
package com.zc.hubei_news.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The related audios under an audio: cover and title of each; a tap opens that audio.
 */
public class AudioRelGridviewAdapter extends RecyclerView.Adapter<AudioRelGridviewAdapter.ViewHolder> {

    private final Context context;
    private final List<Content> list;

    public AudioRelGridviewAdapter(Context context, List<Content> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the stored context rather than the parent's, with attachToRoot false so
        // RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_rel_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Content content = list.get(position);
        GlideUtils.loaderImage(context, content.getImgUrl(), holder.cover);
        holder.title.setText(content.getTitle());
        holder.itemView.setOnClickListener(v -> OpenHandler.openAudioDetailActivity(context, content, 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives;
        // onBindViewHolder is then never called.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_audio_rel_cover);
            title = itemView.findViewById(R.id.tv_audio_rel_title);
        }
    }
}
