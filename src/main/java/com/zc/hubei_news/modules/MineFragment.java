/*
 * Builds and drives a user profile page: a header with avatar, name, gender and points, a
 * three-column grid of shortcut icons, and rows that open other screens. onCreateView binds the
 * views, registers a login-state event listener and applies the theme colour. Each onResume, and
 * each login or profile-refresh event, re-fetches the member profile; a logout event only redraws
 * the header. The header is drawn by initUserState, which picks clearUserInfo or showUserInfo from
 * User.getInstance() and then re-applies the login-dependent row visibility. Daily check-in chains
 * two requests, the month's signed dates and then the sign call; success shows a points dialog and
 * refreshes the profile.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.modules.adapter.BeanUtils;
import com.zc.hubei_news.modules.adapter.MineFragmentAdapter;
import com.zc.hubei_news.modules.adapter.UserIconBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.basic.FunctionGuideActivity;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.message.UserMessageActivity;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaSettledWebActivity;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.ui.user.InviteFriendsActivity;
import com.zc.hubei_news.ui.user.LookCoverActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity;
import com.zc.hubei_news.ui.user.UserAppointActivity;
import com.zc.hubei_news.ui.user.UserCommentActivity;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.ui.user.dialog.UserBookBackIsSucDialog;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.KitkatViewGroup;
import com.zc.hubei_news.view.UserBookInDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;

public class MineFragment extends BaseFragment {

    private static final String TAG = "MineFragment";

    private RelativeLayout rlIntegralShop;
    private RelativeLayout rl_mysetting;
    private RelativeLayout myintegral;
    private RelativeLayout myscan;
    private RelativeLayout mRlMoreSetting;
    private RelativeLayout historyRecord;
    private RelativeLayout rl_huodong;
    private RelativeLayout rl_my_lottery_record;
    private RelativeLayout onlineAnswer;
    private RelativeLayout aboutus;
    private RelativeLayout myappointment;
    private RelativeLayout mylotteryrecord;
    private RelativeLayout mRlDangyuanjianofei;
    private RelativeLayout mReSign;
    private RelativeLayout myinviteFriends;
    private RelativeLayout RlMyMessage;
    private RelativeLayout RlMySubscription;
    private RelativeLayout rlJiaoDangFei;
    private RelativeLayout rlMineStudy;
    private RelativeLayout rl_look;
    private TextView mTvSign;
    private RelativeLayout input_invita_code;

    private RelativeLayout myOrder;
    private TextView loginText, tv_integral_num;
    private ImageView usersex_male, mineActiveIV, commentIV, messageIV;
    private boolean needHidefunction = false;
    private ImageView useravatar, user_back_btn, iv_study_user,ic_new_message;
    private RelativeLayout re_mine_top;

    private KitkatViewGroup mkitkatViewGroup;
    private LinearLayout ll_my_integral;
    private LinearLayout ll_user_message;
    private LinearLayout ll_mine_comment;
    private LinearLayout ll_mine_activey;
    private LinearLayout myCollect;
    private LinearLayout user_main_divider;

    /**
     * Cached user used by the click handlers and showUserInfo; it is re-read from
     * User.getInstance() in initItemView, initData, bookinOrLogin and modifyOrLogin, so it can lag
     * behind the singleton between those calls.
     */
    private User user;
    /**
     * Shared by several click paths, each of which assigns a fresh Intent before calling
     * startActivity, so no extras carry over from one launch to the next.
     */
    Intent intent;
    private Page page = new Page();
    private UserBookInDialog userBookInDialog;
    private UserBookBackIsSucDialog userBookInSucDialog;
    private TextView tv_more;
    private List<HuodongListItem> mContentList = new ArrayList<>();
    /**
     * Last parsed theme colour, read again by initImmersionBar; it starts at 0, which isLightColor
     * treats as light, so the status bar gets dark text until refreshBg stores a real colour.
     */
    private int styleColor = 0;
    private ImageView bookin_icon;
    private TextView integralScore;
    private RelativeLayout rlNew;
    private RecyclerView mine_icon_rv;
    private ScrollView sv_myinfo;
    private TextView bookinText;
    private RelativeLayout rl_hotActivity;


    /**
     * Order matters: initView binds every view that eventBus callbacks and refreshBg touch, so
     * both must run after it. refreshBg can run here because the fragment is already added while
     * its view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        eventBus();
        refreshBg(AppThemeManager.getInstance().getAppTheme());
        return view;
    }


    /**
     * Binds the header and row views by id, then fills the header and grid through initData and
     * sets row visibility through initItemView.
     */
    public void initView(View view) {
        re_mine_top = (RelativeLayout) view.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = (KitkatViewGroup) view.findViewById(R.id.kitkatViewGroup);
        useravatar = (ImageView) view.findViewById(R.id.useravatar);
        user_back_btn = (ImageView) view.findViewById(R.id.user_back_btn);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        usersex_male = (ImageView) view.findViewById(R.id.usersex_male);
        loginText = (TextView) view.findViewById(R.id.loginText);
        mReSign = view.findViewById(R.id.re_sign);
        mTvSign = view.findViewById(R.id.tv_sign);
        bookinText = view.findViewById(R.id.bookinText);
        iv_study_user = view.findViewById(R.id.iv_study_user);
        historyRecord = (RelativeLayout) view.findViewById(R.id.historyRecord);
        myCollect = (LinearLayout) view.findViewById(R.id.myCollect);
        myappointment = (RelativeLayout) view.findViewById(R.id.myappointment);
        myscan = (RelativeLayout) view.findViewById(R.id.myscan);
        myintegral = (RelativeLayout) view.findViewById(R.id.myintegral);
        input_invita_code = (RelativeLayout) view.findViewById(R.id.input_invita_code);
        rl_look = (RelativeLayout) view.findViewById(R.id.rl_look);
        rlMineStudy = (RelativeLayout) view.findViewById(R.id.rlMineStudy);
        // This row is wired directly with a lambda; most other rows go through the annotated
        // onClick dispatcher.
        rlMineStudy.setOnClickListener(v -> startActivity(new Intent(context, MineStudyActivity.class)));
        rlIntegralShop = (RelativeLayout) view.findViewById(R.id.rl_integral_mall);
        ll_mine_comment = (LinearLayout) view.findViewById(R.id.ll_mine_comment);
        mylotteryrecord = (RelativeLayout) view.findViewById(R.id.mylotteryrecord);
        RlMyMessage = (RelativeLayout) view.findViewById(R.id.rl_my_message);
        myinviteFriends = (RelativeLayout) view.findViewById(R.id.myinviteFriends);
        aboutus = (RelativeLayout) view.findViewById(R.id.aboutus);
        ll_user_message = (LinearLayout) view.findViewById(R.id.ll_user_message);
        myOrder = (RelativeLayout) view.findViewById(R.id.myOrder);
        user_main_divider = (LinearLayout) view.findViewById(R.id.user_main_divider);
        ll_my_integral = (LinearLayout) view.findViewById(R.id.ll_my_integral);
        rl_huodong = (RelativeLayout) view.findViewById(R.id.rl_huodong);
        rl_my_lottery_record = (RelativeLayout) view.findViewById(R.id.rl_my_lottery_record);
        tv_integral_num = (TextView) view.findViewById(R.id.tv_integral_num);
        bookin_icon = (ImageView) view.findViewById(R.id.bookin_icon);
        integralScore = (TextView) view.findViewById(R.id.integralScore);
        rlNew = (RelativeLayout) view.findViewById(R.id.rl_new);
        mine_icon_rv = (RecyclerView) view.findViewById(R.id.mine_icon_rv);
        mRlMoreSetting = (RelativeLayout) view.findViewById(R.id.rlMoreSetting);
        sv_myinfo = (ScrollView) view.findViewById(R.id.sv_myinfo);
        // initItemView is called explicitly here because getView() is still null inside
        // onCreateView, so the getView() guard in clearUserInfo and showUserInfo skips it on this
        // first pass.
        initData();
        initItemView(view);
    }

    /**
     * Shows or hides login-dependent rows; it is called again after every header redraw so the
     * rows follow the current login state.
     */
    public void initItemView(View view) {
        user = User.getInstance();

        ArrayList<Integer> showList = new ArrayList<>();
        showList.add(R.id.myinviteFriends);
        showList.add(R.id.input_invita_code);
        showList.add(R.id.rl_my_lottery_record);
        showList.add(R.id.rl_media_invite);
        // Ids absent from the inflated layout return null and are skipped. The invite-code row is
        // visible only when logged in and no inviter code is stored yet; the other three rows are
        // visible whenever the user is logged in.
        for (Integer resourceId : showList) {
            View findViewById = view.findViewById(resourceId);
            if (findViewById != null) {
                if (resourceId == R.id.input_invita_code)
                    findViewById.setVisibility(!user.isLogined() ? View.GONE : (!StringUtil.isEmpty(user.getInviterInvitationCode()) ? View.GONE : View.VISIBLE));
                else
                    findViewById.setVisibility(!user.isLogined() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Draws the header for the current login state, then sets up the shortcut grid. Grid clicks
     * are routed by the item's type, not by its position.
     */
    public void initData() {
        user = User.getInstance();

        initUserState();

        // Vertical scrolling is turned off so the grid lays out all its rows at full height and
        // the enclosing ScrollView does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mine_icon_rv.setLayoutManager(layoutManager);
        MineFragmentAdapter fragmentAdapter = new MineFragmentAdapter(getContext(), new BeanUtils().MineList());
        mine_icon_rv.setAdapter(fragmentAdapter);
        // A null item for the tapped position ends the handler without launching anything.
        fragmentAdapter.setOnAddClickListener(position -> {
            UserIconBean itemData = fragmentAdapter.getItemData(position);
            if (itemData == null) {
                return;
            }
            // Types 1 to 6 each open a screen; any other type falls through the switch and does
            // nothing.
            switch (itemData.getType()) {
                case 1:
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    // The current time, formatted by stampToDate, is saved under "time" in the
                    // "NewMessage" preferences whenever type 1 is tapped, whether or not the user
                    // is logged in.
                    SharedPreferences shp = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = shp.edit();
                    edit.putString("time", stampToDate(System.currentTimeMillis()));
                    edit.commit();
                    break;
                case 2:
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;

                case 3:
                    if (user.isLogined()) {
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);

                    break;
                case 4:
                    TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);

                    break;
                case 5:
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);

                    break;
                case 6:
                    MediaContentActivity.gotoMediaContentActivity(getContext(), -1);
                    break;
            }
        });
    }


    /**
     * Feedback needs an account, so a logged-out user is sent to the login screen instead.
     */
    private void gotoUserFeedbackActivity() {
        if (user.isLogined()) {
            startActivity(new Intent(context, UserFeedbackActivity.class));
        } else {
            startActivity(new Intent(context, UserLoginActivity.class));
        }
    }

    private void gotoMyReadNewspaperActivity() {
        intent = new Intent(context, MyReadNewspaperActivity.class);
        startActivity(intent);
    }

    private void gotoUserSettingActivity() {
        intent = new Intent(context, UserSettingActivity.class);
        startActivity(intent);
    }


    /**
     * Runs on each return to the page, so the header reflects changes made in the screens it
     * opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }


    @Event(value = {2131365371, 2131363601, 2131364078, 2131362051, 2131363751, 2131363783, 2131363768, 2131363062, 2131364283,
            2131364284, 2131363772, 2131361857, 2131363741, 2131364276, 2131363542, 2131363545, 2131364991, 2131363582,
            2131364252, 2131364285, 2131365334, 2131364266, 2131364247, 2131364244, 2131364241, 2131364246, 2131364282})
    private void onClick(View view) {
        // Routes taps on the bound rows by view id. Rows that need an account check login
        // themselves or through the helper methods.
        switch (view.getId()) {

            case R.id.myinviteFriends:
                intent = new Intent(context, InviteFriendsActivity.class);
                startActivity(intent);
                break;

            case R.id.myintegral:
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;


            case R.id.rlFeedback:
                gotoUserFeedbackActivity();
                break;

            case R.id.rlMyReadNewspaper:
                //我订阅的报刊
                gotoMyReadNewspaperActivity();
                break;


            case R.id.rlMoreSetting:
                //设置
                gotoUserSettingActivity();
                break;

            case R.id.myappointment:
                //我的预约
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;

            case R.id.aboutus:
            case R.id.rlAbout:
                //关于我们
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;

            case R.id.useravatar:
            case R.id.loginText:
                //修改用户信息
                modifyOrLogin();
                break;


            case R.id.bookinText:
                bookinOrLogin();
                break;
            case R.id.re_sign:
                //签到功能
                if (mTvSign.getText().equals("已签到")) {
                    ToastUtils.showToast("今天已签到");
                } else {
                    bookinOrLogin();
                }
                break;

            case R.id.rl_huodong:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            // When logged out, this row goes through the app provider's login launcher, unlike the
            // other rows that open UserLoginActivity directly.
            case R.id.rl_my_lottery_record:
                if (user != null && user.isLogined()) {
                    intent = new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;

            case R.id.rl_integral_mall:
                TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
                break;
            case R.id.tv_integral_num:
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;

            case R.id.rl_my_message:
                //我的订阅
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;

            case R.id.rl_media_invite:
                MediaSettledWebActivity.launchMediaSettledWebActivity(context);
                break;
            case R.id.input_invita_code:
                intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_look:
                startActivity(new Intent(context, LookCoverActivity.class));
                break;
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, for
     * example the time saved when the message shortcut is tapped.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * First step of check-in: fetches the signed dates for the current month, then hands off to
     * showUserBookinDailog, which makes the actual sign request.
     */
    private void bookinOrLogin() {
        user = User.getInstance();
        // When this returns true the method stops, so a logged-out user never reaches the network
        // calls.
        if (OpenHandler.openUserLoginIfNeed(context)) {
            return;
        }

        // Month and day strings come from one timestamp, so both describe the same instant even if
        // the clock passes midnight while the method runs.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        String today = dayDateFormat.format(date);
        showDialog("请稍后...");
        // Blocks repeat taps on the check-in text while the request is in flight; onError and
        // onComplete make it clickable again.
        bookinText.setClickable(false);
        // The parameter map is built inside the Observable so the request runs only on
        // subscription; the disposable is added to the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", user.getUserId() + "");
            params.put("month", format);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getSigntime(map))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String jsonString) {
                List<String> list = JsonParser.getSignedDates(jsonString);
                for (int i = 0; i < list.size(); i++) {
                    if (today.equals(list.get(i))) {
                        break;
                    }
                }
                // The progress dialog is closed before the sign request starts; onComplete closes
                // it again.
                dismissDialog();
                showUserBookinDailog();
            }

            // Any failure in the dates request ends check-in here with a toast, so the sign call
            // is never made.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                bookinText.setClickable(true);
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onComplete() {
                dismissDialog();
                bookinText.setClickable(true);
            }
        }));
    }

    /**
     * Second step of check-in: posts the sign request for the current user id and reads "suc" and
     * "message" from the JSON reply.
     */
    private void showUserBookinDailog() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(user.getUserId());
            emitter.onComplete();
        }).flatMap(userid -> BaseModel.instance().sign(userid))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // Both keys are read before the result is checked, so a reply missing either
                    // one lands in the JSONException catch, and neither the dialog nor a toast
                    // appears.
                    int code = jsonObject.getInt("suc");
                    String msg = jsonObject.getString("message");

                    if (1 == code) {
                        // The dialog gets the "suc" value, which is 1 on this branch, and the
                        // "points" field of the "data" object; getUserInfo then reloads the header
                        // so the new score and sign label show.
                        showUserBookinSuccessDailog(jsonObject.optInt("suc"), jsonObject.optJSONObject("data").optInt("points"));
                        getUserInfo();
                    } else {
                        showToast(msg);
                    }

                    // The singleton is re-read here instead of the cached field, because
                    // getUserInfo may have just replaced or cleared it.
                    User user = User.getInstance();
                    // This runs only on success, and only while a user is logged in.
                    if (1 == code && user != null && user.isLogined()) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "mrqd", 0, 0, "", "每日签到成功");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                showToast("签到失败");
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }

    /**
     * Shows a centred success dialog that closes on an outside touch, sized to its content.
     */
    private void showUserBookinSuccessDailog(int code, int gold) {
        userBookInSucDialog = new UserBookBackIsSucDialog(context, R.style.bookinDialogStyle, code, gold);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        // The window attributes are adjusted after show(), and the decor padding is zeroed, so the
        // WRAP_CONTENT size applies to the window actually displayed.
        Window dialogWindow = userBookInSucDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Tapping the avatar or name opens profile editing when logged in, otherwise the login screen.
     */
    private void modifyOrLogin() {
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            intent = new Intent(context, UserInfoActivity.class);
        } else {
            intent = new Intent(context, UserLoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Reloads the profile from the server. When logged out it just resets the header and makes no
     * request.
     */
    private void getUserInfo() {
        if (!User.getInstance().isLogined()) {
            clearUserInfo();
            initUserState();
            return;
        }
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The access token is read from shared preferences when the chain is subscribed, not
            // when it is built.
            String token = SPUtils.getString(context, "user_access_token_news_integration", "");
            emitter.onNext(token);
            emitter.onComplete();
        }).flatMap(accesstoken -> BaseModel.instance().getUserInfo(accesstoken))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String jsonStr) {
                        try {
                            // Only a successful result updates anything; an unsuccessful result
                            // leaves the header as it was.
                            if (JsonParser.getResult(jsonStr).isSuccess()) {
                                User user = JsonParser.memberLogin(jsonStr);
                                // A user type of 0 from the server clears the stored user info, so
                                // the next initUserState draws the logged-out header.
                                if (user.getUserType() == 0) {
                                    User.getInstance().clearUserInfo();
                                } else {
                                    user.setIsLogined(true);
                                    // signToday holds a JSON string; its signMsg value becomes the
                                    // sign label, which onClick later compares against the
                                    // already-signed text.
                                    JSONObject jsonData = new JSONObject(user.getSignToday());
                                    mTvSign.setText(jsonData.getString("signMsg"));
                                    SharedUser su = new SharedUser(context);
                                    su.writeUserInfo(user);
                                }
                                // initUserState reads User.getInstance(), so the header shows
                                // whatever state the branch above leaves in the singleton.
                                initUserState();
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Closes any progress dialog still showing, since this call also runs after a
                    // successful sign request.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }
        ));
    }

    /**
     * Grays the header group and the sign row through GrayUitls, then draws the header for the
     * current login state.
     */
    private void initUserState() {
        GrayUitls.setViewGray(mkitkatViewGroup, getContext());
        GrayUitls.setViewGray(mReSign, getLifecycleActivity());
        User user = User.getInstance();
        // A null singleton is treated the same as a logged-out user.
        if (user == null || !user.isLogined()) {
            clearUserInfo();

        } else {
            tv_more.setVisibility(View.GONE);
            showUserInfo();
        }
    }

    /**
     * Resets the header to the logged-out look: no gender icon or points block, the login prompt
     * text, a zero score, and the sign row hidden.
     */
    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);

        loginText.setText("立即登录");
        tv_more.setVisibility(View.VISIBLE);
        tv_integral_num.setText("积分：0");
        iv_study_user.setVisibility(View.GONE);
        mReSign.setVisibility(View.GONE);

        // getView() is null while onCreateView is still running; on that first pass initView calls
        // initItemView itself.
        if (getView() != null) {
            initItemView(getView());
        }
    }

    //用户信息
    private void showUserInfo() {
        // Fills the header from the cached user field, not from User.getInstance(), so that field
        // must have been refreshed beforehand.
        mReSign.setVisibility(View.VISIBLE);

        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);
        String genderUser = user.getGender();
        usersex_male.setVisibility(View.VISIBLE);
        // Gender "1" and "2" pick the two sex icons; any other value, null included, hides the
        // icon.
        if ("1".equals(genderUser)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(genderUser)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }
        // The study badge is shown only when getIsStudyMember() is exactly 1.
        if (user.getIsStudyMember() == 1) {
            iv_study_user.setVisibility(View.VISIBLE);
        } else {
            iv_study_user.setVisibility(View.GONE);
        }

        ll_my_integral.setVisibility(View.VISIBLE);


        // An empty trimmed name falls back to a masked phone number; with no phone, the label
        // keeps its previous text.
        String userName = user.getUsername().trim();
        if (TextUtils.isEmpty(userName) || userName.length() == 0) {
            String phone = user.getPhone();
            if (phone != null) {
                // Keeps characters 0–2 and everything from index 7 on, with four stars between
                // them, so an 11-character "abcdefghijk" becomes "abc****hijk".
                userName = phone.substring(0, 3) + "****" + phone.substring(7);
                loginText.setText(userName);
            }
        } else {
            loginText.setText(userName);
        }
        tv_integral_num.setText("积分：" + user.getScore());

        if (getView() != null) {
            initItemView(getView());
        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so events are delivered only while the
     * fragment is active and the observer is removed on destroy.
     */
    private void eventBus() {
        //刷新用户登录状态
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent event) {
                        if (event != null) {
                            // Login success and profile-refresh events re-fetch from the server; a
                            // logout event only redraws from local state, and other states are
                            // ignored.
                            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                                getUserInfo();
                            } else if (event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                initUserState();
                            }
                        }
                    }
                });

    }

    /**
     * Colours the header from the theme's top style and picks dark or light text and status-bar
     * icons to contrast with it.
     */
    private void refreshBg(AppTheme appTheme) {
        boolean added = isAdded();
        // Skips the update when the fragment is detached, the views are not yet bound, or no theme
        // is set.
        if (!added || re_mine_top == null || appTheme == null) {
            return;
        }
        AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
        try {
            Log.e("AppTheme", "topStyle.getStyleColor()" + topStyle.getStyleColor());
            // An unparseable or missing colour string makes parseColor throw; the catch logs the
            // message and the header keeps its current colours.
            int mColor = Color.parseColor(topStyle.getStyleColor());
            styleColor = mColor;
            // A parsed value of 0 is fully transparent, so it is replaced with a white header and
            // dark text rather than an invisible background.
            if (mColor != 0) {
                re_mine_top.setBackgroundColor(mColor);
                // A light background gets dark text and dark status-bar icons; a dark one gets
                // white text.
                if (isLightColor(mColor)) {
                    loginText.setTextColor(getResources().getColor(R.color.black_light));
                    tv_more.setTextColor(getResources().getColor(R.color.black_light));
                    tv_integral_num.setTextColor(getResources().getColor(R.color.black_light));
                } else {
                    loginText.setTextColor(getResources().getColor(R.color.white));
                    tv_more.setTextColor(getResources().getColor(R.color.white));
                    tv_integral_num.setTextColor(getResources().getColor(R.color.white));
                }
                ImmersionBar.with(this)
                        .statusBarDarkFont(isLightColor(mColor))
                        .init();


            } else {
                re_mine_top.setBackgroundColor(getResources().getColor(R.color.white));
                loginText.setTextColor(getResources().getColor(R.color.black_light));
                tv_more.setTextColor(getResources().getColor(R.color.black_light));
                tv_integral_num.setTextColor(getResources().getColor(R.color.black_light));
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
            }
        } catch (Exception e) {
            LogUtil.e("LogUtil", e.getMessage());
        }
    }

    /**
     * Decides whether dark text is needed on this background; transparent counts as light.
     */
    private boolean isLightColor(int color) {
        if (color == Color.TRANSPARENT) {
            return true;
        }

        // Weighted brightness 0.299R + 0.587G + 0.114B, truncated to an int, compared with 204:
        // grey (204,204,204) gives 204 and counts as light, while (200,200,200) gives 200 and
        // counts as dark.
        return (int) (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) >= 204;
    }


    //引导
    public void showGuideActivity() {
        // Does nothing once the host activity is gone or finishing, or the fragment is detached,
        // because the delayed work below launches an activity.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isAdded()) {
            return;
        }
        // The guide shows only while this stored key is empty; the key is not written in this
        // class.
        String mineGuideShow = ConfigKeep.getString("KEY_TYPE_GUIDE_MINE", null);
        if (TextUtils.isEmpty(mineGuideShow) && sv_myinfo != null) {
            // After a 300 ms delay the page scrolls to the bottom, and the settings row is
            // measured on the next layout pass, once the scroll has settled.
            sv_myinfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv_myinfo.fullScroll(ScrollView.FOCUS_DOWN);
                    sv_myinfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the guide launches once per
                            // call and not on every later layout.
                            sv_myinfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int[] location = new int[2];
                            mRlMoreSetting.getLocationOnScreen(location);
                            // Passes the settings row's bottom edge in screen pixels: a row whose
                            // top is at 1500 and whose height is 120 gives 1620.
                            FunctionGuideActivity.launchFunctionMineGuideActivity(getLifecycleActivity(), location[1] + mRlMoreSetting.getHeight());
                        }
                    });
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Reapplies the status-bar font from the last theme colour whenever the base class rebuilds
     * the immersion bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(isLightColor(styleColor))
                .init();
    }

    /**
     * Always true, so the base fragment manages the immersion status bar for this page.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
