package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 本地频道轮播区的一条。
 */
public class SrollAreaBean implements Serializable {

}
