package com.zc.hubei_news.event;

/**
 * description：字体变更事件
 */
public class FontChangeEvent {
}
