/*
 * Turns a tap on a service into navigation. dealServiceClick fetches the service's detail record
 * by id, and on a response with code "200" passes the data to handleServiceDetailClick. That
 * method routes by the prefix of the enctype code to a web page, an in-app module, an organization
 * column, a content item, a mini program or the info-report list. The request is added to the
 * caller's CompositeDisposable so it is disposed along with it. The tab and column routes post
 * EventBus events and then call the lifecycle helper's finishAllActivityForMain.
 */
package com.zc.hubei_news.ui.servicehall.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloorServiceDetailBean;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WXMiniProgramUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 点击服务，进行相关的处理，处理跳转
 */
public class ServiceDetailHelper {

    /**
     * 处理服务点击
     * @param compositeDisposable
     * @param serviceId
     */
    public static void dealServiceClick(Context context, CompositeDisposable compositeDisposable , int serviceId,boolean isMain) {
        // With a null disposable container the tap is ignored and nothing is fetched.
        if (compositeDisposable != null) {
            // Adding the subscription ties its lifetime to the caller, so disposing the container
            // drops the response and no navigation follows.
            compositeDisposable.add(BaseModel.instance().getServiceInfoDetail(serviceId)
                    .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>(){
                        @Override
                        public void onNext(BaseResponse<FloorServiceDetailBean> result) {
                            // A null response or any code other than "200" is dropped silently,
                            // with no toast.
                            if (result == null || !"200".equals(result.getCode())) {
                                return;
                            }
                            handleServiceDetailClick(context,result.getData(),isMain);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Errors go only to the base subscriber's handling, so nothing
                            // navigates.
                            super.onError(e);
                        }

                        // Nothing is needed on completion, because navigation happens in onNext.
                        @Override
                        public void onComplete() {
                        }
                    }));

        }

    }

    /**
     * Branches are checked in order and the first matching prefix wins; codes that match no branch
     * do nothing. enctype must not be null, since startsWith is called on it. For example,
     * "020104" starts with "0201" and equals "020104", so it switches the main tab.
     */
    private static void handleServiceDetailClick(Context context, FloorServiceDetailBean floorServiceDetailBean,boolean isMain) {
        if (floorServiceDetailBean == null) {
            return;
        }
        String enctype = floorServiceDetailBean.getEnctype();
        if (enctype.startsWith("0101")) {//跳转h5 web
            OpenHandler.openWebView(context,floorServiceDetailBean.getUrl(),1,floorServiceDetailBean.getName(),"");
        } else if (enctype.startsWith("0201")) {// 跳转组件
            if (TextUtils.equals("020101", enctype)) {//活动
                //跳转热门活动
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
            } else if (TextUtils.equals("020104", enctype)) {//附近
                // When isMain is set and the context is an activity, that activity is finished
                // before the tab switch.
                if (isMain && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                // Posts tab index 4 for listeners, then calls the lifecycle helper to close the
                // other activities.
                EventBus.getDefault().post(new MainTabEvent(4));//附近
                //关闭其他
                App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain();
            } else if (TextUtils.equals("020106", enctype)) {//报料
                // Reporting needs a logged-in user; otherwise the login screen opens instead of
                // the list.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(context, NewBaoliaoMainListActivity.class);
                    context.startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(context);
                }
            } else if (TextUtils.equals("020107", enctype)) {//热聊
                Intent intent = new Intent(context,HourHotActivity.class);
                context.startActivity(intent);
            } else if (TextUtils.equals("020108", enctype)) {//积分
                //跳转积分
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else if (TextUtils.equals("020109", enctype)) {//网红视频
                MediaContentActivity.gotoMediaContentActivity(context,-1);
            }
        } else if (enctype.startsWith("0202")) {//跳转机构栏目
            // The channel id arrives as a string and must parse as one int. A null, empty or
            // multi-id value such as "12,34" throws in parseInt, shows an error toast and stops
            // before any event is posted.
            Column column = new Column();
            int id;
            try {
                id = Integer.parseInt(floorServiceDetailBean.getChannelIds());
            } catch (NumberFormatException e) {

                ToastUtils.showToast("服务异常，请联系管理员");
                return;
            }
            column.setId(id);
            column.setName(floorServiceDetailBean.getChannelName());
            column.setSubscribed(2);//订阅机构
            // The column is handed to listeners as an event rather than opened here.
            EventBus.getDefault().post(new RecommendChannelEvent(column));
            App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain();
        } else if (enctype.startsWith("0203")) {//跳转内容
            Content content = new Content();
            int contentId = floorServiceDetailBean.getContentId();
            content.setContentId(contentId);
            // An original content id of 0 falls back to the content id. For example, contentId 57
            // with no original id sets both ids to 57.
            int id = floorServiceDetailBean.getOriginalContentId();
            if (id == 0) {
                id = contentId;
            }
            content.setId(id);
            content.setContentType(floorServiceDetailBean.getContentType());
            content.setSpecialType(floorServiceDetailBean.getSpecialType());
            content.setVideo_type(floorServiceDetailBean.getVideoType());
            content.setClassfyStyleMode(floorServiceDetailBean.getClassfyStyleMode());
            content.setIndexMode(floorServiceDetailBean.getIndexMode());
            content.setRaffleForm(floorServiceDetailBean.getRaffleForm());
            OpenHandler.openContent(context, content);
        } else if (enctype.startsWith("0401")) {//小程序
            // An empty gh id stops with a toast before any attempt to open the mini program.
            if (TextUtils.isEmpty(floorServiceDetailBean.getWechatAppletGhid())) {
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            WXMiniProgramUtil.goToWXMiniProgram(context, floorServiceDetailBean.getWechatAppletGhid(), floorServiceDetailBean.getWechatPath(), 0);
        } else if (enctype.startsWith("2301") && TextUtils.equals("230115", enctype)) { //信息填报
            Intent intent = new Intent(context, NewBaoliaoMainListActivity.class);
            context.startActivity(intent);
        }
    }

}
