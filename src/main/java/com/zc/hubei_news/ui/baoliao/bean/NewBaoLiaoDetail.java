package com.zc.hubei_news.ui.baoliao.bean;

import java.util.List;

/**
 * The answer of getDiscloseMaterialInfo (a disclosure's detail) as Gson reads it: data holds the
 * disclosure NewBaoliaoDetailActivity shows; no data when the server refuses it.
 */
public class NewBaoLiaoDetail {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The disclosure: the fields of its list row, then its place, its channel, its pictures and
     * the newsroom's reply (empty until there is one).
     */
    public static class DataBean extends NewBaoLiaoContent.DataBean.ListBean {
        private String address;
        private String channelName;
        private List<String> pictureUrls;
        private String replyContent;

        public String getAddress() {
            return address;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
