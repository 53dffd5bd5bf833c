package com.zc.hubei_news.ui.baoliao.bean;

import java.util.List;

/**
 * The answer of the disclosure lists (listDiscloseMaterialByMemberId,
 * listDiscloseMaterialByPublish) as Gson reads it: data.list holds the disclosures of the page.
 */
public class NewBaoLiaoContent {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * A disclosure of the list; its id opens its detail.
     */
    public static class ListBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
