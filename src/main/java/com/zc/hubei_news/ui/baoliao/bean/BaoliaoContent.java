/*
 * Holds the fields of one disclosure item as a serializable bean that also serves as its own share
 * payload. getShareImg picks the first image URL and falls back to the video screenshot only when
 * there are no images. The has* checks use TextUtils.isEmpty, so null and "" both count as absent.
 * hasImg and hasVideo also treat the string "0" as absent. Because the class is Serializable,
 * every field type, including BaoLVideo in videoList, must stay serializable for default
 * serialization to work.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.text.TextUtils;

import com.zc.hubei_news.bean.Shareable;

import java.io.Serializable;
import java.util.List;

public class BaoliaoContent extends BaoliaoBaseContent implements Shareable, Serializable {


    private int audioId;//音频ID
    private String reply; //稿件回复
    private String picFileId;
    private String videoId;
    private String shareUrl;
    private int commentTotal;
    /**
     * isReporter compares this field to the literal "记者" exactly, so padded or differently written
     * values are not treated as a reporter.
     */
    private String identity;//身份标记（例如：“记者”）
    private String imgUrl;//资料图片或者视频截图连接；
    private String videoUrl;//资料视频；
    private int zanNums;//积赞个数
    private String title;//爆料标题
    private String intro;//爆料描述
    /**
     * A null or empty list means no images, as hasImgList checks. When images exist, the first
     * entry is the share image.
     */
    private List<String> imgUrlList;
    /**
     * A null or empty list means no video, as hasVideoList checks. Its presence makes
     * videoScreenshot the share image, but only when imgUrlList has no images.
     */
    private List<BaoLVideo> videoList;//视频列表；
    private int stickStatus;
    /**
     * This is used as the share image only in the video-list fallback of getShareImg, and it may
     * itself be null there.
     */
    private String videoScreenshot;
    private String picFileUrl;
    private int videoWidth;
    private int videoHeight;
    private int iconKeywordType;//标签


    private int contentType;

    private String timeInssue;

    /**
     * A new instance starts as STATUS_NOT_CHECK (0). setStatus stores any int unchecked, so values
     * outside 0..3 pass through.
     */
    private int status = STATUS_NOT_CHECK;
    public static final int STATUS_NOT_CHECK = 0;
    public static final int STATUS_CHECKED = 1;//审核通过
    public static final int STATUS_FAILD_CHECK = 2;//未审核通过
    public static final int STATUS_CANCEL_CHECKED = 3;

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareImg() {
        // Images win over video. With two images and one video, imgUrlList.get(0) is returned. The
        // screenshot is reached only when the image list is null or empty.
        if (hasImgList()) {
            return imgUrlList.get(0);
        }
        if (hasVideoList()) {
            return videoScreenshot;
        }
        // There are no images and no videos, so no share image.
        return null;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareLogo() {
        return null;
    }

    @Override
    public String getShareSubTitle() {
        // This is an empty string rather than null, unlike getShareLogo.
        return "";
    }

    @Override
    public boolean isMediaContent() {
        return false;
    }

    /**
     * shareUrl has no other writer here, so getShareUrl returns null until this is called.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getZanNums() {
        return zanNums;
    }

    public void setZanNums(int zanNums) {
        this.zanNums = zanNums;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    /**
     * getAddress comes from BaoliaoBaseContent. A null or "" address gives false, and hasUsername,
     * hasTags, hasTime and hasMsg do the same for their fields.
     */
    public boolean hasAddress() {

        return (!TextUtils.isEmpty(getAddress()));
    }

    public boolean hasUsername() {

        return (!TextUtils.isEmpty(getUsername()));
    }

    public boolean hasTags() {

        return (!TextUtils.isEmpty(getTags()));
    }

    public boolean hasTime() {

        return (!TextUtils.isEmpty(getTime()));
    }

    public boolean hasMsg() {
        return !TextUtils.isEmpty(getMessage());
    }

    public boolean hasImg() {
        // "0" is checked before emptiness. imgUrl "0", "" and null all give false, and any other
        // text gives true.
        if ("0".equals(imgUrl)) {
            return false;
        }

        return !TextUtils.isEmpty(imgUrl);
    }


    public boolean hasImgList() {
        // This is checked in the same null-then-size way as hasVideoList, and getShareImg relies
        // on it to avoid get(0) on an empty list.
        return imgUrlList != null && imgUrlList.size() != 0;
    }

    public boolean hasVideo() {
        // The same "0" placeholder rule as hasImg applies to videoUrl.
        if ("0".equals(videoUrl)) {
            return false;
        }
        return !TextUtils.isEmpty(videoUrl);
    }


    public boolean hasVideoList() {
        return videoList != null && videoList.size() != 0;
    }

    public String getPicFileUrl() {
        return picFileUrl;
    }

    public void setPicFileUrl(String picFileUrl) {
        this.picFileUrl = picFileUrl;
    }

    public boolean hasReplay() {
        // This checks whether a reply text is present, and it is true only for a non-empty reply.
        return !TextUtils.isEmpty(reply);
    }


    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }


    public boolean isReporter() {
        // A null identity gives false, because equals is called on the literal.
        return "记者".equals(identity);
    }

    public int getIconKeywordType() {
        return iconKeywordType;
    }

    public void setIconKeywordType(int iconKeywordType) {
        this.iconKeywordType = iconKeywordType;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }


    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }


}
