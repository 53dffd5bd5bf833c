package com.zc.hubei_news.ui.subcribe_horn.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;

import java.util.List;

/**
 * Pages of a self-media account's detail screen: one content list per column (tab). A column's id
 * is a content category of that account, so it alone selects the page's contents. Holds the
 * caller's tab list by reference, so notifyDataSetChanged after filling it adds the pages.
 */
public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MediaTabBean> mTabList;

    public MediaTabPagerAdapter(FragmentManager fm, List<MediaTabBean> tabList) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        return MediaContentListFragment.newInstance(null, String.valueOf(mTabList.get(position).getId()));
    }

    @Override
    public int getCount() {
        return mTabList == null ? 0 : mTabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }
}
