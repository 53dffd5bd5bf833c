package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Implemented by its module and looked up through ARouter. TJShareProviderImplWrap forwards to it and
 * catches any exception, so a failure here never reaches the wrapper's caller.
 */
public interface TJShareProvider extends IBaseProvider {
    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
