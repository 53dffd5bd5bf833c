package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.HashMap;

/**
 * Stand-in for the JMLink deep-link SDK (cn.jiguang.jmlinksdk.api.JMLinkAPI, not served by any
 * registry). routerV2 resolves the link locally: its query parameters go to the registered
 * response. Without a link (a plain launch) nothing is reported, since deferred links come from the
 * JMLink server, which is not reached here.
 */
public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private JMLinkResponse response;

    private JMLinkAPI() {
    }

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void register(JMLinkResponse response) {
        this.response = response;
    }

    public void routerV2(Uri uri) {
        if (uri == null || response == null || !uri.isHierarchical()) {
            return;
        }
        JMLinkResponseObj obj = new JMLinkResponseObj();
        obj.paramMap = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            obj.paramMap.put(name, uri.getQueryParameter(name));
        }
        response.response(obj);
    }
}
