/*
 * Builds a multi-choice list whose rows match the indices of the columns field: first the cached
 * home columns, all checked, then the server's columns, appended as they arrive. On done, the
 * checked rows are turned into a JSON array and posted. Only a success answer sets the result,
 * refreshes the cache and then finishes, whatever that refresh returns. A failure answer shows the
 * server's message and keeps the screen open.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Column subscription of the home page (opened for result by CompositeFragment): lists the home
 * columns of the cached column answer, all ticked, then the app's columns not yet subscribed
 * (listFreeMemberSubscribe), unticked. "完成" saves the ticked ones, in their order, to the server
 * (addMemberSubscribe, the body CompositeFragment.savePreference sends) and hands them back as
 * the List&lt;Column&gt; extra "intent.extra.RESULT", after caching the saved home columns (the
 * listMemberSubscribe answer the home caches) for the next open. Back leaves the columns as they are.
 */
public class SubscribeActivity extends JBaseActivity {

    /**
     * Key under which the checked columns go back to the caller as an ArrayList.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Passed unchanged to listFreeMemberSubscribe.
     */
    private static final String APP_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    /**
     * Index i here is row i of listView, because names go into the adapter in the same order, so a
     * checked position maps straight onto a column.
     */
    private final List<Column> columns = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.w4_news_activity_subscribe;
    }

    @Override
    protected void initEventAndData() {
        listView = findViewById(R.id.subscribe_list);
        findViewById(R.id.subscribe_back).setOnClickListener(v -> finish());
        findViewById(R.id.subscribe_done).setOnClickListener(v -> finishWithResult());

        // With no cache, or one that does not parse, the list starts empty and only the server's
        // columns appear, all unchecked.
        String cached = CacheUtils.readCompositeList(this);
        if (!TextUtils.isEmpty(cached)) {
            List<Column> list = JsonParser.getHomeColumnList(cached);
            if (list != null) {
                columns.addAll(list);
            }
        }
        List<String> names = new ArrayList<>();
        for (Column column : columns) {
            names.add(column.getName());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        // Only the cached rows are checked; rows added later from the server are never passed to
        // setItemChecked, so they start unchecked.
        for (int i = 0; i < columns.size(); i++) {
            listView.setItemChecked(i, true);
        }
        getComPositeDisposable().add(BaseModel.instance().listFreeMemberSubscribe(APP_CODE)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        List<Column> free = JsonParser.getHomeColumnList(json);
                        if (free == null) return;
                        for (Column column : free) {
                            // Column and name are appended together so that columns.get(i) stays
                            // row i; adapter.add also refreshes the list.
                            columns.add(column);
                            adapter.add(column.getName());
                        }
                    }
                }));
    }

    private void finishWithResult() {
        ArrayList<Column> subscribed = new ArrayList<>();
        JsonArray body = new JsonArray();
        // Holds only positions that were set or toggled; get(i) is false for the others, so
        // untouched rows are left out.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < columns.size(); i++) {
            if (checked.get(i)) {
                Column column = columns.get(i);
                // A value of 2 is sent as it is; any other value is changed to 1 first. For
                // example, a column with 0 goes out as 1, and one with 2 stays 2.
                if (column.getSubscribed() != 2) {
                    column.setSubscribed(1);
                }
                // The checked rows keep list order, cached columns first, so the saved order is
                // the order on screen.
                subscribed.add(column);
                JsonObject o = new JsonObject();
                o.addProperty("subscribed", column.getSubscribed());
                o.addProperty("channelId", column.getId());
                o.addProperty("channelContentType", column.getContentType());
                o.addProperty("channelName", column.getName());
                o.addProperty("existSubcolumn", column.isExistSubcolumn());
                o.addProperty("channelType", column.getChannelType());
                o.addProperty("isLocation", column.getIsLocation());
                body.add(o);
            }
        }
        getComPositeDisposable().add(BaseModel.instance().addMemberSubscribes(body.toString())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        if (JsonParser.isSuccess(result)) {
                            Intent data = new Intent();
                            // The result is set before the cache refresh, so if that refresh fails
                            // the caller still gets RESULT_OK with the saved columns.
                            data.putExtra(EXTRA_RESULT, subscribed);
                            setResult(RESULT_OK, data);
                            // The next open reads the cached home columns: cache the saved ones.
                            getComPositeDisposable().add(BaseModel.instance().getListSubscribe("0")
                                    .doOnNext(json -> CacheUtils.writeCompositeList(SubscribeActivity.this, json))
                                    .doFinally(SubscribeActivity.this::finish)
                                    .subscribeWith(new CommonObserverSubscriber<String>()));
                        } else {
                            // Nothing is cached or returned here, and the screen stays open so the
                            // user can try again.
                            ToastUtils.showToast(JsonParser.getResult(result).getMsg());
                        }
                    }
                }));
    }
}
