package com.zc.hubei_news.ui.baoliao.bean;

import java.util.List;

/**
 * The answer of listDiscloseMaterialByPublish as Gson reads it: data.list holds the published
 * disclosures of the page.
 */
public class BaoLiaoListResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A published disclosure: the same fields as a disclosure of NewBaoLiaoContent.
         */
        public static class ListBean extends NewBaoLiaoContent.DataBean.ListBean {
        }
    }
}
