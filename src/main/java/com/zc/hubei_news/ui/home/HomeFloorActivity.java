/*
 * Government services screen showing two lists of service entries: a horizontal strip on top and a
 * two-column grid below. initEventAndData injects the views, sets up both lists and their tap
 * handlers, then requests classifications 1 and 2. Each reply is routed to the adapter matching
 * the id it was requested with. A tap in either list passes the service id to ServiceDetailHelper,
 * together with the activity's composite disposable. The back button sets result code 1213 and
 * finishes.
 */
package com.zc.hubei_news.ui.home;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FloorServiceBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.home.adapter.HomeFloorSelectionAdapter;
import com.zc.hubei_news.ui.home.adapter.HomeFloorServiceAdapter;
import com.zc.hubei_news.ui.servicehall.helper.ServiceDetailHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 政务服务页面
 */
public class HomeFloorActivity extends JBaseActivity {


    /**
     * Sent as serviceClassifyId, and also used to decide which adapter receives each reply.
     */
    private static final int SERVICE_TYPE_TOP = 1;
    private static final int SERVICE_TYPE_SELECT = 2;
    private HomeFloorServiceAdapter mTopServiceAdapter;
    private HomeFloorSelectionAdapter mSelectionAdapter;

    @ViewInject(R.id.rcv_top_service)
    private RecyclerView rcvTopService;

    @ViewInject(R.id.rcv_bottom_service)
    private RecyclerView rcvBottomService;  //精品应用

    @Override
    protected int getLayout() {
        return R.layout.activity_home_floor_layout;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // Injection fills the @ViewInject fields and binds the @Event handler; the RecyclerView
        // fields used below would be null without it.
        x.view().inject(this);

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getBaseContext());
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvTopService.setLayoutManager(topLayoutManager);
        mTopServiceAdapter = new HomeFloorServiceAdapter(getBaseContext());
        rcvTopService.setAdapter(mTopServiceAdapter);
        mTopServiceAdapter.setOnItemClickListener(new HomeFloorServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FloorServiceBean.ListData data) {
                getServiceDetailData(data.getServiceId());
            }
        });

        GridLayoutManager bottomLayoutManager = new GridLayoutManager(getBaseContext(), 2);
        rcvBottomService.setLayoutManager(bottomLayoutManager);
        mSelectionAdapter = new HomeFloorSelectionAdapter(getBaseContext());
        rcvBottomService.setAdapter(mSelectionAdapter);
        mSelectionAdapter.setOnItemClickListener(new HomeFloorSelectionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FloorServiceBean.ListData data) {
                getServiceDetailData(data.getServiceId());
            }
        });

        // The two requests are independent and may finish in either order, since each callback
        // keeps its own classify id.
        getServiceListData(SERVICE_TYPE_TOP);
        getServiceListData(SERVICE_TYPE_SELECT);
    }

    @Event(R.id.btn_back)
    private void onClickBack(View v) {
        // The caller receives 1213 as the result code.
        setResult(1213);
        finish();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.tjbase_transparent)).init();
    }

    private void getServiceListData(int serviceClassifyId) {
        Map<String, Object> params = new HashMap<>();
        // Asks for page 0 with 10 entries; memberId is added only when User.getInstance() returns
        // non-null.
        params.put("serviceClassifyId", serviceClassifyId);
        params.put("currentPage", 0);
        params.put("pageSize", 10);
        if (User.getInstance() != null) {
            params.put("memberId", User.getInstance().getUserId());
        }
        // The subscription is held in the activity's composite disposable, the same one handed to
        // ServiceDetailHelper.
        getComPositeDisposable().add(BaseModel.instance().listServiceInfo(params).subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
            @Override
            public void onNext(BaseResponse<FloorServiceBean> response) {
                // Only a "200" code with non-null data and a non-null list updates an adapter; for
                // example, a "500" reply leaves the list showing what it had.
                if (response != null && "200".equals(response.getCode()) && response.getData() != null) {
                    List<FloorServiceBean.ListData> list = response.getData().getList();
                    if (list != null) {
                        if (serviceClassifyId == SERVICE_TYPE_TOP) {
                            mTopServiceAdapter.setContent(list);
                        } else if (serviceClassifyId == SERVICE_TYPE_SELECT) {
                            mSelectionAdapter.setContent(list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors get only the default handling of CommonObserverSubscriber; the lists keep
                // their current content.
                super.onError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 政务服务点击
     */
    private void getServiceDetailData(int serviceId) {
        // Lookup and navigation for the tapped service are done by the helper, which uses this
        // activity as context.
        ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), serviceId, true);
    }
}
