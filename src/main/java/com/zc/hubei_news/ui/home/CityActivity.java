/*
 * Hosts the site picker and applies its choice. The fragment comes from the layout's city_fragment
 * slot, so it already exists when initEventAndData runs.
 */
package com.zc.hubei_news.ui.home;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.common.AppConfigKeep;

/**
 * 站点切换: holds CityFragment; the site chosen there becomes the app's site (AppConfigKeep.setNode),
 * then the screen closes.
 */
public class CityActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initEventAndData() {
        CityFragment cityFragment = (CityFragment) getSupportFragmentManager().findFragmentById(R.id.city_fragment);
        cityFragment.setOnSelectCityListener(new CityFragment.OnSelectCityListener() {
            @Override
            public void onSelectCity(Node node) {
                // The node is saved before finish(), so the choice is stored before this screen
                // goes away.
                AppConfigKeep.setNode(node);
                finish();
            }
        });
    }
}
