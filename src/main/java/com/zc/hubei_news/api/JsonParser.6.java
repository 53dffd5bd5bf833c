package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Json数据解析工具类
 *
 */
public class JsonParser {

    /**
     * Shared by every method here that maps JSON onto beans through Gson. Any Date field it fills
     * must arrive as year-month-day hour:minute:second text.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 直播间标签列表解析
     *
     * @param jsonString
     * @return
     */
    public static List<Content> listLiveroomTags(String jsonString) {
        // Empty input yields an empty list, but any exception during parsing yields null, so
        // callers must handle both. Each tag keeps its "id" and puts its "label" into the title
        // field.
        if (StringUtil.isEmpty(jsonString)) {
            return new ArrayList<Content>();
        }
        try {
            List<Content> contentTagList = new ArrayList<Content>();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!JsonParser.isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content content = new Content();
                    JSONObject json_tag = jsonArray.getJSONObject(i);
                    content.setId(json_tag.getInt("id"));// 标签Id
                    content.setTitle(json_tag.getString("label"));// 标签内容
                    contentTagList.add(content);
                }
            }
            return contentTagList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取嘉宾详细信息
     *
     * @param jsonString
     * @return
     */
    public static Comment getGuestInfoByGuestid(String jsonString) {
        // Empty input yields a blank Comment and a parse failure yields null. The guest is stored
        // in the member fields of Comment, and "description" goes into the text field.
        if (StringUtil.isEmpty(jsonString)) {
            return new Comment();
        }
        try {
            Comment comment = new Comment();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            comment.setMemberId(jsonObject.getInt("guestId"));// 嘉宾Id
            comment.setMemberName(jsonObject.getString("guestName"));// 嘉宾名称
            comment.setRoleName(jsonObject.getString("roleName"));//嘉宾身份
            comment.setText(jsonObject.getString("description"));// 嘉宾描述
            comment.setMemberImg(jsonObject.getString("portrait"));// 肖像头像
            return comment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 问政网上直播嘉宾回复列表内容解析
     *
     * @param jsonString
     * @return
     */
    public static List<Comment> listGuestReviewByLiveroomid(String jsonString) {
        // Empty input gives an empty list. A failure in any single reply drops all replies and
        // returns null.
        if (StringUtil.isEmpty(jsonString)) {
            return new ArrayList<Comment>();
        }
        try {
            List<Comment> replyList = new ArrayList<Comment>();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            JSONArray resultArray = jsonObject.getJSONArray("list");
            if (!JsonParser.isEmptyJSONArray(resultArray)) {
                for (int i = 0; i < resultArray.length(); i++) {
                    Comment comment = new Comment();
                    JSONObject reply = resultArray.getJSONObject(i);

                    comment.setMemberId(reply.getInt("guestId"));//嘉宾Id
                    comment.setMemberName(reply.getString("guestName"));//嘉宾姓名
                    // setSpeechId takes the integer "id", while setId below takes the string
                    // "speechId". Keep this pairing: swapping the keys changes which value each
                    // field holds.
                    comment.setSpeechId(reply.getInt("id"));//嘉宾讲话流水Id
                    comment.setMemberImg(reply.getString("guestImgUrl"));//嘉宾头像地址
                    comment.setRoleName(reply.getString("roleName"));//嘉宾身份
                    comment.setCreateTime(reply.getString("createTime"));//嘉宾发言创建时间
                    comment.setText(reply.getString("text"));//文本内容

                    comment.setTopCount(reply.getInt("topCount"));//点赞个数
                    comment.setId(reply.getString("speechId"));//嘉宾发言Id
                    //嘉宾评论计数
                    comment.setCommentCount(reply.getInt("speechCommentCount"));

                    //图片解析
                    JSONArray pictureJsonArray = reply.getJSONArray("pictureList");
                    // Every reply gets a picture list, which is empty when "pictureList" is null
                    // or has no items. Each item is an object whose "url" is kept, in array order.
                    List<String> pictureList = new ArrayList<String>();
                    if (pictureJsonArray != null && pictureJsonArray.length() > 0) {
                        for (int j = 0; j < pictureJsonArray.length(); j++) {
                            String pictureUrl = pictureJsonArray.getJSONObject(j).getString("url");
                            pictureList.add(pictureUrl);
                        }
                    }
                    comment.setPictureList(pictureList);
                    comment.setVideoUrl(reply.getString("videoUrl"));//视频播放url
                    comment.setVideoUrlpicture(reply.getString("videoPictureUrl"));//视频播放封面图
                    replyList.add(comment);
                }
            }
            return replyList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 直播间内容解析
     *
     * @param jsonString
     * @return Content
     */
    public static Content getLiveroomInfo(String jsonString) {
        // Empty input yields a blank Content. Any exception on any field discards the whole room
        // and returns null, including a failure in the sponsor, vote, gift, donation or ad blocks.
        if (StringUtil.isEmpty(jsonString)) {
            return new Content();
        }
        try {
            Content content = new Content();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            content.setEditorName(jsonObject.getString("editor"));
            content.setEditorId(jsonObject.getString("editorId"));//编辑Id
            content.setId(jsonObject.getInt("id"));//直播间Id
            content.setCode(jsonObject.getString("code"));//直播间code码
            content.setChannelName(jsonObject.getString("channelName"));//直播间频道名称
            content.setChannelId(jsonObject.getString("channelId"));//直播间频道id
            content.setContentCreationTime(jsonObject.getString("contentCreationTime"));
            content.setTitle(jsonObject.getString("title"));//直播间标题
            content.setStartTime(jsonObject.getString("startTime"));//直播开始时间
            content.setStatus(jsonObject.getInt("status"));//直播状态，3：已结束
            content.setImgUrl(jsonObject.getString("imgUrl"));// 配图
            content.setPartCount(jsonObject.getInt("partCount"));//直播间总参与人数
            // Status 3 means the live has ended, so the replay URL serves as both the replay and
            // the play URL. For any other status only "playUrl" is set and the replay URL stays
            // unset.
            if (jsonObject.getInt("status") == 3) {
                content.setReplayUrl(jsonObject.getString("replayUrl"));//直播重播视频地址
                content.setRelatedVideoPlayUrl(jsonObject.getString("replayUrl"));
            } else {
                content.setRelatedVideoPlayUrl(jsonObject.getString("playUrl"));//直播播放视频地址
            }
            content.setDescription(jsonObject.getString("description"));//直播简介
            content.setIntroduction(jsonObject.getString("introductionHtml"));//直播间介绍
            content.setShareUrl(jsonObject.getString("shareUrl"));
            //分享图片
            content.setSharePictureUrl(jsonObject.getString("sharePictureUrl"));
            content.setType(Content.Type.LIVEROOM);

            // 赞助商
            JSONArray backersArray = jsonObject.getJSONArray("backers");
            // The backer list is set only when the array is non-null. An empty array still sets an
            // empty list.
            List<Content> backerList = new ArrayList<Content>();
            if (backersArray != null) {
                for (int i = 0; i < backersArray.length(); i++) {
                    JSONObject backersJson = backersArray.getJSONObject(i);
                    Content backer = new Content();
                    backer.setId(backersJson.getInt("id"));
                    backer.setBackerName(backersJson.getString("backerName"));
                    backer.setBackerURL(backersJson.getString("backerURL"));
                    backer.setBackerThumbnail(backersJson.getString("backerThumbnail"));
                    backer.setBackerResourceId(backersJson.getInt("backerResourceId"));
                    backerList.add(backer);
                }
                content.setmBackersList(backerList);
            }

            JSONObject voteJO = jsonObject.getJSONObject("vote");
            // Vote ids are set only when the "vote" node is non-null; otherwise they keep whatever
            // a new Content holds.
            if (voteJO != null) {
                content.setRelatedVoteId(voteJO.getInt("relatedVoteId"));//相关投票Id
                //投票抽奖Id
                content.setRelatedVoteRaffleId(voteJO.getInt("relatedVoteRaffleId"));
            }
            //评论节点
            JSONObject commentJO = jsonObject.getJSONObject("comment");
            // The raffle id and raffle chance are set only when the "comment" node is non-null.
            if(commentJO != null){
                content.setRelatedRaffleId(commentJO.getInt("relatedRaffleId"));
                content.setRelatedRaffleChance(commentJO.getInt("relatedRaffleChance"));
            }


            //绑定的抽奖Id
            content.setBindRaffleId(jsonObject.getInt("bindRaffleId"));
            //绑定的抽奖形式
            content.setBindRaffleForm(jsonObject.getInt("bindRaffleForm"));

            //是否支持送花：true、false
            boolean supportFlowersFlag = jsonObject.getBoolean("supportFlowers");
            // The support flag and the gift list are set together below, and the list is set even
            // when it is empty.
            JSONArray flowersOptionArray = jsonObject.getJSONArray("flowersOption");
            List<Flower> optionList = new ArrayList<Flower>();
            if (!JsonParser.isEmptyJSONArray(flowersOptionArray)) {
                for (int i = 0; i < flowersOptionArray.length(); i++) {
                    JSONObject flowerOptionJson = flowersOptionArray.getJSONObject(i);
                    Flower flowerOption = new Flower();
                    flowerOption.setAmount(flowerOptionJson.getString("amount"));//金额
                    flowerOption.setType(flowerOptionJson.getInt("type"));//礼物类型
                    flowerOption.setChargeType(flowerOptionJson.getInt("chargeType"));// 收费类型
                    flowerOption.setImageUrl(flowerOptionJson.getString("picUrl"));//图片地址
                    flowerOption.setTitle(flowerOptionJson.getString("name"));//礼物名称
                    optionList.add(flowerOption);
                }
            }
            content.setSupportFlowers(supportFlowersFlag);
            content.setFlowersOption(optionList);

            // 是否支持多种打赏类型：true、false
            boolean supportDonation = jsonObject.getBoolean("supportDonation");
            // supportCustom and the reward options both come from the nested "donationOption"
            // node. The donation flag, custom flag and reward list are set together below.
            JSONObject donationOption = jsonObject.getJSONObject("donationOption");
            boolean supportCustom = donationOption.getBoolean("supportCustom");
            JSONArray optionsArray = donationOption.getJSONArray("options");
            List<Reward> rewardList = new ArrayList<Reward>();
            if (!JsonParser.isEmptyJSONArray(optionsArray)) {
                for (int i = 0; i < optionsArray.length(); i++) {
                    JSONObject rewardOptionJson = optionsArray.getJSONObject(i);
                    Reward rewardOption = new Reward();
                    rewardOption.setAmount(rewardOptionJson.getString("amount"));// 金额
                    rewardOption.setName(rewardOptionJson.getString("name"));// 描述
                    rewardList.add(rewardOption);
                }
            }
            content.setSupportDonation(supportDonation);
            content.setSupportCustom(supportCustom);
            content.setDonationOption(rewardList);

            // 是否支持用户发弹幕：true、false
            content.setSupportBarrage(jsonObject.getBoolean("supportBarrage"));
            //支付类型
            content.setPayType(jsonObject.getString("payType"));

            //直播间弹窗广告
            JSONArray adsArray = jsonObject.getJSONArray("ads");
            // Only ads with a positive id are kept. For example, ids 0, 12 and -1 give a one-item
            // list holding ad 12. The list is set even when it ends up empty.
            List<Ad> adList = new ArrayList<Ad>();
            if (!JsonParser.isEmptyJSONArray(adsArray)) {
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject adJson = adsArray.getJSONObject(i);
                    int adId = adJson.getInt("adId");//广告Id
                    String adTitle = adJson.getString("title");//发布的标题（资源标题）
                    String imgUrl = adJson.getString("imgUrl");//发布的内容图片（资源图片地址）
                    if (adId > 0) {//有效的广告Id才显示弹窗
                        Ad ad = new Ad();
                        ad.setId(adId);
                        ad.setTitle(adTitle);
                        ad.setImgUrl(imgUrl);
                        adList.add(ad);
                    }
                }
            }
            content.setAds(adList);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 抽奖列表
     *
     * @param jsonString
     * @return
     */
    public static List<Content> listDrawRaffle(String jsonString) {
        // Empty input gives an empty list, and a failure in any item gives null.
        if (StringUtil.isEmpty(jsonString)) {
            return new ArrayList<Content>();
        }
        try {
            List<Content> drawList = new ArrayList<Content>();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            JSONArray dataArray = jsonObject.getJSONArray("list");
            if (!JsonParser.isEmptyJSONArray(dataArray)) {
                for (int i = 0; i < dataArray.length(); i++) {
                    Content content = new Content();
                    JSONObject reply = dataArray.getJSONObject(i);
                    content.setId(reply.getInt("id"));//抽奖活动Id
                    content.setTitle(reply.getString("raffleName"));//抽奖活动名称

                    content.setStartTime(reply.getString("startDate"));//开始时间
                    content.setEndDate(reply.getString("endDate"));//结束时间

                    content.setRaffleType(reply.getInt("raffleType"));//抽奖类型
                    content.setRaffleForm(reply.getInt("raffleForm"));//抽奖形式
                    content.setNodeUserId(reply.getInt("nodeUserId"));//节点Id
                    content.setNodeCode(reply.getString("nodeCode"));//节点Code

                    //奖品资源图片Id、奖品资源图片地址
                    content.setResourceId(reply.getInt("resourceId"));
                    content.setResourceUrl(reply.getString("resourceUrl"));
                    //背景音乐Id
                    content.setBackgroundMusicId(reply.getInt("backgroundMusicId"));
                    //副标题
                    content.setSubtitle(reply.getString("subhead"));

                    //详情地址
                    content.setDetails(reply.getString("details"));
                    //活动状态
                    content.setStatus(reply.getInt("status"));

                    // Every raffle in this list is tagged LOTTERY with lottery type 1, which
                    // getDrawRaffleItem does not set.
                    content.setType(Content.Type.LOTTERY);
                    content.setLottery_type(1);
                    drawList.add(content);
                }
            }
            return drawList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 抽奖数据接口解析
     *
     * @param jsonStr              jsonStr
     * @return Content
     */
    public static Content getDrawRaffleItem(String jsonStr) {
        // There is no empty-input guard here; any exception while reading ends in null.
        try {
            Content content = new Content();
            JSONObject reply = JsonParser.filterData(jsonStr);
            content.setId(reply.getInt("id"));
            // The raffle id is stored as both id and contentId.
            content.setContentId(reply.getInt("id"));

            //抽奖活动名称
            content.setTitle(reply.getString("raffleName"));
            //开始时间,结束时间
            content.setStartTime(reply.getString("startDate"));
            content.setEndDate(reply.getString("endDate"));

            //抽奖类型
            content.setRaffleType(reply.getInt("raffleType"));
            //抽奖形式
            content.setRaffleForm(reply.getInt("raffleForm"));
            //节点Id
            content.setNodeUserId(reply.getInt("nodeUserId"));
            //节点Code
            content.setNodeCode(reply.getString("nodeCode"));

            //奖品资源图片Id、奖品资源图片地址
            content.setResourceId(reply.getInt("resourceId"));
            content.setResourceUrl(reply.getString("resourceUrl"));

            //背景音乐Id
            content.setBackgroundMusicId(reply.getInt("backgroundMusicId"));
            //副标题、详情地址、状态
            content.setSubtitle(reply.getString("subhead"));
            content.setDetails(reply.getString("details"));
            content.setStatus(reply.getInt("status"));//活动状态

            return content;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 问政/发布抽奖->点击"抽TA"->抽奖接口
     *
     * @param jsonString
     * @return Content
     */
    public static Content doDrawRaffle(String jsonString) {
        // Empty input gives a blank Content and a failure gives null. The award number is read
        // from the "coins" key.
        if (StringUtil.isEmpty(jsonString)) {
            return new Content();
        }
        try {
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            Content content = new Content();
            content.setId(jsonObject.getInt("drawRaffleId"));//抽奖Id
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));//剩余次数

            content.setResult(jsonObject.getInt("result"));//抽奖结果

            content.setRaffleType(jsonObject.getInt("raffleType"));//抽奖活动类型
            content.setRaffleForm(jsonObject.getInt("raffleForm"));//抽奖形式

            //奖品的id
            content.setAwardid(jsonObject.getString("awardid"));
            //奖品名
            content.setAwardName(jsonObject.getString("awardName"));
            //中奖类型
            content.setAwardType(jsonObject.getInt("awardType"));
            //金额数目
            content.setAwardNum(jsonObject.getInt("coins"));

            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据drawRaffleId获取奖品内容
     *
     * @param jsonString
     * @return
     */
    public static List<Content> listAwardByDrawRaffleId(String jsonString) {
        // Empty input gives an empty list and a failure gives null. Only the image URL, details
        // and name are read for each award.
        if (StringUtil.isEmpty(jsonString)) {
            return new ArrayList<Content>();
        }
        try {
            List<Content> awardList = new ArrayList<Content>();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            JSONArray dataArray = jsonObject.getJSONArray("awards");
            if (!JsonParser.isEmptyJSONArray(dataArray)) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject reply = dataArray.getJSONObject(i);
                    Content content = new Content();
                    //奖品资源图片地址
                    content.setResourceUrl(reply.getString("resourceUrl"));
                    content.setDetails(reply.getString("details"));//奖品详情
                    content.setAwardName(reply.getString("awardName"));//奖品名称
                    awardList.add(content);

                }
            }
            return awardList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 抽奖详情->点击"抽Ta"->次数接口
     *
     * @param jsonString
     * @return Content
     */
    public static Content getDrawRaffleTimes(String jsonString) {
        // Empty input gives a blank Content and a failure gives null. Only the raffle id and the
        // remaining count are read.
        if (StringUtil.isEmpty(jsonString)) {
            return new Content();
        }
        try {
            Content content = new Content();
            JSONObject jsonObject = JsonParser.filterData(jsonString);
            content.setId(jsonObject.getInt("drawRaffleId"));//抽奖Id
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));//剩余次数
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 搜索信息
     * @param jsonString 信息
     * @param msearchText 查询关键字
     */

    public static List<Content> searchContent(String jsonString,String msearchText) {
        // Unlike the other list parsers, empty input returns null here. A failure returns the
        // items parsed before it rather than null.
        if(TextUtils.isEmpty(jsonString)){
            return null;
        }
        List<Content> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i=0; i < jsonArray.length(); i++){
                    // Every field of an item is read before the item is added. If any read throws,
                    // the loop stops and drops that item and all that follow it.
                    JSONObject json = jsonArray.getJSONObject(i);
                    int contentType = json.getInt("contentType");
                    int specialType = json.getInt("specialType");
                    int isStudy = json.getInt("isStudy");
                    int styleType = json.getInt("styleType");
                    int id = json.getInt("id");
                    int contentId = json.getInt("contentId");
                    String title = json.getString("title");
                    String summary = json.getString("summary");
                    int commentCount = json.getInt("commentCount");
                    int participantsNumber = json.getInt("participantsNumber");
                    int playCount = json.getInt("playCount");
                    String publishTime = json.getString("publishTime");
                    String startDate = json.getString("startDate");
                    String endDate = json.getString("endDate");
                    String startTime = json.getString("startTime");
                    String endTime = json.getString("endTime");
                    String imgUrl = json.getString("imgUrl");
                    String introduction = json.getString("introduction");
                    String address = json.getString("address");
                    String memberNickname = json.getString("memberNickname");
                    String memberResourceUrl = json.getString("memberResourceUrl");
                    String description = json.getString("description");
                    boolean isExistStream = json.getBoolean("isExistStream");
                    int stickStatus = json.getInt("stickStatus");
                    int contentTag = json.getInt("contentTag");
                    int imgCount = json.getInt("imgCount");
                    int status = json.getInt("status");
                    String style = json.getString("style");
                    String source = json.getString("source");
                    int whetherToLink = json.getInt("whetherToLink");
                    int isLinkShare = json.getInt("isLinkShare");
                    String externalLinkURL = json.getString("externalLinkURL");
                    String url = json.getString("url");
                    int isSourceShow = json.getInt("isSourceShow");
                    int height = json.getInt("height");
                    String redirectLabelText = json.getString("redirectLabelText");
                    // The "fromFlag" value feeds both setFromFlag and setIsSpecialContent.
                    int isSpecialContent = json.getInt("fromFlag");
                    //styleRollArray
                    JSONArray styleRollArray = json.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = json.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = json.getJSONArray("styleSliceArray");
                    JSONObject frechannelJSON = json.getJSONObject("frechannelJSON");
                    // The media name and head icon come from the nested "frechannelJSON" node.
                    String lconImagePath = frechannelJSON.getString("lconImagePath");
                    String mediaName = frechannelJSON.getString("name");
                    Content itemInfo = new Content();
                    int ALLOW_COMMENT = json.getInt("allowComment");
                    // Only 1 allows comments; any other value, such as 0 or 2, disallows them.
                    itemInfo.setIsAllowComment(ALLOW_COMMENT==1);
                    //是否支持点赞
                    itemInfo.setLikesSupport(json.getInt("likesSupport"));
                    itemInfo.setFromFlag(isSpecialContent);
                    itemInfo.setIsSpecialContent(isSpecialContent);
                    itemInfo.setMediaName(mediaName);
                    itemInfo.setMediaHeadUrl(lconImagePath);
                    itemInfo.setId(id);
                    itemInfo.setSource(source);
                    itemInfo.setContentId(contentId);
                    itemInfo.setTitle(title);
                    itemInfo.setContentType(contentType);
                    itemInfo.setStyleType(styleType);
                    itemInfo.setSpecialType(specialType);
                    itemInfo.setSummary(summary);
                    itemInfo.setPublishTime(publishTime);
                    itemInfo.setPlayCount(playCount);
                    itemInfo.setCommentCount(commentCount);
                    itemInfo.setSingleStyle(style);
                    itemInfo.setIntroduction(introduction);
                    itemInfo.setAddress(address);
                    itemInfo.setMemberNickname(memberNickname);
                    itemInfo.setMemberResourceUrl(memberResourceUrl);
                    itemInfo.setIsStudy(isStudy);
                    itemInfo.setContentTag(contentTag);
                    itemInfo.setStickStatus(stickStatus);
                    itemInfo.setDescription(description);
                    String subtitle = json.getString("subtitle");
                    itemInfo.setSubtitle(subtitle);
                    String duration = json.getString("duration");
                    itemInfo.setDuration(duration);
                    itemInfo.setPlayCount(json.getInt("playCount"));
                    itemInfo.setTopCount(json.getInt("topCount"));
                    itemInfo.setCommentCount(json.getInt("commentCount"));
                    itemInfo.setShareUrl(json.getString("shareUrl"));
                    JSONObject playInfo = json.getJSONObject("playInfo");
                    // PlayInfoBean is set only when "playInfo" is non-null. Gson maps it from the
                    // node's string form.
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        itemInfo.setPlayInfoBean(playInfoBean);
                    }


                    itemInfo.setImgUrl(imgUrl);
                    itemInfo.setImgCount(imgCount);
                    itemInfo.setCity(json.getString("city"));
                    itemInfo.setStartTime(startTime);
                    itemInfo.setEndTime(endTime);
                    itemInfo.setStatus(status);
                    itemInfo.setStartDate(startDate);
                    itemInfo.setEndDate(endDate);
                    itemInfo.setParticipantsNumber(participantsNumber);
                    itemInfo.setWhetherToLink(whetherToLink);

                    itemInfo.setExternalLinkURL(externalLinkURL);
                    itemInfo.setIsLinkShare(isLinkShare);
                    itemInfo.setIsSourceShow(isSourceShow);
                    itemInfo.setHeight(height);

                    itemInfo.setRedirectLabelText(redirectLabelText);
                    itemInfo.setLink(url);

                    itemInfo.setExistStream(isExistStream);
                    itemInfo.setPartCount(participantsNumber);
                    // imgList is read once as text for the image beans, and again below for the
                    // plain URL list.
                    String jj = json.getJSONArray("imgList").toString();
                    // Content type 16 goes through parseImgListBYBaoLIao; every other type goes
                    // through parseImgList.
                    if (contentType == 16) {
                        itemInfo.setImages(JsonParser.parseImgListBYBaoLIao(jj));
                    } else {
                        itemInfo.setImages(JsonParser.parseImgList(jj));
                    }

                    //获取url图集
                    List<String> pictureUrls = new ArrayList<String>();
                    JSONArray imgArray = json.getJSONArray("imgList");
                    for (int j = 0; j < imgArray.length(); j++) {
                        // Each element is re-parsed from its string form. pictureUrls keeps one
                        // entry per element, in imgList order.
                        JSONObject meta1 = new JSONObject(imgArray.getString(j));
                        pictureUrls.add(meta1.optString("url"));
                    }
                    itemInfo.setPictureUrls(pictureUrls);

                    // Only content type 7 maps style arrays: style 5 reads the roll array, 6 the
                    // flash array and 8 the slice array. The cast relies on Gson building an
                    // ArrayList for a List type.
                    if(contentType == 7 && styleType == 5){
                        Type listType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = (ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), listType);
                        itemInfo.setStyleRollArrays(styleRollArrays);

                    }else if(contentType == 7 && styleType == 6){
                        Type listType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = (ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), listType);
                        itemInfo.setStyleFlashArrays(styleFlashArrays);

                    }else if(contentType == 7 && styleType == 7){


                    }else if(contentType == 7 && styleType == 8){
                        Type listType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = (ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), listType);
                        itemInfo.setStyleSliceArrays(styleSliceArrays);
                    }


                    itemInfo.setClassfyStyleMode(json.getInt("classfyStyleMode"));//分类样式模式
                    itemInfo.setIndexMode(json.getInt("indexMode"));//模板索引号
                    // Every result keeps the query text it was found by.
                    itemInfo.setHintSearchText(msearchText);
                    list.add(itemInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        return list;
    }

    /**
     * 热词搜索
     * @param jsonString 资源数据
     * @return
     */
    public static List<Content>  listHotSearchWord(String jsonString) throws JSONException {
        // Callers get an empty list for empty input and for a failure. A failure partway through
        // the list keeps the words parsed before it.
        List<Content> hisList = new ArrayList<>();
        if (StringUtil.isEmpty(jsonString)) {
            return hisList;
        }
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("listWord");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i =0; i< jsonArray.length(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    Content item = new Content();
                    // Each hot word goes into the title of an otherwise blank Content.
                    item.setTitle(json.getString("word"));
                    hisList.add(item);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return hisList;
    }
}
