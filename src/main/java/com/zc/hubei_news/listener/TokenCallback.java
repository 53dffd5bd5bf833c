package com.zc.hubei_news.listener;

import com.zc.hubei_news.net.BaseModel;

/**
 * A request callback that may need a valid login token: checkToken gives the model to refresh it
 * with, or null when the request needs none.
 */
public interface TokenCallback {

    BaseModel checkToken();
}
