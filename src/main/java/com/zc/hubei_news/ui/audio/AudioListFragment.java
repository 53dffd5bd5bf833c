/*
 * newInstance stores the column id in the arguments, and initEventAndData reads it back to request
 * the column's published items. The response string goes through JsonParser.getColumnHomePageData
 * into the audios list. The inline adapter reads that list directly for its count and rows, so the
 * list is only changed in place and followed by notifyDataSetChanged.
 */
package com.zc.hubei_news.ui.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An audio column ("columnId"): the column's audios, first page; a tap opens the audio.
 */
public class AudioListFragment extends JBaseFragment {

    /**
     * This list is shared by the request callback and the adapter; it is replaced in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    private final List<Content> audios = new ArrayList<>();
    private RecyclerView.Adapter<AudioViewHolderSimpleLeft> adapter;

    public static AudioListFragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_tv_list;
    }

    @Override
    protected void initEventAndData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<AudioViewHolderSimpleLeft>() {
            @NonNull
            @Override
            public AudioViewHolderSimpleLeft onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row is inflated against parent with attachToRoot false, so it gets the
                // parent's layout params while RecyclerView adds the view itself.
                return new AudioViewHolderSimpleLeft(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_item_simple_left, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull AudioViewHolderSimpleLeft holder, int position) {
                Content content = audios.get(position);
                // The click listener is reset on every bind and captures this position's Content,
                // so a recycled row opens the right audio.
                holder.setData(holder.itemView.getContext(), content);
                holder.itemView.setOnClickListener(v -> OpenHandler.openAudioDetailActivity(v.getContext(), content, 0));
            }

            @Override
            public int getItemCount() {
                return audios.size();
            }
        };
        recyclerView.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        // Missing arguments give column 0 instead of a crash.
        map.put("column", getArguments() == null ? 0 : getArguments().getInt("columnId"));
        map.put("pageNo", 1);
        // Only the first 20 items are fetched; no later page is ever requested.
        map.put("pageSize", 20);
        map.put("publishFlag", 1);
        getComPositeDisposable().add(BaseModel.instance().getListContentByColumn(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        List<Content> list = JsonParser.getColumnHomePageData(response, false);
                        audios.clear();
                        // A null parse result leaves the list empty instead of failing.
                        // notifyDataSetChanged runs in both cases, so old rows disappear.
                        if (list != null) {
                            audios.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }));
    }
}
