package com.zc.hubei_news.ui.basic;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.key.NavTypeKey;
import com.tj.tjbase.utils.ObjectUtils;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.receiver.JPushOpenRout;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.servicehall.AppServiceListFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The main screen: the bottom tabs (one per NavTypeKey code, in code order 1 to 5) over a pager of
 * their fragments. A MainTabEvent switches to the tab whose code is its index; an index no tab has
 * is ignored. A push payload (INTENT_KEY_PUSH) or a WeChat message ("wx_info_main_extra") that came
 * with the launching intent is opened through JPushOpenRout.
 */
public class MainActivity extends BaseActivityByDust {

    public static final String INTENT_KEY_PUSH = "intent_key_push";
    public static final String INTENT_KEY_WX_INFO = "wx_info_main_extra";
    /**
     * Two back presses within this time leave the app.
     */
    private static final long EXIT_INTERVAL = 2000;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainTabPagerAdapter mainTabPagerAdapter;
    private final ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * The NavTypeKey code of each tab, by position.
     */
    private final ArrayList<String> mTabCodes = new ArrayList<>();
    private int mCurrentPosition = 0;
    private long mLastBackTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        viewPager = findViewById(R.id.main_view_pager);
        tabLayout = findViewById(R.id.main_bottom_tab_layout);
        initTabs();
        EventBus.getDefault().register(this);
        handlePushIntent(getIntent());
        // The version check at start: a newer version on the app's server prompts for the update.
        TorvevoUpdateAgent.setUpdateServerUrl(TJBase.getInstance().getHost());
        TorvevoUpdateAgent.update(this, false);
    }

    /**
     * The home tab opens the column subscription from this activity
     * (getLifecycleActivity().startActivityForResult), so the answer arrives here; it goes on to
     * the tab fragments, which tell it apart by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initTabs() {
        addTab(NavTypeKey.INFORMATION, getString(R.string.ui_news_tab_home), R.mipmap.ic_main_tab_home_checked, R.mipmap.ic_main_tab_home_normal, new CompositeFragment());
        addTab(NavTypeKey.AGRICULTURE_NO, getString(R.string.ui_news_tab_media), R.mipmap.ic_main_tab_media_checked, R.mipmap.ic_main_tab_media_normal, new SubcriceHornMainFragment());
        addTab(NavTypeKey.VIDEO, getString(R.string.ui_news_tab_video), R.mipmap.ic_main_tab_video_checked, R.mipmap.ic_main_tab_video_normal, new VideoChannelFragment());
        addTab(NavTypeKey.SERVICE, getString(R.string.ui_news_tab_service), R.mipmap.ic_main_tab_service_checked, R.mipmap.ic_main_tab_service_normal, new AppServiceListFragment());
        addTab(NavTypeKey.MINE, getString(R.string.ui_news_tab_mine), R.mipmap.ic_main_tab_mine_checked, R.mipmap.ic_main_tab_mine_normal, new MineFragment());

        mainTabPagerAdapter = new MainTabPagerAdapter(getSupportFragmentManager(), mTabList);
        applyThemeStyle();
        viewPager.setOffscreenPageLimit(mTabList.size());
        viewPager.setAdapter(mainTabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        mainTabPagerAdapter.setTabLayoutAndTitles(this, tabLayout, false);
        mainTabPagerAdapter.setTabLayoutPositionTitle(true, 0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mainTabPagerAdapter.setTabLayoutPositionTitle(false, mCurrentPosition);
                mCurrentPosition = tab.getPosition();
                mainTabPagerAdapter.setTabLayoutPositionTitle(true, mCurrentPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void addTab(String code, String name, int selectIcon, int unSelectIcon, Fragment fragment) {
        MainTabBean bean = new MainTabBean();
        bean.setName(name);
        bean.setSelectIcon(selectIcon);
        bean.setUnSelectIcon(unSelectIcon);
        // The theme's pictures for the tab of this name, when it gives them (the adapter prefers them).
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (appTheme != null && appTheme.getBottomStyle() != null && appTheme.getBottomStyle().getTabs() != null) {
            for (MainTabBean themeTab : appTheme.getBottomStyle().getTabs()) {
                if (name.equals(themeTab.getName())) {
                    bean.setCheckedPicUrl(themeTab.getCheckedPicUrl());
                    bean.setUncheckPicUrl(themeTab.getUncheckPicUrl());
                }
            }
        }
        bean.setFragment(fragment);
        mTabList.add(bean);
        mTabCodes.add(code);
    }

    /**
     * The tabs follow the saved app theme: its top style type and colour, tinted with the theme
     * colour. Without a theme (or without a theme colour) the tabs keep the default look.
     */
    private void applyThemeStyle() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (ObjectUtils.allFieldIsNULL(appTheme) || appTheme.getTopStyle() == null
                || appTheme.getBasicStyle() == null || TextUtils.isEmpty(appTheme.getBasicStyle().getThemeColor())) {
            return;
        }
        AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
        int styleColor = TextUtils.isEmpty(topStyle.getStyleColor()) ? Color.WHITE : Color.parseColor(topStyle.getStyleColor());
        mainTabPagerAdapter.setStyleInfo(topStyle.getStyleType(), styleColor, AppThemeManager.getInstance().getAppThemeLightColor());
    }

    /**
     * Switches to the tab whose NavTypeKey code equals the event's index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        int position = mTabCodes.indexOf(String.valueOf(event.getIndex()));
        if (position >= 0 && viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The position of the tab shown now.
     */
    public int getCurrentTabPosition() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlePushIntent(intent);
    }

    private void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String push = intent.getStringExtra(INTENT_KEY_PUSH);
        if (!TextUtils.isEmpty(push)) {
            intent.removeExtra(INTENT_KEY_PUSH);
            JPushOpenRout.processNotificationOpen(this, push);
        }
        String wxInfo = intent.getStringExtra(INTENT_KEY_WX_INFO);
        if (!TextUtils.isEmpty(wxInfo)) {
            intent.removeExtra(INTENT_KEY_WX_INFO);
            JPushOpenRout.processNotificationOpen(this, wxInfo);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            if (now - mLastBackTime > EXIT_INTERVAL) {
                mLastBackTime = now;
                showToast(getString(R.string.ui_news_exit_again));
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
