package com.zc.hubei_news.cisapi;

import com.tj.tjbase.TJBase;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests of the content service (CIS), on the TJBase host.
 */
public class CisApi {

    private CisApi() {
    }

    /**
     * The outside link configured for a service type; answer {"url": ...}.
     */
    public static Callback.Cancelable getOtherUrl(int type, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(TJBase.getInstance().getHost() + "member/anonymous/amc/getOtherUrl");
        params.addQueryStringParameter("type", String.valueOf(type));
        params.addQueryStringParameter("nodeCode", TJBase.getInstance().getNodeCode());
        return x.http().get(params, callback);
    }
}
