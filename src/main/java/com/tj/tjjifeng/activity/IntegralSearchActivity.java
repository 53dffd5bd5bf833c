/*
 * The grid is filled only by search, not by pull-to-refresh. Each search sends one fixed request
 * for the first page of listCommodity, parses it with JifenParser and keeps only products whose
 * names contain the keyword. It then refreshes the shared list in place and switches the
 * SmartRefreshView between loading, no-data, failed and content states. A tap on a product opens
 * its detail screen through the points provider. The request is added to the activity's composite
 * disposable.
 */
package com.tj.tjjifeng.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Search of the points mall: the mall's products (one large page of listCommodity) whose names
 * contain the typed words, shown in the mall's grid.
 */
public class IntegralSearchActivity extends JBaseActivity {
    /**
     * Node code sent with every search request.
     */
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";
    /**
     * Matches are looked for only among the products returned on page 1 with this page size.
     */
    private static final int SEARCH_PAGE_SIZE = 100;

    private SmartRefreshView smartRefreshView;
    private EditText searchEdit;
    private final List<Product> products = new ArrayList<>();
    private ProductListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_simple_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("搜索");
        searchEdit = findViewById(R.id.search_edit);
        smartRefreshView = findViewById(R.id.tj_srv);
        // Pull-to-refresh is off and the initial loading view is hidden, so the screen waits for a
        // search.
        smartRefreshView.setRefreshEnabled(false);
        smartRefreshView.hideLoading();
        // The adapter shares the products list; onNext clears and refills it, then calls
        // notifyDataSetChanged.
        adapter = new ProductListAdapter(products);
        smartRefreshView.setLayoutManager(new GridLayoutManager(this, 2));
        // Spacing between the cells of the two-column grid.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, pos) -> {
            // Only a non-null product opens its detail screen, by product id.
            Product product = adapter.getItem(pos);
            if (product != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Both the search and the done keyboard action start a search. Returning true consumes
            // the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.search_go).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
    }

    private void search(String keyword) {
        // The keyword is trimmed by the callers, so blank input shows this toast and no request is
        // sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        smartRefreshView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", NODE_CODE);
        params.put("pageNo", 1);
        params.put("pageSize", SEARCH_PAGE_SIZE);
        params.put("isAllCommodity", 1);
        getComPositeDisposable().add(Observable.just(params)
                .flatMap(map -> BaseModel.instance().listCommodity(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The old results are cleared only when a response arrives, so they stay
                        // in the list while loading.
                        products.clear();
                        List<Product> all = JifenParser.listCommodity(s);
                        if (all != null) {
                            for (Product product : all) {
                                // A case-sensitive substring match; products with a null name are
                                // skipped. For example, "茶" matches "绿茶礼盒".
                                if (product.getName() != null && product.getName().contains(keyword)) {
                                    products.add(product);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // No match shows the no-data state rather than an empty grid.
                        if (products.isEmpty()) {
                            smartRefreshView.showNoData();
                        } else {
                            smartRefreshView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The previous results stay in the list behind the failed state.
                        smartRefreshView.showDataFailed();
                    }
                }));
    }
}
