/*
 * Carries one content item from the self-media answers and holds no logic. Each top-level field
 * has a plain getter and setter pair, and the three nested types hold the account, picture and
 * image entries. A key missing from the JSON leaves a number at 0 and a reference at null, so
 * readers must expect a null title, a null picture list or a null channelJson. Pictures can arrive
 * in three shapes: plain URLs, picList entries, or imgList entries with a large version.
 * ContentBeanGallery.getImgUrl prefers picList over pictureUrls. The setters let the style
 * subclasses be filled with the same values.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.List;

/**
 * A self-media content item (the "list" items of the self-media content answers), read by Gson
 * with these field names as the JSON keys. MediaSubJsonParser copies it into one of the style
 * kinds (ContentBeanNews, ContentBeanNewsText, ContentBeanBigPic, ContentBeanNewsThreePic,
 * ContentBeanGallery, ContentBeanVideo) by contentType and styleType.
 */
public class ContentBean {

    /**
     * Both id and contentId are copied into a Content when MediaContentListFragment opens a row.
     * They are separate keys, and neither is derived from the other here.
     */
    private int id;
    private int contentId;
    /**
     * contentType is copied into that Content on open; styleType is not.
     */
    private int contentType;
    private int styleType;
    /**
     * Title is the only text field carried into Content on open. The subtitle, source and time
     * strings stay in this bean.
     */
    private String title;
    private String subtitle;
    private String source;
    private String sourceURL;
    /**
     * publishTime and publishTimeStr are two independent string keys; nothing here derives one
     * from the other or parses either.
     */
    private String publishTime;
    private String publishTimeStr;
    private String createdTime;
    /**
     * smallPicUrl and bigUrl are single URLs, kept apart from the picture lists below.
     */
    private String smallPicUrl;
    private String bigUrl;
    private String shareUrl;
    /**
     * Counters and flags are plain ints with no range check. A missing key reads as 0, which
     * cannot be told apart from a real 0.
     */
    private int topCount;
    private int stickStatus;
    private int commentCount;
    private int allowComment;
    private int likesSupport;
    private String likeType;
    private int playCount;
    /**
     * duration is kept as the text received. playInfo is a nested object from the video module and
     * is null when absent.
     */
    private String duration;
    private PlayInfoBean playInfo;
    /**
     * picTotal is its own key and is not checked against the size of any picture list.
     */
    private int picTotal;
    /**
     * The plain-URL shape. getImgUrl reads it only when picList is null or empty.
     */
    private List<String> pictureUrls;
    private List<PicListBean> picList;
    private List<ImgListBean> imgList;
    private ChannelJsonBean channelJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public ChannelJsonBean getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(ChannelJsonBean channelJson) {
        this.channelJson = channelJson;
    }

    /**
     * The publishing self-media account of the item ("channelJson": its logo and name).
     */
    public static class ChannelJsonBean {
        /**
         * Filled only by JSON reading, since this class has no setters. lconImagePath matches the
         * key as received.
         */
        private String lconImagePath;
        private String name;

        public String getLconImagePath() {
            return lconImagePath;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One picture of the item ("picList" entries, or built from "pictureUrls").
     */
    public static class PicListBean {
        /**
         * getImgUrl returns null for a null picList entry as well as for an out-of-range index.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One picture of "imgList", with its large version.
     */
    public static class ImgListBean {
        /**
         * url and bigUrl are independent; a missing bigUrl stays null and is not filled from url.
         */
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }
}
