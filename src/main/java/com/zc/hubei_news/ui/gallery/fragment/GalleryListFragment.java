/*
 * Lists one column's contents by title and opens the tapped one. onViewCreated reads the column
 * id, builds the adapter and the row listener, then calls refresh. refresh asks for the first
 * page, and each answer refills contents and the string adapter together, so a row's position is
 * also its index into contents. Requests are held in a CompositeDisposable that is cleared when
 * the view goes.
 */
package com.zc.hubei_news.ui.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The galleries of one column (getListContentByColumn, first page), one title per row; a row
 * opens its content.
 */
public class GalleryListFragment extends Fragment {

    private int columnId;
    /**
     * Kept in the same order as the adapter's titles; the click listener looks rows up here by
     * position.
     */
    private final List<Content> contents = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the column id is 0.
        columnId = getArguments() == null ? 0 : getArguments().getInt("columnId");
        adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        // The layout is the comment-list one, reused here for its ListView.
        ListView listView = view.findViewById(R.id.comment_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                OpenHandler.openContent(getContext(), contents.get(position));
            }
        });
        refresh();
    }

    /** Loads the column's first page again. */
    public void refresh() {
        // The adapter exists only after onViewCreated, so a refresh called earlier does nothing;
        // the first load comes from onViewCreated itself.
        if (adapter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("column", columnId);
        map.put("pageNo", 1);
        // Only the first 20 items are asked for; nothing here loads further pages.
        map.put("pageSize", 20);
        map.put("publishFlag", 1);
        disposable.add(BaseModel.instance().getListContentByColumn(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        List<Content> list = JsonParser.getColumnHomePageData(response, true);
                        // Both lists are cleared before filling, so a refresh replaces the rows; a
                        // null parse leaves them empty.
                        contents.clear();
                        adapter.clear();
                        if (list != null) {
                            contents.addAll(list);
                            for (Content content : list) {
                                adapter.add(content.getTitle());
                            }
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests so no answer reaches this view after it is gone, yet
        // unlike dispose() it leaves the container usable for the requests of a recreated view.
        disposable.clear();
        super.onDestroyView();
    }
}
