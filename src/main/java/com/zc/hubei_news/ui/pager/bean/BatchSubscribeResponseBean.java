package com.zc.hubei_news.ui.pager.bean;

/**
 * The data part of batchSubscribeSelfMedia. The caller only needs the answer to succeed and reads
 * nothing of it.
 */
public class BatchSubscribeResponseBean {
}
