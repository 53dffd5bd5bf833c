/*
 * Runs the points-mall screen, which fetches the product categories first and then a paged
 * two-column product grid filtered by the chosen category. initEventAndData calls initView, which
 * wires the click handlers and starts getCommodityCate; only after a non-empty category list
 * arrives does initProductList create the Page and product adapter and make the first loadData
 * call. The fields mCategoryId, isAll and page are shared. Category taps, the all and
 * my_convertible buttons, pull-to-refresh, load-more, retry and ProductNumberChangeEvent all
 * change them and then call loadData, which reads them when building the request.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralMainActivity extends JBaseActivity implements View.OnClickListener {

    private TextView title;
    // 检索
    private ImageView integral_search;
    //  返回前页
    private ImageButton back;
    private ViewPager viewPager;
    /**
     * Holds the fragments created by MyAdapter, keyed by pager position.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<>();
    private MyAdapter adapter;
    /**
     * When true, loadData sends no memberId. It starts true, the all button sets it back to true,
     * and my_convertible sets it to false.
     */
    private boolean isAll = true;
    // 我可兑换的
    private TextView myConvertible;
    // 我的兑换订单
    private TextView my_integral_order;
    // 全部
    private TextView all;
    /**
     * Id of the chosen category. The value 0 means loadData omits the cateId parameter.
     */
    private int mCategoryId = 0;

    private RecyclerView mRecycleViewCate;
    private LinearLayout integral;
    private LinearLayout top_select;
    private SmartRefreshView smartRefreshView;
    /**
     * Stays null until initProductList runs, which only happens after categories load
     * successfully.
     */
    private Page page;

    /**
     * Backing list shared with mProductListAdapter. SmartRefreshHelp fills it from each page of
     * results.
     */
    private List<Product> products = new ArrayList<>();
    private ProductListAdapter mProductListAdapter;
    /**
     * One entry per loaded category, each with a chosen flag. It is empty until getCommodityCate
     * succeeds, so a non-empty list also means page and the product list exist.
     */
    private List<ChooseCategoryBean> mChooseCategoryBeans = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter;
    private List<Category> fatlist;
    private ChooseCategoryBean chooseCategoryBean;
    private int isAllCommodity;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        initView();
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the header views and click listeners, then sets up the category row with a provisional
     * three-column grid. getCommodityCate later replaces that grid with one sized to the category
     * count.
     */
    private void initView() {
        mRecycleViewCate = (RecyclerView) findViewById(R.id.recycleView_cate);
        title = findViewById(R.id.title);
        integral = findViewById(R.id.integral);
        top_select = findViewById(R.id.top_select);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        integral_search = findViewById(R.id.integral_search);
        integral_search.setOnClickListener(this);
        myConvertible = findViewById(R.id.my_convertible);
        myConvertible.setOnClickListener(this);
        my_integral_order = findViewById(R.id.my_integral_order);
        my_integral_order.setOnClickListener(this);
        all = findViewById(R.id.all);
        all.setOnClickListener(this);
        title.setText("积分商城");
        integral.setVisibility(View.VISIBLE);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        mCategoryAdapter = new CategoryAdapter(mChooseCategoryBeans);
        mRecycleViewCate.setLayoutManager(linearLayoutManager);
        mRecycleViewCate.setAdapter(mCategoryAdapter);
        // Marks only the tapped entry as chosen and filters by its category id. For example,
        // tapping position 2 of 4 sets the flags to false, false, true, false, then reloads from
        // the first page. isAll is left unchanged, so the all or my_convertible mode carries over.
        mCategoryAdapter.setOnItemClickListener(pos -> {
            ChooseCategoryBean bean = mChooseCategoryBeans.get(pos);
            for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                mChooseCategoryBeans.get(i).setChoose(i == pos);
            }
            mCategoryId = bean.getCategory().getId();
            mCategoryAdapter.notifyDataSetChanged();
            page.setFirstPage();
            loadData();
        });
        getCommodityCate();

    }

    /**
     * Called once from the category success handler. It creates the Page, the two-column product
     * grid and the refresh, retry and item-click hooks, then loads the first page.
     */
    private void initProductList() {
        smartRefreshView = findViewById(R.id.tj_srv);
        page = new Page();
        mProductListAdapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 2));
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(mProductListAdapter);
        // Refresh resets the page to the first one and load-more advances it. Both send the
        // current category and isAll state through loadData.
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
        // Shows the loading state again and restarts from the first page after a failed load.
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });

        // Opens the detail screen for the tapped product's id, skipping positions where getItem
        // returns null.
        mProductListAdapter.setOnItemClickListener((v, pos) -> {
            Product product = mProductListAdapter.getItem(pos);
            if (null != product) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Selects the first category again and sets isAll, so loadData sends no memberId. Does
        // nothing until at least one category is loaded.
        if (v.getId() == R.id.all) {
            if (mChooseCategoryBeans.isEmpty()) {
                return;
            }
            for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                mChooseCategoryBeans.get(i).setChoose(i == 0);
            }
            mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
            isAll = true;
            myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            mCategoryAdapter.notifyDataSetChanged();

            page.setFirstPage();
            loadData();

        } else if (v.getId() == R.id.my_convertible) {
            if (mChooseCategoryBeans.isEmpty()) {
                return;
            }
            all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));

            for (int i = 0; i < mChooseCategoryBeans.size(); i++) {
                mChooseCategoryBeans.get(i).setChoose(i == 0);
            }

            mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
            mCategoryAdapter.notifyDataSetChanged();

            isAll = false;
            page.setFirstPage();
            loadData();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.integral_search) {
            startActivity(new Intent(this, IntegralSearchActivity.class));
        } else if (v.getId() == R.id.my_integral_order) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }
    }

    /**
     * Unregisters from EventBus, balancing the register call in initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two-page fragment pager adapter. Each page is a ProductListFragment from newInstance(0), and
     * getItem records it in fragmentList at its position.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gets auto-load turned off, while position 0 keeps the fragment's default.
            ProductListFragment productListFragment = ProductListFragment.newInstance(0);
            if (position == 1) {
                productListFragment.setAutoLoad(false);
            }
            fragmentList.put(position, productListFragment);
            return productListFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Requests the category list for a fixed node code and turns each Category into a
     * ChooseCategoryBean, with only the first one marked chosen. If the list is null or empty, or
     * the request fails, no product list is set up and page stays null.
     */
    private void getCommodityCate() {
        getComPositeDisposable().add(
                Observable.create(emitter -> {
                    emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().getCommodityCate((String)map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                fatlist = JifenParser.getCommodityCate(s);
                                if (null != fatlist && fatlist.size() > 0) {
                                    for (int i = 0; i < fatlist.size(); i++) {
                                        Category category = fatlist.get(i);
                                        ChooseCategoryBean bean = new ChooseCategoryBean(category, i == 0);
                                        mChooseCategoryBeans.add(bean);
                                    }
                                    // Sets the span count to the number of categories so they all
                                    // fit in one row. For example, four categories give a
                                    // four-column grid.
                                    GridLayoutManager linearLayoutManager = new GridLayoutManager(getBaseContext(), mChooseCategoryBeans.size());
                                    mRecycleViewCate.setLayoutManager(linearLayoutManager);
                                    mCategoryAdapter.notifyDataSetChanged();

                                    if (mChooseCategoryBeans.size() > 0) {
                                        // Starts with the first category as the filter, matching
                                        // its chosen flag.
                                        mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
                                    }
                                    // Must run after mCategoryId is set, because initProductList
                                    // immediately calls loadData with that value.
                                    initProductList();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Loads one page of products for the current page, category and isAll state. It is called from
     * every refresh path and requires page to be non-null.
     */
    public void loadData() {
        getComPositeDisposable().add(
                Observable.create(emitter -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());

                    if (mCategoryId > 0) {
                        params.put("cateId", mCategoryId);
                    }
                    // memberId is added only when isAll is false and the user id is positive. For
                    // example, user 0 with isAll false sends no memberId.
                    int userId = isAll ? 0 : User.getInstance().getUserId();
                    if (userId > 0) {
                        params.put("memberId", userId);
                    }
                    // Always sent as 1, whatever the isAllCommodity field holds.
                    params.put("isAllCommodity", 1);

                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().listCommodity((Map<String, Object>)map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                Log.e("TAG", "result=" + s);
                                List<Product> data = JifenParser.listCommodity(s);
                                // Passes the parsed products, the page and the backing list to
                                // SmartRefreshHelp, which shows them in smartRefreshView and
                                // updates products.
                                SmartRefreshHelp.showListData(smartRefreshView, page, mProductListAdapter, data, products);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Switches the list view to its failed state, which offers the
                                // retry hook set in initProductList.
                                smartRefreshView.showDataFailed();
                            }

                            @Override
                            public void onComplete() {
                                // Runs after a successful response and ends the refresh or
                                // load-more state based on products.
                                SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                            }

                        })
        );
    }

    /**
     * Reloads the first page whenever a ProductNumberChangeEvent is posted while the activity is
     * registered with EventBus.
     */
    @Subscribe
    public void refreshData(ProductNumberChangeEvent event) {
        page.setFirstPage();
        loadData();
    }
}
