package com.zc.hubei_news.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * Base of the xUtils-annotated screens: the layout comes from the screen's @ContentView, and as soon
 * as it is set the @ViewInject fields and @Event handlers are bound, so a subclass's onCreate can
 * use them right after super.onCreate. Status bar and requests as in JBaseActivity.
 */
public class BaseActivity extends JBaseActivity {

    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * The @ContentView layout of this screen's class or of the nearest superclass that has one.
     */
    @Override
    protected int getLayout() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                return contentView.value();
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no @ContentView");
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    /**
     * Binds the annotated fields and handlers to the layout just set.
     */
    protected void injectViews() {
        x.view().inject(this, getWindow().getDecorView());
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Debug log under the screen's class name.
     */
    protected void p(String msg) {
        Log.d(getClass().getSimpleName(), String.valueOf(msg));
    }
}
