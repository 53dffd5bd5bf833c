package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn response strings into Content objects. Every method first passes the
 * input through filterData.
 */
public class JsonParser {

    /**
     * A single Gson instance is reused by every parser here. Date fields in the beans it fills are
     * read in the "yyyy-MM-dd HH:mm:ss" form.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 解析栏目页首页
     */
    public static List<Content> getColumnHomePageData2(String jsonStr) {
        // Empty input gives null, while any input that gets past this check gives a non-null list,
        // possibly empty. Callers have to handle both cases.
        if (StringUtil.isEmpty(jsonStr)) return null;
        //结果集
        List<Content> childColumnContent = new ArrayList<>();
        try {
            com.zc.hubei_news.utils.JSONObject jsonObject = filterData(jsonStr);
            String itemListTemp = jsonObject.getString("listAppButton");
            // Only a non-empty listAppButton array adds the scroll entry. When added, it is always
            // the first element of the result, ahead of every contentList item.
            if (!TextUtils.isEmpty(itemListTemp) && !"[]".equals(itemListTemp) && itemListTemp.length() > 2) {
                Type listType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> itemList = gson.fromJson(itemListTemp, listType);
                Content itemScrollContent = new Content();
                itemScrollContent.setContentType(25);//25代表滚动区域
                itemScrollContent.setScrollRecommendList(itemList);
                childColumnContent.add(itemScrollContent);
            }

            JSONArray contentEntityList_da = jsonObject.getJSONArray("contentList");
            if (!isEmptyJSONArray(contentEntityList_da)) {
                // Items are added in the order contentList gives them, one Content per entry.
                for (int j = 0; j < contentEntityList_da.length(); j++) {
                    com.zc.hubei_news.utils.JSONObject obj = contentEntityList_da.getJSONObject(j);
                    int contentType = obj.getInt("contentType");
                    int specialType = obj.getInt("specialType");
                    int specialListStyle = obj.getInt("specialListStyle");
                    int isStudy = obj.getInt("isStudy");
                    int styleType = obj.getInt("styleType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String summary = obj.getString("summary");
                    int commentCount = obj.getInt("commentCount");
                    int playCount = obj.getInt("playCount");
                    int participantsNumber = obj.getInt("participantsNumber");

                    boolean isShowPartNum = obj.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = obj.getBoolean("isShowPlayCount");
                    String publishTime = obj.getString("publishTime");
                    //获取开始时间
                    String startDate = obj.getString("startDate");
                    //结束时间
                    String endDate = obj.getString("endDate");
                    //开始时间
                    String startTime = obj.getString("startTime");
                    //结束时间
                    String endTime = obj.getString("endTime");
                    //封面
                    obj.getString("imgUrl");
                    //简介
                    String introduction = obj.getString("introduction");
                    // 地址
                    String address = obj.getString("address");
                    String memberNickname = obj.getString("memberNickname");
                    String memberResourceUrl = obj.getString("memberResourceUrl");
                    String description = obj.getString("description");
                    String tagName = obj.getString("tagName");
                    boolean isExistStream;
                    // isExistStream is optional and is false when the key is absent.
                    if (obj.has("isExistStream")) {
                        isExistStream = obj.getBoolean("isExistStream", false);
                    }
                    else {
                        isExistStream = false;
                    }
                    int stickStatus = obj.getInt("stickStatus");
                    int contentTag = obj.getInt("contentTag");
                    int imgCount = obj.getInt("imgCount");
                    int status = obj.getInt("status");
                    String style = obj.getString("style");
                    String source = obj.getString("source");
                    int whetherToLink = obj.getInt("whetherToLink");
                    //短视频链接专属字段 isLinkShare
                    int isLinkShare = obj.getInt("isLinkShare");
                    //链接专属字段 externalLinkURL （外链地址）
                    String externalLinkURL = obj.getString("externalLinkURL");
                    //用以判断是否从专题过来
                    int isSpecialContent = obj.getInt("isSpecialContent");
                    //轮播图专属字段开始
                    JSONArray styleRollArray = obj.getJSONArray("styleRollArray");

                    //闪光灯专属字段开始
                    JSONArray styleFlashArray = obj.getJSONArray("styleFlashArray");
                    String flashPicUrl = obj.getString("flashPicUrl");

                    //Slice多切换专属字段一开始
                    JSONArray styleSliceArray = obj.getJSONArray("styleSliceArray");

                    //合并参数
                    JSONObject channelJson = obj.getJSONObject("channelJson");
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");
                    Content item = new Content();
                    // A source value of 2 is stored as 0 in fromFlag. Any other value passes
                    // through unchanged, so 1 stays 1.
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    item.setFromFlag(isSpecialContent);
                    // fromFlag has already been set from isSpecialContent above, so from here on
                    // isSpecialContent holds specialType whenever that key exists. Moving this
                    // line above setFromFlag would change fromFlag too.
                    isSpecialContent = obj.has("specialType") ? obj.getInt("specialType") : isSpecialContent;
                    item.setIsSpecialContent(isSpecialContent);
                    item.setMediaName(mediaName);
                    item.setMediaHeadUrl(mediaHeadUrl);
                    item.setId(id);
                    item.setSource(source);
                    item.setContentId(contentId);
                    item.setTitle(title);
                    item.setContentType(contentType);
                    item.setTagName(tagName);
                    item.setStyleType(styleType);
                    item.setSpecialType(specialType);
                    item.setSummary(summary);
                    item.setPublishTime(publishTime);
                    item.setPlayCount(playCount);
                    item.setCommentCount(commentCount);


                    item.setSingleStyle(style);
                    item.setIntroduction(introduction);
                    item.setAddress(address);

                    item.setMemberNickname(memberNickname);
                    item.setMemberResourceUrl(memberResourceUrl);
                    item.setIsStudy(isStudy);
                    item.setContentTag(contentTag);
                    item.setStickStatus(stickStatus);
                    //置顶描述
                    item.setDescription(description);

                    String subtitle = obj.getString("subtitle");
                    item.setSubtitle(subtitle);
                    String duration = obj.getString("duration");
                    item.setDuration(duration);
                    int topCount = obj.getInt("topCount");
                    item.setTopCount(topCount);
                    //喜欢-不喜欢，为空时默认"09"
                    String likeType = obj.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    item.setLikeType(likeType);
                    //评论数
                    int commentCount2 = obj.getInt("commentCount");
                    item.setCommentCount(commentCount2);
                    //分享的H5页面url
                    String shareUrl = obj.getString("shareUrl");
                    item.setShareUrl(shareUrl);
                    //分享图标
                    String sharePictureUrl = obj.getString("sharePictureUrl");
                    item.setSharePictureUrl(sharePictureUrl);
                    JSONObject playInfo = obj.getJSONObject("playInfo");
                    // playInfo is optional. When it is absent, setPlayInfoBean is not called for
                    // this item.
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        item.setPlayInfoBean(playInfoBean);
                    }
                    int type = obj.getInt("type");
                    item.setVideo_type(type);


                    // At most one style-specific image field is filled: listThumbnail into imgUrl
                    // for styleType 2, bigUrl into bigPicUrl for 3, and pictureIds for 4. Other
                    // styleType values fill none of them.
                    if (styleType == 2) {
                        //列表预览图
                        String listThumbnail = obj.getString("listThumbnail");
                        item.setImgUrl(listThumbnail);
                    } else if (styleType == 3) {
                        String bigPicUrl = obj.getString("bigUrl");
                        item.setBigPicUrl(bigPicUrl);
                    } else if (styleType == 4) {
                        // pictureIds is optional for styleType 4, so its presence is checked
                        // before the array is read.
                        String pictureIdsStr = obj.has("pictureIds") ? obj.getJSONArray("pictureIds").toString() : "";
                        ArrayList<String> pictureUrlIds = parsePictureUrlsList(pictureIdsStr);
                        item.setPictureUrls(pictureUrlIds);
                    }
                    item.setImgCount(imgCount);
                    //解析活动的城市
                    String city = obj.getString("city");
                    item.setCity(city);

                    item.setStartTime(startTime);
                    item.setEndTime(endTime);
                    item.setStatus(status);
                    item.setStartDate(startDate);
                    item.setEndDate(endDate);
                    item.setPlayCount(playCount);
                    item.setShowPlayCount(isShowPlayCount);
                    item.setParticipantsNumber(participantsNumber);
                    item.setShowPartNum(isShowPartNum);
                    item.setWhetherToLink(whetherToLink);
                    item.setExternalLinkURL(externalLinkURL);
                    item.setIsLinkShare(isLinkShare);
                    item.setSpecialListStyle(specialListStyle);
                    item.setExistStream(isExistStream);

                    //参与人数同时作为参与数
                    int joinEntryList = participantsNumber;
                    item.setPartCount(joinEntryList);

                    //判断是否为点赞类型
                    int likesSupport = obj.getInt("likesSupport");
                    item.setLikesSupport(likesSupport);
                    int isAllowSupport = obj.getInt("allowComment");
                    // Only a value of exactly 1 allows comments. 0, 2 or any other value turns
                    // them off.
                    item.setIsAllowComment(isAllowSupport == 1);
                    String imgListJson = obj.getJSONArray("imgList").toString();
                    // contentType 16 images go through parseImgListBYBaoLIao, and every other type
                    // goes through parseImgList.
                    if (contentType == 16) {
                        //爆料
                        item.setImages(parseImgListBYBaoLIao(imgListJson));
                    } else {
                        item.setImages(parseImgList(imgListJson));
                    }

                    ArrayList<String> pictureUrls = parsePictureUrlsList(obj.getJSONArray("pictureUrls").toString());
                    item.setPictureUrls(pictureUrls);
                    // Extra structures are built only for contentType 7. Style types 5, 7, 8 and 6
                    // each fill one of them, and contentType 7 with any other styleType gets none.
                    // The three style arrays are read for every item above but only converted
                    // here.
                    if (contentType == 7 && styleType == 5) {
                        Type stylerollarrayType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), stylerollarrayType);
                        item.setStyleRollArrays(styleRollArrays);

                    } else if (contentType == 7 && styleType == 7) {//长图
                        Log.e("TAG", "imgListJson=" + imgListJson);
                        com.zc.hubei_news.utils.JSONArray imgListArrays = new com.zc.hubei_news.utils.JSONArray(imgListJson);
                        Log.e("TAG", "imgListJson=" + imgListArrays.length());

                        // This list replaces the images just set from imgList, so long-picture
                        // items carry exactly one Image.
                        List<Image> images2 = new ArrayList<>();

                        Image image = new Image();
                        // Only element 0 of imgList is read, and only its longPicUrl is kept.
                        // Later entries are ignored for this style.
                        com.zc.hubei_news.utils.JSONObject jsonObject1 = new com.zc.hubei_news.utils.JSONObject(imgListArrays.getString(0));
                        String longPicUrl = jsonObject1.optString("longPicUrl");
                        image.setLongPicUrl(longPicUrl);
                        images2.add(image);
                        item.setImages(images2);
                    } else if (contentType == 7 && styleType == 8) {//Slice多图展示模式
                        Type styleSlicearrayType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), styleSlicearrayType);
                        item.setStyleSliceArrays(styleSliceArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        Type styleFlash = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        //解析闪光灯集合
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), styleFlash);
                        //解析闪光灯背景图片
                        item.setStyleType(styleType);
                        item.setContentType(contentType);
                        item.setStyleFlashArrays(styleFlashArrays);
                        item.setFlashPicUrl(flashPicUrl);
                        // For this style, the isSpecialContent set earlier from specialType is
                        // replaced with FromFlag.SPECIAL.
                        item.setIsSpecialContent(FromFlag.SPECIAL);
                    }

                    item.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                    item.setIndexMode(obj.getInt("indexMode"));
                    //解析中台子栏目的id
                    item.setChannelId(obj.getString("channelId"));
                    item.setChannelName(obj.getString("channelName"));
                    item.setContentCreationTime(obj.getString("contentCreationTime"));
                    //投稿
                    item.setEditorName(obj.getString("editorName"));
                    item.setEditorId(obj.getString("editorId"));

                    childColumnContent.add(item);
                }
            }


        } catch (JSONException e) {
            // A JSONException stops the loop at the failing entry. Entries already added,
            // including the scroll entry, are still returned, so callers can get a partial list
            // instead of null.
            e.printStackTrace();
        }

        return childColumnContent;
    }


    /**
     * 解析栏目页置顶数据
     */
    public static List<Content> getColumnTopPageData2(String jsonStr) {
        // Uses the same per-item mapping as getColumnHomePageData2, but reads stickList and adds
        // no listAppButton scroll entry. A change to one mapping has to be repeated in the other
        // so pinned and regular items stay alike. Empty input gives null.
        if (StringUtil.isEmpty(jsonStr)) return null;
        //结果集
        List<Content> childColumnContent = new ArrayList<>();
        try {
            com.zc.hubei_news.utils.JSONObject jsonObject = filterData(jsonStr);

            // Pinned items are added in the order stickList gives them.
            JSONArray contentEntityList_da = jsonObject.getJSONArray("stickList");
            if (!isEmptyJSONArray(contentEntityList_da)) {
                for (int j = 0; j < contentEntityList_da.length(); j++) {
                    com.zc.hubei_news.utils.JSONObject obj = contentEntityList_da.getJSONObject(j);
                    int contentType = obj.getInt("contentType");
                    int specialType = obj.getInt("specialType");
                    int specialListStyle = obj.getInt("specialListStyle");
                    int isStudy = obj.getInt("isStudy");
                    int styleType = obj.getInt("styleType");
                    int id = obj.getInt("id");
                    int contentId = obj.getInt("contentId");
                    String title = obj.getString("title");
                    String summary = obj.getString("summary");
                    int commentCount = obj.getInt("commentCount");
                    int playCount = obj.getInt("playCount");
                    int participantsNumber = obj.getInt("participantsNumber");

                    boolean isShowPartNum = obj.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = obj.getBoolean("isShowPlayCount");
                    String publishTime = obj.getString("publishTime");
                    //获取开始时间
                    String startDate = obj.getString("startDate");
                    //结束时间
                    String endDate = obj.getString("endDate");
                    //开始时间
                    String startTime = obj.getString("startTime");
                    //结束时间
                    String endTime = obj.getString("endTime");
                    //封面
                    obj.getString("imgUrl");
                    //简介
                    String introduction = obj.getString("introduction");
                    // 地址
                    String address = obj.getString("address");
                    String memberNickname = obj.getString("memberNickname");
                    String memberResourceUrl = obj.getString("memberResourceUrl");
                    String description = obj.getString("description");
                    String tagName = obj.getString("tagName");

                    boolean isExistStream;
                    if (obj.has("isExistStream")) {
                        isExistStream = obj.getBoolean("isExistStream", false);
                    }
                    else {
                        isExistStream = false;
                    }
                    int stickStatus = obj.getInt("stickStatus");
                    int contentTag = obj.getInt("contentTag");
                    int imgCount = obj.getInt("imgCount");
                    int status = obj.getInt("status");
                    String style = obj.getString("style");
                    String source = obj.getString("source");
                    int whetherToLink = obj.getInt("whetherToLink");

                    //短视频链接专属字段 isLinkShare
                    int isLinkShare = obj.getInt("isLinkShare");
                    //链接专属字段 externalLinkURL （外链地址）
                    String externalLinkURL = obj.getString("externalLinkURL");
                    //用以判断是否从专题过来
                    int isSpecialContent = obj.getInt("isSpecialContent");
                    //轮播图专属字段开始
                    JSONArray styleRollArray = obj.getJSONArray("styleRollArray");

                    //闪光灯专属字段开始
                    JSONArray styleFlashArray = obj.getJSONArray("styleFlashArray");
                    String flashPicUrl = obj.getString("flashPicUrl");

                    //Slice多切换专属字段一开始
                    JSONArray styleSliceArray = obj.getJSONArray("styleSliceArray");

                    //合并参数
                    JSONObject channelJson = obj.getJSONObject("channelJson");
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    Content item = new Content();
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    item.setFromFlag(isSpecialContent);
                    isSpecialContent = obj.has("specialType") ? obj.getInt("specialType") : isSpecialContent;
                    item.setIsSpecialContent(isSpecialContent);
                    item.setMediaName(mediaName);
                    item.setMediaHeadUrl(mediaHeadUrl);
                    item.setId(id);
                    item.setSource(source);
                    item.setContentId(contentId);
                    item.setTitle(title);
                    item.setContentType(contentType);
                    item.setTagName(tagName);
                    item.setStyleType(styleType);
                    item.setSpecialType(specialType);
                    item.setSummary(summary);
                    item.setPublishTime(publishTime);
                    item.setPlayCount(playCount);
                    item.setCommentCount(commentCount);


                    item.setSingleStyle(style);
                    item.setIntroduction(introduction);
                    item.setAddress(address);

                    item.setMemberNickname(memberNickname);
                    item.setMemberResourceUrl(memberResourceUrl);
                    item.setIsStudy(isStudy);
                    item.setContentTag(contentTag);
                    item.setStickStatus(stickStatus);
                    //置顶描述
                    item.setDescription(description);

                    String subtitle = obj.getString("subtitle");
                    item.setSubtitle(subtitle);
                    String duration = obj.getString("duration");
                    item.setDuration(duration);
                    int topCount = obj.getInt("topCount");
                    item.setTopCount(topCount);
                    //喜欢-不喜欢，为空时默认"09"
                    String likeType = obj.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    item.setLikeType(likeType);
                    //评论数
                    int commentCount2 = obj.getInt("commentCount");
                    item.setCommentCount(commentCount2);
                    //分享的H5页面url
                    String shareUrl = obj.getString("shareUrl");
                    item.setShareUrl(shareUrl);
                    //分享图标
                    String sharePictureUrl = obj.getString("sharePictureUrl");
                    item.setSharePictureUrl(sharePictureUrl);
                    JSONObject playInfo = obj.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        item.setPlayInfoBean(playInfoBean);
                    }
                    int type = obj.getInt("type");
                    item.setVideo_type(type);


                    if (styleType == 2) {
                        //列表预览图
                        String listThumbnail = obj.getString("listThumbnail");
                        item.setImgUrl(listThumbnail);
                    } else if (styleType == 3) {
                        String bigPicUrl = obj.getString("bigUrl");
                        item.setBigPicUrl(bigPicUrl);
                    } else if (styleType == 4) {
                        String pictureIdsStr = obj.has("pictureIds") ? obj.getJSONArray("pictureIds").toString() : "";
                        ArrayList<String> pictureUrlIds = parsePictureUrlsList(pictureIdsStr);
                        item.setPictureUrls(pictureUrlIds);
                    }
                    item.setImgCount(imgCount);
                    //解析活动的城市
                    String city = obj.getString("city");
                    item.setCity(city);

                    item.setStartTime(startTime);
                    item.setEndTime(endTime);
                    item.setStatus(status);
                    item.setStartDate(startDate);
                    item.setEndDate(endDate);
                    item.setPlayCount(playCount);
                    item.setShowPlayCount(isShowPlayCount);
                    item.setParticipantsNumber(participantsNumber);
                    item.setShowPartNum(isShowPartNum);
                    item.setWhetherToLink(whetherToLink);
                    item.setExternalLinkURL(externalLinkURL);
                    item.setIsLinkShare(isLinkShare);
                    item.setSpecialListStyle(specialListStyle);
                    item.setExistStream(isExistStream);

                    //参与人数同时作为参与数
                    int joinEntryList = participantsNumber;
                    item.setPartCount(joinEntryList);

                    //判断是否为点赞类型
                    int likesSupport = obj.getInt("likesSupport");
                    item.setLikesSupport(likesSupport);
                    int isAllowSupport = obj.getInt("allowComment");
                    item.setIsAllowComment(isAllowSupport == 1);
                    String imgListJson = obj.getJSONArray("imgList").toString();
                    if (contentType == 16) {
                        //爆料
                        item.setImages(parseImgListBYBaoLIao(imgListJson));
                    } else {
                        item.setImages(parseImgList(imgListJson));
                    }

                    ArrayList<String> pictureUrls = parsePictureUrlsList(obj.getJSONArray("pictureUrls").toString());
                    item.setPictureUrls(pictureUrls);
                    if (contentType == 7 && styleType == 5) {
                        Type stylerollarrayType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), stylerollarrayType);
                        item.setStyleRollArrays(styleRollArrays);

                    } else if (contentType == 7 && styleType == 7) {//长图
                        Log.e("TAG", "imgListJson=" + imgListJson);
                        com.zc.hubei_news.utils.JSONArray imgListArrays = new com.zc.hubei_news.utils.JSONArray(imgListJson);
                        Log.e("TAG", "imgListJson=" + imgListArrays.length());

                        List<Image> images2 = new ArrayList<>();

                        Image image = new Image();
                        com.zc.hubei_news.utils.JSONObject jsonObject1 = new com.zc.hubei_news.utils.JSONObject(imgListArrays.getString(0));
                        String longPicUrl = jsonObject1.optString("longPicUrl");
                        image.setLongPicUrl(longPicUrl);
                        images2.add(image);
                        item.setImages(images2);
                    } else if (contentType == 7 && styleType == 8) {//Slice多图展示模式
                        Type styleSlicearrayType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), styleSlicearrayType);
                        item.setStyleSliceArrays(styleSliceArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        Type styleFlash = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        //解析闪光灯集合
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), styleFlash);
                        //解析闪光灯背景图片
                        item.setStyleType(styleType);
                        item.setContentType(contentType);
                        item.setStyleFlashArrays(styleFlashArrays);
                        item.setFlashPicUrl(flashPicUrl);
                        item.setIsSpecialContent(FromFlag.SPECIAL);
                    }

                    item.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                    item.setIndexMode(obj.getInt("indexMode"));
                    //解析中台子栏目的id
                    item.setChannelId(obj.getString("channelId"));
                    item.setChannelName(obj.getString("channelName"));
                    item.setContentCreationTime(obj.getString("contentCreationTime"));
                    //投稿
                    item.setEditorName(obj.getString("editorName"));
                    item.setEditorId(obj.getString("editorId"));

                    childColumnContent.add(item);
                }
            }


        } catch (JSONException e) {
            // Same partial-result behaviour as the home parser: items read before the failing
            // entry are still returned.
            e.printStackTrace();
        }

        return childColumnContent;
    }

    /**
     * 解析首页的轮播图
     */
    public static Content getHomeSrollSpecial(String jsonStr) {
        // Returns null for empty input, an empty styleRollArray or a parse failure. Otherwise
        // returns exactly one Content.
        if (StringUtil.isEmpty(jsonStr)) return null;

        try {
            com.zc.hubei_news.utils.JSONObject jsonObject = filterData(jsonStr);
            com.zc.hubei_news.utils.JSONObject rollSpecialContentObj = jsonObject.getJSONObject("rollSpecialContent");
            JSONArray styleRollArray = rollSpecialContentObj.getJSONArray("styleRollArray");
            // specialType is optional here and defaults to 0.
            int specialType = rollSpecialContentObj.has("specialType")?rollSpecialContentObj.getInt("specialType"):0;
            if (StringUtil.isEmpty(rollSpecialContentObj.toString())) return null;
            // No Content is produced when styleRollArray is empty, whatever the other fields hold.
            if (styleRollArray.length() == 0) return null;
            int contentType1 = rollSpecialContentObj.getInt("contentType");
            int styleType1 = rollSpecialContentObj.getInt("styleType");
            int isSpecialContent1 = rollSpecialContentObj.getInt("isSpecialContent");
            int id = rollSpecialContentObj.getInt("id");
            int contentId = rollSpecialContentObj.getInt("contentId");
            String tagName = rollSpecialContentObj.getString("tagName");
            String title = rollSpecialContentObj.getString("title");

            Content rollSpecialContent = new Content();
            // Unlike the column parsers, isSpecialContent is fixed at 1 here, and fromFlag takes
            // the raw isSpecialContent value without the 2-to-0 mapping.
            rollSpecialContent.setIsSpecialContent(1);
            rollSpecialContent.setFromFlag(isSpecialContent1);
            rollSpecialContent.setId(id);
            rollSpecialContent.setContentId(contentId);
            rollSpecialContent.setTitle(title);
            rollSpecialContent.setTagName(tagName);
            rollSpecialContent.setContentType(contentType1);
            rollSpecialContent.setStyleType(styleType1);
            rollSpecialContent.setSpecialType(specialType);
            rollSpecialContent.setIndexMode(rollSpecialContentObj.getInt("indexMode"));
            rollSpecialContent.setClassfyStyleMode(rollSpecialContentObj.getInt("classfyStyleMode"));

            // Roll arrays are converted only for contentType 7 with styleType 5. Any other
            // combination returns a Content without them, even though styleRollArray was
            // non-empty.
            if (contentType1 == 7 && styleType1 == 5) {
                Type stylerollarrayType = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), stylerollarrayType);
                rollSpecialContent.setStyleRollArrays(styleRollArrays);
            }
            return rollSpecialContent;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException gives null, the same as empty input, so callers can't tell a bad
        // response from a missing section.
        return null;
    }

    /**
     * 解析首页的短视频
     */
    public static Content getHomeShortVideoData(String jsonStr){
        // Returns null for empty input, a parse failure or an empty video list.
        if(StringUtil.isEmpty(jsonStr)) return null;
        try {
            com.zc.hubei_news.utils.JSONObject jsonObject = filterData(jsonStr);
            com.zc.hubei_news.utils.JSONObject shortStreamJson = jsonObject.getJSONObject("shortStreamJson");
            // enableShortStream is only copied into the result. A false value does not stop a
            // Content from being returned.
            boolean enableShortStream = shortStreamJson.getBoolean("enableShortStream");
            // shortStreamShowDisplayed is optional and defaults to 0.
            int shortStreamShowDisplayed = shortStreamJson.has("shortStreamShowDisplayed")?shortStreamJson.getInt("shortStreamShowDisplayed"):0;
            com.zc.hubei_news.utils.JSONObject data = shortStreamJson.getJSONObject("data");
            JSONArray contentList = data.getJSONArray("contentList");
            List<ShortVideoBean> shortVideoBeans = GsonTool.fromJsonList(contentList.toString(),ShortVideoBean.class);
            if (StringUtil.isEmpty(shortStreamJson.toString())) return null;
            // Both a null list and an empty one return null, so a non-null result always holds at
            // least one ShortVideoBean.
            if (shortVideoBeans == null) return null;
            if (shortVideoBeans.size() == 0) return null;
            Content content = new Content();
            content.setEnableShortStream(enableShortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(shortVideoBeans);
            return content;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
