/*
 * Builds one pager fragment per Column, picking the fragment class from the column's content type
 * in getItem and falling back to NewsListFragment for any type not listed. instantiateItem and
 * destroyItem keep fragmentHashMap matched to the pages the pager currently holds, so
 * getFragmentByPosition returns a live fragment or null. getItemPosition returns POSITION_NONE for
 * every page, so each notifyDataSetChanged makes the pager drop and rebuild all pages. That is
 * what lets setColumns swap in a new column list, as long as notifyDataSetChanged is called
 * afterwards. Titles and tab icon data are read by index from the same list.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.audio.AudioListFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.television.fragment.TVListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.List;

/**
 * 栏目页面适配器
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();

    private Context context;
    // 已实例化的 fragment，按页面位置保存
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();

    /**
     * Set through setmColumnNoExitListener and reached from each type 0 page's noColumnException;
     * while it is null the callback is dropped.
     */
    ColumnNoExitListener mColumnNoExitListener;
    private List<Column> tabColumns;

    /**
     * Only read in getItem, so it must be set before pages are built (or before a rebuild) to take
     * effect.
     */
    private boolean isHompePage;

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * Only the four-argument constructor sets this; with the three-argument one it stays null, and
     * null is what each type 0 NewsListFragment receives.
     */
    private CompositeFragment.MyScrollListener myScrollListener;


    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
    }

    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns, CompositeFragment.MyScrollListener listener) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
        myScrollListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no saved fragment for the position; a position at
        // or past getCount makes the list lookup throw.
        Column column = tabColumns.get(position);
        Log.e("栏目 ：", column.getName());
        int columnType = column.getContentType();
        Log.e("栏目type ：", column.getContentType() + "");
        // Types are tested in turn and each match returns at once, so exactly one branch builds
        // the page.
        if (columnType == 17) {
            SubcriceHornMainFragment concernFragment = new SubcriceHornMainFragment();

            return concernFragment;
        }

        if (columnType == 0) {
            NewsListFragment fragment = NewsListFragment.newInstance(column.getId());
            fragment.setMyScrollListener(myScrollListener);
            // Wrapping reads mColumnNoExitListener when the callback fires rather than when the
            // page is built, so a listener set later still receives it.
            fragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
                @Override
                public void noColumnException() {
                    if (mColumnNoExitListener != null)
                        mColumnNoExitListener.noColumnException();
                }
            });

            // Both branches set the same 16:9 ratio; the only difference is that the first page
            // also gets setisHompePage when isHompePage is true.
            if (isHompePage && position == 0) {
                fragment.setTopViewHodleRata(16, 9);
                fragment.setisHompePage(isHompePage);
            } else {
                fragment.setTopViewHodleRata(16, 9);
            }

            return fragment;
        }

        if (columnType == 9) {
            return VideoListFragment.newInstance(column.getId());
        }
        if (columnType == 2) {
            return new TVListFragment();
        }

        if (columnType == 4) {
            return new LiveFragment();
        }
        if (columnType == 6) {
            return GalleryListFragment.newInstance(column.getId());
        }
        if (columnType == 11) {
            return AudioListFragment.newInstance(column.getId());
        }
        if (columnType == 15) {
            PoliticsFragment politicsFragment = new PoliticsFragment();
            politicsFragment.setColumnId(column.getId());
            return politicsFragment;
        }
        // Reached for any other type, for example 3. This page gets neither the scroll listener
        // nor the no-column callback that type 0 pages receive.
        return NewsListFragment.newInstance(column.getId());
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The map is filled here rather than in getItem because a page restored from saved state
        // comes back through this method without getItem being called. Entries are removed
        // again in destroyItem.
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The identity check leaves the entry in place if a different fragment is now stored at
        // this position.
        if (fragmentHashMap.get(position) == object) {
            fragmentHashMap.remove(position);
        }
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        // A null column list yields zero pages.
        return tabColumns != null ? tabColumns.size() : 0;
    }

    //顶部tab显示图标
    public String getPageTitleImage(int i) {
        // Both icon getters and getPageTitle assume a non-null list and an index below getCount.
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(i).getColumn_img());
        return tabColumns.get(i).getColumn_img();
    }

    //顶部tab显示图标
    public int getPageTitleImageIsShow(int i) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(i).getIsShowImageResource());
        return tabColumns.get(i).getIsShowImageResource();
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

    /**
     * 防止每次更新fragment是原本的调不到
     */
    @Override
    public int getItemPosition(Object object) {
        LogUtil.i(TAG, "getItemPosition " + object);
        // Returning POSITION_NONE for every object makes ViewPager destroy and re-create all pages
        // on each notifyDataSetChanged, so they match the current tabColumns. Any page state the
        // fragments do not save is lost.
        return POSITION_NONE;
    }

    public Fragment getFragmentByPosition(int position) {
        // Returns null for a position whose fragment is not instantiated at the moment, such as a
        // page outside the pager's offscreen range.
        return fragmentHashMap.get(position);
    }

    public interface ColumnNoExitListener {
        void noColumnException();
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    public void setColumns(List<Column> columns) {
        // This only replaces the reference and does not notify the pager. The log line
        // dereferences the list, so a null argument throws here.
        tabColumns = columns;
        Log.e("LoginEvent", "tabColumns.size()=" + tabColumns.size());
    }
}
