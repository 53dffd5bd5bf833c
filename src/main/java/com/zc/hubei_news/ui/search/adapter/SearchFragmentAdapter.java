package com.zc.hubei_news.ui.search.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.search.frament.SearchMediaFrament;
import com.zc.hubei_news.ui.search.frament.SearchVideoFrament;

import java.util.ArrayList;
import java.util.List;

/**
 * The result tabs of SearchResultActivity: one page per column, titled with the column's name; each
 * page is the content search list, or for 三农号 the account search, handed the column's title as
 * its keyword.
 */
public class SearchFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Column> contentList = new ArrayList<>();

    public SearchFragmentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setContentList(List<Column> contentList) {
        this.contentList = contentList;
    }

    @Override
    public Fragment getItem(int position) {
        // 三农号 (SearchResultActivity's column 125) searches the self-media accounts
        Fragment fragment = contentList.get(position).getId() == 125 ? new SearchMediaFrament() : new SearchVideoFrament();
        Bundle args = new Bundle();
        args.putString("title", contentList.get(position).getTitle());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return contentList.get(position).getName();
    }
}
