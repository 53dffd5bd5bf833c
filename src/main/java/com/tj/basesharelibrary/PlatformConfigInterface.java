package com.tj.basesharelibrary;

import android.content.Context;

/**
 * The app's Umeng key and the share platforms' credentials, handed to UmUtils.init.
 */
public interface PlatformConfigInterface {

    Context getContext();

    String getUMAppKey();

    String getWXId();

    String getWXSecret();

    String getSinaKey();

    String getSinaSecret();

    String getQQId();

    String getQQKey();

    /** Authority of the app's FileProvider, through which shared files are handed over. */
    String getProviderName();

    String getSinaCallbackUrl();

    String getUMPushSecret();
}
