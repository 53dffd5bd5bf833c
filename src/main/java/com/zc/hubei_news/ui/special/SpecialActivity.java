/*
 * Loads one special by id and flattens it into a single ListView: a bracketed row with the column
 * name, then one row per content of that column. Two lists stay in step, the adapter's row texts
 * and rowContents, and a null entry in rowContents marks a header row. Subclasses override
 * readSpecialId to read another extra, or load and show to change fetching or layout.
 * initEventAndData must create the adapter before load runs, since show writes into it.
 */
package com.zc.hubei_news.ui.special;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A special (专题) by its "specialId" extra: getSpecialContentById, then its picture, title,
 * introduction and, per classify column, the column name followed by its contents; a content row
 * opens that content.
 */
public class SpecialActivity extends BaseActivityByDust {

    /**
     * Defaults to 0 when the extra is missing, and that value is sent as is.
     */
    protected int specialId;
    private final List<Content> rowContents = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initEventAndData() {
        specialId = readSpecialId();
        findViewById(R.id.special_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Backed by a growable list, since show calls clear and add on the adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.special_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes rowContents directly, which matches the adapter's rows
                // because show appends to both in the same order.
                Content content = rowContents.get(position);
                if (content != null) {
                    OpenHandler.openContent(SpecialActivity.this, content);
                }
            }
        });
        // Called last, once the adapter and the click handling are ready for show.
        load();
    }

    protected int readSpecialId() {
        return getIntent().getIntExtra("specialId", 0);
    }

    protected void load() {
        Map<String, Object> params = new HashMap<>();
        // The special's id is sent under the key "id".
        params.put("id", specialId);
        getComPositeDisposable().add(BaseModel.instance().getSpecialContentById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        // The page is rebuilt on every emitted answer.
                        show(JsonParser.getSpecialContentById(json));
                    }
                }));
    }

    /** Column names are rows with no content behind them. */
    protected void show(Special special) {
        // A parse that yields null leaves the page as it was.
        if (special == null) {
            return;
        }
        ((TextView) findViewById(R.id.special_title)).setText(special.getTitle());
        ((TextView) findViewById(R.id.special_summary)).setText(special.getSummary());
        GlideUtils.loaderImage(this, special.getImgUrl(), (ImageView) findViewById(R.id.special_image));
        // Both lists are cleared together so their indices line up again on a reload.
        rowContents.clear();
        adapter.clear();
        if (special.getColumns() != null) {
            for (Column column : special.getColumns()) {
                // Columns A with contents a1 and a2, then B with b1, give the rows 【A】, a1, a2,
                // 【B】, b1 and the entries null, a1, a2, null, b1. A tap on row 3 finds null and
                // does nothing.
                rowContents.add(null);
                adapter.add("【" + column.getName() + "】");
                // A column with null contents adds only its header row.
                if (column.getContents() != null) {
                    for (Content content : column.getContents()) {
                        rowContents.add(content);
                        adapter.add(content.getTitle());
                    }
                }
            }
        }
    }
}
