/*
 * Supplies ViewPager pages, one fragment per Column in tabColumns, and takes page titles from the
 * column names. getItem picks the fragment class from currentType and, in normal mode, from the
 * column's content type. instantiateItem records each created or restored fragment by position in
 * fragmentHashMap. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged
 * rebuilds all pages.
 */
package com.zc.hubei_news.ui.adapter;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.audio.AudioListFragment;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoListFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaCategoryListFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.television.fragment.TVListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.LogUtil;

import java.util.List;

/**
 * ViewPager 的多栏目 Adapter
 *
 * 使用 getPageTitle 设置ViewPager 分栏标题
 *
 */

public class MultiColumnAdapter extends FragmentStatePagerAdapter {
    public final static String TAG = MultiColumnAdapter.class.getSimpleName();

    /**
     * Modes for setCurrentType; any other value makes getItem return EmptyFragment for every
     * column.
     */
    public final static int TYPE_COLUMN_NORMAL = 1;
    public final static int TYPE_COLUMN_VIDEO = 2;
    public final static int TYPE_COLUMN_LIVE = 3;
    public final static int TYPE_COLUMN_SHORT_VIDEO = 4;

    /**
     * Only read when a page is built, so a change takes effect for existing pages only after
     * notifyDataSetChanged recreates them.
     */
    private int currentType = TYPE_COLUMN_NORMAL;

    /**
     * The caller's list is kept by reference, so later edits to it must be followed by
     * notifyDataSetChanged.
     */
    private List<Column> tabColumns; //当前要显示的Column 栏目

    /**
     * Keyed by page position; an entry is overwritten when that position is instantiated again,
     * and this class never removes entries.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    public MultiColumnAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;
    }

    public void setCurrentType(int type) {
        currentType = type;
    }

    @Override
    public Fragment getItem(int i) {
        Column column = tabColumns.get(i);
        Log.e("栏目 ：",column.getName());
        int contentType = column.getContentType();
        Log.e("栏目type ：",""+column.getContentType());
        Log.e("currentType ：",""+currentType);
        // Normal mode maps content types 17, 0, 9, 2, 4, 6, 11, 15 and 19 to their fragments; any
        // other type, e.g. 5, falls back to NewsListFragment for the column id.
        if (currentType == TYPE_COLUMN_NORMAL) {
            if (contentType == 17)//订阅号栏目
                return new SubcriceHornMainFragment();
            else if (contentType == 0)//图文canel
                return NewsListFragment.newInstance(column.getId());
            else if (contentType == 9)
                return VideoListFragment.newInstance(column.getId());
            else if (contentType == 2) {
                // In normal mode TVListFragment and LiveFragment are created without a column id.
                return new TVListFragment();
            } else if (contentType == 4)
                return new LiveFragment();
            else if (contentType == 6)
                return GalleryListFragment.newInstance(column.getId());
            else if (contentType == 11) {
                return AudioListFragment.newInstance(column.getId());
            } else if (contentType == 15) {
                PoliticsFragment politicsFragment = new PoliticsFragment();
                politicsFragment.setColumnId(column.getId());
                return politicsFragment;
            } else if (contentType == 19) {
                return MediaCategoryListFragment.newInstance(column.getId());
            }
            return NewsListFragment.newInstance(column.getId());
        } else if (currentType == TYPE_COLUMN_VIDEO) {
            // The other modes ignore the column's content type and only pass its id.
            return VideoListFragment.newInstance(column.getId());
        } else if (currentType == TYPE_COLUMN_LIVE) {
            LiveFragment fragment = new LiveFragment();
            fragment.setColumn_id(column.getId());
            return fragment;
        } else if (currentType == TYPE_COLUMN_SHORT_VIDEO) {
            ShortVideoListFragment fragment = new ShortVideoListFragment();
            fragment.setColumn_id(column.getId());
            return fragment;
        }
        return new EmptyFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment restored from saved state without calling getItem,
        // so recording here captures both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null column list yields zero pages.
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        LogUtil.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        LogUtil.i(TAG, "getItemPosition " + object);
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // changed column list or currentType shows up at the cost of rebuilding all fragments.
        return POSITION_NONE;
    }
}
