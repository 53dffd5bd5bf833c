package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Implemented by its module and looked up through ARouter. TJJiFengProviderImplWrap forwards to it and
 * catches any exception, so a failure here never reaches the wrapper's caller.
 */
public interface TJJiFengProvider extends IBaseProvider {
    void launchJiFengListActivity(Context context);

    void launchJiFengShoppingMallActivity(Context context);

    void launchJiFengShopDetailActivity(Context context, int productId);
}
