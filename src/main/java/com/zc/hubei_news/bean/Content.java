/*
 * Carries one item of content of any kind, with over a hundred fields for text, images, counters,
 * flags, links, quiz, lottery and live-room settings and nested lists, nearly all of them plain
 * accessors with no checks. A handful of methods derive values from several fields: getRealId
 * picks the id used for counting, getImgUrl and getImgUrlBig walk the images list and fall back to
 * imgUrl, and the Shareable getters choose share text and pictures with fallbacks. The pay helpers
 * read the comma list in payType, toTop copies ids and types into a new like object, and
 * setIconType writes the type label into a TextView.
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.libcustomkotlin.bean.FrechannelJSON;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容：列表、详情、推送、扫码等处共用的内容 bean，由 JsonParser 逐字段 set 填充。
 * contentType 是服务端的内容类型编号，type 是它对应的 {@link Type}；setContentType 与 setType 同时更新两者。
 */
public class Content implements Shareable, Serializable {

    /**
     * 内容类型。value 为服务端 contentType 编号，label 为界面上显示的类型名。
     */
    public enum Type {
        /**
         * Numbers run 1 to 13 and then 16; 14 and 15 have no constant, so valueOf(14) returns null
         * and such content shows no type label.
         */
        ACTIVITY(1, "活动"),
        LOTTERY(2, "抽奖"),
        VOTE(3, "投票"),
        LIVEROOM(4, "直播"),
        NEWS(5, "新闻"),
        GALLERY(6, "图集"),
        SPECIAL(7, "专题"),
        AD(8, "广告"),
        VIDEO(9, "视频"),
        SURVEY(10, "问卷调查"),
        AUDIO(11, "音频"),
        EXPLICIKLINK(12, "外链"),
        SPECIAL_COLUMN(13, "专栏"),
        BAO_LIAO(16, "报料");

        /**
         * Distinct across constants, so valueOf finds at most one match.
         */
        private final int value;
        /**
         * The text setIconType writes into the label view.
         */
        private final String label;

