/*
 * Loads the member's first 20 history records once, shows their titles in a ListView and reopens a
 * record on tap. The request goes through the activity's composite disposable. parse turns each
 * answer into Content objects, which refill the contents list and the string adapter in the same
 * order. The empty-state text shows when no row remains.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's reading history (getHistoryRecord, first page), one title per row; a row opens that
 * content again.
 */
public class HistoryActivity extends BaseActivityByDust {

    /**
     * Parallel to the adapter's titles: a row's position is its index here.
     */
    private final List<Content> contents = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.list_page_title)).setText(R.string.w4_history);
        findViewById(R.id.list_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView empty = findViewById(R.id.list_page_empty);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.list_page_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenHandler.openContent(HistoryActivity.this, contents.get(position));
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        getComPositeDisposable().add(BaseModel.instance().getHistoryRecord(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Both lists are cleared before filling, so a later answer replaces the
                        // rows rather than adding to them.
                        contents.clear();
                        adapter.clear();
                        for (Content content : parse(json)) {
                            contents.add(content);
                            adapter.add(content.getTitle());
                        }
                        // The empty text follows the adapter, so it shows both for an empty list
                        // and for an answer that parse could not read.
                        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }

    /** The "list" of the answer's data: each record's id, contentId, contentType and title. */
    static List<Content> parse(String json) {
        List<Content> list = new ArrayList<>();
        try {
            // A missing "list" leaves array null, so the loop body never runs and the result is
            // empty.
            JSONArray array = JsonParser.filterData(json).optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Content content = new Content();
                // Only these four fields are filled in, so openContent gets just the id,
                // contentId, contentType and title of each record.
                content.setId(item.optInt("id"));
                content.setContentId(item.optInt("contentId"));
                content.setContentType(item.optInt("contentType"));
                content.setTitle(item.optString("title"));
                list.add(content);
            }
        } catch (Exception e) {
            // Any exception ends parsing: records read before it are kept and the rest dropped,
            // and the method still returns a list, never null.
            e.printStackTrace();
        }
        return list;
    }
}
