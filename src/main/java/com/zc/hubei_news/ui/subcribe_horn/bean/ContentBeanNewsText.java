package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A text-only news item (MediaNewsTextBinder).
 */
public class ContentBeanNewsText extends ContentBean {
}
