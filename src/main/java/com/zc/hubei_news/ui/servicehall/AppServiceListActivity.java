package com.zc.hubei_news.ui.servicehall;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * The full service list (AppServiceListFragment) as a screen of its own. The intent's extras
 * ("key_parent_id") are handed to the fragment as its arguments.
 */
public class AppServiceListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_app_service_list;
    }

    @Override
    protected void initEventAndData() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            AppServiceListFragment fragment = new AppServiceListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }
}
