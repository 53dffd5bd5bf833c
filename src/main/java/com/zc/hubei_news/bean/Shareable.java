package com.zc.hubei_news.bean;

/**
 * Implemented by items that can be shared. getContentType uses 0 for article, 1 for topic and 2
 * for live.
 */
public interface Shareable {

    //标题。为空是体验官
    String getShareTitle();

    //二级标题，可能是多个标签拼接后的字符串
    String getShareSubTitle();

    //分享链接
    String getShareUrl();

    // isMediaContent true时，需要加头条号分享标识
    boolean isMediaContent();

    //分享图片，文章和专题是缩略图， 此方法供前端调用
    String getShareImg();

    /**
     * 类型：0=文章，1=专题,2=直播
     */
    int getContentType();

    //只有咨询需要调用此接口的该方法，专题不用
    String getShareLogo();

    int getId();
}
