/*
 * Lists drawable raffles as plain text rows and opens the tapped one. A single request loads the
 * first 20 raffles; its reply rebuilds two parallel collections, the Content list used for opening
 * and the adapter's row strings. The two must stay index-aligned because the ListView position
 * indexes both. An empty-state text is shown when no row was added.
 */
package com.zc.hubei_news.ui.shake;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽奖: the raffles (listDrawRaffle, first page), one per row with its dates; a row opens that
 * raffle through OpenHandler (the parser tags each one a lottery content).
 */
public class ShakeListActivity extends BaseActivityByDust {

    /**
     * Same order and size as the adapter's rows; filled only in onNext.
     */
    private final List<Content> raffles = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.list_page_title)).setText(R.string.w7_raffle_list);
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
                // Relies on raffles and the adapter rows sharing indices, as built in onNext.
                OpenHandler.openContent(ShakeListActivity.this, raffles.get(position));
            }
        });
        Map<String, Object> params = new HashMap<>();
        // Fixed request: page 1 with up to 20 raffles.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        getComPositeDisposable().add(BaseModel.instance().listDrawRaffle(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Both collections are cleared together before refilling, which keeps them
                        // aligned even if a reply arrives twice; a null list leaves both empty.
                        raffles.clear();
                        adapter.clear();
                        List<Content> list = JsonParser.listDrawRaffle(json);
                        if (list != null) {
                            for (Content raffle : list) {
                                raffles.add(raffle);
                                adapter.add(getString(R.string.w7_raffle_row, raffle.getTitle(), raffle.getStartTime(), raffle.getEndDate()));
                            }
                        }
                        // Checked after the loop, so the empty text reflects the final row count.
                        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
