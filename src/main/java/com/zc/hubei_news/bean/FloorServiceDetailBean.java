/*
 * Plain data holder for one entry of a service floor, describing how the entry is shown and where
 * it links, with no logic beyond getters and setters. Every field is private with a matching
 * getter and setter, and nothing here checks a value against the codes listed in the field
 * comments. A new instance reports 0 for each int and null for each String, except type, which
 * starts as TYPE_SERVICE.
 */
package com.zc.hubei_news.bean;

public class FloorServiceDetailBean {

    /**
     * 特殊样式 0全部，1 预约，2抢号，3点餐
     */
    private int specialType;

    /**
     * An instance whose special style was never set returns 0, which the codes above read as the
     * all style rather than booking, number-grabbing or ordering.
     */
    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    /**
     * 视频类型：0-筛选返回数据 1-频道返回数据
     */
    private int videoType;

    /**
     * Reads 0 until set, so an unset bean counts as screening-returned data rather than
     * channel-returned data.
     */
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * 原文ID,原文近使用原文详情，供资讯使用
     */
    private int originalContentId;

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }
    /**
     * 机顶盒更多跳转参数id
     */
    private int contentId;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * Holds a raw int with no code table in this class, and reads 0 until set.
     */
    private int contentType;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
    /**
     * 资源渠道id
     */
    private String channelIds;

    /**
     * Kept as one String rather than a list, so any splitting into separate ids is left to the
     * caller.
     */
    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }


    private String enctype;

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    /**
     * 修改时间
     */
    private String modifiedTime;

    /**
     * Times are stored as the raw String, so this class neither checks nor converts their format.
     */
    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }


    /**
     * 大图地址
     */
    private String largePictureUrl;

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }


    /**
     * 本地部署 和大图使用一个
     */
    private int logoPictureId;

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    /**
     * 列表小缩略图
     */
    private String listThumbnail;

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;
    }

    /**
     * 排序
     */
    private int sort;

    /**
     * The bean does no ordering itself; sort is only a value for whoever orders a list of these
     * beans.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 外部链接地址
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 内容名称, 标题和名称是一个字段的
     */
    private String contentName;

    /**
     * contentName is stored separately from name, so setting one leaves the other unchanged.
     */
    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    /**
     * 大图ID，供资讯文章使用，和图片一样图片都用这个字段
     */
    private int largePictureId;

    public int getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(int largePictureId) {
        this.largePictureId = largePictureId;
    }


    /**
     * 图片地址
     */
    private String logoPictureUrl;

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }


    /**
     * 机顶盒图片地址
     */
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }


    /**
     * 楼层ID
     */
    private int serviceClassifyId;

    public int getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(int serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }


    /**
     * 是否已发布，1==发布，0未发布
     */
    private int publish;

    /**
     * Reads 0, the unpublished state, until setPublish stores 1; any other int is accepted as
     * well.
     */
    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    /**
     * 名称
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * 创建时间
     */
    private String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 相关资源渠道名
     */
    private String channelName;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * 楼层样式表现形式 0轮播图，1四图单列，2四图双列，3六图3列，4圆形
     */
    private int classfyStyleMode;

    /**
     * Declared between classfyStyleMode and its accessors, and reads 0 until set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * An unset bean returns 0, the carousel form in the codes above.
     */
    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    /**
     * 资源显示模式 0类似优质频道模式，1 走马灯模式
     */
    private int indexMode;

    /**
     * An unset bean returns 0, the first of the two display modes above.
     */
    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    /**
     * Like every String field here it stays null until set, and nothing in the bean checks it
     * against wechatPath.
     */
    private String wechatAppletGhid;

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    private String wechatPath;

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    private int classifyId;

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }


    private int raffleForm;

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    /**
     * 数据类型 1=子频道 2=服务
     */
    public final static int TYPE_CHILD = 1;
    /**
     * Only these two values are named for type, matching the codes in the comment above.
     */
    public final static int TYPE_SERVICE = 2;
    /**
     * This is the only field with its own initializer, so a new bean counts as a service until
     * setType(TYPE_CHILD) is called.
     */
    private int type = TYPE_SERVICE;

    public int getType() {
        return type;
    }

    /**
     * Any int is stored as given; it is not checked against TYPE_CHILD or TYPE_SERVICE.
     */
    public void setType(int type) {
        this.type = type;
    }

    private String classifyPictureUrl;

    public String getClassifyPictureUrl() {
        return classifyPictureUrl;
    }

    public void setClassifyPictureUrl(String classifyPictureUrl) {
        this.classifyPictureUrl = classifyPictureUrl;
    }

    private String classifyName;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }


}