        Type(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int value() {
            return value;
        }

        public String label() {
            return label;
        }

        /**
         * Background of the type's label in a list row (the same outlined tag for every type).
         */
        public int getIconResId() {
            return com.zc.hubei_news.R.drawable.content_type_label_bg;
        }

        /**
         * Colour resource of the type's label text.
         */
        public int getColorResId() {
            return com.zc.hubei_news.R.color.content_type_label_color;
        }

        /**
         * The type whose value is the given contentType, or null for a number no type has.
         */
        public static Type valueOf(int value) {
            // Scans in declaration order; 0, the value of a never-set contentType, matches no
            // constant and yields null.
            for (Type type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Plain id; getRealId falls back to it when countId is 0, and toTop copies it as the like
     * object's own id.
     */
    private int id;
    /**
     * Kept apart from id and countId; getRealId and toTop do not read it.
     */
    private int contentId;
    /**
     * 0 means no count id was given, and getRealId then uses id; getCountId and getCountID both
     * read this field.
     */
    private int countId;
    /**
     * Raw server number; only setContentType and the two setType overloads write it, and each
     * writes type in the same call.
     */
    private int contentType;
    /**
     * Derived from contentType; null before any of those setters runs and for numbers with no
     * constant, which setIconType treats like NEWS.
     */
    private Type type;
    /**
     * Returned as is by getShareTitle, null included.
     */
    private String title;
    /**
     * Second choice for getShareSubTitle, used when summary is null or empty.
     */
    private String subtitle;
    /**
     * First choice for getShareSubTitle.
     */
    private String summary;
    private String description;
    private String introduction;
    private String text;
    private String code;
    /**
     * Last fallback of getImgUrl, getImgUrlBig, getShareImg and getShareLogo, so it is what they
     * return when images is null or empty.
     */
    private String imgUrl;
    /**
     * Stored only; getImgUrlBig reads the first image's big url, not this field.
     */
    private String bigPicUrl;
    /**
     * Further picture urls kept apart from imgUrl; none of the image getters with fallbacks reads
     * them.
     */
    private String flashPicUrl;
    private String focusPicUrl;
    private int focusPictureId;
    private String channelPicUrl;
    /**
     * Read by getImgUrl(index) and getImgUrlBig; both guard against a null list, missing positions
     * and null entries before use.
     */
    private List<Image> images;
    /**
     * Set separately from images, so it need not match images.size().
     */
    private int imgCount;
    private List<String> pictureUrls;
    private String source;
    /**
     * Times and dates in this class are kept as strings; nothing here parses, formats or compares
     * them.
     */
    private String publishTime;
    private String contentCreationTime;
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * A string too, so no unit or format is fixed by this class.
     */
    private String duration;
    /**
     * A string, unlike the int frechannelId and the other int ids.
     */
    private String channelId;
    private String channelName;
    private String editorId;
    private String editorName;
    /**
     * Counters are plain ints with no range checks; a negative value passes through as set.
     */
    private int commentCount;
    private int topCount;
    private int playCount;
    private int partCount;
    /**
     * Two participant counters kept separately; neither is derived from partCount.
     */
    private int participantsNumber;
    private int involvementNumber;
    /**
     * Two-state flags here are booleans, while flags such as isCollect and isTop below are ints.
     */
    private boolean isAllowComment;
    /**
     * Int flag; nothing limits it to 0 and 1.
     */
    private int isCollect;
    private int isLinkShare;
    /**
     * Read back through isSpecialContent(), which returns this int, not a boolean.
     */
    private int isSpecialContent;
    private int isSourceShow;
    private int isStudy;
    private int isTop;
    private int isDepartment;
    private int isOrganization;
    private int isOrganizationCode;
    private int isMemberName;
    private int isMemberPhone;
    /**
     * A boolean, while the neighbouring isMemberName and isMemberPhone are ints.
     */
    private boolean isMemberInfo;
    private boolean isMultiagent;
    private boolean isGrade;
    private boolean isDraw;
    private boolean isDrawRaffle;
    private boolean isSubmitDraw;
    private boolean isAnswer;
    private boolean isdefult;
    private boolean isHasTopView;
    private int likesSupport;
    /** Like icon type; "09" (the local icons) unless the server names another, as the list parsers default it. */
    private String likeType = "09";
    private int contentTag;
    /**
     * Style numbers and strings stored as given; no method here maps them to a layout.
     */
    private int styleType;
    private String singleStyle;
    private int specialType;
    private int specialListStyle;
    private int classfyStyleMode;
    private int indexMode;
    private int stickStatus;
    private int status;
    private int fromFlag;
    private int video_type;
    /**
     * Int switch stored next to the link fields; no method here reads it together with them.
     */
    private int whetherToLink;
    /**
     * Three link fields are kept apart: externalLinkURL, link and linkUrl; no method here chooses
     * between them or falls back from one to another.
     */
    private String externalLinkURL;
    private String link;
    private String linkUrl;
    private String redirectLabelText;
    private int height;
    /**
     * Stored and returned as is; none of the Shareable getters reads it.
     */
    private String shareUrl;
    /**
     * Write-only here; getShareImg reads it and falls back to imgUrl when it is null or empty.
     */
    private String sharePictureUrl;
    private String tagName;
    private String hintSearchText;
    private String address;
    private String city;
    private String nodeCode;
    private int nodeUserId;
    private String mainbodyName;
    private String memberNickname;
    private String memberResourceUrl;
    /**
     * A string id, while mediaCategoryId is an int.
     */
    private String mediaId;
    private String mediaName;
    private String mediaHeadUrl;
    private int mediaCategoryId;
    private boolean mediaContent;
    private boolean showHtmlTitle;
    private boolean showPartNum;
    private boolean showPlayCount;
    /**
     * Booleans default to false, so each stream and live-room switch is off unless its setter is
     * called.
     */
    private boolean existStream;
    private boolean enableShortStream;
    private int shortStreamShowDisplayed;
    private boolean supportBarrage;
    private boolean supportCustom;
    private boolean supportDonation;
    private boolean supportFlowers;
    private boolean supportPicture;
    /**
     * Comma-separated list read by payTypeHas; null or empty makes isAlipay, isWeChatPay and
     * isBothPay all false.
     */
    private String payType;
    private String replayUrl;
    private String relatedVideoPlayUrl;
    /**
     * Kept as text; nothing here parses it.
     */
    private String rootJson;
    private String dataPath;
    private int dataResourceid;
    private int points;
    private int score;
    private int result;
    private int anwserNum;
    private int questionnaireId;
    private int questionAnswerId;
    private String questChar;
    /**
     * Word limits stored as given; nothing here checks that min is at most max.
     */
    private int maxWordcount;
    private int minWordcount;
    private int mostOptions;
    private String fillingTitle;
    /**
     * JSON kept as a string; nothing here parses it.
     */
    private String fillingJson;
    private int surplusTimes;
    private String award;
    private String awardName;
    /**
     * A string id, while awardNum and awardType are ints.
     */
    private String awardid;
    private int awardNum;
    private String awardRule;
    private int awardType;
    private int drawMingrade;
    /**
     * Raffle, vote and draw link ids are plain ints, 0 until set; nothing here checks that they
     * refer to existing items.
     */
    private int raffleId;
    private int raffleType;
    private int raffleForm;
    private int lottery_type;
    private int bindRaffleId;
    private int bindRaffleForm;
    private int relatedRaffleId;
    private int relatedRaffleChance;
    private int relatedVoteId;
    private int relatedVoteRaffleId;
    private int relatedGradeDrawid;
    private int relatedSubmitDrawid;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;
    private String details;
    private String backerName;
    private int backerResourceId;
    private String backerThumbnail;
    private String backerURL;
    private List<Content> mBackersList;
    private int frechannelId;
    /**
     * transient, so Java serialization skips it and a deserialized Content holds null here;
     * frechannelId, which is not transient, still travels.
     */
    private transient FrechannelJSON frechannelJSON;
    /**
     * A single ad and a list of ads are kept apart; setAds does not touch ad.
     */
    private Ad ad;
    private List<Ad> ads;
    private Survey survey;
    /**
     * Object fields that are not transient, such as this one, playInfoBean, survey and the style
     * lists, are written along with the Content, so their classes must be Serializable or writing
     * throws NotSerializableException.
     */
    private TemplateStyle templateStyle;
    private PlayInfoBean playInfoBean;
    /**
     * hasSegments is true only when this list is non-null and non-empty.
     */
    private List<Segment> segments;
    /**
     * Nested Content lists, so a Content can hold others to any depth; each getter returns the
     * stored list itself.
     */
    private List<Content> relatedContents;
    private List<Content> classifyContents;
    private List<Content> contentBanner;
    /**
     * 短视频模块的视频列表（JsonParser 放入 ShortVideoBean；原始类型，使本 bean 不依赖 ui 包）
     */
    private List shortVideoBeans;
    /**
     * 直播间的送花礼物（Flower）与打赏金额选项（Reward）；原始类型，使本 bean 不依赖 ui 包
     */
    private List flowersOption;
    /**
     * Raw type like flowersOption; getDonationOption returns it unchecked, so casting an element
     * to the wrong class throws ClassCastException at the caller.
     */
    private List donationOption;
    /**
     * Declared as ArrayList, so these setters accept only ArrayList instances, not other List
     * implementations.
     */
    private ArrayList<StyleFlashArray> styleFlashArrays;
    private ArrayList<StyleRollArray> styleRollArrays;
    private ArrayList<StyleSliceArray> styleSliceArrays;
    private ArrayList<SrollAreaBean> scrollRecommendList;
    /**
     * Nested beans for special modules; each stays null unless its setter is called.
     */
    private List<TopScrollTextBean> topScrollText;
    private RecommendServiceData recommendServiceData;
    private SelfMediaJsonBean selfMediaJsonBean;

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

    public int getCountId() {
        return countId;
    }

    /**
     * Second name for getCountId; both return countId, which is 0 when unset.
     */
    public int getCountID() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the field without the fallback through images that getImgUrl(int) applies.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getFlashPicUrl() {
        return flashPicUrl;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    /**
     * Returns the stored list; the fallback logic lives in getImgUrl(int), not here.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public String getEditorName() {
        return editorName;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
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

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public boolean isAllowComment() {
        return isAllowComment;
    }

    public void setIsAllowComment(boolean isAllowComment) {
        this.isAllowComment = isAllowComment;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public int getIsSourceShow() {
        return isSourceShow;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean isMemberInfo) {
        this.isMemberInfo = isMemberInfo;
    }

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean isGrade) {
        this.isGrade = isGrade;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean isDrawRaffle) {
        this.isDrawRaffle = isDrawRaffle;
    }

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public boolean isIsdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean isdefult) {
        this.isdefult = isdefult;
    }

    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    /**
     * Replaces the default like type; whatever is passed, null included, is what toTop later
     * copies.
     */
    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getContentTag() {
        return contentTag;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getRedirectLabelText() {
        return redirectLabelText;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getHintSearchText() {
        return hintSearchText;
    }

    public void setHintSearchText(String hintSearchText) {
        this.hintSearchText = hintSearchText;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    public int getMediaCategoryId() {
        return mediaCategoryId;
    }

    public void setMediaCategoryId(int mediaCategoryId) {
        this.mediaCategoryId = mediaCategoryId;
    }

    public boolean isMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(boolean mediaContent) {
        this.mediaContent = mediaContent;
    }

    public boolean isShowHtmlTitle() {
        return showHtmlTitle;
    }

    public void setShowHtmlTitle(boolean showHtmlTitle) {
        this.showHtmlTitle = showHtmlTitle;
    }

    public boolean isShowPartNum() {
        return showPartNum;
    }

    public void setShowPartNum(boolean showPartNum) {
        this.showPartNum = showPartNum;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        this.showPlayCount = showPlayCount;
    }

    public void setExistStream(boolean existStream) {
        this.existStream = existStream;
    }

    public boolean isEnableShortStream() {
        return enableShortStream;
    }

    public void setEnableShortStream(boolean enableShortStream) {
        this.enableShortStream = enableShortStream;
    }

    public int getShortStreamShowDisplayed() {
        return shortStreamShowDisplayed;
    }

    public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
        this.shortStreamShowDisplayed = shortStreamShowDisplayed;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public void setFrechannelJSON(FrechannelJSON frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    public Ad getAd() {
        return ad;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<Content> getRelatedContents() {
        return relatedContents;
    }

    public void setRelatedContents(List<Content> relatedContents) {
        this.relatedContents = relatedContents;
    }

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    public List<Content> getContentBanner() {
        return contentBanner;
    }

    public void setContentBanner(List<Content> contentBanner) {
        this.contentBanner = contentBanner;
    }

    /**
     * Returns the raw list; elements must be cast by the caller.
     */
    public List getShortVideoBeans() {
        return shortVideoBeans;
    }

    public void setShortVideoBeans(List shortVideoBeans) {
        this.shortVideoBeans = shortVideoBeans;
    }

    public List getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List donationOption) {
        this.donationOption = donationOption;
    }

    public ArrayList<StyleFlashArray> getStyleFlashArrays() {
        return styleFlashArrays;
    }

    public void setStyleFlashArrays(ArrayList<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    public ArrayList<StyleRollArray> getStyleRollArrays() {
        return styleRollArrays;
    }

    public void setStyleRollArrays(ArrayList<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    public ArrayList<StyleSliceArray> getStyleSliceArrays() {
        return styleSliceArrays;
    }

    public void setStyleSliceArrays(ArrayList<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    public ArrayList<SrollAreaBean> getScrollRecommendList() {
        return scrollRecommendList;
    }

    public void setScrollRecommendList(ArrayList<SrollAreaBean> scrollRecommendList) {
        this.scrollRecommendList = scrollRecommendList;
    }

    public List<TopScrollTextBean> getTopScrollText() {
        return topScrollText;
    }

    public void setTopScrollText(List<TopScrollTextBean> topScrollText) {
        this.topScrollText = topScrollText;
    }

    public RecommendServiceData getRecommendServiceData() {
        return recommendServiceData;
    }

    public void setRecommendServiceData(RecommendServiceData recommendServiceData) {
        this.recommendServiceData = recommendServiceData;
    }

    public SelfMediaJsonBean getSelfMediaJsonBean() {
        return selfMediaJsonBean;
    }

    public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaJsonBean) {
        this.selfMediaJsonBean = selfMediaJsonBean;
    }

    /**
     * Returns the raw number even when type is null, e.g. 14.
     */
    public int getContentType() {
        return contentType;
    }

    /**
     * Also sets the type to the {@link Type} with this value (null when no type has it).
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        // Example: 9 sets VIDEO; 14 sets type to null while contentType still holds 14.
        this.type = Type.valueOf(contentType);
    }

    /**
     * Null until setContentType or setType gives a known type.
     */
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        // Precondition: type is not null, since type.value() would throw NullPointerException.
        this.contentType = type.value();
    }

    public void setType(int type) {
        // Same lookup as setContentType, e.g. setType(6) sets contentType 6 and type GALLERY.
        setContentType(type);
    }

    /**
     * The id used for counting and liking: the cId (countId) when one was given, else the id.
     */
    public int getRealId() {
        // Example: countId 1203 and id 55 give 1203; countId 0 and id 55 give 55. Any nonzero
        // countId wins, negative ones too, and toTop sends this value as the content id, so likes
        // and counts follow countId whenever it is set.
        return countId != 0 ? countId : id;
    }

    /**
     * The url of image index, falling back to imgUrl when the list has no such image.
     */
    public String getImgUrl(int index) {
        // All four checks must pass in this order, and the short-circuit && keeps images.get from
        // running on a bad index: list present, index from 0 to size minus 1, entry non-null, url
        // non-empty. With two images, index 2 or -1 returns imgUrl, and so does an image whose url
        // is empty; a null imgUrl is then returned as is.
        if (images != null && index >= 0 && index < images.size() && images.get(index) != null
                && !TextUtils.isEmpty(images.get(index).getImgUrl())) {
            return images.get(index).getImgUrl();
        }
        return imgUrl;
    }

    /**
     * The first image's big url, else its normal url, else imgUrl.
     */
    public String getImgUrlBig() {
        // Only the first image is looked at; a later image is never used even when the first has
        // no urls.
        if (images != null && images.size() > 0 && images.get(0) != null) {
            Image image = images.get(0);
            if (!TextUtils.isEmpty(image.getImgUrlBig())) {
                return image.getImgUrlBig();
            }
            if (!TextUtils.isEmpty(image.getImgUrl())) {
                return image.getImgUrl();
            }
        }
        // Also reached when the first entry is null or has neither url.
        return imgUrl;
    }

    public boolean hasSegments() {
        // Check this before reading segments, since getSegments returns null until segments are
        // set.
        return segments != null && segments.size() > 0;
    }

    @Override
    public String getShareTitle() {
        // May be null; no fallback is applied.
        return title;
    }

    /**
     * The summary, or the subtitle when the summary is empty.
     */
    @Override
    public String getShareSubTitle() {
        // TextUtils.isEmpty treats null and empty alike, so a summary of "" or null both return
        // subtitle, which may itself be null.
        return TextUtils.isEmpty(summary) ? subtitle : summary;
    }

    /**
     * The share picture, or imgUrl when no share picture was given.
     */
    @Override
    public String getShareImg() {
        // Same rule: a null or empty share picture gives imgUrl.
        return TextUtils.isEmpty(sharePictureUrl) ? imgUrl : sharePictureUrl;
    }

    /**
     * The thumbnail shown in the share dialog: the first image, else imgUrl.
     */
    @Override
    public String getShareLogo() {
        // Goes through getImgUrl(0), so it can differ from getShareImg: with images present this
        // is the first image, while getShareImg ignores images.
        return getImgUrl(0);
    }

    /**
     * payType lists the configured reward payments, e.g. "Alipay", "WeChat" or "Alipay,WeChat".
     */
    private boolean payTypeHas(String name) {
        // No configured payments: every pay check below returns false.
        if (TextUtils.isEmpty(payType)) {
            return false;
        }
        // split(",") gives the parts; each is trimmed and compared ignoring case, so "alipay,
        // WECHAT" holds both names. A part must equal the whole name, so "AlipayX" does not count,
        // and empty parts from ",," match nothing.
        for (String s : payType.split(",")) {
            if (name.equalsIgnoreCase(s.trim())) {
                return true;
            }
        }
        return false;
    }

    public boolean isAlipay() {
        // By payType: "Alipay" makes only isAlipay true, "WeChat" only isWeChatPay,
        // "Alipay,WeChat" only isBothPay, and empty or unknown names none, so at most one of the
        // three is true.
        return payTypeHas("Alipay") && !payTypeHas("WeChat");
    }

    public boolean isWeChatPay() {
        // Mirror of isAlipay: true only when WeChat is listed and Alipay is not.
        return payTypeHas("WeChat") && !payTypeHas("Alipay");
    }

    public boolean isBothPay() {
        // True when both names appear, in any order or case, e.g. "WeChat,alipay".
        return payTypeHas("Alipay") && payTypeHas("WeChat");
    }

    /**
     * The like target of this content: id, real id as content id, content type and like type.
     */
    public Top toTop() {
        // A fresh Top each call; later changes to this Content do not reach it.
        Top top = new Top();
        top.setId(id);
        // The real id, so a nonzero countId is sent instead of id.
        top.setContentId(getRealId());
        top.setContentType(contentType);
        // The "09" default unless setLikeType replaced it.
        top.setLikeType(likeType);
        return top;
    }

    /**
     * Shows the type name (图集, 视频, 专题 ...) in tv. News and unknown types hide it.
     */
    public void setIconType(TextView tv) {
        // A null view is ignored, so callers may pass an optional label.
        if (tv == null) {
            return;
        }
        // Both a null type and NEWS hide the view; e.g. contentType 5 or 14 shows nothing, and
        // GONE also frees the view's layout space.
        if (type == null || type == Type.NEWS) {
            tv.setVisibility(View.GONE);
            return;
        }
        // Set VISIBLE explicitly because an earlier call on the same view may have left it GONE.
        tv.setVisibility(View.VISIBLE);
        tv.setText(type.label());
    }

    /**
     * Same as setIconType; the white style comes from the layout of tv (banner titles).
     */
    public void setIconTypeWhite(TextView tv) {
        // Delegates, so any change to setIconType also changes these labels.
        setIconType(tv);
    }
}
