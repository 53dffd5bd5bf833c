package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The data part of the self-media account list answers (getMySubscribeSelfMedia,
 * listAllSelfMediaRecommend, listSelfMediaFreChannel, searchSelfMedia): the accounts of the page.
 */
public class MediaListDataBean {

    private List<MeidaListBean> list;

    public List<MeidaListBean> getList() {
        return list;
    }

    public void setList(List<MeidaListBean> list) {
        this.list = list;
    }

}
