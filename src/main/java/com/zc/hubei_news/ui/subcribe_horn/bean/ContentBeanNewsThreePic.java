package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A news item with three pictures (MediaNewsThreePicBinder).
 */
public class ContentBeanNewsThreePic extends ContentBean {
}
