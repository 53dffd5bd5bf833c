/*
 * Has a single callback, so it can be given as a lambda.
 */
package com.zc.hubei_news.listener;

import android.view.View;

/**
 * description：空数据/出错布局被点击（通常用于重新加载）
 */
public interface EmptyViewClickListener {
    void onViewClick(View view);
}
