/*
 * Builds the logged-in user's message screen in one pass. The title and back button are set up,
 * and then a single request is sent. When the answer arrives, each message becomes one text row of
 * a plain string adapter, and the empty label is shown if no row results. Nothing is requested
 * again while the screen stays open.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's messages (findSelfMassageListByMemberId, first page): one row per message
 * of the answer's "list", its title and content.
 */
public class UserMessageActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.list_page_title)).setText(R.string.w4_user_message);
        findViewById(R.id.list_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView empty = findViewById(R.id.list_page_empty);
        // The adapter starts with an empty list and is filled only in onNext, so the list shows
        // nothing until the answer arrives.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list_page_list)).setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        // The member id comes from the User singleton. With pageNo 1 and pageSize 20, at most 20
        // messages are shown, and no later page is ever asked for.
        params.put("memberId", User.getInstance().getUserId());
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        // The request is kept in the base activity's composite disposable rather than held on its
        // own.
        getComPositeDisposable().add(BaseModel.instance().findSelfMassageListByMemberId(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Cleared first, so a repeated answer replaces the rows instead of
                        // appending to them.
                        adapter.clear();
                        try {
                            // A missing "list" gives null, which the loop condition treats as zero
                            // rows. A parse error is printed and keeps any rows added before it.
                            JSONArray array = JsonParser.filterData(json).optJSONArray("list");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                // Title and content become two lines of the same row.
                                adapter.add(item.optString("title") + "\n" + item.optString("content"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Decided after the try, so the empty label also appears when parsing
                        // failed before any row was added.
                        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
