package com.tj.tjbase.route.tjmediasub;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Implemented by its module and looked up through ARouter. TJMediaSubProviderImplWrap forwards to it and
 * catches any exception, so a failure here never reaches the wrapper's caller.
 */
public interface TJMediaSubProvider extends IBaseProvider {
    void launchMediaMyLamActivity(Context context);

    void launchMediaMessageBoardActivity(Context context, int mediaId, String mediaName, String mediaIcon);
}
