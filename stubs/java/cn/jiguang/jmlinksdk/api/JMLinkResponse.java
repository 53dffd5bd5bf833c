package cn.jiguang.jmlinksdk.api;

/** Stand-in for the JMLink SDK's deep-link callback (cn.jiguang.jmlinksdk.api.JMLinkResponse). */
public interface JMLinkResponse {
    void response(JMLinkResponseObj obj);
}
