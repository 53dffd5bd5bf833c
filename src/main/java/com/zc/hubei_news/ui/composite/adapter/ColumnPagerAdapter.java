/*
 * Turns each Column in the tab list into a pager fragment. A column with subcolumns always gets a
 * nested-column page; any other column gets a fragment chosen by its content type.
 * FragmentStatePagerAdapter drives getItem, instantiateItem and destroyItem, and the last two keep
 * fragmentHashMap in step so getFragmentByPosition returns only attached fragments. The tab list
 * is shared by reference with the caller and setColumnsData rewrites it in place. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged drops and rebuilds the pages.
 * The scroll listener and home-page flag reach news list fragments only when they are created, so
 * set them before the pager asks for items.
 */
package com.zc.hubei_news.ui.composite.adapter;

import android.content.Context;
import android.os.Bundle;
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
import com.zc.hubei_news.ui.composite.MultiColumnFragment;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaCategoryListFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.zc.hubei_news.ui.television.fragment.TVListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied. When null, getCount reports 0 pages, but the title methods
     * would throw if called.
     */
    private List<Column> tabColumns = null;
    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();
    /**
     * Keyed by pager position. It holds the fragment instantiated at each position until
     * destroyItem removes it.
     */
    SparseArray<Fragment> fragmentHashMap = new SparseArray<>();
    private Context context;
    /**
     * Only the four-argument constructor sets this. Otherwise it stays null and is handed to news
     * list fragments as null.
     */
    private CompositeFragment.MyScrollListener myScrollListener;
    /**
     * Read only inside getItem, so changing it affects only fragments created afterwards.
     */
    private boolean isHompePage;

    public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
    }

       public ColumnPagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns, CompositeFragment.MyScrollListener myScrollListener) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
        this.myScrollListener = myScrollListener;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * The subcolumn check comes before the type checks. For example, a column with subcolumns and
     * type 9 gets MultiColumnFragment, not VideoListFragment. A type with no branch, such as 3,
     * falls through to a plain NewsListFragment that gets no scroll listener or column-missing
     * relay.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Column column = tabColumns.get(position);
        Log.e("栏目 ：",column.getName());
        int type = column.getContentType();
        Log.e("栏目type ：",column.getContentType() + "");
        if (column.isExistSubcolumn()) {  //嵌套
            //有子栏目栏目页
            fragment = MultiColumnFragment.newInstance(column.getId());
        } else if (type == 17) {
            fragment = new SubcriceHornMainFragment();
        } else if (type == 0) {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(column.getId());
            newsListFragment.setMyScrollListener(myScrollListener);
            // Reads the adapter's listener when the callback fires, not when the fragment is
            // built, so a listener set later still receives it. While it is null, the event is
            // dropped.
            newsListFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
                @Override
                public void noColumnException() {
                    if(mColumnNoExitListener!=null){
                        mColumnNoExitListener.noColumnException();
                    }
                }
            });
            // Both branches set a 16:9 top view, but only the first tab of a home-page pager is
            // also marked as home page.
            if(isHompePage&&position==0){
                newsListFragment.setTopViewHodleRata(16,9);
                newsListFragment.setisHompePage(isHompePage);
            }else{
                newsListFragment.setTopViewHodleRata(16,9);
            }
            fragment = newsListFragment;
        } else if (type == 9) {
            fragment = VideoListFragment.newInstance(column.getId());
        } else if (type == 2) {
            fragment = new TVListFragment();
        } else if (type == 4) {
            fragment = new LiveFragment();
            // LiveFragment reads its column from "Column_data", as VideoChannelAdapter hands it.
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column_data", column);
            fragment.setArguments(bundle);
        } else if (type == 6) {
            fragment = GalleryListFragment.newInstance(column.getId());
        } else if (type == 11) {
            fragment = AudioListFragment.newInstance(column.getId());
        } else if (type == 15) {
            // Unlike the other branches, this one passes the column id through a setter instead of
            // a factory method.
            PoliticsFragment politicsFragment = new PoliticsFragment();
            politicsFragment.setColumnId(column.getId());
            fragment = politicsFragment;
        } else if (type == 19) {
            fragment = MediaCategoryListFragment.newInstance(column.getId());
        } else {
            fragment = NewsListFragment.newInstance(column.getId());
        }
        return fragment;
    }

    /**
     * The superclass either reuses a fragment restored from saved state or calls getItem. Either
     * way, the result is recorded so getFragmentByPosition can find it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    /**
     * Removes the entry only when it still points to this exact object, so a different fragment
     * already recorded for this position is kept.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentHashMap.get(position) == object) {
            fragmentHashMap.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }

    /**
     * No bounds check: position must be below getCount and tabColumns must be non-null.
     */
    public String getPageTitleImage(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
        return tabColumns.get(position).getColumn_img();
    }
    public int getPageTitleImageIsShow(int position) {
        LogUtil.i(TAG, "getPageTitle " + tabColumns.get(position).getIsShowImageResource());
        return tabColumns.get(position).getIsShowImageResource();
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
     * Reporting every page as gone makes notifyDataSetChanged destroy and re-create all attached
     * fragments, which is how new column lists take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        LogUtil.i(TAG, "getItemPosition " + object);
        return POSITION_NONE;
    }

    /**
     * Returns null for any position that is not currently instantiated.
     */
    public Fragment getFragmentByPosition(int position) {
        return fragmentHashMap.get(position);
    }
    public interface ColumnNoExitListener {
        void noColumnException();
    }
    ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Copies the new columns into the existing list and then notifies. If the adapter was built
     * with a null list, nothing is copied and no notification is sent. The log line reads the
     * argument, so a null argument throws.
     */
    public void setColumnsData(List<Column> tabColumns) {
        if (this.tabColumns != null) {
            this.tabColumns.clear();
            this.tabColumns.addAll(tabColumns);
            notifyDataSetChanged();
        }
        Log.e("LoginEvent", "tabColumns.size()=" + tabColumns.size());
    }
}
