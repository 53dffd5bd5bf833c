package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 专题“多图 Slice”样式下的一条（Gson 解析 styleSliceArray）。
 */
public class StyleSliceArray implements Serializable {

}
