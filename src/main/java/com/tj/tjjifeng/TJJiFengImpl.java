package com.tj.tjjifeng;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;

/**
 * The points module's provider (found by ARouter through META-INF/services). Every launch sets
 * FLAG_ACTIVITY_NEW_TASK, so the passed context does not have to be an Activity.
 */
public class TJJiFengImpl implements TJJiFengProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchJiFengListActivity(Context context) {
        // "My points": the module has no points-record screen, so the points mall opens; a
        // logged-out user gets the login screen instead.
        if (User.isAlreadyLogined()) {
            launchJiFengShoppingMallActivity(context);
        } else {
            ToastUtils.showToast("请先登录");
            TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        }
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        Intent intent = new Intent(context, IntegralMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("commodityId", productId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
