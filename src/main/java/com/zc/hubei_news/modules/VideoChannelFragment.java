/*
 * Hosts the video channel screen: a sliding tab bar over a ViewPager whose pages come from
 * VideoChannelAdapter, a search button and tab colours taken from the app theme. initEventAndData
 * finds the views and creates the ViewModel. init then asks the ViewModel for the columns and
 * installs the adapter, and initListener observes the column LiveData. Each list it delivers is
 * filtered to live, video and short-video columns, pushed into the adapter, and the tab bar is
 * rebuilt, so the tabs start from whatever columns holds and are replaced when the ViewModel
 * publishes.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.viewmodel.VideoChannelViewModel;
import com.zc.hubei_news.ui.search.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoChannelFragment extends JBaseFragment {
    private final String TAG = "VideoChannelFragment";
    private RelativeLayout tab_layout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView title;
    private LinearLayout topLayout;
    private View btnSearch;
    private VideoChannelAdapter pagerAdapter;
    public SparseArray<Fragment> fragmentList = new SparseArray();
    /**
     * Initial tabs handed to the adapter in init; only its value at that moment is used, and null
     * gives no tabs.
     */
    public List<Column> columns;
    private VideoChannelViewModel mVideoChannelViewModel = null;

    @Override
    protected void initEventAndData() {
        tab_layout = (RelativeLayout) findViewById(R.id.tab_layout);
        tabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);

        btnSearch = findViewById(R.id.btn_top_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
                getLifecycleActivity().startActivity(intent);
            }
        });
        // Must exist before init and initListener run, because both call into it.
        mVideoChannelViewModel = new ViewModelProvider(VideoChannelFragment.this).get(VideoChannelViewModel.class);
        // Tab colours are set before the adapter and the tabs are created.
        initThemeColor();
        init();
        initListener();
    }

    /**
     * Requests the columns and then installs the adapter; a value the LiveData already holds still
     * reaches initListener, because LiveData delivers its latest value to a new active observer.
     */
    private void init() {
        //请求栏目列表
        injectFixedColumn();
        //适配 Fragment
        pagerAdapter = new VideoChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        // Keeps three pages alive on each side of the current tab.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter's getPageTitle, which returns the column names.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initListener() {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and no
        // observer stays attached to an old view.
        mVideoChannelViewModel.getVideoColumnsLiveData().observe(getViewLifecycleOwner(), new Observer<List<Column>>() {
            @Override
            public void onChanged(List<Column> httpColumns) {
                List<Column> newVideoColumns = new ArrayList<>();
                if (httpColumns != null) {
                    for (Column httpColumn : httpColumns) {
                        // Same rules as VideoChannelAdapter.getItem: content type 9, 4 or 18, or
                        // one of the four names; other columns are dropped, so no tab reaches the
                        // adapter's default branch.
                        if (httpColumn.getContentType() == 9 || httpColumn.getContentType() == 4 || httpColumn.getContentType() == 18
                                || Objects.equals(httpColumn.getName(), "直播")
                                || Objects.equals(httpColumn.getName(), "视频")
                                || Objects.equals(httpColumn.getName(), "推荐")
                                || Objects.equals(httpColumn.getName(), "短视频")
                        ) {
                            newVideoColumns.add(httpColumn);
                            Log.d(TAG, "添加" + httpColumn.getName() + " setContentType" + httpColumn.getContentType());

                        }
                        Log.d(TAG, "httpColumn:" + "name" + httpColumn.getName() + " setContentType" + httpColumn.getContentType());
                    }
                }
                pagerAdapter.setTabColumns(newVideoColumns);
                // Rebuilds the tab bar from the adapter's new titles.
                tabLayout.notifyDataSetChanged();
                // With two or more tabs the second tab is selected; for example, columns [推荐, 直播]
                // open on 直播. With fewer tabs the current item is left as it is.
                if (newVideoColumns.size()>=2){
                    viewPager.setCurrentItem(1);
                }
            }
        });

    }

    private void initThemeColor() {
        // The gray theme replaces every tab colour with fixed resource colours.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.color_333333));
            tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.color_333333));
            tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
        } else {
            AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
            if (!ObjectUtils.allFieldIsNULL(appTheme)) {
                AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
                // 0 stands for "not set": an empty theme string gives 0, and so does a string that
                // parses to fully transparent black, and either way the tabs fall back to resource
                // colours.
                int tabSelectColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
                int tabUnselectColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
                // A theme colour drives both the selected text and the indicator; unselected text
                // uses the resource colour in this branch.
                if (tabSelectColor != 0) {
                    tabLayout.setTextSelectColor(tabSelectColor);
                    tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
                    tabLayout.setIndicatorColor(tabSelectColor);
                } else {
                    tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                    tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                    // Without a theme colour, the theme's text colour is still used for unselected
                    // tabs when it is set.
                    tabLayout.setTextUnselectColor(tabUnselectColor == 0 ?
                            mContext.getResources().getColor(R.color.tabl_ayout_text_color) : tabUnselectColor);
                }
            } else {
                // A theme whose fields are all null gets the default resource colours.
                tabLayout.setIndicatorColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextSelectColor(mContext.getResources().getColor(R.color.tabl_ayout_check_color));
                tabLayout.setTextUnselectColor(mContext.getResources().getColor(R.color.tabl_ayout_text_color));
            }
        }
    }

    private void injectFixedColumn() {
        mVideoChannelViewModel.queryColumnList();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // statusBarDarkFont draws dark status bar icons, and titleBar(tab_layout) has ImmersionBar
        // offset the tab layout below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(tab_layout)
                .init();
    }

    @Override
    protected int getLayout() {
        // This layout must contain the tab_layout, column_tab_layout, column_view_pager and
        // btn_top_search ids looked up in initEventAndData.
        return R.layout.jingbo_fragment;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

}
