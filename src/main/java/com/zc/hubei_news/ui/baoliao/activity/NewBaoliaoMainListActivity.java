/*
 * Builds a two-tab pager with a publish button. initEventAndData reads the tab titles from
 * resources and attaches an adapter whose positions match those titles. Tapping publish checks
 * sign-in at that moment, so a user who signs in later and taps again goes straight to the form.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoNewListFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 爆料 (opened by OpenHandler.openHomeColumn, the home's recommended services and the service
 * hall): two tabs, the published disclosures of every channel (BaoliaoNewListFragment) and the
 * member's own (BaoliaoMyListFragment, the "my tab" list), and "我要爆料", which opens the
 * publish form for a signed-in member (the login screen otherwise); the form's success refreshes
 * the own list.
 */
public class NewBaoliaoMainListActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.baoliao_main_tabs)
    private TabLayout tabs;
    @ViewInject(R.id.baoliao_main_pager)
    private ViewPager pager;

    @Override
    protected int getLayout() {
        return R.layout.w7_baoliao_activity_main_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w4_media_baoliao);
        final String[] titles = {getString(R.string.w7_baoliao_tab_published), getString(R.string.w7_baoliao_tab_mine)};
        // With this behaviour only the fragment of the visible tab reaches the resumed state; the
        // other tab is held at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the published list and every other position is the user's own
                // list. FragmentPagerAdapter calls this only when it has no fragment yet for that
                // position.
                return position == 0 ? new BaoliaoNewListFragment() : new BaoliaoMyListFragment();
            }

            @Override
            public int getCount() {
                // The page count comes from titles, so a new tab needs both a new title and a
                // matching branch in getItem.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels are taken from getPageTitle, which reads them from titles by position.
        tabs.setupWithViewPager(pager);
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }

    @Event(R.id.baoliao_main_publish)
    private void onPublishClicked(View view) {
        // The form receives the user's id and phone as the "userid" and "phone" extras; without
        // sign-in the login screen opens instead.
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent(this, PublishBaoLiaoActivity.class);
            intent.putExtra("userid", User.getInstance().getUserId());
            intent.putExtra("phone", User.getInstance().getPhone());
            startActivity(intent);
        } else {
            OpenHandler.openUserLoginActivity(this);
        }
    }
}
