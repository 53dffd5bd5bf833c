/*
 * Shows a four-column grid of area columns and returns the tapped column's name and id as the
 * activity result. On start it reads a title and a parent id from the launching intent and shows
 * the title. It then requests columns for the app's node code through Api.getLocalColumnList. The
 * children that JsonParser picks out for that node code are appended to the list the adapter
 * displays.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.selected_city.CityAdapter;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择地区界面
 */
public class SelectedCityActivity extends BaseActivityByDust {

    private static final String TAG = SelectedCityActivity.class.getSimpleName();

    public static final String INTENT_KEY_TITLE_NAME = "title_name";
    public static final String INTENT_KEY_PARENTID = "parentId";
    @ViewInject(R.id.recyclerView)
    private RecyclerView loadMoreRecyclerView;


    private CityAdapter adapter;
    /**
     * The adapter displays this same list, so appending here and then calling notifyDataSetChanged
     * updates the grid.
     */
    private List<Column> mList = new ArrayList<>();
    private String title_name;
    private int parentId;

    private Page page = new Page();
    @ViewInject(R.id.tv_title)
    private TextView titleTV;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        Intent intent = getIntent();
        title_name = intent.getStringExtra(INTENT_KEY_TITLE_NAME);
        // parentId defaults to 0 when the extra is absent; the request below uses the node code
        // instead.
        parentId = intent.getIntExtra(INTENT_KEY_PARENTID, 0);
        // Concatenating with "" turns a missing title into the text "null" instead of passing null
        // to setText.
        titleTV.setText(title_name + "");
        ItemDivider itemDivider = new ItemDivider(context, R.drawable.item_divider);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Items are laid out four per row.
        loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CityAdapter(this, mList);
        loadMoreRecyclerView.setAdapter(adapter);
        adapter.setmItemClickListener(new CityAdapter.onItemClickListener() {
            @Override
            public void onclick(int position) {

                // These locals shadow the fields. The result carries the tapped column's name and
                // id under the same keys the launching intent used.
                Column mClumn = mList.get(position);
                final String title_name = mClumn.getName();
                final int parentId = mClumn.getId();
                // The launching intent is reused as the result, so its other extras come back as
                // well.
                Intent intent = getIntent();
                intent.putExtra(INTENT_KEY_TITLE_NAME, title_name);
                intent.putExtra(INTENT_KEY_PARENTID, parentId);
                setResult(RESULT_OK, intent);
                SelectedCityActivity.this.finish();
            }
        });
        keyword = "北京";
        getColumns();
    }

    @Event(R.id.ivBack)
    private void cancleClick(View v) {
        finish();
    }

    private String keyword;

    private void getColumns() {
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    // Children are selected by node code. A null or empty result leaves the grid
                    // unchanged, and every non-empty result is appended to what is already shown.
                    List<Column> mChildList = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());
                    if (mChildList != null && mChildList.size() > 0) {
                        mList.addAll(mChildList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                    // Parsing errors are only logged, and the list keeps what it had.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // A network error shows a short "加载失败" toast and leaves the grid as it was.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getCityList() {
    }

    /**
     * Advances the shared page before calling getCityList; the refresh listener below resets the
     * page to the first one instead.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            getCityList();
        }
    };


    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page.setFirstPage();
            getCityList();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }
}
