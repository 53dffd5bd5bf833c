/*
 * Hosts a two-tab pager on the user's study page. initEvent pairs a list of tab titles with a list
 * of fragments and hands both to TabPagerAdapter, and TabLayout then follows the pager through
 * setupWithViewPager. The fragments do all of the network loading. The activity only makes them
 * reload, with a visible loading state, in onRestart, and opens the score screen from the score
 * button.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;
import com.zc.hubei_news.ui.study.fragments.AskListFragment;
import com.zc.hubei_news.ui.study.fragments.StudyListFragment;

import java.util.ArrayList;

public class MineStudyActivity extends MvpBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private  ArrayList<Fragment>  fragmentList  = new ArrayList<Fragment>();
    private ArrayList<String > tabList = new ArrayList<>();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mine_study;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        // Titles and fragments are added in the same order, so index 0 pairs the study tab with
        // StudyListFragment and index 1 pairs the answer tab with AskListFragment; reordering one
        // list without the other mismatches labels and pages.
        tabList.add("学习");
        tabList.add("答题");
        StudyListFragment studyListFragment =  new StudyListFragment();
        AskListFragment askListFragment = new AskListFragment();
        fragmentList.add(studyListFragment);
        fragmentList.add(askListFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time the activity returns from the stopped state, for example on coming back from
        // StudyScoreActivity, every kept fragment refetches its list with the loading view shown.
        for (int i = 0; i < fragmentList.size() ; i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof  AskListFragment){
                AskListFragment askListFragment = (AskListFragment)fragment;
                askListFragment.getDataForNet(true);
            }

            if (fragment instanceof  StudyListFragment){
                StudyListFragment studyListFragment = (StudyListFragment)fragment;
                studyListFragment.getDataForNet(true);
            }

        }
    }

    /**
     * Empty because this screen fetches nothing itself; its fragments load their own data.
     */
    @Override
    protected void getDataForNet(boolean showLoading) {

    }
    @OnClick(R.id.back)
    public  void  clickView(View  view){
        finish();
    }

    @OnClick(R.id.tv_score)
    public void onViewClicked() {
        Intent  intent  = new Intent(getContext(), StudyScoreActivity.class);
        startActivity(intent);
    }

}
