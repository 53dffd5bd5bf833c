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

        /**
         * A disclosure of the list: its id opens its detail; title, description and createTime
         * are shown in its row.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String description;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
