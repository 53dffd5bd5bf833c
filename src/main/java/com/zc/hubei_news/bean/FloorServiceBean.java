/*
 * Describes a service floor as two lists of the same ListData entry type. One list is the floor's
 * own items and the other is a category's child items. The type field decides whether an entry is
 * a category that leads to further services or a service itself.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务楼层列表。
 */
public class FloorServiceBean implements Serializable {

    public static class ListData implements Serializable {

        private int id;
        private int serviceId;
        /**
         * 1 为分类（打开下级服务），其余为服务
         */
        private int type;
        private int classifyId;
        private String classifyName;
        private String classifyPictureUrl;
        private String name;
        private String logoPictureUrl;

        public int getId() {
            return id;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getType() {
            return type;
        }

        /**
         * Together with setName, this lets a caller change an entry's role or label after it is
         * built without creating a new object.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyPictureUrl() {
            return classifyPictureUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }

    private List<ListData> list;
    /**
     * Uses the same entry shape as list, so code that renders top-level items can render a
     * category's children too. Either list may be null if it was never assigned.
     */
    private List<ListData> childClassifyArray;

    public List<ListData> getList() {
        return list;
    }

    public List<ListData> getChildClassifyArray() {
        return childClassifyArray;
    }
}
