package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The self-media search answer (searchSelfMedia) as Gson reads it: data.list holds the accounts.
 */
public class SearchSelfMediaPersonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MediaSubChannelBean> list;

        public List<MediaSubChannelBean> getList() {
            return list;
        }
    }
}
