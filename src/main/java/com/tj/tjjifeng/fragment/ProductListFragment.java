/*
 * Each instance keeps its own category id, Page and product list. Refresh and retry put the Page
 * back to the first page, load-more advances it, and every path ends in loadData. loadData sends
 * the page, the fixed node code and, for a category above 0, its id. The answer is parsed by
 * JifenParser.listCommodity and merged into the shared list by SmartRefreshHelp, which
 * ProductListAdapter renders. Requests live in the fragment's own CompositeDisposable, which is
 * cleared when the view is destroyed.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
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
import io.reactivex.disposables.CompositeDisposable;

/**
 * One page of the points mall: the products of a category (0 = all) in a two-column grid with
 * pull-to-refresh and load-more. Unless auto-load is turned off, the first page loads when the view
 * is made; loadData starts it by hand.
 */
public class ProductListFragment extends JBaseFragment {
    /**
     * Sent unchanged as "nodeCode" with every request from this fragment.
     */
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";
    private static final String ARG_CATEGORY_ID = "categoryId";

    private int categoryId;
    /**
     * Read once in initEventAndData, so setAutoLoad(false) only takes effect when it is called
     * before the view is built.
     */
    private boolean autoLoad = true;
    private SmartRefreshView smartRefreshView;
    private final Page page = new Page();
    private final List<Product> products = new ArrayList<>();
    private ProductListAdapter adapter;
    /**
     * Owned by this fragment rather than the base class, and cleared in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The category id travels in the arguments Bundle and is restored in initEventAndData.
     */
    public static ProductListFragment newInstance(int categoryId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    protected int getLayout() {
        return R.layout.jifen_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            // Missing arguments or key leave 0, which loadData treats as all categories.
            categoryId = getArguments().getInt(ARG_CATEGORY_ID, 0);
        }
        smartRefreshView = findViewById(R.id.tj_srv);
        adapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds a spacing decoration of 8 between grid cells.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        // getItem returns null for a stale or out-of-range position, so such a tap opens nothing.
        adapter.setOnItemClickListener((v, pos) -> {
            Product product = adapter.getItem(pos);
            if (product != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        if (autoLoad) {
            loadData();
        }
    }

    public void loadData() {
        // Returns without a request before the view exists. A caller that turned auto-load off
        // must call loadData after the view is made.
        if (smartRefreshView == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", NODE_CODE);
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        // Category 0 or below sends no "cateId", so the request covers every category; for
        // example, category 12 adds cateId 12.
        if (categoryId > 0) {
            params.put("cateId", categoryId);
        }
        // Sent as 1 on every request, whatever the category.
        params.put("isAllCommodity", 1);
        disposables.add(Observable.just(params)
                .flatMap(map -> BaseModel.instance().listCommodity(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, JifenParser.listCommodity(s), products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the running requests but keeps the container usable, so a view built
        // again can add new requests; dispose would cancel them at once.
        disposables.clear();
    }
}
