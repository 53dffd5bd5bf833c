/*
 * Pager adapter whose pages and titles come from a list of MainTabBean. It also styles the custom
 * views of a TabLayout's tabs. setStyleInfo stores a style type and colours. setTabLayoutAndTitles
 * inflates a custom view into each existing tab and caches each tab's title and icon in lists
 * indexed by position. The styling methods share one set of "current tab" fields (bean, title,
 * icon, layout), which each caller points at a tab before checkStatusSwitch or replaceTabLayout
 * applies the selected or unselected look for that tab.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.GuideView;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private LinearLayout mainTabLayout;
    private JTextView mainTabTitle;
    private JImageView mainTabIcon;
    private Context context;
    /**
     * Filled in tab order by setTabLayout; setTabLayoutPositionTitle and setAllTabLayoutTitle read
     * them by tab index.
     */
    List<JTextView> mTabTextView = new ArrayList<>();
    List<JImageView> mTabImageView = new ArrayList<>();
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    /**
     * 0 selects the default look; 1 to 4 select themed layouts in checkStatusSwitch. Any other
     * value takes the themed branch but matches no layout.
     */
    private int styleType;

    private int styleColor;
    /**
     * A value of 0 means no theme colour and forces the default look whatever styleType is.
     */
    private int themeColor;
    private TabLayout tabLayout;
    /**
     * Current-tab fields that checkStatusSwitch and replaceTabLayout read; they must be assigned
     * just before each call.
     */
    private MainTabBean mainTabBean;
    private GuideView mGuideView;

    public MainTabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> list) {
        // Uses the legacy behaviour, in which off-screen fragments get setUserVisibleHint calls
        // instead of a capped lifecycle.
        super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mTabList = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mTabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setStyleInfo(int styleType, int styleColor, int themeColor) {
        this.styleType = styleType;
        this.styleColor = styleColor;
        this.themeColor = themeColor;
    }

    /**
     * The TabLayout must already hold one tab per page, since tabs are fetched by index up to
     * getCount().
     */
    public void setTabLayoutAndTitles(Context context, TabLayout tabLayout, boolean isUpdateNewStatus) {
        this.context = context;
        this.tabLayout = tabLayout;
        setTabLayout(context, isUpdateNewStatus);
    }

    private void setTabLayout(Context context, boolean isUpdateNewStatus) {
        // 标题和图标的设置
        for (int i = 0; i < getCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                //设置整个CustomView
                tabItem.setCustomView(R.layout.main_tab_item);
            }

            if (i == 0) {
                //设置第一项被选中
                View parent = (View) tabItem.getCustomView();
                if (parent != null) {
                    // Only tab 0 gets the selected state on its layout view; the style below still
                    // uses the same isUpdateNewStatus for every tab.
                    parent.findViewById(R.id.main_tab_layout).setSelected(true);
                }
            }
            //给父容器设置位置tag
            if (tabItem.getCustomView() != null) {
                ((View) tabItem.getCustomView().getParent()).setTag(i);
            }

            //设置子标题
            View view = (View) tabItem.getCustomView();
            if (view != null) {
                mainTabLayout = view.findViewById(R.id.main_tab_layout);
                mainTabTitle = view.findViewById(R.id.main_tab_title);
                mainTabIcon = view.findViewById(R.id.main_tab_icon);
                // getPosition() equals i here, so the bean matches the tab being styled.
                mainTabBean = mTabList.get(tabItem.getPosition());

                //设置选中、非选中样式
                checkStatusSwitch(isUpdateNewStatus);

                mTabTextView.add(mainTabTitle);
                mTabImageView.add(mainTabIcon);
            }
        }
    }

    /**
     * 更新指定位置tab的选中、非选中样式
     *
     * @param isUpdateNewStatus
     * @param index
     */
    public void setTabLayoutPositionTitle(boolean isUpdateNewStatus, int index) {
        // The index must be valid for both the bean list and the cached view lists, and
        // setTabLayoutAndTitles must have run first.
        mainTabBean = mTabList.get(index);
        mainTabTitle = mTabTextView.get(index);
        mainTabIcon = mTabImageView.get(index);
        mainTabLayout = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.main_tab_layout);
        //设置选中、非选中样式
        checkStatusSwitch(isUpdateNewStatus);
    }

    private void checkStatusSwitch(boolean isUpdateNewStatus) {
        if (isUpdateNewStatus) {
            // In the default look the title and icon both show; a gray theme swaps the checked
            // text colour for its gray variant.
            if (styleType == 0 || themeColor == 0) {
                Log.e("AppTheme", "选中 : 默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                if (AppThemeManager.getInstance().isGrayTheme()){
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_checked_gray));
                }else {
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.color_theme));
                }

                String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                int checkedIcon = mainTabBean.getSelectIcon();
                // Loads the URL when it is non-empty, otherwise the drawable id; for example,
                // checkedPicUrl "" loads getSelectIcon().
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? checkedIcon : checkedPicUrl).into(mainTabIcon);
            } else {
                Log.e("AppTheme", "选中 : 有主题");
                // Style 1 shows the icon only when selected and the title only when unselected.
                if (styleType == 1) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                    int checkedIcon = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? checkedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 2) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);

                    mainTabTitle.setText(mainTabBean.getName());
                    if (AppThemeManager.getInstance().isGrayTheme()){
                        mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_checked_gray));
                    }else {
                        mainTabTitle.setTextColor(themeColor);
                    }

                    String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                    int checkedIcon = mainTabBean.getSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? checkedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                } else if (styleType == 3) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);

                    String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                    int checkedIcon = mainTabBean.getSelectIcon();

                    //选中时图标放大1.5倍
                    ViewGroup.LayoutParams layoutParams = mainTabIcon.getLayoutParams();
                    // Scaling is relative to the current size: a 40x40 icon becomes 60x60 here,
                    // and the unselected branch divides it back to 40x40, so selected and
                    // unselected calls must alternate.
                    int width = (int) (layoutParams.width * (3.0 / 2));
                    int height = (int) (layoutParams.height * (3.0 / 2));
                    layoutParams.width = width;
                    layoutParams.height = height;
                    Log.e("AppTheme ", "宽1：" + layoutParams.width + "高1：" + layoutParams.height);
                    mainTabIcon.setLayoutParams(layoutParams);

                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? checkedIcon : checkedPicUrl).into(mainTabIcon);

                } else if (styleType == 4) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    String checkedPicUrl = mainTabBean.getCheckedPicUrl();
                    int checkedIcon = mainTabBean.getSelectIcon();

                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(checkedPicUrl) ? checkedIcon : mainTabBean.getCheckedPicUrl()).into(mainTabIcon);
                }

                //设置主题色
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    mainTabIcon.setColorFilter(themeColor);
                }
            }
        } else {
            if (styleType == 0 || themeColor == 0) {
                Log.e("AppTheme", "未选中 : 默认无主题");
                mainTabTitle.setVisibility(View.VISIBLE);
                mainTabIcon.setVisibility(View.VISIBLE);
                mainTabTitle.setText(mainTabBean.getName());
                mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));

                String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                int uncheckIcon = mainTabBean.getUnSelectIcon();
                Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
            } else {
                Log.e("AppTheme", "未选中 : 有主题");
                // The unselected style-1 look hides the icon, shows the title in the normal colour
                // and paints the tab background white.
                if (styleType == 1) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.GONE);

                    mainTabTitle.setText(mainTabBean.getName());

                    mainTabLayout.setBackgroundColor(Color.WHITE);
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                } else if (styleType == 2) {
                    mainTabTitle.setVisibility(View.VISIBLE);
                    mainTabIcon.setVisibility(View.VISIBLE);

                    mainTabTitle.setText(mainTabBean.getName());
                    mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                    mainTabLayout.setBackgroundColor(Color.WHITE);

                    String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                    int uncheckIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
                } else if (styleType == 3) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabLayout.setBackgroundColor(Color.WHITE);

                    String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                    int uncheckIcon = mainTabBean.getUnSelectIcon();

                    ViewGroup.LayoutParams layoutParams = mainTabIcon.getLayoutParams();
                    // The reverse of the selected-branch scaling: 60 / 1.5 gives 40.
                    int width = (int) (layoutParams.width / 1.5);
                    int height = (int) (layoutParams.height / 1.5);
                    layoutParams.width = width;
                    layoutParams.height = height;
                    mainTabIcon.setLayoutParams(layoutParams);
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);

                } else if (styleType == 4) {
                    mainTabTitle.setVisibility(View.GONE);
                    mainTabIcon.setVisibility(View.VISIBLE);
                    mainTabLayout.setBackgroundColor(Color.WHITE);

                    String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
                    int uncheckIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
                }

                //设置无主题
                if (StringUtil.isEmpty(mainTabBean.getCheckedPicUrl())) {
                    // setColorFilter(int) uses SRC_ATOP, so a transparent colour leaves the icon's
                    // own colours showing.
                    mainTabIcon.setColorFilter(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Applies the unselected look of the current style without using themeColor or the gray theme;
     * style 3 keeps its current size, and any style outside 1 to 4 gets the default unselected
     * title and icon.
     */
    private void replaceTabLayout() {
        if (styleType == 1) {
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.GONE);

            mainTabTitle.setText(mainTabBean.getName());

            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
        } else if (styleType == 2) {
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);

            mainTabTitle.setText(mainTabBean.getName());
            mainTabLayout.setBackgroundColor(Color.WHITE);
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));

            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int uncheckIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
        } else if (styleType == 3) {
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);

            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int uncheckIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
        } else if (styleType == 4) {
            mainTabTitle.setVisibility(View.GONE);
            mainTabIcon.setVisibility(View.VISIBLE);
            mainTabLayout.setBackgroundColor(Color.WHITE);

            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int uncheckIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
        } else {
            mainTabTitle.setVisibility(View.VISIBLE);
            mainTabIcon.setVisibility(View.VISIBLE);

            mainTabTitle.setText(mainTabBean.getName());
            mainTabTitle.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));

            String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
            int uncheckIcon = mainTabBean.getUnSelectIcon();
            Glide.with(mainTabIcon.getContext()).load(StringUtil.isEmpty(uncheckPicUrl) ? uncheckIcon : uncheckPicUrl).into(mainTabIcon);
        }
    }

    /**
     * Replaces the bean list and resets each cached tab to its unselected look. The loop runs up
     * to the smaller of the cached tab count and the new list size.
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> list) {
        mTabList = list;
        for (int i = 0; i < mTabTextView.size(); i++) {
            replaceTabLayout();
            if (i >= mTabList.size()) {
                // For example, with 5 cached tabs and 4 beans the loop stops at i = 4, so the
                // fifth tab keeps its previous look.
                break;
            }
            mainTabBean = mTabList.get(i);
            mainTabTitle = mTabTextView.get(i);
            mainTabIcon = mTabImageView.get(i);
            // The current-tab fields must all point at tab i before replaceTabLayout runs below.
            mainTabLayout = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.main_tab_layout);

            replaceTabLayout();
        }
    }
}
