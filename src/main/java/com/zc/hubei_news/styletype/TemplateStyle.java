/*
 * Holds the templateStyle object of an API response. Because it is Serializable, it can be put
 * into an Intent or a Bundle.
 */
package com.zc.hubei_news.styletype;

import java.io.Serializable;

/**
 * 模板样式（接口的 templateStyle 对象）：样式编码 style，以及栏目模板的条数/标题/更多开关和
 * 详情模板的收藏、分享、评论、相关视频、简介开关。
 */
public class TemplateStyle implements Serializable {

    /**
     * The raw style string, for example "1_3_1", which StyleType.typeTheme turns into the integer
     * code 131.
     */
    private String style;
    private int contentCount;
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isDisplayCollection;
    private boolean isDisplayShare;
    private boolean isSupportComment;
    private boolean isSupportRelatedVideo;
    private boolean isSupportDescription;

    public void setStyle(String style) {
        this.style = style;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    /**
     * This is the only getter in the class; the other flags are written through their setters but
     * are not read here.
     */
    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
}
