package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * An item shown with one big picture (MediaBigPicBinder).
 */
public class ContentBeanBigPic extends ContentBean {
}
