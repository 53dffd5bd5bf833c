/*
 * Shows the logged-in member's exchange orders in a paged list with pull-to-refresh.
 * initEventAndData wires the refresh view and starts the first loadData. Refresh and retry put the
 * shared Page back to the first page, load-more advances it, and each then calls loadData, which
 * sends the member id with the Page's number and size. The answer string is parsed with Gson into
 * IntegralOrderListBean and handed, together with the orders list, to SmartRefreshHelp;
 * OrderAdapter reads that same list. A tap sends the order id to OrderDetailActivity.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The logged-in member's points orders, page by page (listOrderFormByMemberId); a tap opens the
 * order's detail.
 */
public class MyOrderListActivity extends JBaseActivity {

    private SmartRefreshView smartRefreshView;
    /**
     * Shared by the refresh, load-more and retry paths. loadData reads whatever page number they
     * last set, so each path must move the page before it calls loadData.
     */
    private final Page page = new Page();
    /**
     * Backing list for OrderAdapter. In this class it is only handed to SmartRefreshHelp and is
     * never changed directly; getItemCount and onBindViewHolder read it as it stands.
     */
    private final List<IntegralOrderListBean.DataBean.Order> orders = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_simple_list;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("我的兑换订单");
        // The shared list layout has a search bar, which this screen hides.
        findViewById(R.id.search_bar).setVisibility(View.GONE);
        smartRefreshView = findViewById(R.id.tj_srv);
        adapter = new OrderAdapter();
        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.setAdapter(adapter);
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
        // After a failed load, retry shows the loading state and starts again from the first page
        // instead of repeating the page that failed.
        smartRefreshView.setOnReTryListener(() -> {
            smartRefreshView.showLoading();
            page.setFirstPage();
            loadData();
        });
        loadData();
    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The member id comes from the User singleton, so the list belongs to whoever is logged in
        // when the request is built.
        params.put("memberId", User.getInstance().getUserId());
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        // The request joins the base activity's composite disposable. applyObservableAsync wraps
        // the inner network call, and handleOtherObservableResult then processes the answer string
        // before it reaches the subscriber.
        getComPositeDisposable().add(Observable.just(params)
                .flatMap(map -> RetrofitManager.getInstance().getNetReq(BaseApi.class).listOrderFormByMemberIds(map)
                        .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        IntegralOrderListBean bean = new Gson().fromJson(s, IntegralOrderListBean.class);
                        // A null bean, a missing data part or a missing list all give null here.
                        // That null goes to showListData as it is, not as an empty list.
                        List<IntegralOrderListBean.DataBean.Order> data = bean == null || bean.getData() == null ? null : bean.getData().getList();
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, data, orders);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the view into its failure state; the retry listener set above
                        // restarts from page one.
                        smartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only when the stream ends without an error, so
                        // finishRefresh is not reached after onError.
                        SmartRefreshHelp.finishRefresh(smartRefreshView, orders);
                    }
                }));
    }

    /**
     * Declared as a non-static inner class so it can read the activity's orders list and start the
     * detail activity.
     */
    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_text, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The subtitle's total is price times commodityNumber. For example, price 50 and
            // commodityNumber 2 show "100积分  " followed by the order time string exactly as
            // received.
            IntegralOrderListBean.DataBean.Order order = orders.get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(order.getCommodityName());
            ((TextView) holder.itemView.findViewById(R.id.item_sub)).setText(order.getPrice() * order.getCommodityNumber() + "积分  " + order.getOrderFormTime());
            // The listener captures the order bound at this position, and a tap passes that
            // order's id as "orderFormId".
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(MyOrderListActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderFormId", order.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
