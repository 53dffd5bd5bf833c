package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The data part of the self-media content answers (getSelfContentList,
 * findSelfContentListByMmberId, findSelfMediaContentRecommend): the content items of the page.
 */
public class ContentDataBean {

    private List<ContentBean> list;

    public List<ContentBean> getList() {
        return list;
    }

}
