/*
 * Shows the signed-in user's subscribed media as a paged, pull-to-refresh list. Each load goes
 * through getMySubscribeSelfMedia, which reads the shared Page to build the request and passes the
 * result to SmartRefreshHelp to update mContentList and the adapter. Page 1 is reloaded on create,
 * on restart, and on every MediaSubEvent. Tapping an item opens its detail; tapping its subscribe
 * button toggles the subscription, updates that row, and posts a MediaSubEvent. Because this
 * activity is also registered for that event, its own toggle then triggers a full reload.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapterOld;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubMediaActivity extends JBaseActivity {
    private JTextView title;
    private ImageView back;
    private JTextView subMore;

    /**
     * Backing list shared with the adapter; it is only changed through
     * SmartRefreshHelp.showListData and the per-item flag updates.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private RelativeLayout titleBarLayout;
    private SmartRefreshView mSmartrefreshview;
    private MediaListAdapterOld adapter;
    /**
     * Shared paging state: refresh resets it to the first page, load-more advances it, and the
     * request reads it when it is built.
     */
    private Page page = new Page();

    @Override
    protected void initEventAndData() {
        titleBarLayout = findViewById(R.id.title_bar_layout);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        subMore = findViewById(R.id.sub_more);
        mSmartrefreshview = findViewById(R.id.smartRefreshView);

        title.setText("我的订阅");
        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subMore.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
            }
        });

        mSmartrefreshview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaListAdapterOld(mContext,mContentList);
        mSmartrefreshview.setAdapter(adapter);
        mSmartrefreshview.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });
        adapter.setmOnItemClickListener(new MediaListAdapterOld.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean bean = mContentList.get(position);
                if(null != bean){
                    OpenHandler.openMediaDetail(mContext, bean.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
                // A signed-out tap opens the login screen instead of calling the server; onRestart
                // reloads the list when the user returns.
                if(!User.isAlreadyLogined()){
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                MeidaListBean content = mContentList.get(position);
                if(null != content){
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int type) {
                            if(isSuccess){
                                // The handler reports the new state through type: 1 marks the item
                                // subscribed and any other value unsubscribed. Only that row is
                                // redrawn, then the event tells other screens.
                                if(type == 1){
                                    content.setIsSubscribe(1);
                                }else{
                                    content.setIsSubscribe(0);
                                }
                                adapter.notifyItemChanged(position);
                                EventBus.getDefault().post(new MediaSubEvent(type));
                            }
                        }
                    });
                }
            }
        });
        page.setFirstPage();
        getMySubscribeSelfMedia();
        // Registration happens after the first request starts, and onDestroy unregisters after
        // super.onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(MediaSubEvent event){
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page.setFirstPage();
        getMySubscribeSelfMedia();
    }

    public void getMySubscribeSelfMedia(){
        // Signed out, no request is made; the refresh indicator is simply stopped so it does not
        // spin forever.
        if(!User.getInstance().isLogined()){
            SmartRefreshHelp.finishRefresh(mSmartrefreshview);
            return;
        }
        // Parameters are built inside Observable.create, so pageNo is read when the chain is
        // subscribed, after setFirstPage or nextPage has already run.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String,Object>> emitter)->{
            User user = User.getInstance();
            Map<String,Object> map = new HashMap<>();
            if(user != null){
                map.put("userId",user.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo",page.getPageNo());
            map.put("pageSize",page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Map<String,Object> map)->BaseModel.instance().getMySubscribeSelfMedia(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>(){
                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                        List<MeidaListBean> list = mediaListDataBean.getList();
                        // A null list only raises a toast; it is still passed on to showListData.
                        if(list == null){
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(mSmartrefreshview,page,adapter,list,mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // On error, the indicator is stopped and the current list is left
                        // unchanged.
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                    }

                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefresh(mSmartrefreshview);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }
}
