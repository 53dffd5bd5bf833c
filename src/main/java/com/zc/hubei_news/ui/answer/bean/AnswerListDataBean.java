package com.zc.hubei_news.ui.answer.bean;

import java.util.List;

/**
 * The data part of the question-answer channel list (listDiscloseChannelByCategoryCode): list
 * holds the channels, an expert being one of them (id, name).
 */
public class AnswerListDataBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
