package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A self-media column (MediaSubJsonParser.getSelfMediaCategory). No screen reads its fields.
 */
public class SubMediaColumnBean {
}
