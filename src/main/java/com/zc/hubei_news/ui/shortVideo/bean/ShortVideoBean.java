/*
 * Holds one short video's fields, used by both the grid and the detail pager, with a nested play
 * info and a list of pictures. Gson fills the fields directly, matching each field's own name
 * except the two renamed ones. The setters let a parser fill the same object by hand. The nested
 * types are Serializable too, so a bean with its play info and pictures can be written out whole.
 */
package com.zc.hubei_news.ui.shortVideo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A short video: read by Gson from the short video lists ("contentList"), or built by
 * JsonParser.getShortVideoDetail. Its subtitle comes from "introduce" and its share link
 * (shareUlr) from "shareUrl", the keys the detail parser reads them from. Passed between screens
 * as a Serializable extra.
 */
public class ShortVideoBean implements Serializable {

    private int id;
    private int contentId;
    private int contentType;
    private String title;
    /**
     * Gson reads only the "introduce" key into this field. A JSON key named "subTitle" would be
     * ignored.
     */
    @SerializedName("introduce")
    private String subTitle;
    private String summary;
    private String imgUrl;
    private String publishTime;
    private String appPublishTime;
    private int commentCount;
    /**
     * The like count the grid shows with the 赞 suffix.
     */
    private int topCount;
    /**
     * The field keeps the name shareUlr, with getShareUlr and setShareUlr, while the JSON key is
     * "shareUrl".
     */
    @SerializedName("shareUrl")
    private String shareUlr;
    /**
     * Has no setter, so only Gson fills it.
     */
    private String sharePictureUrl;
    private String likeType;
    private int likesSupport;
    private int allowComment;
    /**
     * May be null. The grid then uses imgUrl as the cover.
     */
    private PlayInfoBean playInfo;
    /**
     * Has no setter, so only Gson fills it from "imgList".
     */
    private List<ImageInfoBean> imgList;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public List<ImageInfoBean> getImgList() {
        return imgList;
    }

    /**
     * The video to play: its URL and cover picture.
     */
    public static class PlayInfoBean implements Serializable {
        private String playUrl;
        /**
         * The grid's first choice of cover when it is non-empty.
         */
        private String coverUrl;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }

    /**
     * A picture of the video ("imgList" entries).
     */
    public static class ImageInfoBean implements Serializable {
        /**
         * Filled only by Gson, since the class has no setter.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
