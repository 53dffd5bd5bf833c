package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.libcustomkotlin.bean.Data;
import com.tj.libcustomkotlin.bean.Img;
import com.tj.libcustomkotlin.bean.OtherChannelData;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.OtherChannelDataBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn column and channel response strings into Content beans. Each one passes
 * the string through filterData first and catches only JSONException, printing its stack trace;
 * any other exception propagates.
 */
public class JsonParser {

    /**
     * This is a shared instance. Date fields parsed through it must match the "yyyy-MM-dd
     * HH:mm:ss" pattern.
     */
    public static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();


    /**
     * Converts the otherChannelData object into Content items. Returns null for empty input, for a
     * null OtherChannelData or data list, and when a JSONException is thrown. Otherwise it returns
     * a bean whose list may be empty. Only the fields copied below are set; everything else on
     * each Content keeps its default.
     */
    public static OtherChannelDataBean getColumnPageDataExt(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(json);
            String other = jsonObject.getJSONObject("otherChannelData").toString();
            // A plain Gson is used here, so the shared instance's "yyyy-MM-dd HH:mm:ss" date
            // format does not apply to OtherChannelData.
            OtherChannelData otherChannelData = new Gson().fromJson(other, OtherChannelData.class);
            if (otherChannelData == null) {
                return null;
            }
            List<Data> dataList = otherChannelData.getData();
            if (dataList == null) {
                return null;
            }
            List<Content> contentList = new ArrayList<>();
            for (Data data : dataList) {
                Content content = new Content();
                content.setIsAllowComment(data.getAllowComment());
                content.setCommentCount(data.getCommentCount());
                content.setContentCreationTime(data.getContentCreationTime());
                content.setContentId(data.getContentId());
                content.setContentTag(data.getContentTag());
                content.setContentType(data.getContentType());
                content.setDuration(data.getDuration());
                content.setEditorName(data.getEditorName());
                // Items converted here always carry a null frechannel JSON.
                content.setFrechannelJSON(null);
                content.setFromFlag(data.getFromFlag());
                content.setId(data.getId());
                // Img -> Image
                List<Image> images = new ArrayList<>();
                // This loop needs a non-null image list. Only JSONException is caught in this
                // method, so any other exception here reaches the caller.
                for (Img img : data.getImgList()) {
                    Image image = new Image();
                    image.setImgUrlBig(img.getBigUrl());
                    image.setImgUrl(img.getUrl());
                    images.add(image);
                }
                content.setImages(images);
                content.setShowPlayCount(data.isShowPlayCount());
                content.setLikeType(data.getLikeType());
                content.setLikesSupport(data.getLikesSupport());
                content.setPlayCount(data.getPlayCount());
                // PlayInfo
                PlayInfoBean playInfoBean = new PlayInfoBean();
                // An empty PlayInfoBean is attached even when the item has no play info, so every
                // Content from this method carries a non-null bean.
                if (data.getPlayInfo() != null) {
                    playInfoBean.setCountParams(data.getPlayInfo().getCountParams());
                    playInfoBean.setCoverUrl(data.getPlayInfo().getCoverUrl());
                    playInfoBean.setPlayUrl(data.getPlayInfo().getPlayUrl());
                    playInfoBean.setVideoHeight(data.getPlayInfo().getVideoHeight());
                    playInfoBean.setVideoWidth(data.getPlayInfo().getVideoWidth());
                }
                content.setPlayInfoBean(playInfoBean);
                content.setPublishTime(data.getPublishTime());
                content.setShareUrl(data.getShareUrl());
                content.setStickStatus(data.getStickStatus());
                content.setStyleType(data.getStyleType());
                content.setSubtitle(data.getSubtitle());
                content.setSummary(data.getSummary());
                content.setTitle(data.getTitle());
                content.setTopCount(data.getTopCount());
                // The item's getType value goes into video_type. contentType is filled from
                // getContentType above.
                content.setVideo_type(data.getType());
                content.setPictureUrls(data.getPictureUrls());
                contentList.add(content);
            }
            OtherChannelDataBean otherChannelDataBean = new OtherChannelDataBean();
            otherChannelDataBean.setData(contentList);
            otherChannelDataBean.setOtherChannelPageNo(otherChannelData.getOtherChannelPageNo());
            otherChannelDataBean.setOtherChannelPagePlace(otherChannelData.getOtherChannelPagePlace());
            return otherChannelDataBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 栏目首页，style为1时，focusList中的轮播数据
     */
    public static List<Content> getColumnHomePageDataForTop(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        // The list stays null unless style is 1, so every other style returns null rather than an
        // empty list.
        List<Content> columnContentList = null;
        try {
            JSONObject jsonObject = filterData(json);
            int style = jsonObject.getInt("style");
            // focusList is read only for style 1, so its absence under another style causes no
            // read.
            if (style == 1) {
                JSONArray array = jsonObject.getJSONArray("focusList");
                if (isEmptyJSONArray(array)) {
                    return null;
                }
                // The list is assigned before the loop. A JSONException on a later item therefore
                // returns the items already parsed through the final return, not null.
                columnContentList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject job = array.getJSONObject(i);
                    int contentType = job.getInt("contentType");
                    int specialType = job.getInt("specialType");
                    int id = job.getInt("id");
                    int contentId = job.getInt("contentId");
                    String title = job.getString("title");
                    // Subtitle is the only key in this loop checked with has(); every other key is
                    // read unconditionally.
                    String subtitle = job.has("subtitle") ? job.getString("subtitle") : null;
                    String imgUrl = job.getString("imgUrl");
                    int status = job.getInt("status");
                    int whetherToLink = job.getInt("whetherToLink");
                    int isLinkShare = job.getInt("isLinkShare");
                    String tagName = job.getString("tagName");
                    String externalLinkURL = job.getString("externalLinkURL");

                    Content columnContent = new Content();
                    columnContent.setId(id);
                    columnContent.setContentId(contentId);
                    columnContent.setTitle(title);
                    columnContent.setSubtitle(subtitle);
                    columnContent.setContentType(contentType);
                    columnContent.setSpecialType(specialType);
                    columnContent.setTagName(tagName);
                    columnContent.setImgUrl(imgUrl);
                    columnContent.setStatus(status);
                    columnContent.setWhetherToLink(whetherToLink);
                    columnContent.setExternalLinkURL(externalLinkURL);
                    columnContent.setIsLinkShare(isLinkShare);
                    columnContent.setIndexMode(job.getInt("indexMode"));
                    columnContent.setClassfyStyleMode(job.getInt("classfyStyleMode"));
                    columnContentList.add(columnContent);
                }
                return columnContentList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnContentList;
    }

    /**
     * 解析 otherChannelData，返回其中最后一条内容
     */
    public static Content getFlashPageData(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        // A single Content is reused for every entry, so each entry overwrites the fields of the
        // one before it and the last entry wins. Fields set only under a condition, such as play
        // info and the flash branch, keep the value from an earlier entry when a later entry skips
        // them. The result is null only for empty input. Otherwise a Content is always returned,
        // with nothing set if the array is empty or the first read throws.
        Content content = new Content();
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray contentList = jsonObject.getJSONArray("otherChannelData");
            if (!isEmptyJSONArray(contentList)) {
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject job = contentList.getJSONObject(i);
                    int contentType = job.getInt("contentType");
                    int specialType = job.getInt("specialType");
                    int isStudy = job.getInt("isStudy");
                    int styleType = job.getInt("styleType");
                    int id = job.getInt("id");
                    int contentId = job.getInt("contentId");
                    String title = job.getString("title");
                    String summary = job.getString("summary");
                    int commentCount = job.getInt("commentCount");
                    int playCount = job.getInt("playCount");
                    int participantsNumber = job.getInt("participantsNumber");
                    boolean isShowPartNum = job.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = job.getBoolean("isShowPlayCount");
                    String tagName = job.getString("tagName");
                    String publishTime = job.getString("publishTime");
                    String startDate = job.getString("startDate");
                    String endDate = job.getString("endDate");
                    String startTime = job.getString("startTime");
                    String endTime = job.getString("endTime");
                    String imgUrl = job.getString("imgUrl");
                    String introduction = job.getString("introduction");
                    String address = job.getString("address");
                    String memberNickname = job.getString("memberNickname");
                    String memberResourceUrl = job.getString("memberResourceUrl");
                    String description = job.getString("description");
                    boolean isExistStream = false;
                    if (job.has("isExistStream")) {
                        // The default of false applies when the value cannot be read as a boolean;
                        // a missing key never reaches this call.
                        isExistStream = job.getBoolean("isExistStream", false);
                    }
                    int stickStatus = job.getInt("stickStatus");
                    int contentTag = job.getInt("contentTag");
                    int imgCount = job.getInt("imgCount");
                    int status = job.getInt("status");
                    String singleStyle = job.getString("style");
                    String source = job.getString("source");
                    int whetherToLink = job.getInt("whetherToLink");
                    int isLinkShare = job.getInt("isLinkShare");
                    String externalLinkURL = job.getString("externalLinkURL");
                    int isSpecialContent = job.getInt("isSpecialContent");
                    JSONArray styleRollArray = job.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = job.getJSONArray("styleFlashArray");
                    String flashPicUrl = job.getString("flashPicUrl");
                    JSONArray styleSliceArray = job.getJSONArray("styleSliceArray");
                    JSONObject channelJson = job.getJSONObject("channelJson");
                    // The key is read exactly as "lconImagePath"; a different spelling reads a
                    // different key and leaves the media head URL unset.
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");
                    // An isSpecialContent of 2 is stored as from flag 0, and every other value
                    // passes through unchanged. setIsSpecialContent is not fed from this value;
                    // only the flash branch below sets it, to FromFlag.SPECIAL.
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    content.setFromFlag(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setTagName(tagName);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(singleStyle);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(job.getString("subtitle"));
                    content.setDuration(job.getString("duration"));
                    content.setTopCount(job.getInt("topCount"));
                    content.setCommentCount(job.getInt("commentCount"));
                    content.setShareUrl(job.getString("shareUrl"));

                    JSONObject playBeanJson = job.getJSONObject("playInfo");
                    // Play info is replaced only when getJSONObject yields an object, so an entry
                    // without it keeps the PlayInfoBean from an earlier entry in this same loop.
                    if (playBeanJson != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playBeanJson.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(job.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setPlayCount(playCount);
                    content.setShowPlayCount(isShowPlayCount);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShowPartNum(isShowPartNum);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    // Only contentType 7 with styleType 6 gets the flash array, the flash picture
                    // and the SPECIAL marker. Entries of any other type leave these as an earlier
                    // matching entry set them.
                    if (contentType == 7 && styleType == 6) {
                        Type listType = new com.google.gson.reflect.TypeToken<List<StyleFlashArray>>() {}.getType();
                        List<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), listType);
                        content.setStyleType(styleType);
                        content.setContentType(contentType);
                        // Gson builds an ArrayList for a List target type, and this cast depends
                        // on that.
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) styleFlashArrays);
                        content.setFlashPicUrl(flashPicUrl);
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 栏目首页contentList
     */
    public static List<Content> getColumnHomePageData(String json, boolean isHasTopView) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        // The list is created before parsing, so the result is never null for non-empty input. For
        // an unknown style, or after a JSONException midway, it holds whatever was added so far,
        // including the button row when present.
        List<Content> columnContentList = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(json);
            int style = jsonObject.getInt("style");
            // 按钮滚动区
            String listAppButton = jsonObject.getString("listAppButton");
            // "[]" and any text of two characters or fewer are skipped. For example, "[{}]" is
            // four characters long, so it passes and is parsed.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type listType = new com.google.gson.reflect.TypeToken<List<SrollAreaBean>>() {}.getType();
                ArrayList<SrollAreaBean> scrollRecommendList = gson.fromJson(listAppButton, listType);
                // The button row is a Content with contentType 25. It is always added first, ahead
                // of every style's entries, and it is added whatever the style is.
                Content columnContent = new Content();
                columnContent.setContentType(25);
                columnContent.setScrollRecommendList(scrollRecommendList);
                columnContentList.add(columnContent);
            }
            //contentList 所有数据的内容列表
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            // Only style 1 sets isHasTopView, the channel fields and the picture lists. Styles 2
            // to 4 set smaller subsets, and any other style yields at most the button row. Style 1
            // falls through to the final return, while styles 2 to 4 return from their own branch,
            // both with the same list.
            if (style == 1) {
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.getJSONObject(i);
                        int contentType = job.getInt("contentType");
                        int specialType = job.getInt("specialType");
                        int isStudy = job.getInt("isStudy");
                        int styleType = job.getInt("styleType");
                        int id = job.getInt("id");
                        int contentId = job.getInt("contentId");
                        String title = job.getString("title");
                        // 摘要
                        String summary = job.getString("summary");
                        int commentCount = job.getInt("commentCount");
                        // 参与人数
                        int participantsNumber = job.getInt("participantsNumber");
                        int playCount = job.getInt("playCount");
                        // 发布时间
                        String publishTime = job.getString("publishTime");
                        String startDate = job.getString("startDate");
                        String endDate = job.getString("endDate");
                        String startTime = job.getString("startTime");
                        String endTime = job.getString("endTime");
                        String imgUrl = job.getString("imgUrl");
                        String introduction = job.getString("introduction");
                        String address = job.getString("address");
                        String memberNickname = job.getString("memberNickname");
                        String memberResourceUrl = job.getString("memberResourceUrl");
                        String description = job.getString("description");
                        // 是否存在流媒体
                        boolean isExistStream = false;
                        if (job.has("isExistStream")) {
                            // The default of false applies when the value cannot be read as a
                            // boolean; a missing key never reaches this call.
                            isExistStream = job.getBoolean("isExistStream", false);
                        }
                        int stickStatus = job.getInt("stickStatus");
                        int contentTag = job.getInt("contentTag");
                        int imgCount = job.getInt("imgCount");
                        int status = job.getInt("status");
                        String singleStyle = job.getString("style");
                        // 来源
                        String source = job.getString("source");
                        int isSpecialContent = job.getInt("isSpecialContent");
                        JSONArray styleRollArray = job.getJSONArray("styleRollArray");
                        JSONArray styleFlashArray = job.getJSONArray("styleFlashArray");
                        String flashPicUrl = job.getString("flashPicUrl");
                        JSONArray styleSliceArray = job.getJSONArray("styleSliceArray");
                        //频道信息
                        JSONObject channelJson = job.getJSONObject("channelJson");
                        // The key is read exactly as "lconImagePath"; a different spelling reads a
                        // different key and leaves the media head URL unset.
                        String mediaHeadUrl = channelJson.getString("lconImagePath");
                        String mediaName = channelJson.getString("name");

                        Content columnContent = new Content();
                        columnContent.setIsSpecialContent(isSpecialContent);
                        columnContent.setMediaName(mediaName);
                        columnContent.setMediaHeadUrl(mediaHeadUrl);
                        columnContent.setId(id);
                        columnContent.setSource(source);
                        // isHasTopView comes from the caller and is the same for every style-1
                        // item in one call.
                        columnContent.setIsHasTopView(isHasTopView);
                        columnContent.setContentId(contentId);
                        columnContent.setTitle(title);
                        columnContent.setContentType(contentType);
                        columnContent.setStyleType(styleType);
                        columnContent.setSpecialType(specialType);
                        columnContent.setSummary(summary);
                        columnContent.setPublishTime(publishTime);
                        columnContent.setPlayCount(playCount);
                        columnContent.setCommentCount(commentCount);
                        columnContent.setSingleStyle(singleStyle);
                        columnContent.setIntroduction(introduction);
                        columnContent.setAddress(address);
                        columnContent.setMemberNickname(memberNickname);
                        columnContent.setMemberResourceUrl(memberResourceUrl);
                        columnContent.setIsStudy(isStudy);
                        columnContent.setContentTag(contentTag);
                        columnContent.setStickStatus(stickStatus);
                        columnContent.setDescription(description);
                        columnContent.setSubtitle(job.getString("subtitle"));
                        columnContent.setDuration(job.getString("duration"));
                        columnContent.setPlayCount(job.getInt("playCount"));
                        columnContent.setTopCount(job.getInt("topCount"));
                        columnContent.setCommentCount(job.getInt("commentCount"));
                        columnContent.setShareUrl(job.getString("shareUrl"));
                        columnContent.setImgUrl(imgUrl);
                        columnContent.setImgCount(imgCount);
                        columnContent.setCity(job.getString("city"));
                        columnContent.setStartTime(startTime);
                        columnContent.setEndTime(endTime);
                        columnContent.setStatus(status);
                        columnContent.setStartDate(startDate);
                        columnContent.setEndDate(endDate);
                        columnContent.setParticipantsNumber(participantsNumber);
                        columnContent.setExistStream(isExistStream);
                        // The participant count is stored twice, as participantsNumber and as
                        // partCount.
                        columnContent.setPartCount(participantsNumber);
                        String imgListStr = job.getJSONArray("imgList").toString();
                        // Image lists for contentType 16 go through parseImgListBYBaoLIao, and all
                        // other types go through parseImgList.
                        if (contentType == 16) {
                            columnContent.setImages(parseImgListBYBaoLIao(imgListStr));
                        } else {
                            columnContent.setImages(parseImgList(imgListStr));
                        }
                        String pictureUrlsStr = job.getJSONArray("pictureUrls").toString();
                        columnContent.setPictureUrls(parsePictureUrlsList(pictureUrlsStr));
                        columnContentList.add(columnContent);
                    }
                }
            } else if (style == 2) {
                // An empty contentList in style 2 skips this early return and ends at the final
                // return, with only the optional button row.
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.getJSONObject(i);
                        int styleType = job.getInt("styleType");

                        Content columnContent = new Content();
                        columnContent.setContentType(job.getInt("contentType"));
                        columnContent.setStyleType(styleType);
                        columnContent.setId(job.getInt("id"));
                        columnContent.setContentId(job.getInt("contentId"));
                        columnContent.setTitle(job.getString("title"));
                        columnContent.setSubtitle(job.getString("subtitle"));
                        columnContent.setDuration(job.getString("duration"));
                        columnContent.setImgUrl(job.getString("imgUrl"));
                        columnContent.setIntroduction(job.getString("introduction"));
                        columnContent.setPublishTime(job.getString("publishTime"));
                        columnContent.setPlayCount(job.getInt("playCount"));
                        columnContent.setTopCount(job.getInt("topCount"));
                        columnContent.setCommentCount(job.getInt("commentCount"));
                        columnContent.setShareUrl(job.getString("shareUrl"));
                        columnContentList.add(columnContent);
                    }
                    return columnContentList;
                }
            } else if (style == 3) {
                // An empty contentList in style 3 skips this early return and ends at the final
                // return, with only the optional button row.
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.getJSONObject(i);
                        int styleType = job.getInt("styleType");
                        int contentType = job.getInt("contentType");
                        int id = job.getInt("id");
                        int contentId = job.getInt("contentId");
                        String title = job.getString("title");
                        String imgUrl = job.getString("imgUrl");
                        int imgCount = job.getInt("imgCount");
                        int commentCount = job.getInt("commentCount");
                        int playCount = job.getInt("playCount");

                        Content columnContent = new Content();
                        columnContent.setId(id);
                        columnContent.setContentId(contentId);
                        columnContent.setTitle(title);
                        columnContent.setContentType(contentType);
                        columnContent.setStyleType(styleType);
                        columnContent.setImgUrl(imgUrl);
                        columnContent.setImgCount(imgCount);
                        columnContent.setPlayCount(playCount);
                        columnContent.setCommentCount(commentCount);
                        String imgListStr = job.getJSONArray("imgList").toString();
                        // Style 3 always uses parseImgList, whatever the contentType is.
                        columnContent.setImages(parseImgList(imgListStr));
                        columnContentList.add(columnContent);
                    }
                    return columnContentList;
                }
            } else if (style == 4 && !isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject job = jsonArray.getJSONObject(i);
                    int styleType = job.getInt("styleType");
                    int contentType = job.getInt("contentType");
                    int id = job.getInt("id");
                    int contentId = job.getInt("contentId");
                    String title = job.getString("title");
                    String imgUrl = job.getString("imgUrl");
                    int commentCount = job.getInt("commentCount");
                    int playCount = job.getInt("playCount");
                    String duration = job.getString("duration");
                    String shareUrl = job.getString("shareUrl");
                    String subtitle = job.getString("subtitle");
                    String publishTime = job.getString("publishTime");
                    String introduction = job.getString("introduction");
                    String channelPicUrl = job.getString("channelPicUrl");

                    Content columnContent = new Content();
                    columnContent.setId(id);
                    columnContent.setIntroduction(introduction);
                    columnContent.setContentId(contentId);
                    columnContent.setSubtitle(subtitle);
                    columnContent.setTitle(title);
                    columnContent.setPublishTime(publishTime);
                    columnContent.setDuration(duration);
                    columnContent.setContentType(contentType);
                    columnContent.setStyleType(styleType);
                    columnContent.setImgUrl(imgUrl);
                    columnContent.setPlayCount(playCount);
                    columnContent.setCommentCount(commentCount);
                    columnContent.setShareUrl(shareUrl);
                    columnContent.setChannelPicUrl(channelPicUrl);
                    columnContentList.add(columnContent);
                }
                return columnContentList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnContentList;
    }

}
