package com.zc.hubei_news.listener;

import com.zc.hubei_news.net.BaseModel;

/**
 * A request callback that can hand over the model to use when its access token has to be checked.
 */
public interface TokenCallback {

    BaseModel checkToken();
}
