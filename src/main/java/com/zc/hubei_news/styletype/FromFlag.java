package com.zc.hubei_news.styletype;

/**
 * description：内容来源标识（请求详情时的 fromFlag 参数）。SPECIAL 表示来自专题，
 * 此时详情接口另带 cId（专题内的内容 id）。
 */
public class FromFlag {
    /**
     * 普通栏目内容
     */
    public static final int NORMAL = 0;
    /**
     * 专题内容
     */
    public static final int SPECIAL = 1;
}
