/*
 * Shows one self-media account's detail screen: the account id comes from the launching intent,
 * its profile fills the header, and its content columns become pages in a tabbed pager, one list
 * fragment per column. initEventAndData wires the views first, then starts the profile request and
 * the column request, which run independently, then registers event-bus observers. The parsed
 * profile is held in the content field, and the subscribe button, share dialog, message board and
 * avatar viewer all read it, so those actions do nothing or show a toast until it arrives.
 * Subscribing re-fetches the profile so the button and counts match the server. Shares of items
 * inside the lists arrive over the event bus and use a second cached share dialog. The shared
 * video player manager is forwarded back, pause, resume and destroy.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.ShareEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.view.MyViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjMediaDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; initView reads both with a default of 0 when the extra is absent.
     */
    public static final String MediaDetail_POS = "position";
    public static final String MediaDetail_ID = "id";
    private TabLayout tablayout;
    private MyViewPager viewpager;

    private TextView tvSubState;
    private TextView tvSmediaAnthor;

    private TextView tv_info;

    private TextView tvSub_count;

    private CircleImageView ivMedia_photo;
    private TabPagerAdapter tabPagerAdapter;

    /**
     * Account id from the intent; it is sent with every request, filters subscription-state
     * events, and is passed to each page fragment.
     */
    private int id;

    /**
     * Stays null until a profile response parses; getSelfContentNum later replaces it only with a
     * non-null result.
     */
    private MediaSelfSubDetailBean content;
    private int position;

    private TextView media_pub_count;
    private ImageView iv_liuyan;

    private RelativeLayout mViewTopBg;

    /**
     * Created on the first share tap and reused afterwards, so its callbacks read the content
     * field at the time they fire.
     */
    private DialogShare dialogShare;

    private TextView media_log_tex;

    private FrameLayout mFrameLayout;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }

    /**
     * initView must run first: it reads id from the intent and looks up the views that both
     * requests and the observers write to, so reordering would send id 0 or touch null views.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        getSelfContent();
        getSelfCategoryList();
        eventBus();
    }

    private void initView() {

        // A missing extra leaves id at 0, and the request is still sent with id 0.
        id = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);


        tablayout = findViewById(R.id.base_tablayout);

        viewpager = findViewById(R.id.column_view_pager);

        tvSubState = findViewById(R.id.sub_state);

        tvSmediaAnthor = findViewById(R.id.media_anthor_title);

        tv_info = findViewById(R.id.tv_info);

        tvSub_count = findViewById(R.id.media_sub_count);

        ivMedia_photo = findViewById(R.id.media_photo);

        media_log_tex=findViewById(R.id.media_log_tex);
        media_log_tex.setText(R.string.tjmediasubname);

        media_pub_count = findViewById(R.id.media_pub_count);//初始化发布量

        iv_liuyan = findViewById(R.id.iv_liuyan);//初始化投稿导航

        mFrameLayout = findViewById(R.id.frame_layout);

        mViewTopBg = (RelativeLayout) findViewById(R.id.media_top_bg);

        // The button is updated from any REFRESH_MEDIA_SUB_STATE event whose subId matches this account.
        // observe(this) ties the observer to this activity's lifecycle.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                // The non-zero check means an event carrying subId 0 never matches, even when id
                // is also 0 because the extra was missing.
                if (event != null && event.getSubId() != 0 && event.getSubId() == id) {
                    initSubState(event.getSubState());
                }
            }
        });


        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contribution screen is opened without extras; the icon is only visible when
                // the profile marks the account as a reporter channel.
                Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent);
            }
        });
        // The gray theme is applied once here; a theme change later does not recolor an already
        // open screen.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            mViewTopBg.setBackgroundColor(getResources().getColor(R.color.base_subtitle_color));
            tvSubState.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            tablayout.setTabTextColors(getResources().getColor(R.color.tjmediasub_color_646464),
                    getResources().getColor(R.color.color_333333));
        }

    }
    /**
     * All four controls route to onClick below, which dispatches on the view id.
     */
    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back) {
            finish();
        }else if (v.getId() == R.id.sub_state) {
            subClick();
        } else if (v.getId() == R.id.media_share) {
            // Share taps before the profile has loaded are ignored.
            if (content != null)
                showShareDialog();
        } else if (v.getId()==R.id.floatbtn){
            // The message board needs the account id, name and icon from the profile, so the tap
            // is dropped until it loads.
            if (content==null){
                return;
            }
            TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext,content.getId(),content.getName(),content.getLconImagePath());
        }
    }

    /**
     * Requests the account's content columns; userId is added only when a User instance exists,
     * and nodeCode is a fixed value sent unchanged.
     */
    private void getSelfCategoryList() {
        User model = User.getInstance();

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        if (model != null) {
            map.put("userId", model.getUserId());
        }
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");

        // The subscription is added to the activity's composite disposable like the other requests
        // here.
        getComPositeDisposable().add(BaseModel.instance().getSelfContentCategoryList(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Parsing and adapter setup share one try block, so any exception is
                        // printed and the pager is left without an adapter and with no tabs.
                        try {
                            List<MediaDetailColumnBean> list = MediaSubJsonParser.getSelfContentCategoryList(s);
                            // A null or empty list leaves the pager empty; no message is shown.
                            if (list != null && list.size() > 0) {
                                tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                                tabPagerAdapter.setTabColumns(list);
                                viewpager.setAdapter(tabPagerAdapter);
                                tablayout.setupWithViewPager(viewpager);
                                // With exactly one column the tab strip is hidden, but the pager
                                // still shows that column's list.
                                if (list.size() == 1) {
                                    tablayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors go to the base subscriber's handling; no retry happens here.
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The parameter map is built inside Observable.create, so the current user is read at
     * subscription time. That matters because this method runs again after login and then sends
     * the new userId.
     */
    private void getSelfContent() {
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(e -> {
            User model = User.getInstance();

            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            if (model != null) {
                map.put("userId", model.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            e.onNext(map);
            e.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getSelfMediaFreChannel(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A response that does not parse to a profile closes the screen after the
                        // toast.
                        content = MediaSubJsonParser.getMediaSelfSubDetail(s);
                        if (content != null) {
                            // Reports a view of this account with type 13 and empty fields for the
                            // unused parameters.
                            BaseApi.clickPlayCount(getComPositeDisposable(),"","","",
                                    content.getId(),content.getName(),13,"","");
                            tvSmediaAnthor.setText(content.getName());//标题
                            String info = content.getIntroduce();
                            // An empty introduction hides its line instead of leaving a blank gap.
                            if (!StringUtil.isEmpty(info)) {
                                tv_info.setVisibility(View.VISIBLE);
                                tv_info.setText(info);
                            } else {
                                tv_info.setVisibility(View.GONE);
                            }
                            GlideUtils.loadCircleImage(ivMedia_photo, content.getLconImagePath());
                            // The listener reads content at tap time and opens a one-image viewer
                            // at index 0; an empty icon path makes the tap do nothing.
                            ivMedia_photo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(content.getLconImagePath())) {
                                        ArrayList<String> list = new ArrayList<String>();
                                        list.add(content.getLconImagePath());
                                        OpenHandler.openImagesActivity(v.getContext(), list, 0);
                                    }
                                }
                            });

                            // Fills the contribution icon, subscribe button, subscriber count and
                            // publish count from the same profile.
                            initReporterFreChannel(content.getIsReporterFreChannel());
                            initSubState(content.getIsSubscribe());//订阅状态
                            initSubStateNum(content);//订阅数
                            initPubStateNum(content.getPubContentsCount());//初始化发布量
                            // The subscribe button becomes visible only after a successful load.
                            tvSubState.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast("数据异常");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Only 1 counts as subscribed: 1 shows the subscribed text and selects the view, and any other
     * value, including 0, shows the unsubscribed text.
     */
    public void initSubState(int tagState) {
        tvSubState.setText(getResources().getString(tagState == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
        tvSubState.setSelected(tagState == 1);
    }

    /**
     * The count is appended to the label, for example label plus 120; the text is always set but
     * only shown when isShowSubscribeNum is 1.
     */
    public void initSubStateNum(MediaSelfSubDetailBean content) {
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + content.getSubscribeNum());
        tvSub_count.setVisibility(content.getIsShowSubscribeNum() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same label-plus-number form as the subscriber count, and always visible.
     */
    public void initPubStateNum(int tagnum) {
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text) + tagnum);
    }

    /**
     * The contribution icon is shown only for state 1; every other value hides it.
     */
    public void initReporterFreChannel(int state) {
        Log.e("TAG", "isReporterFreChannel=" + state);
        iv_liuyan.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A guest is sent to login and nothing is toggled; a logged-in user with no profile yet only
     * gets a toast.
     */
    private void subClick() {
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
        } else {
            if (content == null) {
                ToastUtils.showToast("数据异常");
                return;
            }

            //订阅与取消订阅操作
            MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(),
                    new CallbackInterfaceMediaSub() {
                        @Override
                        public void onComplete(boolean isSub, int tagState) {
                            if (isSub) {
                                getSelfContentNum();
                            }
                        }
                    });
        }

    }

    /**
     * Re-fetches the same profile without nodeCode and updates only the subscription state and the
     * two counts; name, introduction and avatar are left as they are.
     */
    private void getSelfContentNum() {
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(e -> {
            User model = User.getInstance();

            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            if (model != null) {
                map.put("userId", model.getUserId());
            }
            e.onNext(map);
            e.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getSelfMediaFreChannel(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // content is replaced only when parsing succeeds. No views change
                        // otherwise.
                        MediaSelfSubDetailBean parsed = MediaSubJsonParser.getMediaSelfSubDetail(s);
                        if (parsed != null) {
                            content = parsed;
                            // Each refresh reports another view of the account, just as the
                            // initial load does.
                            BaseApi.clickPlayCount(getComPositeDisposable(),"","","",
                                    content.getId(),content.getName(),13,"","");

                            initSubState(content.getIsSubscribe());//订阅状态
                            initSubStateNum(content);//订阅数
                            initPubStateNum(content.getPubContentsCount());//初始化发布量

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                }));
    }

    /**
     * The callbacks below read the content field when they run, so a profile refreshed after the
     * dialog was built is still the one shared.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // Only NEWS_CARD is handled; other menu choices do nothing here.
                        case NEWS_CARD:
                            if (content != null) {
                                // The card is built from the profile's name, introduction,
                                // creation time, icon and share URL.
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(TjMediaDetailActivity.this, new ShareCardBean(content.getName()
                                        , content.getIntroduce(), content.getCreationTime(), content.getLconImagePath(), content.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                    // Requests a share score with type 0 for this account's id and name.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, content.getId(), content.getName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        // The dialog is shown only with a loaded profile; its title, text, image and link come
        // from the profile.
        if (content != null) {
            setEnableAdvertisement(false);
            dialogShare.showDialog(content.getName(), content.getIntroduce(), content.getImagePath(), content.getShareUrl());
        }
    }

    /**
     * One page per column. FragmentStatePagerAdapter keeps only saved state for pages off screen,
     * and the resume-only behavior lets just the visible page reach the resumed state.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<MediaDetailColumnBean> tabColumns;

        /**
         * Must be called before the adapter is attached, since getItem and getPageTitle index into
         * this list.
         */
        public void setTabColumns(List<MediaDetailColumnBean> tabColumns) {
            this.tabColumns = tabColumns;
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int i) {
            MediaDetailColumnBean column = new MediaDetailColumnBean();
            if (!tabColumns.isEmpty()) {
                column = tabColumns.get(i);
            }
            return TjMediaContentListFragment.newInstance(id, column.getId(), column.getName());
        }

        @Override
        public int getCount() {
            // Returns 0 while no columns have been set, so the pager shows no pages.
            if (tabColumns == null) {
                return 0;
            }
            return tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from the column names in list order.
            return tabColumns.get(position).getName();
        }
    }

    /**
     * A transparent status bar lets the header background show beneath it.
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                .init();
    }

    /**
     * Both observers are bound to this activity's lifecycle through observe.
     */
    private void eventBus() {
        //登录状态变化后刷新
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(TjMediaDetailActivity.this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                        // Only a successful login reloads the profile, so the subscription state
                        // and userId then belong to the new user; other login states are ignored.
                        if (userMessageEvent != null && userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                            getSelfContent();
                        }
                    }
                });

        //分享统一处理
        LiveEventBus.get(ShareEvent.SHARE_EVENT_MEDIA, ShareEvent.class)
                .observe(this, new Observer<ShareEvent>() {
                    @Override
                    public void onChanged(@Nullable ShareEvent shareEvent) {
                        if (shareEvent != null) {
                            // The event's own context and content are passed along, so sharing
                            // uses the item from the list rather than the account.
                            initShare(shareEvent.getContext(), shareEvent.getContent());
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When a video is in full screen, back only leaves full screen and the screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the shared player manager so a video playing in a page fragment
        // stops with the screen.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared player when the screen returns to the foreground.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player after the activity is destroyed so playback does not outlive the
        // screen.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * A second dialog kept for list-item shares, separate from the account's dialogShare.
     */
    private DialogShare share;

    // the dialog is reused, so its callbacks read the latest shared item from these
    private Context shareContext;
    private Content shareContent;

    /**
     * The context and content are stored before the dialog is built or shown, so a later event
     * overwrites them and the callbacks then describe the most recently shared item.
     */
    private void  initShare(Context mContext,Content content){
        shareContext = mContext;
        shareContent = content;
        if(share==null){
            share=new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum){
                        case NEWS_CARD:
                            if (shareContent!=null){
                                // The card uses the item's share title, subtitle, image and URL
                                // with its publish time, while the dialog text below uses getTitle
                                // and getSubtitle.
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(shareContext,new ShareCardBean(shareContent.getShareTitle()
                                        ,shareContent.getShareSubTitle(),shareContent.getPublishTime(),shareContent.getShareImg(),shareContent.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(shareContext,"分享成功");
                    // The share score is recorded with type 0 and the item's id and title, not the
                    // account's.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),0,shareContent.getId(),shareContent.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(shareContext,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(shareContext,"分享取消");
                }
            });
        }
        // A null item still replaces the stored fields, but no dialog is shown.
        if (content!=null){
            setEnableAdvertisement(false);
            share.showDialog(content.getTitle(),content.getSubtitle(),content.getImgUrl(),content.getShareUrl());
        }
    }
}
