/*
 * Models the cover-list response: a suc code and, under data, a list of entries, each with a
 * resource type, two picture URLs and the content it points to. All members are read through
 * getters; nothing in these classes sets them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 看封面（封面图列表）的应答。
 */
public class LookCoverBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class ArrJsonBean implements Serializable {

            public static class ResultContentBean implements Serializable {

                /**
                 * Id of the content an entry points to; 0 if the response left it out.
                 */
                private int contentId;

                public int getContentId() {
                    return contentId;
                }
            }

            /**
             * 2 为视频（取视频封面），其余取图片
             */
            private int resourceType;
            /**
             * Which of the two picture URLs applies is decided by the caller from resourceType;
             * this class does no choosing.
             */
            private String startPictureUrl;
            private String videoPictureUrl;
            /**
             * May be null when an entry has no linked content, so check it before calling
             * getContentId.
             */
            private ResultContentBean resultContent;

            public int getResourceType() {
                return resourceType;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }
        }

        /**
         * Null when the response carried no entries; callers must check before iterating.
         */
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }
    }

    /**
     * Success code kept as an int; the value that means success is decided by the caller.
     */
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }
}
