/*
 * Builds one pager fragment per tab column, choosing the fragment class from the column's content
 * type or name and from whether it has subcolumns. VideoChannelFragment passes the filtered
 * columns to setTabColumns, and getItem hands each column to its fragment under the "Column_data"
 * argument. getItemPosition makes the pager rebuild all pages whenever the list changes.
 */
package com.zc.hubei_news.modules;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.composite.MultiColumnFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoListFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoChannelAdapter extends FragmentStatePagerAdapter {
    /**
     * Own copy of the tabs; setTabColumns copies into this list, so later changes to the caller's
     * list do not reach the pager.
     */
    private final List<Column> tabColumns = new ArrayList<>();

    public VideoChannelAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }


    /**
     * A null list clears the tabs and notifies the pager.
     */
    public void setTabColumns(List<Column> mColumns) {
        this.tabColumns.clear();
        if (mColumns==null){
            notifyDataSetChanged();
            return;
        }
        this.tabColumns.addAll(mColumns);
notifyDataSetChanged();
    }

    //按栏目类型创建 Fragment：直播、视频、短视频
    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Names are compared with Objects.equals, so a column with a null name is matched by
        // content type alone.
        Column column = tabColumns.get(position);

        if (column.getContentType() == 4 || Objects.equals(column.getName(), "直播")) { //直播
            // In each branch, a column with subcolumns gets a MultiColumnFragment with that
            // branch's setCurrentType value (3, 2 or 4).
            if (column.isExistSubcolumn()) {//含子栏目
                fragment = com.zc.hubei_news.ui.composite.MultiColumnFragment.newInstance(column.getId());
                com.zc.hubei_news.ui.composite.MultiColumnFragment multiColumnFragment = (com.zc.hubei_news.ui.composite.MultiColumnFragment) fragment;
                multiColumnFragment.setCurrentType(3);
            } else { //具体的单个直播
                fragment = new LiveFragment();
            }
        } else if (column.getContentType() == 9 || Objects.equals(column.getName(), "视频") || Objects.equals(column.getName(), "推荐")) { //视频栏目
            if (column.isExistSubcolumn()) {
                fragment = com.zc.hubei_news.ui.composite.MultiColumnFragment.newInstance(column.getId());
                com.zc.hubei_news.ui.composite.MultiColumnFragment multiColumnFragment = (com.zc.hubei_news.ui.composite.MultiColumnFragment) fragment;
                multiColumnFragment.setCurrentType(2);
            } else {
                fragment = VideoListFragment.newInstance(column.getId());
            }
        }
        else if (column.getContentType() == 18 || Objects.equals(column.getName(), "短视频")) { //短视频列表
            if (column.isExistSubcolumn()) {//含子栏目
                fragment = com.zc.hubei_news.ui.composite.MultiColumnFragment.newInstance(column.getId());
                com.zc.hubei_news.ui.composite.MultiColumnFragment multiColumnFragment = (com.zc.hubei_news.ui.composite.MultiColumnFragment) fragment;
                multiColumnFragment.setCurrentType(4);
            } else {
               fragment=new ShortVideoListFragment();
            }
        }

        else {
            // A column that matches no branch also gets a LiveFragment.
            fragment = new LiveFragment();
        }

        Bundle bundle = new Bundle();
        // Every fragment receives the whole Column under "Column_data", the key that LiveFragment
        // reads.
        bundle.putSerializable("Column_data", column);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE the pager treats every existing page as removed on
        // notifyDataSetChanged, so pages are re-created for the new columns even at unchanged
        // positions.
        return POSITION_NONE;
    }
}
