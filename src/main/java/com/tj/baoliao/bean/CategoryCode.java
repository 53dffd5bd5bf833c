/*
 * Gson fills this from the channel-list answer: data wraps the list, and each ListBean carries the
 * server's id and name plus a local aBoolean flag. The whole tree is Serializable, so it can be
 * put in an Intent or a Bundle.
 */
package com.tj.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The listDiscloseChannelByCategoryCode answer (Gson): {"data":{"list":[{"id","name"}]}}, the
 * channels a report can be filed under.
 */
public class CategoryCode implements Serializable {
    private DataBean data;

    public static class DataBean implements Serializable {
        /**
         * Stays null when the answer has no list; FlowAdapter treats a null list as zero tags.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A channel; aBoolean marks the one chosen on the form.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String name;
            /**
             * The answer's shape has no such key, so Gson leaves it false and only setaBoolean
             * turns it on.
             */
            private boolean aBoolean;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isaBoolean() {
                return aBoolean;
            }

            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }
        }
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
