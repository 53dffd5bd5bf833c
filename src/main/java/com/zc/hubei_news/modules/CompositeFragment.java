/*
 * Shows the home screen's column tabs: a ViewPager with one fragment per column, a sliding tab
 * strip, a themed top bar, function buttons and floating ad buttons. On view creation it first
 * shows the cached column list JSON, then requestData fetches the list again and re-parses it only
 * when the response text differs from what is shown. The city-change broadcast, the login event,
 * the reload button and the adapter's callback all rerun requestData. The shared columns list is
 * changed in place and followed by notifyDataSetChanged and a rebind of the tab strip that
 * styleType selects. Theme, button config and float ads reload whenever the fragment becomes
 * visible, and subscription and scan results return through onActivityResult.
 */
package com.zc.hubei_news.modules;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatButtonAdBean;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.AppThemeEvents;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.listener.NoDoubleClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.kefu.IntelligenceActivity;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.search.activity.SearchActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.ui.user.MainUserActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.CollectionUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;
import com.zc.hubei_news.view.ImageTextSlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

/**
 * 综合Fragment
 */
public class CompositeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * REQUEST_CODE_UPDATE_SUBCRIBE is public and is sent through the host activity.
     * REQUEST_CODE_CAPTURE is sent through this fragment. onActivityResult branches on both codes.
     */
    public static final String TAG = CompositeFragment.class.getSimpleName();
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;
    private static final int REQUEST_CODE_CAPTURE = 101;
    private TextView reload;
    private ColumnPagerAdapter columnPagerAdapter;
    private ViewPager viewPager;
    private ImageTextSlidingTabLayout tabLayout,tabLayoutOne;
    /**
     * Filled by requestData from AppConfigKeep before any network call. The database helpers read
     * it to scope their column queries, so they return stale or empty results if requestData has
     * not run first.
     */
    private String nodeCode;
    /**
     * Holds the column list JSON currently on screen, taken from the cache at start or from the
     * last successful response. requestData compares new responses against it, so an identical
     * response skips re-parsing and the tabs do not reset.
     */
    private String catchresult;
    /**
     * The pager adapter's column data, given to it in init. parserDataToShow, onActivityResult and
     * onEventRecommendChannel clear, fill or append to this same instance rather than replacing
     * it.
     */
    private List<Column> columns = new ArrayList<>();
    private LinearLayout ll_top_view_bg;
    private ImageView iv_top_view_bg;
    private View btn_link_audio;
    private View btn_scan;
    private View btn_kefu;
    private ImageView column_sub_btn, column_sub_btn_one, column_sub_btn_two;
    /**
     * 这个是当前选中的Column
     */
    private Column currentColumn;
    /**
     * A single scroll listener handed to the pager adapter. Its idle and dragging states slide the
     * floating ad container in and out.
     */
    public MyScrollListener MyScrollListener = new MyScrollListener();
    /**
     * When true, onResume refreshes the adapter, jumps to the second tab and clears the flag. No
     * line shown here sets it to true.
     */
    private boolean needUpdateUI = false;
    /**
     * The parsed top-bar colour. initTopTheme falls back to Color.WHITE when the theme gives no
     * colour. It stays 0 only if no theme was applied or the colour parsed to fully transparent
     * black. onUserClick opens the user page only when this is non-zero.
     */
    private int   styleColor;
    /**
     * Chooses the header layout. Value 1 binds the pager to tabLayoutOne and hides the scan,
     * customer service, audio and hot buttons. Any other value uses tabLayout.
     */
    private int   styleType = 0;
    /**
     * The last argument passed to setView, meaning the top background counts as light.
     * initImmersionBar uses it to ask for dark status-bar text.
     */
    private boolean isWhite = false;
    private String url2x;

    private LinearLayout searchLayout,columnLayout;
    private ImageView btn_audio, btn_24_hot,topMe;
    private ImageView logoTopMe;
    private ImageView textTopMe;
    private ImageView btnSearchOne,btnLine0ne,btnUserOne;
    private LayoutInflater inflaters;
    private View split_tab_view;
    private JTextView tv_search;
    private LinearLayout topBtnLayout;
    /**
     * Registered on the "action.CITY_CHANGE" action by registerReceiver during init, and
     * unregistered in onDestroyView. Each broadcast reloads the column list for the node code that
     * is current at that moment.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {// 地市切换广播
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            requestData();
        }
    };
    private AppTheme appTheme;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because showFloatOneButton inflates ad items later, from a network callback, long
        // after onCreateView has returned.
        inflaters = inflater;
        View inflate = inflater.inflate(R.layout.fragment_composite, container, false);

        initView(inflate);
        return inflate;
    }


    /**
     * Binds every view reference, then applies the theme. The theme step must run before
     * onViewCreated calls init, because init reads styleType to decide which tab strip to bind to
     * the pager.
     */
    public void initView(View inflate) {
        topMe = inflate.findViewById(R.id.top_me);
        textTopMe = inflate.findViewById(R.id.text_top_me);
        logoTopMe = inflate.findViewById(R.id.logo_top_me);
        logoTopMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyReadNewspaperActivity.class);
                startActivity(intent);
            }
        });
        searchLayout = inflate.findViewById(R.id.search_btn);
        columnLayout = inflate.findViewById(R.id.tab_layout);
        tabLayout = inflate.findViewById(R.id.column_tab_layout);
        tabLayoutOne = inflate.findViewById(R.id.column_tab_layout_one);
        viewPager = inflate.findViewById(R.id.column_view_pager);


        reload = inflate.findViewById(R.id.btn_reload);

        ll_top_view_bg = inflate.findViewById(R.id.ll_top_view_bg);
        iv_top_view_bg = inflate.findViewById(R.id.iv_top_view_bg);

        mFloatButton = inflate.findViewById(R.id.float_button);

        btn_link_audio = inflate.findViewById(R.id.btn_link_audio);
        btn_audio = inflate.findViewById(R.id.btn_audio);
        btn_24_hot = inflate.findViewById(R.id.btn_24_hot);
        btn_scan = inflate.findViewById(R.id.btn_scan);
        btn_kefu = inflate.findViewById(R.id.btn_kefu);

        column_sub_btn = inflate.findViewById(R.id.column_sub_btn);
        column_sub_btn_one = inflate.findViewById(R.id.column_sub_btn_one);
        column_sub_btn_two = inflate.findViewById(R.id.column_sub_btn_two);
        tv_search = inflate.findViewById(R.id.tv_search);
        topBtnLayout = inflate.findViewById(R.id.top_btn_layout);

        btnSearchOne = inflate.findViewById(R.id.btn_search_one);
        btnLine0ne = inflate.findViewById(R.id.btn_line_one);
        btnUserOne = inflate.findViewById(R.id.btn_user_one);
        split_tab_view = inflate.findViewById(R.id.split_tab_view);

        inflate.findViewById(R.id.btn_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyReadNewspaperActivity.class);
                startActivity(intent);
            }
        });

        // Runs after all views are bound, since initTopTheme changes their visibility and colours.
        // Runs before initImmersionBar so that isWhite already reflects the chosen icon set.
        getAppForceThemeConfig();

        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);

        initImmersionBar();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView. This lets LoginEvent and
        // RecommendChannelEvent reach the view only while it exists.
        EventBus.getDefault().register(this);
        init();
        // The cache is parsed before the network request starts, so the tabs appear at once.
        // catchresult is also the baseline that requestData compares against, which stops an
        // unchanged response from rebuilding the pager.
        catchresult = CacheUtils.readCompositeList(context);
        Log.w("CompositeFragment","270===="+catchresult);
        if (!StringUtil.isEmpty(catchresult)){
            parserDataToShow(catchresult);
        }
        requestData();
    }

    /**
     * Returns the column at the given index, and also stores it in currentColumn. Callers pass
     * viewPager.getCurrentItem(). When columns is empty, the previously stored currentColumn is
     * returned unchanged, and it may be null.
     */
    private Column getCurrentColumn(int currentItem) {
        if (columns != null && columns.size() > 0) {
            currentColumn = columns.get(currentItem);
        }
        return currentColumn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the activity can already be gone. registerReceiver was likewise skipped
        // when no activity was present.
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            activity.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        // The adapter is created only once, and later changes reach it through
        // notifyDataSetChanged. setisHompePage(true) is called before the adapter is attached to
        // the ViewPager.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns,MyScrollListener);
        columnPagerAdapter.setisHompePage(true);

        viewPager.setAdapter(columnPagerAdapter);

        // Only the tab strip that matches the current header style is bound. parserDataToShow,
        // onActivityResult and onEventRecommendChannel repeat this same choice after each data
        // change.
        if(styleType == 1){
            tabLayoutOne.setupWithViewPager(viewPager);
        }else{
            tabLayout.setupWithViewPager(viewPager);
        }

        // Whenever the adapter fires this callback, the full column list is requested again from
        // the server, or read from the cache when offline.
        columnPagerAdapter.setmColumnNoExitListener(() -> requestData());

        registerReceiver();
        // Plays audio for the selected column by posting a PlayAudioEvent on LiveEventBus with the
        // column id. The size check returns early when the list is shorter than the current index,
        // for example right after the list was cleared.
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                if (columns == null || columns.size() <= currentItem)
                    return;
                int id = columns.get(currentItem).getId();
                LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).post(new PlayAudioEvent(id));
            }
        });
    }

    /**
     * 获取强制换肤配置
     */
    private void getAppForceThemeConfig() {
        // Reads the app-wide theme. styleType is set here first, and initTopTheme sets it again
        // from the same top style. When every field of the theme is null, initTopTheme(null) only
        // calls setView(true), which picks the dark icons used on a light background.
        appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)){
            styleType = appTheme.getTopStyle().getStyleType();
            Log.e("AppTheme ","顶部主题非空");
            initTopTheme(appTheme);
        } else {
            initTopTheme(null);
            Log.e("AppTheme ","顶部主题为空");
        }
    }


    /**
     * Applies the theme to the header in a fixed order. First it paints the background from the 2x
     * image URL, or from the style colour when there is no URL. Next it colours both tab strips,
     * then shows the logo and layout variant for styleType. Last it picks the icon set from the
     * colour's brightness.
     */
    private void initTopTheme(AppTheme appTheme) {
        if (!ObjectUtils.allFieldIsNULL(appTheme)){
            Log.e("AppTheme ","主题数据 :" + appTheme.toString());
            AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();

            String textColor ="";String textSelectColor;String styleColor;String logoPicUrl;
            basicStyle = appTheme.getBasicStyle();
            textColor = basicStyle.getTextColor();
            textSelectColor = basicStyle.getTextSelectColor();
            topStyle = appTheme.getTopStyle();
            styleColor = topStyle.getStyleColor();
            logoPicUrl = topStyle.getLogoPicUrl();

            styleType = topStyle.getStyleType();
            url2x = basicStyle.getBackgroundPicUrl2x();

            this.styleColor = TextUtils.isEmpty(styleColor) ? Color.WHITE : Color.parseColor(styleColor);
            Log.e("AppTheme ","主题色"+styleColor+"=解析色"+this.styleColor+"=图片"+url2x);

            // An image URL takes priority over the plain colour. The grey filter from GrayUitls is
            // applied only to the colour branch, right after painting.
            if (url2x == null||TextUtils.isEmpty(url2x)){
                if (this.styleColor != 0){
                    iv_top_view_bg.setBackgroundColor(this.styleColor);
                    GrayUitls.setViewGray(iv_top_view_bg, context);
                }else{
                    iv_top_view_bg.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }else{
                GlideUtils.loadHomeTopBg(context, iv_top_view_bg,url2x);
            }

            // In the grey theme all tabLayoutOne colours become white resources. Otherwise the
            // unselected text uses the theme's textColor, and both the indicator and the selected
            // text use textSelectColor.
            tabLayoutOne.setTextUnselectColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.white): Color.parseColor(textColor));
            tabLayoutOne.setIndicatorColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.white) : Color.parseColor(textSelectColor));
            tabLayoutOne.setTextSelectColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.white) : Color.parseColor(textSelectColor));

            // Same as for tabLayoutOne, except that in the grey theme the unselected text of
            // tabLayout uses the color_60FFFFFF resource instead of white.
            tabLayout.setTextUnselectColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.color_60FFFFFF): Color.parseColor(textColor));
            tabLayout.setIndicatorColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.white) : Color.parseColor(textSelectColor));
            tabLayout.setTextSelectColor(AppThemeManager.getInstance().isGrayTheme() ? getResources().getColor(R.color.white) : Color.parseColor(textSelectColor));

            LogUtil.e(TAG, "initTopTheme Top styleType:" + styleType);
            // Case 1 hides the search row, the column row and the split view, and shows the round
            // logo and tabLayoutOne. Case 2 shows a text-style logo and the second more-button.
            // Case 3 shows the clickable logo, hides the hot button and adds a divider between
            // tabs. Other values keep the visibility set by the layout.
            switch (styleType) {
                case 1://logo+城市频道
                    split_tab_view.setVisibility(View.GONE);
                    columnLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);

                    topMe.setVisibility(View.VISIBLE);

                    tabLayoutOne.setVisibility(View.VISIBLE);
                    column_sub_btn_one.setVisibility(View.VISIBLE);

                    topBtnLayout.setVisibility(View.VISIBLE);
                    // An empty logo URL hides the logo view entirely instead of leaving an empty
                    // image in the header.
                    if (!TextUtils.isEmpty(logoPicUrl)) {
                        // The logo's shape is chosen by logoStyleType. Types 2 to 4 load a rounded
                        // image with radius 4, adding elevation for 3 and a border drawable for 4.
                        // Type 5 loads a circle through the tjbase GlideUtils. Types 6 and 7 load
                        // circular heads, with elevation for 6. Any other value loads the plain
                        // image.
                        switch (topStyle.getLogoStyleType()) {
                            case 2: // CornerRadius 小圆角
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoPicUrl, topMe, 4);
                                break;
                            case 3:
                                topMe.setElevation(4);//LOGO加阴影
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoPicUrl, topMe, 4);
                                break;
                            case 4: // 加边
                                topMe.setBackgroundResource(R.drawable.top_logo_border);
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoPicUrl, topMe, 4);
                                break;
                            case 5://圆形
                                GlideUtils.loadCircleImage(topMe,logoPicUrl);
                                break;
                            case 6://大圆形加阴影
                                topMe.setElevation(4);//LOGO加阴影
                                com.zc.hubei_news.utils.GlideUtils.loaderCircleHeadRed(context,logoPicUrl, topMe);
                                break;
                            case 7://大圆形
                                com.zc.hubei_news.utils.GlideUtils.loaderCircleHead(context,logoPicUrl, topMe);
                                break;
                            default:
                                com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoPicUrl, topMe);
                                break;
                        }
                    } else {
                        topMe.setVisibility(View.GONE);
                    }
                    break;
                case 2://logo
                    split_tab_view.setVisibility(View.VISIBLE);
                    split_tab_view.setBackgroundColor(getResources().getColor(R.color.transparent));
                    //顶部logo
                    topMe.setVisibility(View.GONE);
                    column_sub_btn.setVisibility(View.GONE);
                    textTopMe.setVisibility(View.VISIBLE);
                    column_sub_btn_two.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(logoPicUrl)) {
                        com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoPicUrl, textTopMe);
                    } else {
                        textTopMe.setVisibility(View.GONE);
                    }

                    break;
                case 3: //有分割线
                    split_tab_view.setVisibility(View.VISIBLE);
                    //顶部logo
                    topMe.setVisibility(View.GONE);
                    logoTopMe.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(logoPicUrl)) {
                        com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoPicUrl, logoTopMe);
                    } else {
                        logoTopMe.setVisibility(View.GONE);
                    }
                    btn_24_hot.setVisibility(View.GONE);
                    // 0x55ffffff is white with alpha 0x55, about one third opaque. It is drawn as
                    // a 1-pixel-wide divider between tabs in the style-3 header.
                    tabLayout.setDividerColor(0x55ffffff);
                    tabLayout.setDividerWidth(1f);

                    break;


            }

            // A grey theme always uses the white icon set. Otherwise the brightness of styleColor
            // decides. A zero styleColor counts as light, so the dark icons are used.
            if (this.styleColor != 0) {
                if(GrayUitls.isThemeGrey()){
                    setView(false);
                }else{
                    setView(isLightColor(this.styleColor));
                }
            } else {
                setView(true);
            }

        }else{
            setView(true);
        }

    }

    /**
     * Decides which icon set setView loads: true means the background is light, so dark icons and
     * dark status-bar text are used. A colour with alpha 0 counts as light, because whatever is
     * behind it shows through.
     */
    private boolean isLightColor(int color) {
        if (Color.alpha(color) == 0){
            return true;
        }
        // Perceived brightness uses the 0.299/0.587/0.114 weights. Fully transparent colors return
        // early above. Example: red, green and blue
        // all 200 gives 1 − 200/255 ≈ 0.22, which counts as dark. A gray has to be above 204 per
        // channel to get darkness below 0.2 and count as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.2) { // 非常亮
            return true;
        } else { // 暗
            return  false;
        }
    }

    @Event({R.id.top_btn_layout, R.id.search_btn})
    private void onClickSearch(View view) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    @Event(R.id.btn_search_one)
    private void onSearchClick(View view) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    /**
     * Opens the user page only after a non-zero theme colour has been stored. It passes that
     * colour as the "themeColor" extra so the user page can match the header.
     */
    @Event(R.id.btn_user_one)
    private void onUserClick(View view) {
        if (styleColor != 0) {
            Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
            intent.putExtra("themeColor", styleColor);
            getLifecycleActivity().startActivity(intent);
        }
    }

    /**
     * 刷新当前选中的fragment
     */
    public void refreshCurrentItemFragment() {
        if (columnPagerAdapter == null) return;
        int currentItem = viewPager.getCurrentItem();
        Fragment item = columnPagerAdapter.getItem(currentItem);
        if (item instanceof NewsListFragment) {
            ((NewsListFragment) item).refresh();
        } else if (item instanceof GalleryListFragment) {
            ((GalleryListFragment) item).refresh();
        } else if (item instanceof VideoListFragment) {
            ((VideoListFragment) item).refresh();
        } else if (item instanceof LiveFragment) {
            ((LiveFragment) item).refresh();
        } else if (item instanceof PoliticsFragment) {
            ((PoliticsFragment) item).refresh();
        }
    }

    @Event(R.id.btn_24_hot)
    private void onClickUser(View view) {
        Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
        getLifecycleActivity().startActivity(intent);
    }


    /**
     * Registers with the host activity rather than an application context, so onDestroyView must
     * unregister through getLifecycleActivity as well.
     */
    private void registerReceiver() {
        Activity activity = getLifecycleActivity();
        if (activity == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.CITY_CHANGE");
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Merges the network columns into the database for nodeCode. A non-empty network list replaces
     * the stored subscription list and is saved. An empty network list falls back to the database
     * rows. With no database rows, the network list is saved as is. The result is stored in
     * this.columns and sorted.
     */
    @Deprecated
    private void integrateColumns(List<Column> columns) {
        ColumnDao dao = new ColumnDao();
        // 比较jsonColumns 和 dbCloumns 差异，对数据库进行操作
        List<Column> dbColumns = dao.homeQueryAllByNodeCode(nodeCode);
        if (!isEmptyList(dbColumns)) {
            if (!isEmptyList(columns)) {
                for (Column dbColumn : dbColumns) {
                    for (Column column : columns) {
                        dbColumn.getId();
                        column.getId();
                    }
                }
                // 替换掉数据库中的
                dao.deleteSubScribeList();
                this.columns = columns;
                dao.saveOrUpdate(columns);
            } else {
                this.columns = dbColumns;
            }
        } else {
            this.columns = columns;
            dao.saveOrUpdate(columns);
        }


        // 这里排序一下
        if (this.columns != null && this.columns.size() != 0) {
            // Sorting uses Column's own compareTo, and it is skipped for null or empty lists.
            Collections.sort(this.columns, new Comparator<Column>() {
                @Override
                public int compare(Column o1, Column o2) {

                    return o1.compareTo(o2);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The audio button has no action here. The scanner is started from this fragment with
        // REQUEST_CODE_CAPTURE, so its result arrives in the capture branch of onActivityResult.
        switch (v.getId()) {
            case R.id.btn_link_audio://有声
                break;
            case R.id.btn_scan://扫一扫
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
                break;
            case R.id.btn_kefu:
                Intent intent1 = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
                getLifecycleActivity().startActivity(intent1);
                break;

        }

    }


    // 同步网络栏目与数据库栏目，返回数据库中的栏目
    private List<Column> getColumnsForLocAndNet(List<Column> columns) {
        List<Column> diffColumns = new ArrayList<>();
        List<Column> needRemoveColms = new ArrayList<>();

        ColumnDao dao = new ColumnDao();
        List<Column> dbColumns = dao.homeQueryAllByNodeCode(nodeCode);


        if (isEmptyList(columns)) {
            return new ArrayList<>();
        }
        if (isEmptyList(dbColumns)) {
            dao.saveOrUpdate(columns);
            return columns;
        }

        //  找出columns 中 与 dbCLmns id 不一样的
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // A result of 0 from the collection search is treated as "not present". Only those
            // columns are written, so existing rows are not saved again.
            int count = CollectionUtils.binarySearchForDB(dbColumns, column);// 二分查找从数据库中
            if (count == 0) {
                diffColumns.add(column);
            }
        }
        dao.saveOrUpdate(diffColumns);
        // 找出需要删除的栏目
        for (int i = 0; i < dbColumns.size(); i++) {
            Column column = dbColumns.get(i);
            int count = CollectionUtils.binarySearch(columns, column);
            if (count == 0) {
                needRemoveColms.add(column);
            }
        }
        dao.deleteOrUpdate(needRemoveColms);

        return dao.homeQueryAllByNodeCode(nodeCode);
    }


    /**
     * Keeps the columns whose subscribed value is 1 or 2, preserving their order. A null or empty
     * input gives a new empty list.
     */
    private List<Column> getAlreadySubColumns(List<Column> columns) {
        if (isEmptyList(columns)) {
            return new ArrayList<>();
        }
        List<Column> list = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                list.add(column);
            }
        }
        return list;
    }

    /**
     * Same filter as getAlreadySubColumns, but applied to the field, and it returns null rather
     * than an empty list when the field is empty.
     */
    @Deprecated
    private List<Column> getSubColumns() {
        if (isEmptyList(this.columns)) {
            return null;
        }

        List<Column> list = new ArrayList<>();

        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                list.add(column);
            }
        }
        return list;
    }

    /**
     * Captured from the User singleton when the fragment instance is created, not when its view is
     * created.
     */
    private boolean lastLogined = User.getInstance().isLogined();

    @Override
    public void onResume() {
        super.onResume();
        if (needUpdateUI) {
            columnPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1);
            needUpdateUI = false;
        }
    }

    /**
     * Reloads the top buttons, theme and float ads each time the fragment becomes visible. The
     * theme is reapplied only when topMe is non-null, because a pager may call this before
     * onCreateView has bound the views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getAppButtonConfig();
            if (topMe != null) {
                getAppForceThemeConfig();
            }
            getFloatAdData();
        }
    }

    /**
     * app功能按键配置
     */
    public void getAppButtonConfig() {
        // The source emits one empty string only to trigger flatMap, which performs the real
        // request. The result goes through RxSchedulers' transformer, and the subscription is
        // added to the composite disposable so it can be cleared together with the others.
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().getAppFunButtonConfigNew();
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (TextUtils.isEmpty(s)) return;

                        try {
                            AppHomeConfigData appHomeConfigData = null;
                            JSONObject jsonObject1 = JsonParser.filterData(s);

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // Gson already skips transient and static fields by default. Passing
                            // this set replaces that default, so final fields are skipped as well.
                            gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL,
                                    Modifier.TRANSIENT, Modifier.STATIC);
                            Gson gson = gsonBuilder.create();

                            if (!TextUtils.isEmpty(jsonObject1.toString())) {
                                appHomeConfigData = gson.fromJson(jsonObject1.toString(), AppHomeConfigData.class);
                            }

                            // The field list decides whether the top buttons and the extra icon
                            // URLs are applied. appHomeConfigData is filled from the same response
                            // through filterData a few lines above.
                            list = JsonParser.getAppFunButtinConfig(s);
                            if (list != null) {
                                List<AppFunButtonBean> appFunButtonBeans = appHomeConfigData.getTopBtn();
                                showAppTopBtn(appFunButtonBeans);
                                AddTopBtn addTopBtn = appHomeConfigData.getAddTopBtn();
                                // The six icon URLs, normal and pressed with two variants each,
                                // are written to ConfigKeep under the "topIcon..." keys. Any code
                                // that reads them gets the values from this most recent response.
                                if (addTopBtn != null) {
                                    String iconUrlNormal = addTopBtn.getIconUrlNormal();
                                    String iconUrlNormal1 = addTopBtn.getIconUrlNormal1();
                                    String iconUrlNormal2 = addTopBtn.getIconUrlNormal2();
                                    String iconUrlPress = addTopBtn.getIconUrlPress();
                                    String iconUrlPress1 = addTopBtn.getIconUrlPress1();
                                    String iconUrlPress2 = addTopBtn.getIconUrlPress2();
                                    ConfigKeep.putString("topIconUrlNormal", iconUrlNormal);
                                    ConfigKeep.putString("topIconUrlNormal1", iconUrlNormal1);
                                    ConfigKeep.putString("topIconUrlNormal2", iconUrlNormal2);
                                    ConfigKeep.putString("topIconUrlPress", iconUrlPress);
                                    ConfigKeep.putString("topIconUrlPress1", iconUrlPress1);
                                    ConfigKeep.putString("topIconUrlPress2", iconUrlPress2);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Requests the float ad list the same way, triggering the request from a dummy emission. The
     * container is shown only for a successful response that holds at least one item. Its children
     * are then rebuilt from scratch, so repeated visibility changes do not stack duplicate items.
     */
    private void getFloatAdData() {
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().getFloatAd();
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (JsonParser.isSuccess(s)) {
                            FloatButtonAdBean floatButtonAdBean = new Gson().fromJson(s, FloatButtonAdBean.class);
                            if (floatButtonAdBean != null) {
                                FloatButtonAdBean.DataBean data = floatButtonAdBean.getData();
                                if (data != null) {
                                    List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray = data.getJsonArray();
                                    mFloatButton.setVisibility(jsonArray != null && jsonArray.size() > 0 ? View.VISIBLE : View.GONE);
                                    if (jsonArray == null || jsonArray.size() == 0) {
                                        return;
                                    }
                                    mFloatButton.removeAllViews();
                                    // Each item is appended as the last child, so walking the
                                    // array backwards reverses the order on screen. For example,
                                    // items [A, B, C] become children C, B, A.
                                    for (int i = jsonArray.size()-1; i >= 0; i--) {// 逆序显示
                                        FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean = jsonArray.get(i);
                                        showFloatOneButton(jsonArrayBean, i);
                                    }
                                }
                            } else {
                                mFloatButton.setVisibility(View.GONE);
                            }
                        }
                    }
                })
        );
    }


    /**
     * Builds one floating ad view: the icon image, a hide button that remembers the dismissal, and
     * a click action chosen by floatAdtype. The view is stored in adItemView and appended to
     * mFloatButton at the end.
     */
    private void showFloatOneButton(final FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean, int position) {
        if (jsonArrayBean != null) {
            String iconUrl = jsonArrayBean.getIconUrl();
            final int id1 = jsonArrayBean.getId();
            final int floatAdtype = jsonArrayBean.getFloatAdtype();
            // A string of entries shaped " id,", one for each ad the user has hidden. It is read
            // once here and checked below to decide whether the item starts hidden.
            final String floatAdIdForYitihua = ConfigKeep.getString("float_ad_id_for_yitihua", "");

            adItemView = inflaters.inflate(R.layout.fragment_ad_item, mFloatButton, false);
            final JImageView floatImageView = adItemView.findViewById(R.id.float_image);
            JImageView hideImageView = adItemView.findViewById(R.id.float_hide_iv);
            final LinearLayout floatButtons = adItemView.findViewById(R.id.float_buttons);
            floatButtons.setTag(id1);
            Glide.with(context)
                    .load(com.zc.hubei_news.utils.GlideUtils.replacePictureAddress(iconUrl))
                    .placeholder(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg)
                    .into(floatImageView);
            hideImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends " id," to the hidden list, for example " 12," for id 12. Checking
                    // with the leading space and trailing comma keeps id 2 from matching inside "
                    // 12,".
                    ConfigKeep.putString("float_ad_id_for_yitihua", ConfigKeep.getString("float_ad_id_for_yitihua", "") + " " + id1 + ",");                        // 隐藏浮动按钮
                    floatButtons.setVisibility(View.GONE);
                    SharedPreferenceUtils.putLong(getLifecycleActivity(), "floatHideShow_yitihua_" + id1, System.currentTimeMillis() / 1000);
                }
            });

            // 隐藏后间隔7天再显示
            long floatHideShowMillis = SharedPreferenceUtils.getLong(getLifecycleActivity(), "floatHideShow_yitihua_" + id1, System.currentTimeMillis() / 1000);
            boolean containsId = floatAdIdForYitihua.contains(" " + id1 + ",");
            // 604800 seconds is 7 × 24 × 3600, that is seven days. An ad hidden at second T shows
            // again once now − T reaches 604800.
            boolean isshow = (System.currentTimeMillis() / 1000) - floatHideShowMillis >= (604800);
            if (containsId) {
                if (isshow) {
                    floatButtons.setVisibility(View.VISIBLE);
                } else {
                    floatButtons.setVisibility(View.GONE);
                }
            } else {
                floatButtons.setVisibility(View.VISIBLE);
            }
            // Type 1 opens the link in a web view, type 2 opens a content page and type 3 opens
            // the publish screen for logged-in users, otherwise the login page. Each click first
            // calls BaseApi.clickPlayCount with the ad's id and title. Any other type leaves the
            // image without a click action.
            switch (floatAdtype) {
                case 1:
                    floatImageView.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "");
                        OpenHandler.openWebView(getLifecycleActivity(), jsonArrayBean.getLinkUrl(), jsonArrayBean.getIsLinkShare(), jsonArrayBean.getTitle(), jsonArrayBean.getTitle());
                    });
                    break;
                case 2:
                    // The Content is built once, when the view is made, and the click lambda
                    // captures it, so every click opens the same content object.
                    Content content = new Content();
                    content.setContentId(jsonArrayBean.getContentId());
                    content.setId(jsonArrayBean.getOriginalId());
                    content.setContentType(jsonArrayBean.getContentType());
                    content.setSpecialType(jsonArrayBean.getSpecialType());
                    content.setIndexMode(jsonArrayBean.getIndexMode());
                    content.setClassfyStyleMode(jsonArrayBean.getClassfyStyleMode());
                    content.setIsLinkShare(jsonArrayBean.getIsLinkShare());
                    floatImageView.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "");
                        OpenHandler.openContent(context, content);
                    });
                    break;
                case 3:
                    floatImageView.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", jsonArrayBean.getId(), jsonArrayBean.getTitle(), 19, "", "");
                        if (User.isAlreadyLogined()) {
                            Intent intent = new Intent(context,  PublishBaoLiaoActivity.class);
                            intent.putExtra("userid", User.getInstance().getUserId());
                            intent.putExtra("phone", User.getInstance().getPhone());
                            context.startActivity(intent);
                        } else {
                            OpenHandler.openUserLoginActivity(context);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        // Runs even when jsonArrayBean is null, in which case the adItemView from the previous
        // call is what gets added.
        mFloatButton.addView(adItemView);
    }

    /**
     * Set by getAppButtonConfig from the button config response. There, only its nullness gates
     * whether the top buttons and icon URLs are applied.
     */
    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<>();

    /**
     * An empty or null list, or header style 1, hides all four function buttons. Otherwise each
     * code shows or hides its own button according to isShow. Code "05" always hides btn_24_hot,
     * and code "01" changes nothing.
     */
    private void showAppTopBtn(List<AppFunButtonBean> appFunButtonBeans) {
        if (appFunButtonBeans == null || appFunButtonBeans.size() <= 0|| styleType == 1) {
            btn_scan.setVisibility(View.GONE);
            btn_kefu.setVisibility(View.GONE);
            btn_link_audio.setVisibility(View.GONE);
            btn_24_hot.setVisibility(View.GONE);
        } else {
            String type = "";
            boolean isShow = false;
            for (int i = 0; i < appFunButtonBeans.size(); i++) {
                type = appFunButtonBeans.get(i).getCode();
                isShow = appFunButtonBeans.get(i).isIsShow();
                if ("01".equals(type)) {//24小时热点
                } else if ("02".equals(type)) {//扫一扫
                    setAppFunButtonConfig(btn_scan, isShow);
                } else if ("03".equals(type)) {//有声
                    setAppFunButtonConfig(btn_link_audio, isShow);
                } else if ("04".equals(type)) {//客服
                    setAppFunButtonConfig(btn_kefu, isShow);
                } else if ("05".equals(type)) {
                    setAppFunButtonConfig(btn_24_hot, false);
                }
            }
        }
    }

    private void setAppFunButtonConfig(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the white icons when the background is dark, and the dark icons and grey search text
     * when it is light. Then it records the choice in isWhite, which initImmersionBar reads for
     * the status bar.
     */
    public void setView(boolean isLightColor) {
        LogUtil.d(TAG, "setView isLightColor:" + isLightColor);
        if (!isLightColor) {
            btn_24_hot.setBackgroundResource(R.mipmap.icon_hot_white);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_scan.setBackgroundResource(R.mipmap.icon_white_sm);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_kefu.setBackgroundResource(R.mipmap.icon_white_kf);
            column_sub_btn.setImageResource(R.drawable.icon_white_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_white_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_white_gd);

            btnSearchOne.setBackgroundResource(R.drawable.icon_white_search);
            btnLine0ne.setBackgroundResource(R.drawable.icon_white_line);
            btnUserOne.setBackgroundResource(R.drawable.icon_white_user);
            tv_search.setTextColor(getResources().getColor(R.color.white));
            tv_search.setHintTextColor(getResources().getColor(R.color.white));
        } else {
            btn_24_hot.setBackgroundResource(R.drawable.icon_24hour);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_scan.setBackgroundResource(R.drawable.icon_sm);
            btn_kefu.setBackgroundResource(R.drawable.icon_kf);
            column_sub_btn.setImageResource(R.drawable.icon_white_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_black_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_gd);

            btnSearchOne.setBackgroundResource(R.drawable.icon_white_gd);
            btnUserOne.setBackgroundResource(R.drawable.icon_black_user);
            btnLine0ne.setBackgroundResource(R.drawable.icon_black_line);
            tv_search.setTextColor(getResources().getColor(R.color.base_subtitle_new_color));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_subtitle_new_color));
        }
        this.isWhite = isLightColor;
    }

    /**
     * Treats two columns as equal only when both the id, cast to int, and the name match. It
     * returns -1 in every other case and never a positive value.
     */
    class MyComparator implements Comparator<Column> {

        @Override
        public int compare(Column o1, Column o2) {
            int o1Id = (int) o1.getId();
            int o2Id = (int) o2.getId();
            String o1Name = o1.getName();
            String o2Name = o2.getName();
            if ((o1Id - o2Id) == 0) {
                if (o1Name.equals(o2Name)) {
                    return 0;
                }
            }
            return -1;
        }
    }

    /**
     * The top container is used as the title bar so that its background sits under the status bar.
     * The status-bar text turns dark when isWhite says the background is light.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(isWhite)
                .titleBar(ll_top_view_bg)
                .init();
    }

    /**
     * A login change can change the columns the server returns, so the whole list is requested
     * again.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        requestData();
    }


    /**
     * State 0 is RecyclerView's idle state and brings the float ads back in. State 1 is dragging
     * and pushes them out. State 2, settling, changes nothing.
     */
    public class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch(newState){
                case 0:
                    initExpand();
                    break;
                case 1:
                    initReduce();
                    break;
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    private boolean isAnimating = false;

    /**
     * Four evenly spaced keyframes over 1500 ms. The view moves from its own width back to 0
     * during the first 500 ms, then holds at 0 for the remaining 1000 ms.
     */
    public void initExpand() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatButton, "translationX", mFloatButton.getWidth(), 0, 0, 0);
        animator.setDuration(1500);  //设置动画时间
        animator.start();  //启动动画
    }

    private View adItemView;

    private LinearLayout mFloatButton;

    /**
     * Slides the float container right by its own width over 1500 ms, starting from wherever it
     * currently is. It runs only on API 23 and above.
     */
    private void initReduce() {
        if (Build.VERSION.SDK_INT >= 23) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mFloatButton, "translationX", mFloatButton.getWidth());
            animator.setDuration(1500);  //设置动画时间
            animator.start();
        }
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * Reloads the column list for the current city node. With no node code it does nothing. When
     * offline it re-parses the cached JSON and rebuilds the tabs. When online it requests the list
     * and applies it only when the code is "200" and the text differs from what is shown.
     */
    private void requestData() {
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            reload.setVisibility(View.GONE);
            parserDataToShow(CacheUtils.readCompositeList(context));
            return;

        }
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The "0" emitted here is the argument the flatMap passes to
                        // getListSubscribe.
                        emitter.onNext("0");
                        emitter.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return BaseModel.instance().getListSubscribe(s);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if (!TextUtils.isEmpty(s)) {
                                    if ("200".equals(BaseJsonParser.getNewResult(s).getCode())) {
                                        // An identical response is skipped, so the pager does not
                                        // reset to the second tab on every reload. A different
                                        // response is written to the cache before it is parsed, so
                                        // the next cold start shows it right away.
                                        if (TextUtils.isEmpty(catchresult) || !s.equals(catchresult)) {
                                            catchresult = s;
                                            CacheUtils.writeCompositeList(context, catchresult);
                                            parserDataToShow(catchresult);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Rebuilds the tabs from column JSON. columns is cleared even when parsing returns null, which
     * leaves an empty pager. After notifyDataSetChanged, up to 3 off-screen pages stay loaded on
     * each side, and the style-matching tab strip is bound again.
     */
    private void parserDataToShow(String text) {
        List<Column> homeColumnList = JsonParser.getHomeColumnList(text);
        columns.clear();
        if (homeColumnList != null) {
            columns.addAll(homeColumnList);
            ColumnHelper.formatColumns(columns);
        }

        columnPagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(3);
        if(styleType == 1){
            tabLayoutOne.setupWithViewPager(viewPager);
        }else{
            tabLayout.setupWithViewPager(viewPager);
        }


        // 默认选中第二个栏目
        if (columns != null && columns.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    // 获取推送栏目个数
    private int getPushSubscriptionCount(List<Column> columns) {
        int count = 0;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getSubscribed() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stores the current column, then starts the subscribe screen from the host activity with
     * REQUEST_CODE_UPDATE_SUBCRIBE and a slide-up transition. The handlers for the other two
     * header styles repeat these steps.
     */
    @Event(R.id.column_sub_btn)
    private void onClickSub(View view) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(R.id.column_sub_btn_one)
    private void onClickSubOne(View view) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(R.id.column_sub_btn_two)
    private void onClickSubTwo(View view) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    /**
     * The subscription branch replaces the columns when the result holds a non-empty list, then
     * reselects a tab. The capture branch turns a scanned string into a Content object and opens
     * it. Other request codes are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("intent.extra.RESULT")) {
                        List<Column> list = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                        // An empty or null returned list keeps the current columns, and only the
                        // tab selection below changes.
                        if (list == null || list.size() == 0) {

                        } else {
                            columns.clear();
                            columns.addAll(list);
                            if (columnPagerAdapter != null) {
                                columnPagerAdapter.notifyDataSetChanged();
                                if(styleType == 1){
                                    tabLayoutOne.setupWithViewPager(viewPager);
                                }else{
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                            }
                        }
                    }
                    if (data.hasExtra("intent.extra.current_column")) {
                        Column column = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (column != null) {
                            int newCurrentColumnId = column.getId();
                            // Selects the tab whose column id matches the returned column. If
                            // several match, the last one wins, because the loop does not stop
                            // early.
                            for (int i = 0; i < columns.size(); i++) {
                                int oldColumnId = columns.get(i).getId();
                                if (newCurrentColumnId == oldColumnId) {
                                    if (viewPager != null) {
                                        viewPager.setCurrentItem(i);
                                    }
                                }
                            }
                        }

                    } else {// 没有返回当前栏目
                        // No current column came back, so the code restores the one stored before
                        // the subscribe screen opened. It falls back to the second tab when that
                        // column is unknown or has been removed. For example, stored id 5 found at
                        // index 3 selects tab 3, and id 5 missing selects tab 1.
                        if (columns != null && columns.size() > 0) {
                            if (currentColumn == null) {
                                viewPager.setCurrentItem(1);
                            } else {
                                int exitInsex = getIsExitInsex(currentColumn.getId());// 判断当前栏目是否存在于columns 上
                                if (exitInsex == -1) {// 不存在
                                    if (viewPager != null)
                                        viewPager.setCurrentItem(1);
                                } else {
                                    if (viewPager != null)
                                        viewPager.setCurrentItem(exitInsex);

                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.hasExtra("extra_scan_result")) {
                        String result = data.getStringExtra("extra_scan_result");
                        if (StringUtil.isEmpty(result)) return;
                        Content content = new Content();
                        // Only the part after the first '?' is read, as '&'-separated key=value
                        // pairs. For "a?contentType=column&contentId=5", contentType becomes 7 and
                        // contentId becomes 5.
                        String[] split = result.split("\\?");
                        if (split.length > 1) {
                            String[] arrs = split[1].split("&");
                            for (int i = 0; i < arrs.length; i++) {
                                String s = arrs[i];
                                String[] split1 = s.split("=");
                                if (split1.length > 1) {
                                    // A pair with a non-numeric value is printed and skipped, and
                                    // the remaining pairs are still read.
                                    try {
                                    if (TextUtils.equals("contentType", split1[0])) {
                                        if (TextUtils.equals("column", split1[1])) {
                                            content.setContentType(7);
                                        } else if (TextUtils.equals("we-media", split1[1])) {
                                            content.setContentType(36);
                                        } else {
                                            content.setContentType(Integer.parseInt(split1[1]));
                                        }
                                    } else if (TextUtils.equals("contentId", split1[0])) {
                                        content.setContentId(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("cId", split1[0])) {
                                        content.setCountId(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("id", split1[0])) {
                                        content.setId(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("activityId", split1[0])) {
                                        content.setId(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("fromFlag", split1[0])) {
                                        content.setFromFlag(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("type", split1[0])) {
                                        //video_type
                                        content.setVideo_type(Integer.parseInt(split1[1]));
                                    } else if (TextUtils.equals("specialType", split1[0])) {
                                        content.setSpecialType(Integer.parseInt(split1[1]));
                                    }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // When no contentType was parsed, the value stays at 0 and the whole
                            // scanned text opens in a web view. Type 36 opens the media detail
                            // page only when getRealId is non-zero. Any other type goes to
                            // openContent.
                            int contentType = content.getContentType();
                            if (contentType == 0) {
                                OpenHandler.openWebView(getLifecycleActivity(), result, 0, "", "");
                            } else if (contentType == 36) {// 自媒体
                                int realId = content.getRealId();
                                if (realId != 0) {
                                    OpenHandler.openMediaDetail(context, realId);
                                }
                            } else {
                                OpenHandler.openContent(context, content);
                            }
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    /**
     * Returns the index of the last column with the given id, or -1 when none matches.
     */
    private int getIsExitInsex(int id) {
        int index = -1;
        for (int i = 0; i < columns.size(); i++) {
            if (id == columns.get(i).getId()) {
                Log.e(TAG, "找到" + i);
                index = i;
            }
        }
        return index;
    }

    /**
     * Switches to the recommended channel. If it is already in columns, its tab is selected.
     * Otherwise it is appended, the list is formatted, the new subscription set is posted to the
     * server, and the pager is refreshed. The column is then searched for again and selected. Each
     * selection also posts MainTabEvent(1).
     */
    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent event) {
        Column column = event.getColumn();
        int id = column.getId();
        // 1. 遍历找到
        boolean isFound = false;
        for (int i = 0; i < columns.size(); i++) {
            if (id == columns.get(i).getId()) {
                if (viewPager != null) {
                    setViewPagerCurrentItem(i);
                    isFound = true;
                }
            }
        }
        if (!isFound) {// 没找到
            columns.add(column);
            // The index is looked up again after formatColumns, rather than being assumed to be
            // the last slot.
            ColumnHelper.formatColumns(columns);
            savePreference();
            if (columnPagerAdapter != null) {// 设置最新的数据
                columnPagerAdapter.notifyDataSetChanged();
                if(styleType == 1){
                    tabLayoutOne.setupWithViewPager(viewPager);
                }else{
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
            for (int i = 0; i < columns.size(); i++) {// 找到添加进去的view
                if (id == columns.get(i).getId()) {
                    if (viewPager != null) {
                        setViewPagerCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * Every channel switch made from a recommendation also posts MainTabEvent(1) on the EventBus.
     */
    private void setViewPagerCurrentItem(int i) {
        viewPager.setCurrentItem(i);
        EventBus.getDefault().post(new MainTabEvent(1));
    }

    /**
     * Serialises every column's subscription fields into a JSON array and sends it through
     * submitData. With no columns, nothing is sent. The columns list is returned, and the caller
     * in onEventRecommendChannel ignores it.
     */
    private List<Column> savePreference() {/* 上报数据给服务器*/
        JsonArray jsonArray = new JsonArray();
        if (columns == null || columns.size() == 0) {
            return columns;
        }
        for (int i = 0; i < columns.size(); i++) {
            Column column1 = columns.get(i);
            JsonObject orObject = new JsonObject();

            orObject.addProperty("subscribed", column1.getSubscribed());
            orObject.addProperty("channelId", column1.getId());
            orObject.addProperty("channelContentType", column1.getContentType());
            orObject.addProperty("channelName", column1.getName());
            orObject.addProperty("existSubcolumn", column1.isExistSubcolumn());
            orObject.addProperty("channelType", column1.getChannelType());
            orObject.addProperty("isLocation", column1.getIsLocation());
            jsonArray.add(orObject);
        }
        if (jsonArray.size() == 0) {// 为空直接返回
            return columns;
        }
        String orArr = jsonArray.toString();
        if (!TextUtils.isEmpty(orArr)) {
            submitData(orArr);
        }
        return columns;
    }

    /**
     * The array string is emitted directly into addMemberSubscribes. The response's text and code
     * are read, and a parse failure is only printed, so the screen does not change either way.
     */
    private void submitData(String orArr) {
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext(orArr);
                        emitter.onComplete();
                    }
                })
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String s) throws Exception {
                                return BaseModel.instance().addMemberSubscribes(s);
                            }
                        }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                        super.onNext(s);
                        try {
                            com.zc.hubei_news.utils.JSONObject jsonData = new com.zc.hubei_news.utils.JSONObject(s);
                            jsonData.getString("text");
                            jsonData.getInt("code");
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Subscribed to AppThemeEvents on the EventBus, but the body is empty, so these events change
     * nothing here.
     */
    @Subscribe
    public void loadTogBgImage(AppThemeEvents events){

    }
}
