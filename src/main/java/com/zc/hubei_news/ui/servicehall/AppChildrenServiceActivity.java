/*
 * Opens a titled screen for one service category and places AppChildrenServiceFragment in its
 * container. The launch helper stores the category id and name as extras, and initEventAndData
 * reads them back to set the title and build the fragment.
 */
package com.zc.hubei_news.ui.servicehall;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;

public class AppChildrenServiceActivity extends JBaseActivity {
    WrapToolbar mWrapToolbar;

    /**
     * The extra keys written here must match the ones read in initEventAndData.
     */
    public static void launchAppChildrenServiceActivity(Context context, int serviceId, String name) {
        Intent intent = new Intent(context, AppChildrenServiceActivity.class);
        intent.putExtra("classServiceId", serviceId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWrapToolbar.setMainTitle(getIntent().getStringExtra("name"));
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing id extra becomes -1, which is passed on as the category id.
        AppChildrenServiceFragment fragment = AppChildrenServiceFragment.newsInstance(getIntent().getIntExtra("classServiceId", -1));
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.view_fragment_container, fragment)
                .commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_app_children_service_layout;
    }
}
