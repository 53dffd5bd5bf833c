package com.zc.hubei_news.ui.user;

import android.os.Bundle;

import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;

/**
 * The user's page opened from the home screen's user button: the same page as the main screen's
 * "mine" tab, MineFragment, on its own screen.
 */
@ContentView(R.layout.activity_main_user)
public class MainUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_fragment_container, new MineFragment())
                    .commitAllowingStateLoss();
        }
    }
}
