package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's service interface (com.alibaba:arouter-api). The module providers
 * (com.tj.tjbase.route.IBaseProvider and the interfaces extending it) extend it; ARouter.inject
 * calls init once on each implementation it creates.
 */
public interface IProvider {
    void init(Context context);
}
