/*
 * Shows a horizontal strip of recommended services and turns a tap on one into navigation. A tap
 * takes the service's id from the bound list and fetches its detail through BaseModel. On a
 * response coded "200", the detail goes to handleServiceClick, which picks a destination from the
 * leading digits of its enctype value. Each request's Disposable is held in compositeDisposable,
 * which is cleared when the item view leaves the window, so a reply that arrives after that is
 * dropped.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.modules.adapter.HomeRecommendServiceAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WXMiniProgramUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Holds every pending detail request made from this holder. It lives as long as the holder,
     * across rebinds, and is emptied on detach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();


    public RecommendServiceViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Only detach matters here. Attaching again needs no work, because each tap starts a fresh
        // request.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // clear() disposes the pending requests but leaves the composite usable, so taps
                // after the view is reattached can still add new ones.
                compositeDisposable.clear();
            }
        });
    }

    /**
     * Each bind builds a new layout manager and adapter from content's service list. The adapter
     * and the click lookup below share that same list, so a position from the adapter indexes it
     * directly.
     */
    public void setContent(Content content, Context context) {
        List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArray = content.getRecommendServiceData().getServiceJsonArray();

        // 初始化数据
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        HomeRecommendServiceAdapter adapter = new HomeRecommendServiceAdapter(context, serviceJsonArray);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HomeRecommendServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The lookup goes to the list captured at bind time, not to any later data. A tap
                // therefore always resolves against the items this adapter is showing.
                RecommendServiceData.ServiceJsonArrayBean serviceJsonBean = serviceJsonArray.get(position);
                int serviceId = serviceJsonBean.getId();
                getServiceDetailData(context, serviceId);
            }
        });
    }

    /**
     * 获取服务详情数据
     */
    private void getServiceDetailData(Context context, int id) {
        // The request is subscribed at once. Its result comes back through onNext below, and the
        // Disposable is registered so that a detach can cancel it.
        Disposable disposable = BaseModel.instance().getServiceInfoDetail(id)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>() {

                    @Override
                    public void onNext(BaseResponse<FloorServiceDetailBean> response) {
                        // Only a non-null response whose code equals the string "200" leads to
                        // navigation. Any other code is ignored without a message to the user.
                        if (response != null && "200".equals(response.getCode())) {
                            FloorServiceDetailBean serviceInfoDetail = response.getData();
                            handleServiceClick(context, serviceInfoDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to CommonObserverSubscriber's own handling, and no
                        // navigation happens.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 处理服务点击
     */
    private void handleServiceClick(Context context, FloorServiceDetailBean serviceInfoDetail) {
        // A "200" response may carry no data. In that case the tap does nothing.
        if (serviceInfoDetail == null) {
            return;
        }
        // The enctype value selects the action by prefix, tested in the order written. For
        // example, "020106" fails the "0101" test, matches "0201", and then equals "020106", which
        // leads to the login check. A value that matches none of the prefixes does nothing.
        String channelId = serviceInfoDetail.getEnctype();
        if (channelId.startsWith("0101")) {
            OpenHandler.openWebView(context, serviceInfoDetail.getUrl(), 1, "", "");
        } else if (channelId.startsWith("0201")) {
            // Inside the "0201" group, codes are matched exactly. A "0201…" code that is not
            // listed here does nothing.
            if (TextUtils.equals("020101", channelId)) {
                //热点活动
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
            } else if (TextUtils.equals("020104", channelId)) {
                //切换主页标签
                EventBus.getDefault().post(new MainTabEvent(4));
            } else if (TextUtils.equals("020106", channelId)) {
                //爆料
                if (User.isAlreadyLogined()) {
                    Intent baoliaoMainIntent = new Intent(context, NewBaoliaoMainListActivity.class);
                    context.startActivity(baoliaoMainIntent);
                } else {
                    // A user who is not logged in is sent to the login screen instead. They are
                    // not forwarded to the list after logging in.
                    OpenHandler.openUserLoginActivity(context);
                }
            } else if (TextUtils.equals("020107", channelId)) {
                //小时热榜
                Intent mainIntent = new Intent(context, HourHotActivity.class);
                context.startActivity(mainIntent);
            } else if (TextUtils.equals("020108", channelId)) {
                //积分
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else if (TextUtils.equals("020109", channelId)) {
                //媒体号
                MediaContentActivity.gotoMediaContentActivity(context, -1);
            }
        } else if (channelId.startsWith("0202")) {
            Column column = new Column();
            // getChannelIds must hold a decimal integer string, or else Integer.parseInt throws
            // NumberFormatException.
            column.setId(Integer.parseInt(serviceInfoDetail.getChannelIds()));
            column.setName(serviceInfoDetail.getChannelName());
            EventBus.getDefault().post(new RecommendChannelEvent(column));
            // The channel event is posted first, and then every activity except the main one is
            // finished. This leaves the main screen in front to act on the event.
            App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
        } else if (channelId.startsWith("0203")) { //新闻详情
            Content content = new Content();
            int contentId = serviceInfoDetail.getContentId();
            content.setContentId(contentId);
            int originalContentId = serviceInfoDetail.getOriginalContentId();
            // The id prefers originalContentId whenever it is nonzero. For example,
            // originalContentId 0 and contentId 57 give id 57, while 12 and 57 give id 12.
            content.setId(originalContentId != 0 ? originalContentId : contentId);
            content.setContentType(serviceInfoDetail.getContentType());
            content.setSpecialType(serviceInfoDetail.getSpecialType());
            content.setVideo_type(serviceInfoDetail.getVideoType());
            //跳转到新闻详情
            OpenHandler.openContent(context, content);
        } else if (channelId.startsWith("0401")) {
            //微信小程序
            if (TextUtils.isEmpty(serviceInfoDetail.getWechatAppletGhid())) {
                // Without a mini-program id there is nothing to open, so the user is shown a toast
                // and the method returns.
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            // Path and the trailing 0 are passed to the utility as they are. The ghid has already
            // been checked as non-empty.
            WXMiniProgramUtil.goToWXMiniProgram(context, serviceInfoDetail.getWechatAppletGhid(), serviceInfoDetail.getWechatPath(), 0);
        }
    }
}
