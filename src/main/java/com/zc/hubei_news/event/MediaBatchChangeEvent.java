package com.zc.hubei_news.event;

/**
 * description：媒体号批量变更事件
 */
public class MediaBatchChangeEvent {

}
