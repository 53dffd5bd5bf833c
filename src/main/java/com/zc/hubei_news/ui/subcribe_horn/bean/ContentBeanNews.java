package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A news item shown with its small picture (MediaRecommedListNewsBinder); also the type Gson
 * reads the recommend lists into.
 */
public class ContentBeanNews extends ContentBean {
}
