package cn.jiguang.jmlinksdk.api;

import java.util.Map;

/** Stand-in for the JMLink SDK's deep-link result (cn.jiguang.jmlinksdk.api.JMLinkResponseObj). */
public class JMLinkResponseObj {
    /** The link's parameters by name. */
    public Map<String, String> paramMap;
}
