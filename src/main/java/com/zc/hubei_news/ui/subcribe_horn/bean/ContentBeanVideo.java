package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A video item played in the list (MediaRecommedListVideoBinder).
 */
public class ContentBeanVideo extends ContentBean {
}
