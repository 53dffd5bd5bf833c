package com.zc.hubei_news.ui.answer.bean;

import java.util.List;

/**
 * The data part of the experts' answer list (listDiscloseMaterialByPublish): list holds the
 * questions of the page.
 */
public class ProfessorDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A question with its title and when it was asked.
     */
    public static class ListBean {
        private int id;
        private String title;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
