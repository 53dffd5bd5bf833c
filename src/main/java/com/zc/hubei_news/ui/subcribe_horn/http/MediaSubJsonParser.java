/*
 * Turns JSON response strings from the self-media subscription endpoints into beans and lists for
 * the UI. Many public readers pass the response through filterData, inherited from BaseJsonParser,
 * read one array or value from the result and map it with GsonTool, usually falling back to an
 * empty list or a default bean when input is empty or parsing throws. Content feeds take a second
 * step: items parsed as ContentBeanNews or DetailsContentBean are converted by content type and
 * style type into display subclasses through private copy helpers. The detail feed is parsed field
 * by field instead of through GsonTool. Every method is static and the class holds no state.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.DetailsContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Extends BaseJsonParser to reach its filterData helper; all members are static, so callers use
 * the class without an instance.
 */
public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * Returns true only when the response parses and its integer "suc" field equals 1. Empty
     * input, unparseable text and any other value (for example suc 0) give false, and exceptions
     * are printed rather than rethrown.
     */
    public static boolean isSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            JSONObject obj = new JSONObject(response);
            int suc = obj.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps the "list" array of the filtered response to MediaSubChannelBean objects. The result
     * starts as a fresh empty list and is replaced only when the array has at least one element,
     * so empty input, an empty array or an exception before the assignment all return that empty
     * list.
     */
    public static List<MediaSubChannelBean> listSelfMediaFreChannel(String json) {
        List<MediaSubChannelBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONArray("list");
            // Gson runs only for a non-empty array; otherwise the list created above is returned
            // unchanged.
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), MediaSubChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Reads the integer "total" from the filtered response. 0 is returned both for empty input and
     * when parsing throws, so a real total of 0 cannot be told apart from a failure.
     */
    public static int mMySubscribeSelfMediaTotal(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            JSONObject data = filterData(json);
            int total = data.getInt("total");
            return total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same flow as listSelfMediaFreChannel, mapping each element of "list" to
     * TwolistSelfMediaFreChannel, with the same empty-list fallbacks.
     */
    public static List<TwolistSelfMediaFreChannel> TwolistSelfMediaFreChannel(String json) {
        List<TwolistSelfMediaFreChannel> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONArray("list");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), TwolistSelfMediaFreChannel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Two steps: findSelfMediaContentRecommend reads the top-level "list" and optionally zeroes
     * stick status, then getContentBeanNewsObjectList replaces each item with its display
     * subclass. An empty or failed first step flows through as an empty result.
     */
    public static List<Object> getSelfContentListObject(String json, boolean isClearSticks) {
        return getContentBeanNewsObjectList(findSelfMediaContentRecommend(json, isClearSticks));
    }

    /**
     * Same two steps as getSelfContentListObject, except that the first step accepts both a
     * "data"-wrapped response and one with "list" at the root.
     */
    public static List<Object> findMySelfMedioAndSelfMedioContent(String json, boolean isClearSticks) {
        return getContentBeanNewsObjectList(findMySelfMedioContentBeanNews(json, isClearSticks));
    }

    /**
     * Detail-feed entry point: getfindMySelfMedioContentBeanNews builds DetailsContentBean items
     * by hand, then getContentBeanDetailNewsObjectList converts each one. Empty input makes the
     * first step return null, which the second step treats as no items, so the caller gets an
     * empty list.
     */
    public static List<ContentBean> findContentPageByFreChannelIdObject(String json) {
        return getContentBeanDetailNewsObjectList(getfindMySelfMedioContentBeanNews(json));
    }

    /**
     * @param list 新闻
     * @return Object
     */
    private static List<Object> getContentBeanNewsObjectList(List<ContentBeanNews> list) {
        // Produces exactly one output per input, in input order. Video content always becomes
        // ContentBeanVideo whatever its style. Gallery content maps style 1 to text, 2 to the bean
        // itself, 3 to big picture and anything else to gallery. News and every other content type
        // share one table: 1 text, 3 big picture, 4 three pictures, anything else the bean itself.
        // Example: a news item with styleType 4 becomes ContentBeanNewsThreePic, while a gallery
        // item with styleType 4 becomes ContentBeanGallery.
        List<Object> obList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                // The ContentBeanNews item is held through its ContentBean supertype because every
                // copy helper below takes a ContentBean.
                ContentBean contentBean = list.get(i);
                int styleType = contentBean.getStyleType();
                //视频
                if (list.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    obList.add(getContentBeanVideo(contentBean));
                }
                //图片新闻
                else if (list.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    if (styleType == 1) {
                        obList.add(getContentBeanNewsText(contentBean));
                    } else if (styleType == 2) {
                        // Gallery style 2 keeps the parsed ContentBeanNews object itself rather
                        // than building a converted copy.
                        obList.add(contentBean);
                    } else if (styleType == 3) {
                        obList.add(getContentBeanBigPic(contentBean));
                    } else {
                        obList.add(getContentBeanGallery(contentBean));
                    }
                }
                //新闻
                else if (list.get(i).getContentType() == Content.Type.NEWS.value()) {
                    //不带图
                    if (styleType == 1) {
                        obList.add(getContentBeanNewsText(contentBean));
                    }
                    //带大图
                    else if (styleType == 3) {
                        obList.add(getContentBeanBigPic(contentBean));
                    }
                    //三图
                    else if (styleType == 4) {
                        obList.add(getContentBeanNewsThreePic(contentBean));
                    } else {
                        obList.add(contentBean);
                    }
                } else {
                    //不带图
                    if (styleType == 1) {
                        obList.add(getContentBeanNewsText(contentBean));
                    }
                    //带大图
                    else if (styleType == 3) {
                        obList.add(getContentBeanBigPic(contentBean));
                    }
                    //三图
                    else if (styleType == 4) {
                        obList.add(getContentBeanNewsThreePic(contentBean));
                    } else {
                        obList.add(contentBean);
                    }
                }
            }
        }
        return obList;
    }


    /**
     * Plain Gson mapping of the filtered "list" array to ContentBean with no style conversion;
     * empty input, an empty array or an exception give an empty list.
     */
    public static List<ContentBean> getSelfContentList(String json) {
        List<ContentBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONArray("list");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), ContentBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps the filtered "list" array to SubMediaColumnBean entries, with the same empty-list
     * fallbacks as the other list readers.
     */
    public static List<SubMediaColumnBean> getSelfMediaCategory(String json) {
        List<SubMediaColumnBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONArray("list");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), SubMediaColumnBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps the whole filtered object to MediaSelfSubDetailBean. For empty input or an exception
     * the caller gets a default-constructed bean instead of null, so its fields may be unset.
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
        MediaSelfSubDetailBean bean = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        try {
            JSONObject result = filterData(json);
            // A null result from filterData keeps the default bean.
            if (result != null) {
                bean = GsonTool.fromJson(result.toString(), MediaSelfSubDetailBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Unlike the other list readers, this one can return null: list starts as null and is set only
     * by the Gson call, so an exception leaves it null, while empty input still returns a new
     * empty list. Callers need to handle both cases.
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String json) {

        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            List<MediaDetailColumnBean> list = null;
            try {
                JSONObject result = filterData(json);
                JSONArray list1 = result.getJSONArray("list");
                // There is no length check here, so an empty array is still passed to GsonTool.
                list = GsonTool.fromJsonList(list1.toString(), MediaDetailColumnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * When isClearSticks is true, every parsed item has its stickStatus set to 0, so no returned
     * item keeps a non-zero stick status. Empty input, an empty array or an exception give an
     * empty list.
     */
    public static List<ContentBeanNews> findSelfMediaContentRecommend(String json, boolean isClearSticks) {
        List<ContentBeanNews> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // Unlike the filterData readers, the raw response root is parsed here, so "list" has
            // to sit at the top level of the JSON.
            JSONObject data = new JSONObject(json);
            JSONArray array = data.getJSONArray("list");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                if (list != null && list.size() > 0 && isClearSticks) {
                    for (int i = 0; i < list.size(); i++) {
                        // The reset happens in place on the objects Gson produced, after parsing,
                        // so it overrides whatever stick status the server sent.
                        list.get(i).setStickStatus(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Accepts two response shapes: if the root has a "data" key, "list" is read from that object,
     * otherwise "list" is read from the root. Both branches map to ContentBeanNews and apply the
     * same optional stickStatus reset, so a change to one branch usually needs the same change in
     * the other.
     */
    public static List<ContentBeanNews> findMySelfMedioContentBeanNews(String json, boolean isClearSticks) {
        List<ContentBeanNews> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("data")) {

                JSONObject data = obj.getJSONObject("data");

                JSONArray array = data.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                    if (list != null && list.size() > 0 && isClearSticks) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStickStatus(0);
                        }
                    }
                }
            } else {
                JSONArray array = obj.getJSONArray("list");
                if (array.length() > 0) {
                    list = GsonTool.fromJsonList(array.toString(), ContentBeanNews.class);
                    if (list != null && list.size() > 0 && isClearSticks) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStickStatus(0);
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Gson-based reader of the filtered "list" array into DetailsContentBean; unlike
     * getfindMySelfMedioContentBeanNews it does not itself check "suc" or rebuild nested fields by
     * hand.
     */
    public static List<DetailsContentBean> findContentPageByFreChannelId(String json) {
        List<DetailsContentBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONArray("list");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), DetailsContentBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /* 以下是自媒体解析 */
    private static ContentBeanNewsText getContentBeanNewsText(ContentBean bean) {

        // Builds a ContentBeanNewsText from the shared ContentBean fields so the list can choose a
        // text-only layout by type. The local createdTime actually holds getPublishTimeStr(); the
        // real created time is copied separately through getCreatedTime() at the end. Fields not
        // set here keep the defaults of ContentBeanNewsText.
        ContentBeanNewsText contentBean = new ContentBeanNewsText();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();

        contentBean.setChannelJson(bean.getChannelJson());
        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(picList);
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setPublishTime(publishTime);
        contentBean.setSource(bean.getSource());
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);
        contentBean.setImgList(bean.getImgList());
        contentBean.setStyleType(styleType);
        contentBean.setAllowComment(bean.getAllowComment());
        contentBean.setLikesSupport(bean.getLikesSupport());
        contentBean.setCommentCount(bean.getCommentCount());
        contentBean.setCreatedTime(bean.getCreatedTime());

        return contentBean;
    }

    /**
     * Builds a ContentBeanBigPic from the shared fields plus bigUrl, which the text variant does
     * not copy. The local sourceUrl holds getBigUrl(), not the source URL.
     */
    private static ContentBeanBigPic getContentBeanBigPic(ContentBean bean) {

        ContentBeanBigPic contentBean = new ContentBeanBigPic();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        String sourceUrl = bean.getBigUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();


        contentBean.setImgList(bean.getImgList());
        contentBean.setChannelJson(bean.getChannelJson());
        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(picList);
        contentBean.setId(id);
        contentBean.setPublishTime(publishTime);
        contentBean.setSource(bean.getSource());
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setBigUrl(sourceUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setAllowComment(bean.getAllowComment());
        contentBean.setLikesSupport(bean.getLikesSupport());
        contentBean.setCommentCount(bean.getCommentCount());

        contentBean.setCreatedTime(bean.getCreatedTime());


        return contentBean;
    }

    /**
     * Builds a ContentBeanNewsThreePic; besides the shared fields and picList it copies
     * pictureUrls, which the text and big-picture helpers do not.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePic(ContentBean bean) {

        ContentBeanNewsThreePic contentBean = new ContentBeanNewsThreePic();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();


        contentBean.setChannelJson(bean.getChannelJson());
        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(picList);
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setPublishTime(publishTime);
        contentBean.setSource(bean.getSource());
        contentBean.setPictureUrls(bean.getPictureUrls());
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);

        contentBean.setStyleType(styleType);
        contentBean.setImgList(bean.getImgList());
        contentBean.setAllowComment(bean.getAllowComment());
        contentBean.setLikesSupport(bean.getLikesSupport());
        contentBean.setCommentCount(bean.getCommentCount());

        contentBean.setCreatedTime(bean.getCreatedTime());

        return contentBean;
    }

    /**
     * Builds a ContentBeanVideo carrying playInfo, duration, playCount and shareUrl in addition to
     * the shared fields. picList is not copied for videos.
     */
    private static ContentBeanVideo getContentBeanVideo(ContentBean bean) {

        ContentBeanVideo contentBean = new ContentBeanVideo();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        String bigUrl = bean.getBigUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setChannelJson(bean.getChannelJson());
        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setPlayInfo(bean.getPlayInfo());
        contentBean.setDuration(bean.getDuration());
        contentBean.setTitle(title);
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setPublishTime(publishTime);
        contentBean.setCreatedTime(bean.getCreatedTime());
        contentBean.setSource(bean.getSource());
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setBigUrl(bigUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setPlayCount(bean.getPlayCount());
        contentBean.setShareUrl(bean.getShareUrl());
        contentBean.setImgList(bean.getImgList());
        contentBean.setAllowComment(bean.getAllowComment());
        contentBean.setLikesSupport(bean.getLikesSupport());
        // An empty likeType is replaced by the literal "09" before it is stored, so the video bean
        // does not receive an empty value from this path.
        String likeType = bean.getLikeType();
        if (StringUtil.isEmpty(likeType)) {
            likeType = "09";
        }
        contentBean.setLikeType(likeType);
        contentBean.setCommentCount(bean.getCommentCount());
        contentBean.setBigUrl(bean.getBigUrl());

        return contentBean;
    }

    /**
     * Builds a ContentBeanGallery including picTotal and pictureUrls. An empty smallPicUrl falls
     * back to sourceURL here, while the detail helpers fall back to bigUrl instead.
     */
    private static ContentBeanGallery getContentBeanGallery(ContentBean bean) {

        ContentBeanGallery contentBean = new ContentBeanGallery();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String publishTime = bean.getPublishTime();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();
        List<ContentBean.PicListBean> picList = bean.getPicList();


        contentBean.setChannelJson(bean.getChannelJson());
        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(picList);
        contentBean.setPicTotal(bean.getPicTotal());
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setPublishTime(publishTime);
        contentBean.setSource(bean.getSource());
        contentBean.setPictureUrls(bean.getPictureUrls());

        // Example: smallPicUrl empty and sourceURL set means setSmallPicUrl receives the sourceURL
        // value.
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getSourceURL();
        }
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setPicTotal(bean.getPicTotal());
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setImgList(bean.getImgList());


        contentBean.setAllowComment(bean.getAllowComment());
        contentBean.setLikesSupport(bean.getLikesSupport());
        contentBean.setCommentCount(bean.getCommentCount());


        contentBean.setCreatedTime(bean.getCreatedTime());
        contentBean.setBigUrl(bean.getBigUrl());

        return contentBean;
    }


    /**
     * Detail counterpart of getContentBeanNewsObjectList: each item, whatever its style, goes
     * through a helper whose name ends in Detail, so the raw DetailsContentBean never appears in
     * the output. The gallery table differs from the list version: style 4 maps to three pictures
     * here, while the list version sends it to the gallery default. Example: a gallery item with
     * styleType 4 becomes ContentBeanNewsThreePic, and with styleType 5 it becomes
     * ContentBeanGallery. A null or empty input returns an empty list.
     */
    private static List<ContentBean> getContentBeanDetailNewsObjectList(List<DetailsContentBean> list) {
        List<ContentBean> obList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                DetailsContentBean contentBean = list.get(i);
                int styleType = contentBean.getStyleType();
                //视频
                if (list.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    obList.add(getContentBeanVideoDetail(contentBean));
                }
                //图片新闻
                else if (list.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    if (styleType == 1) {
                        obList.add(getContentBeanNewsTextDetail(contentBean));
                    } else if (styleType == 2) {
                        // Gallery style 2 becomes a converted ContentBeanNews here, whereas the
                        // list version keeps the original object.
                        obList.add(getContentBeanNewsDetail(contentBean));
                    } else if (styleType == 4) {
                        obList.add(getContentBeanNewsThreePicDetail(contentBean));
                    } else if (styleType == 3) {
                        obList.add(getContentBeanBigPicDetail(contentBean));
                    } else {
                        obList.add(getContentBeanGalleryDetail(contentBean));
                    }
                }
                //新闻
                else if (list.get(i).getContentType() == Content.Type.NEWS.value()) {
                    //不带图
                    if (styleType == 1) {
                        obList.add(getContentBeanNewsTextDetail(contentBean));
                    }
                    //带大图
                    else if (styleType == 3) {
                        obList.add(getContentBeanBigPicDetail(contentBean));
                    }
                    //三图
                    else if (styleType == 4) {
                        obList.add(getContentBeanNewsThreePicDetail(contentBean));
                    } else {
                        obList.add(getContentBeanNewsDetail(contentBean));
                    }
                } else {
                    //不带图
                    if (styleType == 1) {
                        // Types other than video, gallery and news use the same table as news,
                        // ending in a plain ContentBeanNews.
                        obList.add(getContentBeanNewsTextDetail(contentBean));
                    }
                    //带大图
                    else if (styleType == 3) {
                        obList.add(getContentBeanBigPicDetail(contentBean));
                    }
                    //三图
                    else if (styleType == 4) {
                        obList.add(getContentBeanNewsThreePicDetail(contentBean));
                    } else {
                        obList.add(getContentBeanNewsDetail(contentBean));
                    }
                }
            }
        }
        return obList;
    }


    /* 以下是自媒体详情解析 */
    private static ContentBeanNews getContentBeanNewsDetail(DetailsContentBean bean) {

        // Converts a detail item to a plain ContentBeanNews. picList is rebuilt from pictureUrls
        // through getPicListBeanList, and an empty smallPicUrl falls back to bigUrl, so an item
        // with only bigUrl set gets that URL as both thumbnail and big image. Like the other
        // detail helpers, it copies fewer fields than the list helpers, for example no channelJson
        // or comment settings.
        ContentBeanNews contentBean = new ContentBeanNews();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();

        //标题
        String title = bean.getTitle();
        //来源
        String source = bean.getSource();
        //副标题
        String subtitle = bean.getSubtitle();
        //发布时间
        String createdTime = bean.getPublishTimeStr();

        String smallPicUrl = bean.getSmallPicUrl();

        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();

        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(getPicListBeanList(bean.getPictureUrls()));
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }

        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);

        contentBean.setStyleType(styleType);

        contentBean.setSource(source);

        contentBean.setImgList(bean.getImgList());
        contentBean.setBigUrl(bean.getBigUrl());
        return contentBean;
    }

    /**
     * Wraps each URL string in a PicListBean with only its url set, keeping the order. A null or
     * empty input gives an empty list, so the detail helpers never pass null to setPicList through
     * this method.
     */
    private static List<ContentBean.PicListBean> getPicListBeanList(List<String> imgLists) {
        List<ContentBean.PicListBean> list = new ArrayList<>();
        if (imgLists != null && !imgLists.isEmpty()) {
            for (int i = 0; i < imgLists.size(); i++) {
                ContentBean.PicListBean bean = new ContentBean.PicListBean();
                bean.setUrl(imgLists.get(i));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Gallery detail conversion: picList comes from pictureUrls, picTotal is copied, and an empty
     * smallPicUrl is replaced by bigUrl.
     */
    private static ContentBeanGallery getContentBeanGalleryDetail(DetailsContentBean bean) {

        ContentBeanGallery contentBean = new ContentBeanGallery();

        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(getPicListBeanList(bean.getPictureUrls()));
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());
        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setImgList(bean.getImgList());
        contentBean.setPicTotal(bean.getPicTotal());
        contentBean.setBigUrl(bean.getBigUrl());
        contentBean.setSource(bean.getSource());
        return contentBean;
    }


    /**
     * Text-style detail conversion with the same picList rebuild from pictureUrls and the same
     * bigUrl thumbnail fallback as the other detail helpers.
     */
    private static ContentBeanNewsText getContentBeanNewsTextDetail(DetailsContentBean bean) {

        ContentBeanNewsText contentBean = new ContentBeanNewsText();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String source = bean.getSource();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(getPicListBeanList(bean.getPictureUrls()));
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());


        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }

        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);
        contentBean.setStyleType(styleType);
        contentBean.setSource(source);
        contentBean.setImgList(bean.getImgList());
        contentBean.setBigUrl(bean.getBigUrl());
        return contentBean;
    }

    /**
     * Video detail conversion copying playInfo, duration and playCount. When reached through
     * findContentPageByFreChannelIdObject, playInfo is set only for content type 9 items with a
     * non-empty playInfo string, so other items arrive without one.
     */
    private static ContentBeanVideo getContentBeanVideoDetail(DetailsContentBean bean) {
        ContentBeanVideo contentBean = new ContentBeanVideo();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setPlayInfo(bean.getPlayInfo());
        contentBean.setDuration(bean.getDuration());
        contentBean.setTitle(title);
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());

        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setPlayCount(bean.getPlayCount());
        contentBean.setImgList(bean.getImgList());
        contentBean.setBigUrl(bean.getBigUrl());
        contentBean.setSource(bean.getSource());
        return contentBean;
    }

    /**
     * Big-picture detail conversion; bigUrl is stored as the big image and, when smallPicUrl is
     * empty, also as the thumbnail.
     */
    private static ContentBeanBigPic getContentBeanBigPicDetail(DetailsContentBean bean) {

        ContentBeanBigPic contentBean = new ContentBeanBigPic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String source = bean.getSource();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(getPicListBeanList(bean.getPictureUrls()));
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());

        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }
        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);

        contentBean.setStyleType(styleType);

        contentBean.setSource(source);
        contentBean.setImgList(bean.getImgList());
        contentBean.setBigUrl(bean.getBigUrl());
        return contentBean;
    }

    /**
     * Three-picture detail conversion; picList is built from pictureUrls, so for content type 6
     * items it holds the picList URLs that getfindMySelfMedioContentBeanNews copied into
     * pictureUrls.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePicDetail(DetailsContentBean bean) {

        ContentBeanNewsThreePic contentBean = new ContentBeanNewsThreePic();
        int id = bean.getId();
        int contentId = bean.getContentId();
        int contentType = bean.getContentType();
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();
        String createdTime = bean.getPublishTimeStr();
        String smallPicUrl = bean.getSmallPicUrl();
        int topCount = bean.getTopCount();
        int stickStatus = bean.getStickStatus();
        int styleType = bean.getStyleType();


        contentBean.setContentId(contentId);
        contentBean.setContentType(contentType);
        contentBean.setTitle(title);
        contentBean.setPicList(getPicListBeanList(bean.getPictureUrls()));
        contentBean.setId(id);
        contentBean.setPublishTimeStr(createdTime);
        contentBean.setCreatedTime(bean.getCreatedTime());

        if (StringUtil.isEmpty(smallPicUrl)) {
            smallPicUrl = bean.getBigUrl();
        }

        contentBean.setSmallPicUrl(smallPicUrl);
        contentBean.setSubtitle(subtitle);
        contentBean.setTopCount(topCount);
        contentBean.setStickStatus(stickStatus);


        contentBean.setStyleType(styleType);
        contentBean.setImgList(bean.getImgList());
        contentBean.setPicTotal(bean.getPicTotal());
        contentBean.setBigUrl(bean.getBigUrl());
        contentBean.setSource(bean.getSource());
        return contentBean;
    }


    /**
     * Builds DetailsContentBean items key by key. Empty input returns null rather than an empty
     * list, and a response whose "suc" is not 1 returns an empty list. The whole parse sits in one
     * try that catches only JSONException, so if one is thrown partway through, items added before
     * it are returned and the rest are dropped.
     */
    public static List<DetailsContentBean> getfindMySelfMedioContentBeanNews(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        List<DetailsContentBean> request_list = new ArrayList<>();
        try {

            JSONObject obj = new JSONObject(json);

            // Only suc == 1 continues; any other value skips parsing and leaves request_list
            // empty.
            int suc = obj.getInt("suc");
            if (suc == 1) {
                String data = obj.getString("data");
                JSONObject mObj = new JSONObject(data);
                // "data" and "list" are both read as strings and parsed again from text into
                // objects.
                String list = mObj.getString("list");
                final JSONArray jsonArraylist = new JSONArray(list);
                for (int i = 0; i < jsonArraylist.length(); i++) {
                    // Each list element is likewise read as a string and reparsed into its own
                    // JSONObject.
                    String str = jsonArraylist.getString(i);
                    JSONObject ob = new JSONObject(str);
                    DetailsContentBean category_header_bean = new DetailsContentBean();
                    category_header_bean.setTitle(ob.getString("title"));
                    category_header_bean.setId(ob.getInt("id"));
                    category_header_bean.setSubtitle(ob.getString("subtitle"));
                    category_header_bean.setContentId(ob.getInt("contentId"));
                    category_header_bean.setSort(ob.getInt("sort"));
                    category_header_bean.setContentType(ob.getInt("contentType"));
                    category_header_bean.setStyleType(ob.getInt("styleType"));
                    category_header_bean.setCreatedTime(ob.getString("createdTime"));
                    category_header_bean.setModifiedTime(ob.getString("modifiedTime"));
                    category_header_bean.setPublishTime(ob.getString("publishTime"));
                    category_header_bean.setFrechannelId(ob.getInt("frechannelId"));
                    category_header_bean.setShareUrl(ob.getString("shareUrl"));
                    category_header_bean.setEditor(ob.getString("editor"));
                    category_header_bean.setTopCount(ob.getInt("topCount"));
                    category_header_bean.setPlayCount(ob.getInt("playCount"));
                    category_header_bean.setSourceURL(ob.getString("sourceURL"));
                    category_header_bean.setSource(ob.getString("source"));
                    category_header_bean.setSummary(ob.getString("summary"));

                    // pictureUrls is parsed from the array's text by
                    // JsonParser.parsePictureUrlsList; for content type 6 this value is replaced
                    // further down.
                    final JSONArray pictureUrls = ob.getJSONArray("pictureUrls");
                    String urls = pictureUrls.toString();
                    List<String> content_list_picUrls = JsonParser.parsePictureUrlsList(urls);
                    category_header_bean.setPictureUrls(content_list_picUrls);
                    String bigUrl = ob.getString("bigUrl");
                    String smallPicUrl = ob.getString("smallPicUrl");

                    // Thumbnail fallback: an empty smallPicUrl takes bigUrl, so both fields can
                    // end up holding the same URL.
                    if (StringUtil.isEmpty(smallPicUrl)) {
                        smallPicUrl = bigUrl;
                    }

                    category_header_bean.setSmallPicUrl(smallPicUrl);
                    category_header_bean.setBigUrl(bigUrl);

                    // imgList is read only when the key is present; each element is reparsed and
                    // its "url" and "bigUrl" become one ImgListBean. Without the key, setImgList
                    // is not called for the item.
                    if (ob.has("imgList")) {

                        final JSONArray imgList = ob.getJSONArray("imgList");
                        List<ContentBean.ImgListBean> imgListBeanList = new ArrayList<>();
                        for (int index = 0; index < imgList.length(); index++) {
                            String url = imgList.getString(index);
                            JSONObject object = new JSONObject(url);
                            String urls2 = object.getString("url");
                            String bigUrl2 = object.getString("bigUrl");
                            ContentBean.ImgListBean imgListBean = new ContentBean.ImgListBean();
                            imgListBean.setUrl(urls2);
                            imgListBean.setBigUrl(bigUrl2);
                            imgListBeanList.add(imgListBean);
                        }
                        category_header_bean.setImgList(imgListBeanList);

                    }

                    // For content type 6, pictureUrls is overwritten with the "url" of each
                    // picList entry and picTotal is read. This block has to stay after the earlier
                    // setPictureUrls call, or the picList URLs would be replaced by the
                    // pictureUrls array.
                    if (category_header_bean.getContentType() == 6) {

                        final JSONArray imgList = ob.getJSONArray("picList");
                        List<String> list_picUrls = new ArrayList<>();
                        for (int index = 0; index < imgList.length(); index++) {
                            String url = imgList.getString(index);
                            JSONObject jsonObject = new JSONObject(url);
                            String urls2 = jsonObject.getString("url");
                            list_picUrls.add(urls2);

                        }

                        // picTotal comes from the item as sent and is stored independently of how
                        // many URLs were collected; the two are not compared.
                        int picTotal = ob.getInt("picTotal");
                        category_header_bean.setPicTotal(picTotal);
                        category_header_bean.setPictureUrls(list_picUrls);
                    }

                    // For content type 9, playInfo is read as a string and parsed into a
                    // PlayInfoBean with cover URL, play URL, video height and width; an empty
                    // string leaves playInfo unset.
                    if (category_header_bean.getContentType() == 9) {

                        String playInfo = ob.getString("playInfo");
                        if (!StringUtil.isEmpty(playInfo)) {
                            JSONObject jsonObject = new JSONObject(playInfo);
                            PlayInfoBean playInfoBean = new PlayInfoBean();
                            playInfoBean.setCoverUrl(jsonObject.getString("coverUrl"));
                            playInfoBean.setPlayUrl(jsonObject.getString("playUrl"));
                            playInfoBean.setVideoHeight(jsonObject.getInt("videoHeight"));
                            playInfoBean.setVideoWidth(jsonObject.getInt("videoWidth"));
                            category_header_bean.setPlayInfo(playInfoBean);
                        }


                    }
                    category_header_bean.setPublishTimeStr(ob.getString("publishTimeStr"));
                    category_header_bean.setStickStatus(ob.getInt("stickStatus"));
                    // An item is added only after every read above has succeeded for it; a
                    // JSONException on any of them ends the loop without adding that item.
                    request_list.add(category_header_bean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request_list;
    }


    /**
     * Reads the nested array at mediaJson.mediaJsonArray of the filtered response into
     * MediaSubChannelBean objects, with the same empty-list fallbacks as the other list readers.
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String json) {
        List<MediaSubChannelBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray array = data.getJSONObject("mediaJson").getJSONArray("mediaJsonArray");
            if (array.length() > 0) {
                list = GsonTool.fromJsonList(array.toString(), MediaSubChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
