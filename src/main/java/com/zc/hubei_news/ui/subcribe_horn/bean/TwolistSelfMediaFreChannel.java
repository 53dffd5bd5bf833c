package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * An item of the second self-media channel list (MediaSubJsonParser.TwolistSelfMediaFreChannel).
 * No screen reads its fields.
 */
public class TwolistSelfMediaFreChannel {
}
