/*
 * Sets up a vertical list backed by the channels field and fills it once from Api.listChannel. A
 * success answer replaces the whole list and redraws it; an error leaves the list as it was, which
 * is empty on the first load. A tap opens TVDetailActivity with both the channel id and the
 * channel object, so the detail screen can show the channel before its own request returns.
 */
package com.zc.hubei_news.ui.television.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV column: the site's TV and radio channels (logo, name, current programme); a tap opens
 * the channel.
 */
public class TVListFragment extends JBaseFragment {

    /**
     * The inner adapter reads this list directly, so every change to it must be followed by a
     * notify call.
     */
    private final List<Channel> channels = new ArrayList<>();
    private ChannelAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tv_list;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);
        Api.listChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared first so a repeated answer does not duplicate rows.
                channels.clear();
                channels.addAll(JsonParser.listChannel(result));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {

        @NonNull
        @Override
        public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChannelHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tv_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
            Channel channel = channels.get(position);
            // Glide is tied to the item view, so the load ends with that view, and a recycled row
            // starts a new load.
            Glide.with(holder.itemView).load(channel.getChanne_img()).into(holder.logo);
            holder.name.setText(channel.getChannel_name());
            holder.program.setText(channel.getPlay_name());
            // The listener captures this row's channel; binding again sets a new one, so a
            // recycled view opens the right channel.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), TVDetailActivity.class);
                // The detail screen fetches by channel_id and shows the channel object straight
                // away.
                intent.putExtra("channel_id", channel.getChannel_id());
                intent.putExtra("channel", channel);
                v.getContext().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }

    /**
     * Static, so a holder keeps no reference to the fragment; its views are looked up once per
     * created row.
     */
    static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView program;

        ChannelHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_channel_logo);
            name = itemView.findViewById(R.id.tv_channel_name);
            program = itemView.findViewById(R.id.tv_channel_program);
        }
    }
}
