/*
 * Hosts the subscription section as two swipeable tabs under a top bar with a search button.
 * initEventAndData wires the search button and colors the tab strip. It creates the tab titles and
 * child fragments once and binds them to the ViewPager through TabPagerAdapter on the child
 * fragment manager. initThemeColor picks indicator and text colors from the gray theme first, then
 * the configured app theme, then resource defaults.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;
import com.zc.hubei_news.ui.search.activity.SearchActivity;

import java.util.ArrayList;

public class SubcriceHornMainFragment extends JBaseFragment {

    /**
     * Kept on the instance and filled once. It runs parallel to tabList, so index i in each
     * describes the same tab.
     */
    private final ArrayList<Fragment> fragmentList = new ArrayList<>();
    private final ArrayList<String> tabList = new ArrayList<>();
    private RelativeLayout layout;
    private SlidingTabLayout tabLayout;
    private View btnSearch;

    @Override
    protected void initEventAndData() {
        layout = (RelativeLayout) findViewById(R.id.ll_top);
        btnSearch = findViewById(R.id.btn_top_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the host activity directly, so the fragment must be attached when the
                // button is clicked.
                Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
                getLifecycleActivity().startActivity(intent);
            }
        });
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Must run after tabLayout has been looked up, since every branch sets colors on it.
        initThemeColor();
        // The size check stops a reused fragment instance from adding the two tabs again when its
        // view is rebuilt.
        if (fragmentList.size() == 0) {
            tabList.add("推荐");
            tabList.add("关注");
            fragmentList.add(new MediaRecommendFragment());
            ContentParentFragment contentParentFragment = new ContentParentFragment();
            Bundle bundle = new Bundle();
            // The follow tab gets an empty Bundle as its arguments.
            contentParentFragment.setArguments(bundle);
            fragmentList.add(contentParentFragment);
        }
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabList, fragmentList));
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn_main;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets dark status bar icons, and titleBar pads the top bar so it sits below the status
        // bar.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(layout).init();
    }

    private void initThemeColor() {

        // The gray theme overrides any configured colors.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.color_333333));
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.color_333333));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
        } else {
            AppTheme mApptheme = AppThemeManager.getInstance().getAppTheme();
            //主题色
            int themeColor = 0;
            //文字颜色
            int colorMainIndex;

            // A theme whose fields are all null counts as no theme and falls back to resource
            // colors.
            if (ObjectUtils.allFieldIsNULL(mApptheme)) {
                //选中text颜色
                tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
            } else {
                AppTheme.BasicStyleBean basicStyle = mApptheme.getBasicStyle();
                // An empty string leaves 0. Color.parseColor throws IllegalArgumentException for a
                // string it cannot parse.
                if (!TextUtils.isEmpty(basicStyle.getThemeColor())) {
                    themeColor = Color.parseColor(basicStyle.getThemeColor());
                }
                if (TextUtils.isEmpty(basicStyle.getTextColor())) {
                    colorMainIndex = 0;
                } else {
                    colorMainIndex = Color.parseColor(basicStyle.getTextColor());
                }
                // 0 marks "not set", so a parsed color of exactly 0x00000000 counts as absent. For
                // example, themeColor "#FF0000" makes the selected text and indicator red and
                // keeps the default unselected color. An empty themeColor with textColor "#666666"
                // gives the default check colors and unselected #666666.
                if (themeColor != 0) {
                    tabLayout.setTextSelectColor(themeColor);
                    tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
                    tabLayout.setIndicatorColor(themeColor);
                } else {
                    //选中text颜色
                    tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                    tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                    tabLayout.setTextUnselectColor(colorMainIndex != 0 ? colorMainIndex : mContext.getResources().getColor(R.color.tabl_ayout_text_color));
                }
            }
        }
    }
}
