package com.zc.hubei_news.ui.base;

/**
 * Told of the lifecycle steps of the BaseActivityByDust it is registered with
 * (setOnLifeCycleChangeListener).
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
