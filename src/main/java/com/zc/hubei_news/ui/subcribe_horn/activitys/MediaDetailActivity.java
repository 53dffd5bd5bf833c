/*
 * Shows one self-media account's profile: name, icon, introduction, a subscribe button and a tab
 * pager of its categories. initEvent reads the account id from the intent, attaches the pager
 * adapter over mTabList and starts getMetailDetials. It also wires a collapsing-header listener
 * that shows the small title once the header is half scrolled away. A successful detail response
 * is stored in mDataBean, fills the header, sets the button state and appends the categories to
 * mTabList. Subscribe and share both read mDataBean and do nothing until it is set. Subscribe
 * changes are shown at once and posted as a MediaSubEvent on EventBus.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.utils.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class MediaDetailActivity extends MvpBaseActivity {
    private final static String TAG = MediaDetailActivity.class.getSimpleName();

    @BindView(R.id.base_viewpager)
    ViewPager viewpager;
    @BindView(R.id.base_tablayout)
    TabLayout tablayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.media_photo)
    CircleImageView media_photo;
    @BindView(R.id.media_anthor_title)
    TextView media_title;

    @BindView(R.id.sub)
    TextView subState;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Shared with pageAdapter, which was built over this list, so tabs are added by appending here
     * and calling notifyDataSetChanged rather than by creating a new adapter.
     */
    List<MediaTabBean> mTabList = new ArrayList<>();
    private MediaTabPagerAdapter pageAdapter;


    /**
     * Account id from the "id" extra, 0 when absent; it is sent as the request's "id" value.
     */
    private int id;
    private int position;
    /**
     * Null until the first successful detail response; subscribe and share return early while it
     * is null.
     */
    private MediaDetialsDataBean mDataBean;


    @Override
    protected void initInjector() {

    }


    @Override
    protected void getDataForNet(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    @Override
    protected void initEvent() {
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);
        pageAdapter = new MediaTabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewpager.setAdapter(pageAdapter);

        // setupWithViewPager makes the tabs follow the adapter's pages, so they update when
        // pageAdapter is notified.
        tablayout.setupWithViewPager(viewpager);
        getMetailDetials(id);

        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // The threshold is half the range by integer division. With a range of 300, an
                // offset of -150 shows the title (150 ≥ 150) and -149 hides it; a range of 301 has
                // the same threshold, 150. A range of 0 keeps the title visible.
                boolean b = Math.abs(verticalOffset) >= totalScrollRange / 2;
                if (b) {
                    titleTV.setVisibility(View.VISIBLE);
                } else {
                    titleTV.setVisibility(View.GONE);
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void getMetailDetials(int id) {

        Map<String, String> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        getComPositeDisposable()
                .add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("id", id);
                    if (user != null) {
                        map1.put("userId", user.getUserId());
                    }
                    emitter.onNext(map1);
                    emitter.onComplete();
                }).flatMap(map1 -> BaseModel.instance().getSelfMediaFreChannel1(map1))
                        .compose(RxSchedulers.handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<MediaDetialsDataBean>() {
                            @Override
                            public void onNext(MediaDetialsDataBean mediaDetialsDataBean) {

                                // A null body shows a "异常" (error) toast and leaves the header and
                                // tabs unfilled.
                                if (mediaDetialsDataBean == null) {
                                    ToastUtils.showToast("异常");
                                    return;
                                }
                                mDataBean = mediaDetialsDataBean;
                                // Concatenating with "" turns a null name or introduction into the
                                // text "null" instead of failing.
                                media_title.setText("" + mediaDetialsDataBean.getName());
                                titleTV.setText("" + mediaDetialsDataBean.getName());
                                media_descTV.setText("" + mediaDetialsDataBean.getIntroduce());
                                GlideUtils.loaderGlideCircleImageIC(getApplication(), mediaDetialsDataBean.getLconImagePath(), media_photo);
                                //状态二次处理

                                int isSubscribe = mediaDetialsDataBean.getIsSubscribe();
                                ininSubState(isSubscribe);

                                List<MediaTabBean> categoryList = mediaDetialsDataBean.getCategoryList();

                                // An empty or missing category list hides the tab strip and shows
                                // tv_info instead.
                                if (categoryList != null && categoryList.size() > 0) {
                                    // The categories are appended rather than replaced; initEvent
                                    // calls this method once, so the list starts empty.
                                    mTabList.addAll(categoryList);
                                    // Four or more tabs scroll: 5 categories give a scrollable
                                    // strip, 3 give fixed-width tabs.
                                    if (mTabList.size() >= 4) {
                                        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                    } else {
                                        tablayout.setTabMode(tablayout.MODE_FIXED);
                                    }
                                    pageAdapter.notifyDataSetChanged();
                                    tablayout.setVisibility(View.VISIBLE);
                                    tv_info.setVisibility(View.GONE);
                                } else {
                                    tablayout.setVisibility(View.GONE);
                                    tv_info.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    /**
     * A value of 1 means subscribed: grey background with the 已订阅 (subscribed) label. Any other
     * value shows the red +订阅 (subscribe) button.
     */
    public void ininSubState(int isSubscribe) {
        if (isSubscribe == 1) {
            subState.setText("已订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.icon_type_color));

        } else {
            subState.setText("+订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_red_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 订阅按钮被点击时
     */
    @OnClick(R.id.sub)
    public void subClick(View view) {
        User user = User.getInstance();
        if (!user.isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
            return;
        }
        // Nothing happens until the details have loaded, because the request needs the account id
        // from mDataBean.
        if (mDataBean == null) {
            return;
        }


        // The callback's state decides the new value: 1 stores subscribed and anything else stores
        // unsubscribed; when success is false nothing changes.
        MediaSubHandler.isSubscribe(getComPositeDisposable(), mDataBean.getId(), new CallbackInterface1() {
            @Override
            public void onComplete(boolean success, int state) {
                if (success) {
                    if (state == 1) {
                        //状态逻辑处理
                        mDataBean.setIsSubscribe(1);
                    } else {
                        mDataBean.setIsSubscribe(0);
                    }

                    // The bean is updated first, so this redraw and later taps read the new state.
                    ininSubState(mDataBean.getIsSubscribe());
                    // The new state is posted on the default EventBus so that any registered
                    // subscriber can update.
                    EventBus.getDefault().post(new MediaSubEvent(state));
                }
            }
        });
    }

    /**
     * 关闭图标被点击时
     */
    @OnClick(R.id.media_back)
    public void onMedia_back(View view) {
        finish();
    }

    /**
     * 分享图标被点击时
     */
    @OnClick(R.id.share)
    public void onShareViewClick(View view) {
        // Sharing needs the loaded details: the share title is the account name, the subtitle its
        // introduction and the image its icon path.
        if (mDataBean != null) {
            NewBaoLiaoShare shareParams = new NewBaoLiaoShare();
            shareParams.setId(mDataBean.getId());
            shareParams.setShareUrl(mDataBean.getShareUrl());
            shareParams.setShareTitle(mDataBean.getName());
            shareParams.setShareSubTitle(mDataBean.getIntroduce());
            shareParams.setShareImg(mDataBean.getLconImagePath());
            OpenHandler.openShareDialog(this, shareParams,0);
        }

    }


}
