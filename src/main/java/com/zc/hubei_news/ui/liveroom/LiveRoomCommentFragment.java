/*
 * Shows the first page of comments on a live room's content in a plain list. newInstance stores
 * the content and the style type in the fragment arguments. initEventAndData builds an inline
 * adapter over the shared comments list, then asks BaseModel for page 1 of up to 20 comments. When
 * the answer arrives, the parsed result replaces the list.
 */
package com.zc.hubei_news.ui.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comment tab of a live room: the comments on the room's content (name, time, text).
 */
public class LiveRoomCommentFragment extends JBaseFragment {

    /**
     * The adapter reads this list directly. It is only cleared and refilled inside onNext, and
     * notifyDataSetChanged follows each refill so the adapter's count stays in step with it.
     */
    private final List<Comment> comments = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Fragment arguments survive re-creation of the fragment, so the content travels in the Bundle
     * rather than in a field.
     */
    public static LiveRoomCommentFragment newInstance(Content content, int styleType) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", content);
        bundle.putInt("styleType", styleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_room_comment;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_comment, parent, false);
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                // Binding then looks the views up by id on every bind.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Comment comment = comments.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_comment_name)).setText(comment.getMemberName());
                ((TextView) holder.itemView.findViewById(R.id.tv_comment_time)).setText(comment.getCreateTime());
                ((TextView) holder.itemView.findViewById(R.id.tv_comment_text)).setText(comment.getText());
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Without arguments or a content there is nothing to query, so the list stays empty. The
        // adapter is already set by this point, so the RecyclerView still has one.
        Content content = getArguments() == null ? null : (Content) getArguments().getSerializable("content");
        if (content == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", content.getId());
        params.put("type", content.getContentType());
        // Only the first page of 20 comments is requested.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        BaseModel.instance().listCommentByContentIdAndType(params).subscribe(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                List<Comment> list = JsonParser.listCommentByContentIdAndType(result);
                comments.clear();
                // clear runs before this check, so a null parse result leaves the list empty
                // instead of keeping earlier comments.
                if (list != null) {
                    comments.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
