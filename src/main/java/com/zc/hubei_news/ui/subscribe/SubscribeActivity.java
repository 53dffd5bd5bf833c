package com.zc.hubei_news.ui.subscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.CacheUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Column subscription of the home page (opened for result by CompositeFragment): lists the home
 * columns of the cached column answer, all ticked; "完成" hands the ticked ones back, in their
 * order, as the List&lt;Column&gt; extra "intent.extra.RESULT". Back leaves the columns as they are.
 */
public class SubscribeActivity extends JBaseActivity {

    public static final String EXTRA_RESULT = "intent.extra.RESULT";

    private final List<Column> columns = new ArrayList<>();
    private ListView listView;

    @Override
    protected int getLayout() {
        return R.layout.w4_news_activity_subscribe;
    }

    @Override
    protected void initEventAndData() {
        listView = findViewById(R.id.subscribe_list);
        findViewById(R.id.subscribe_back).setOnClickListener(v -> finish());
        findViewById(R.id.subscribe_done).setOnClickListener(v -> finishWithResult());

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
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < columns.size(); i++) {
            listView.setItemChecked(i, true);
        }
    }

    private void finishWithResult() {
        ArrayList<Column> subscribed = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < columns.size(); i++) {
            if (checked.get(i)) {
                subscribed.add(columns.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, subscribed);
        setResult(RESULT_OK, data);
        finish();
    }
}
