package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * <p>描述：json解析类</p>
 */
public class JsonParser{

    /***
     * 首页的栏目
     * @param result
     * @return
     */
    public static List<Column> getHomeColumnList(String result) {
        // Every caller must handle three outcomes: an empty list for empty input or a parse error,
        // null when "list" is empty, and a full list otherwise.
        if (StringUtil.isEmpty(result)) {
            return new ArrayList<Column>();
        }
        try {
            final JSONObject jsonObject = filterData(result);
            jsonObject.getBoolean("isEdit");
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            List<Column> list = new ArrayList<>();
            final List<SaveTheme> saveThemes = new ArrayList<>();
            ThemeDao themeDao = new ThemeDao();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                final int channelId = jsonObj.getInt("channelId");
                final String channelName = jsonObj.getString("channelName");
                final int channelContentType = jsonObj.getInt("channelContentType");
                final int channelType = jsonObj.getInt("channelType");
                final String imageUrl = jsonObj.getString("imageUrl");
                final int isShowImageResource = jsonObj.getInt("isShowImageResource");
                boolean existSubcolumn = jsonObj.getBoolean("existSubcolumn");
                final int subscribed = jsonObj.getInt("subscribed");
                //主题json
                final String theme = jsonObj.getJSONObject("theme").toString();
                Log.e("AppTheme ", "栏目主题" + theme);
                // "tag" is optional, so it stays null unless the server sends it.
                Integer tag = null;
                if (jsonObj.has("tag")) {
                    tag = jsonObj.getInt("tag");
                }
                Column column = new Column();
                SaveTheme saveTheme = new SaveTheme();

                column.setId(channelId);
                column.setContentType(channelContentType);
                column.setChannelType(channelType);
                column.setName(channelName);
                column.setColumn_img(imageUrl);
                column.setSubscribed(subscribed);
                column.setIsShowImageResource(isShowImageResource);
                column.setExistSubcolumn(existSubcolumn);

                saveTheme.setChannelId(channelId);
                saveTheme.setTheme(theme);

                column.setTag(tag);

                list.add(column);
                saveThemes.add(saveTheme);
            }
            //解析完毕存储数据库中
            themeDao.saveOrUpdate(saveThemes);
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null only for empty input. On a parse error it still returns a Column, with no
     * fields set.
     */
    public static Column getOneColumn(String result) {

        Column column = new Column();
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        try {
            // All fields are read before any setter runs, so a failed read leaves the Column blank
            // rather than half filled.
            final JSONObject dataObj = filterData(result);
            final int columnId = dataObj.getInt("columnId");
            final String columnName = dataObj.getString("columnName");
            final int contentType = dataObj.getInt("contentType");
            final int channelType = dataObj.getInt("channelType");
            final String imageUrl = dataObj.getString("imageUrl");
            final boolean existSubcolumn = dataObj.getBoolean("existSubcolumn");
            final int subscribed = dataObj.getInt("subscribed");
            final int tag=dataObj.getInt("tag");
            int isposition=dataObj.getInt("isPosition");

            column.setId(columnId);
            column.setContentType(contentType);
            column.setChannelType(channelType);
            column.setName(columnName);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            // A column with isPosition 1 is always marked subscribed, whatever "subscribed" says.
            if(isposition==1) {
                column.setSubscribed(1);
            }else{
                column.setSubscribed(subscribed);
            }
            column.setUseLocation("home");
            column.setTag(tag);
            column.setIsLocation(isposition);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return column;
    }
    /* ---------------------------------------自媒体首页---------------------------------------*/


    /**
     * 自媒体的分类列表
     *
     * @param result
     * @return
     */
    public static List<Column> getSelfMediaCategoryList(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Column> list = new ArrayList<>();
        try {
            final JSONObject dataObject = filterData(result);
            final JSONArray jsonArray = dataObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                final int id = jsonObject.getInt("id");
                final String name = jsonObject.getString("name");
                final String imagePath = jsonObject.getString("imagePath");

                Column column = new Column();
                column.setId(id);
                column.setName(name);
                column.setColumn_img(imagePath);

                list.add(column);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取自媒体数据列表
     *
     * @param result
     * @return
     */
    public static List<Content> getSelfContentList(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> list = new ArrayList<>();
        try {
            final JSONObject jsonObject = filterData(result);
            final JSONArray list_ = jsonObject.getJSONArray("list");
            for (int i = 0; i < list_.length(); i++) {
                JSONObject object = list_.getJSONObject(i);
                Content content = new Content();

                final int contentId = object.getInt("contentId");
                final int id = object.getInt("id");
                content.setId(contentId);
                content.setContentId(id);

                final String title = object.getString("title");
                final int contentType = object.getInt("contentType");
                final String summary = object.getString("summary");
                final String subtitle = object.getString("subtitle");
                final String publishTime = object.getString("publishTime");
                final String smallPicUrl = object.getString("smallPicUrl");
                final JSONArray picList = object.getJSONArray("picList");

                content.setTitle(title);
                content.setContentType(contentType);
                content.setSummary(summary);
                content.setSubtitle(subtitle);
                content.setPublishTime(Utils.cutDate(publishTime));
                content.setImgUrl(smallPicUrl);
                content.setImages(parseImgList(picList.toString()));

                list.add(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    //自媒体详情主题数据
    public static Content getSelfMediaFreChannel(String result){
        if(TextUtils.isEmpty(result)){
            return null;
        }
        Content content=new Content();
        try {
            final JSONObject data = filterData(result);
            // The same id fills both id and contentId.
            final int fId = data.getInt("id");
            content.setContentId(fId);
            content.setId(fId);
            final String name=data.getString("name");
            content.setTitle(name);
            content.setDescription(data.getString("introduce"));
            content.setImgUrl(data.getString("imagePath"));
            content.setShareUrl(data.getString("shareUrl"));
        }catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }
    //自媒体的主题数据
    public static List<Content> listSelfMediaFreChannel(String result){
        if(TextUtils.isEmpty(result)){
            return null;
        }
        List<Content> selfMediaData=new ArrayList<>();
        try {
            final JSONObject dataObject = filterData(result);
            final JSONArray listTheme = dataObject.getJSONArray("list");
            for (int i = 0; i < listTheme.length(); i++) {
                Content content = new Content();
                JSONObject jsonObject = listTheme.getJSONObject(i);
                final int id = jsonObject.getInt("id");
                final String name = jsonObject.getString("name");
                final String imagePath = jsonObject.getString("imagePath");
                final String introduce = jsonObject.getString("introduce");
                final String appPublishTime=jsonObject.getString("appPublishTime");

                content.setId(id);
                content.setContentId(id);
                content.setTitle(name);
                content.setImgUrl(imagePath);
                content.setDescription(introduce);
                content.setPublishTime(appPublishTime);
                JSONObject jsonObject0=null;
                // "contentJson" is optional. Entries without it are still added.
                if(jsonObject.has("contentJson")){
                     jsonObject0 = jsonObject.getJSONObject("contentJson");
                }
                if(jsonObject0!=null){
                    //内容
                    Content content2 = new Content();
                    final String contentTitle = jsonObject0.getString("contentTitle");
                    final String contentPublishTime= jsonObject0.getString("contentPublishTime");
                    final String contentPicUrl = jsonObject0.getString("contentPicUrl");
                    final int contentType=jsonObject0.getInt("contentType");
                    final int contentId=jsonObject0.getInt("contentId");
                    final int fromFlag=jsonObject0.getInt("fromFlag");

                    content2.setTitle(contentTitle);
                    content2.setPublishTime(contentPublishTime);
                    content2.setImgUrl(contentPicUrl);
                    content2.setContentType(contentType);
                    content2.setContentId(contentId);
                    content2.setId(contentId);
                    content2.setIsSpecialContent(fromFlag);
                }

                selfMediaData.add(content);
            }

            return selfMediaData;
        } catch (JSONException e) {
            e.printStackTrace();
            return selfMediaData;
        }
    }
  /* ---------------------------------------短视频---------------------------------------*/

    /**
     * 短视频列表
     */
    public static List<ShortVideoBean> getShortVideoList(String result) {
        List<ShortVideoBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(result)) {
            return list;
        }
        try {

            final JSONObject jsonObject = filterData(result);
            String json = jsonObject.getJSONArray("contentList").toString();

            // The list is mapped by Gson straight from the JSON text, so ShortVideoBean field
            // names must match the server keys.
            list = GsonTool.fromJsonList(json, ShortVideoBean.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * 获取短视频详情
     *
     * @param result
     * @return
     */
    public static ShortVideoBean getShortVideoDetail(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        try {
            ShortVideoBean bean = new ShortVideoBean();
            final JSONObject jsonObject = filterData(result);
            bean.setId(jsonObject.getInt("id"));
            bean.setContentId(jsonObject.getInt("contentId"));
            bean.setTitle(jsonObject.getString("title"));
            bean.setImgUrl(jsonObject.getString("imgUrl"));
            bean.setSubTitle(jsonObject.getString("introduce"));
            bean.setSummary(jsonObject.getString("summary"));
            bean.setPublishTime(jsonObject.getString("publishTime"));
            bean.setCommentCount(jsonObject.getInt("commentCount"));
            bean.setShareUlr(jsonObject.getString("shareUrl"));

            //是否支持点赞
            String likeType = jsonObject.getString("likeType");
            // An empty likeType is replaced with the default "09", so the bean always carries a
            // non-empty value.
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }
            bean.setLikeType(likeType);
            bean.setLikesSupport(jsonObject.getInt("likesSupport"));
            // allowComment is optional. If it is missing or not a boolean, the failure is
            // swallowed and the bean keeps its default. true maps to 1 and false to 0.
            try {
                boolean aBoolean = jsonObject.getBoolean("allowComment");
                bean.setAllowComment(aBoolean ? 1 : 0);
            } catch (Exception e) {

            }

            bean.setContentType(jsonObject.getInt("contentType"));

            //解析视频
            final JSONArray videoList = jsonObject.getJSONArray("videoList");
            // Only the first video and its first play URL are used. The play info is attached even
            // when "playUrls" is empty, in which case it carries no URLs.
            if (!isEmptyJSONArray(videoList)) {
                ShortVideoBean.PlayInfoBean videoBean = new ShortVideoBean.PlayInfoBean();
                final JSONObject videoObj = videoList.getJSONObject(0);
                final JSONArray jsonArray = videoObj.getJSONArray("playUrls");
                //播放链接
                if (!isEmptyJSONArray(jsonArray)) {
                    final JSONObject playObj = jsonArray.getJSONObject(0);
                    videoBean.setPlayUrl(playObj.getString("playUrl"));
                    videoBean.setCoverUrl(playObj.getString("coverUrl"));
                }
                bean.setPlayInfo(videoBean);
            }


            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取新闻听音频详情
     *
     * @param result
     * @return
     */
    public static SongInfo getAudioInform(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        try {
            final JSONObject jsonObject = filterData(result);
            final String title = jsonObject.getString("title");
            final String playUrl = jsonObject.getString("playUrl");
            // The id is read as text, so numeric and string ids both become the song id.
            final String id = jsonObject.getString("id");

            SongInfo songInfo = new SongInfo();
            songInfo.setSongId("" + id);
            songInfo.setSongName(title);
            songInfo.setSongUrl(playUrl);

            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns null for empty input, but an empty list when "list" is empty or a JSON error occurs.
     */
    public static List<SongInfo> getNewsAudioList(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<SongInfo> list = new ArrayList<>();
        try {
            final JSONObject jsonObject = filterData(result);
            final JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return list;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                final String title = object.getString("title");
                final String playUrl = object.getString("playUrl");
                jsonObject.getString("id");

                SongInfo songInfo = new SongInfo();
                // The song id is the entry's position, so ids run 0, 1, 2 and are unique only
                // within one returned list.
                songInfo.setSongId("" + i);
                songInfo.setSongName(title);
                songInfo.setSongUrl(playUrl);

                list.add(songInfo);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /*-------------------开机广告------------------------*/

    public static List<Image> getImageAd(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Image> list = null;
        try {
            final JSONObject data = filterData(result);
            JSONArray images = data.getJSONArray("startPics");
            if (isEmptyJSONArray(images)) {
                return null;
            }
            list = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                JSONObject jsonObject = images.getJSONObject(i);
                String picUrl = jsonObject.getString("picUrl");
                int duration = jsonObject.getInt("duration");
                int is_linkShare = jsonObject.getInt("isLinkShare");
                //广告对应类型  type为2跳转栏目或资讯  其他 其他链接  内部链接为空
                int type = jsonObject.getInt("type");

                Image image = new Image();
                image.setImgUrl(picUrl);
                image.setDuration(duration);
                image.setType(type);
                image.setIsLinkShare(is_linkShare);
                // Title and remark come from the outer data object, so every picture in one
                // response gets the same text.
                final String title = data.getString("title");
                final String remark = data.getString("remark");
                image.setTitle(title);
                image.setDesc(remark);

                // Only type 2 reads "resultContent" and opens internal content. Every other type
                // reads "linkUrl" instead, so each entry needs the key that matches its type.
                if (type == 2) {//type为2跳转栏目或资讯  内部链接的具体参数
                    JSONObject resultJson = jsonObject.getJSONObject("resultContent");
                    int contentId = resultJson.getInt("contentId");
                    int contentType = resultJson.getInt("contentType");
                    int specialType = resultJson.getInt("specialType");
                    int indexMode = resultJson.getInt("indexMode");
                    int classfyStyleMode = resultJson.getInt("classfyStyleMode");
                    int isLinkShare = resultJson.getInt("isLinkShare");

                    Content content = new Content();
                    // One contentId fills both id and contentId.
                    content.setContentId(contentId);
                    content.setId(contentId);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setIndexMode(indexMode);
                    content.setClassfyStyleMode(classfyStyleMode);
                    content.setIsLinkShare(isLinkShare);

                    image.setContent(content);
                } else {//外部链接
                    String linkUrl = jsonObject.getString("linkUrl");
                    image.setLinkUrl(linkUrl);
                }
                list.add(image);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Mirrors getImageAd for start videos: null for empty input or no videos, and a partial list
     * or null after an exception.
     */
    public static List<AdVideo> getVideoAd(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<AdVideo> list = null;
        try {
            final JSONObject data = filterData(result);
            JSONArray videos = data.getJSONArray("startVideos");
            if (isEmptyJSONArray(videos)) {
                return null;
            }

            list = new ArrayList<>();
            for (int i = 0; i < videos.length(); i++) {
                JSONObject jsonObject = videos.getJSONObject(i);
                String videoUrl = jsonObject.getString("videoUrl");
                String videoPicUrl = jsonObject.getString("videoPicUrl");
                int duration = jsonObject.getInt("duration");
                int is_linkShare = jsonObject.getInt("isLinkShare");
                int videoDuration = jsonObject.getInt("videoDuration");
                //广告对应类型  type为2跳转栏目或资讯  其他 其他链接  内部链接为空
                int type = jsonObject.getInt("type");

                AdVideo image = new AdVideo();
                image.setVideoPicUrl(videoPicUrl);
                image.setVideoUrl(videoUrl);
                image.setDuration(duration);
                image.setVideoDuration(videoDuration);
                image.setType(type);
                image.setIsLinkShare(is_linkShare);
                // Title and remark are shared by every video in the response, as with pictures.
                final String title = data.getString("title");
                final String remark = data.getString("remark");
                image.setTitle(title);
                image.setDesc(remark);

                // As with pictures, type 2 needs "resultContent" and any other type needs
                // "linkUrl".
                if (type == 2) {//type为2跳转栏目或资讯  内部链接的具体参数
                    JSONObject resultJson = jsonObject.getJSONObject("resultContent");
                    int contentId = resultJson.getInt("contentId");
                    int contentType = resultJson.getInt("contentType");
                    int specialType = resultJson.getInt("specialType");
                    int indexMode = resultJson.getInt("indexMode");
                    int classfyStyleMode = resultJson.getInt("classfyStyleMode");
                    int isLinkShare = resultJson.getInt("isLinkShare");

                    Content content = new Content();
                    content.setContentId(contentId);
                    content.setId(contentId);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setIndexMode(indexMode);
                    content.setClassfyStyleMode(classfyStyleMode);
                    content.setIsLinkShare(isLinkShare);

                    image.setContent(content);
                } else {//外部链接
                    String linkUrl = jsonObject.getString("linkUrl");
                    image.setLinkUrl(linkUrl);
                }
                list.add(image);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
    /*-------------------开机广告------------------------*/

    /**
     * 直播视频/自媒体-视频,其余类型视频
     */
    public static List<Content> getVideoList(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> list = null;
        try {
            final JSONObject jsonObject = filterData(result);
            final JSONArray contentList = jsonObject.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList)) {
                return null;
            }

            list = new ArrayList<>();
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject object = contentList.getJSONObject(i);
                Content content = new Content();
                final int contentType = object.getInt("contentType");
                content.setContentType(contentType);
                /**
                 * 资讯的展示样式
                 */
                final int styleType = object.getInt("styleType");
                content.setStyleType(styleType);

                final int id = object.getInt("id");
                final int contentId = object.getInt("contentId");
                content.setId(id);
                content.setContentId(contentId);

                final String title = object.getString("title");
                content.setTitle(title);
                final String tagName = object.getString("tagName");
                content.setTagName(tagName);
                final String subtitle = object.getString("subtitle");
                content.setSubtitle(subtitle);
                final String duration = object.getString("duration");
                content.setDuration(duration);
                final String imgUrl = object.getString("imgUrl");
                content.setImgUrl(imgUrl);
                String publishTime = object.getString("publishTime");
                content.setPublishTime(publishTime);
                final int playCount = object.getInt("playCount");
                content.setPlayCount(playCount);
                final int topCount = object.getInt("topCount");
                content.setTopCount(topCount);
                final int commentCount = object.getInt("commentCount");
                content.setCommentCount(commentCount);
                //是否允许评论
                final int allowComment = object.getInt("allowComment");
                // Only the value 1 allows comments. Any other number disallows them.
                content.setIsAllowComment(allowComment == 1);
                //是否支持点赞
                content.setLikesSupport(object.getInt("likesSupport"));
                String likeType = object.getString("likeType");
                // An empty likeType falls back to "09", the same default the short video detail
                // uses.
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);
                content.setShareUrl(object.getString("shareUrl"));
                content.setDuration(object.getString("duration"));
                // playInfo is optional and is parsed again from its text form. Its own errors are
                // caught here, so the item is still added, just without play info.
                if (object.has("playInfo")) {
                    try {
                        String obj = object.getString("playInfo");
                        JSONObject jsonObject1 = new JSONObject(obj);
                        final PlayInfoBean playInfoBean = new PlayInfoBean();
                        final String coverUrl = jsonObject1.getString("coverUrl");
                        final String playUrl = jsonObject1.getString("playUrl");
                        final int videoHeight = jsonObject1.getInt("videoHeight");
                        final int videoWidth = jsonObject1.getInt("videoWidth");

                        playInfoBean.setCoverUrl(coverUrl);
                        playInfoBean.setPlayUrl(playUrl);
                        playInfoBean.setVideoHeight(videoHeight);
                        playInfoBean.setVideoWidth(videoWidth);

                        content.setPlayInfoBean(playInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                list.add(content);
            }
            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /*------------------------底部的悬浮按钮------------------------------*/

    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String result) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<AppFunButtinConfig.DataBean.FloatBtnBean> list = null;
        try {
            final JSONObject jsonObject = filterData(result);
            JSONArray floatBtn = jsonObject.getJSONArray("floatBtn");
            if (isEmptyJSONArray(floatBtn)) {
                return null;
            }
            list = new ArrayList<>();
            for (int i = 0; i < floatBtn.length(); i++) {
                JSONObject object = floatBtn.getJSONObject(i);
                AppFunButtinConfig.DataBean.FloatBtnBean bean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                bean.setCode(object.getString("code"));
                bean.setIconUrl(object.getString("iconUrl"));
                bean.setName(object.getString("name"));
                bean.setIsShow(object.getBoolean("isShow"));
                bean.setType(object.getInt("type"));
                bean.setLinkUrl(object.getString("linkUrl"));

                list.add(bean);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /*------------------------底部的悬浮按钮------------------------------*/

}
