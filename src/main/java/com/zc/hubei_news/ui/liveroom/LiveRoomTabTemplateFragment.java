/*
 * Lists a live room's guest speeches, fetched once by room id when the view is set up. The room
 * sets the video and big-image listeners through the two setters. The hosting activity serves as
 * the CommentListener when it implements that interface. Each row hands all three to
 * LiveRoomViewGuestTemplateListHolder.setData. The tab reuses the comment tab's layout for its
 * RecyclerView.
 */
package com.zc.hubei_news.ui.liveroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The text-and-picture tab of a live room ("roomId"): the guests' speeches, newest as the server
 * sends them. Taps on a speech's video and pictures go to the listeners the room sets.
 */
public class LiveRoomTabTemplateFragment extends JBaseFragment {

    private final List<Comment> speeches = new ArrayList<>();
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;
    private RecyclerView.Adapter<LiveRoomViewGuestTemplateListHolder> adapter;

    /**
     * onBindViewHolder reads these fields at bind time, so a listener set after rows are bound
     * only reaches rows bound afterwards.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_room_comment;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // An activity that does not implement CommentListener gives null, and that null is passed
        // to every row as it is.
        final CommentListener commentListener = getActivity() instanceof CommentListener
                ? (CommentListener) getActivity() : null;
        adapter = new RecyclerView.Adapter<LiveRoomViewGuestTemplateListHolder>() {
            @NonNull
            @Override
            public LiveRoomViewGuestTemplateListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new LiveRoomViewGuestTemplateListHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_live_room_guest_template, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LiveRoomViewGuestTemplateListHolder holder, int position) {
                holder.setData(speeches.get(position), 0, holder.itemView.getContext(), null,
                        onClickListenerItemVoid, onClickListenerBigImage, commentListener);
            }

            @Override
            public int getItemCount() {
                return speeches.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Without arguments the room id falls back to 0. The request is still sent with liveroomId
        // 0 rather than skipped, unlike the comment tab, which returns early without a content.
        int roomId = getArguments() == null ? 0 : getArguments().getInt("roomId");
        Map<String, Object> params = new HashMap<>();
        params.put("liveroomId", roomId);
        // Only liveroomId is sent. The answer is parsed by listGuestReviewByLiveroomid, and the
        // result replaces the whole list.
        BaseModel.instance().listGuestReviewByLiveroomidAndSpeechId(params).subscribe(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String result) {
                List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                speeches.clear();
                // clear runs before the null check, so a null parse result empties the list.
                // notifyDataSetChanged follows so the adapter sees the new size.
                if (list != null) {
                    speeches.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
