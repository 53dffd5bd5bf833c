/*
 * Sets the title and back button of the shared list page, then requests the current user's first
 * 20 award logs and turns each one into a text row. The empty label shows whenever the answer
 * produces no rows.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的中奖记录: the member's wins (listAwardLogsByMemberId, first page), one per row: raffle,
 * prize, draw time, whether it was claimed, and how to claim it.
 */
public class MyLotteryRecordActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_list_page;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.list_page_title)).setText(R.string.w7_raffle_records);
        findViewById(R.id.list_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView empty = findViewById(R.id.list_page_empty);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list_page_list)).setAdapter(adapter);
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        // Only page 1 with a page size of 20 is requested, so any later wins are not shown.
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        getComPositeDisposable().add(BaseModel.instance().listAwardLogsByMemberId(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // Cleared first so that a repeated answer replaces the rows instead of
                        // adding to them.
                        adapter.clear();
                        List<Content> wins = JsonParser.listAwardLogsByMemberId(json);
                        for (int i = 0; wins != null && i < wins.size(); i++) {
                            Content win = wins.get(i);
                            // Each row is the w7_raffle_record_row format filled with title, award
                            // name, start time and a claim word; status 1 picks the claimed word,
                            // any other value the unclaimed one.
                            adapter.add(getString(R.string.w7_raffle_record_row, win.getTitle(), win.getAwardName(), win.getStartTime(),
                                    getString(win.getStatus() == 1 ? R.string.w7_raffle_claimed : R.string.w7_raffle_unclaimed))
                                    + (win.getAwardRule() == null || win.getAwardRule().isEmpty() ? "" : "\n" + win.getAwardRule()));
                        }
                        // This also holds when the parsed list is null, because then no row is
                        // added and the label shows.
                        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }));
    }
}
