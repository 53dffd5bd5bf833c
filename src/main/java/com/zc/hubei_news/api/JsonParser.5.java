package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// Turns JSON responses for ads, content, specials, comments, votes and live rooms into model objects.
public class JsonParser {

    /**
     * Parses one ad. Returns null if anything throws before the Ad is created below; a failure
     * after that returns the Ad filled up to that point. Only adType 7 reads resultContent as a
     * nested object, and every other type reads it as a string.
     */
    public static Ad getPlAdInfo(String jsonData){
        Ad ad = null;
        try{
            JSONObject obj = filterData(jsonData);
            int id = obj.getInt("adId");
            String title = obj.getString("title");
            int adType = obj.getInt("type");
            String resultContent="";
            Content content = null;
            if(adType == 7){
// 内链广告
                JSONObject innerLinkObj = obj.getJSONObject("resultContent");
                content = new Content();
                int contentId = innerLinkObj.getInt("contentId");
                int contentType = innerLinkObj.getInt("contentType");
                int cId = innerLinkObj.getInt("cId");
                int classfyStyleMode = innerLinkObj.getInt("classfyStyleMode");
                int indexMode = innerLinkObj.getInt("indexMode");
                // When contentType is 12, cId is used as the content id. For contentId 5, cId 9
                // and contentType 12, both contentId and id become 9.
                content.setContentId(contentType == 12 ? cId : contentId);
                // A cId of 0 falls back to contentId. For contentId 5, cId 0 and contentType 3,
                // both contentId and id become 5.
                content.setId(cId == 0 ? contentId : cId);
                content.setContentType(contentType);
                content.setClassfyStyleMode(classfyStyleMode);
                content.setIndexMode(indexMode);
                content.setRaffleForm(innerLinkObj.getInt("raffleForm"));
            } else {
                resultContent = obj.getString("resultContent");
            }
            // The Ad exists only once every ad field above has been read, so failing on any of
            // them returns null.
            ad = new Ad();
            ad.setId(id);
            ad.setTitle(title);
            ad.setType(adType);
            ad.setIsLinkShare(obj.getInt("isLinkShare"));
            ad.setEditor(obj.getString("editor"));
            ad.setEditorId(obj.getString("editorId"));
            // The type is read back from the Ad as set from adType above, and picks which of
            // resultContent or content is kept.
            if(ad.getType() == Ad.Type.Link){
// 公共链接
                ad.setLink(resultContent);
            } else if(ad.getType() == Ad.Type.INNER_LINK){
// 内链
                ad.setContent(content);
            } else {
                // Every type other than a link or an inner link keeps resultContent as ad text.
                ad.setAdText(resultContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Never returns null. Empty input gives a blank Content, and a failure gives one filled up to
     * the failing key, so callers cannot detect failure by null.
     */
    public static Content getOuterLinkById(String json) {
        Content content = new Content();
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject obj = filterData(json);
                int id = obj.getInt("id");
                String title = obj.getString("title");
                String linkUrl = obj.getString("linkUrl");
                int type = obj.getInt("contentType");
                String sharUrl = obj.getString("shareUrl");
                content.setEditorName(obj.getString("editor"));
                content.setEditorId(obj.getString("editorId"));
                content.setId(id);
                // The one id is stored both as id and as contentId.
                content.setContentId(id);
                content.setType(type);
                content.setTitle(title);
                content.setShareUrl(sharUrl);
                content.setLinkUrl(linkUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Returns 0 both on failure and for a totalCount of 0.
     */
    public static int parseCommentTotal(String json) {
        int num = 0;
        try {
            JSONObject obj = filterData(json);
            num = obj.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns null for empty input, or when a read fails before the Special is built. A later
     * failure returns the partly built Special.
     */
    public static Special getSpecialContentById(String json) {
        if(StringUtil.isEmpty(json)) return null;
        Special specail = null;
        try {
            JSONObject obj = filterData(json);
            int subSpecialId = obj.getInt("id");
            int countId = obj.getInt("contentId");
            String title = obj.getString("specialTitle");
            String createTime = obj.getString("createTime");
            String bigResouceUrl = obj.getString("bigResouceUrl");
            String imgUrl = obj.getString("imgUrl");
            String summary = obj.getString("introduction");
            String sharUrl = obj.getString("shareUrl");
            String sharePicUrl = obj.getString("sharePictureUrl");
            int contentType = obj.getInt("contentType");
            specail = new Special();
            specail.setId(subSpecialId);
            specail.setTitle(title);
            // The large image is preferred, and imgUrl is used only when bigResouceUrl is empty.
            if(StringUtil.isEmpty(bigResouceUrl)){
                specail.setImgUrl(imgUrl);
            }else {
                specail.setImgUrl(bigResouceUrl);
            }
            specail.setContentType(contentType);
            specail.setPublishTime(createTime);
            specail.setSummary(summary);
            specail.setShareUrl(sharUrl);
            specail.setSharePictureUrl(sharePicUrl);
            JSONArray contentColumnArr = obj.getJSONArray("contentClassifys");
            if (!isEmptyJSONArray(contentColumnArr)) {
                List<Column> subSpecialColumns = new ArrayList<Column>();
                // The column list is attached before it is filled, unlike the contents lists. On
                // an exception the returned Special keeps every column parsed so far, with the
                // last one lacking contents.
                specail.setColumns(subSpecialColumns);
                for (int i = 0; i < contentColumnArr.length(); i++) {
                    JSONObject contentColumnObj = contentColumnArr.getJSONObject(i);
                    int columnId = contentColumnObj.getInt("classifyId");
                    String columnName = contentColumnObj.getString("classifyName");
                    Column subSpecialColumn = new Column();
                    subSpecialColumn.setId(columnId);
                    subSpecialColumn.setName(columnName);
                    subSpecialColumns.add(subSpecialColumn);

                    // A column whose contents array is empty never gets setContents called.
                    JSONArray arr = contentColumnObj.getJSONArray("contents");
                    if (!isEmptyJSONArray(arr)) {
                        List<Content> subContents = new ArrayList<Content>();
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject subContentObj = arr.getJSONObject(j);
                            Content subContent = new Content();
                            int id = subContentObj.getInt("id");
                            int contentId = subContentObj.getInt("contentId");
                            int constType = subContentObj.getInt("contentType");
                            int commentCount = subContentObj.getInt("commentCount");
                            int playCount = subContentObj.getInt("playCount");
                            // The keys guarded by has() here default to "" or 0 when absent.
                            String tagName = "";
                            if(subContentObj.has("tagName")){
                                tagName = subContentObj.getString("tagName");
                            }
                            String subTitle = subContentObj.getString("contentTitle");
                            String summarys = subContentObj.getString("introduction");
                            String  city ="";
                            if(subContentObj.has("city")){
                                city = subContentObj.getString("city");
                            }
                            String shareUrl="";
                            if(subContentObj.has("shareUrl")){
                                shareUrl  = subContentObj.getString("shareUrl");
                            }
                            int status=0;
                            if(subContentObj.has("status")){
                                status  = subContentObj.getInt("status");
                            }
                            int participantsNumber=0;
                            if(subContentObj.has("participantsNumber")){
                                participantsNumber  = subContentObj.getInt("participantsNumber");
                            }
                            if(subContentObj.has("createdTime")){
                                subContentObj.getString("createdTime");
                            }
                            String startTime="";
                            if(subContentObj.has("startTime")){
                                startTime  = subContentObj.getString("startTime");
                            }
                            String endTime="";
                            if(subContentObj.has("endTime")){
                                endTime  = subContentObj.getString("endTime");
                            }
                            String duration="";
                            if(subContentObj.has("duration")){
                                duration  = subContentObj.getString("duration");
                            }
                            int topCount=0;
                            if(subContentObj.has("topCount")){
                                topCount = subContentObj.getInt("topCount");
                            }
                            int imgCount = 0;
                            if(subContentObj.has("imgCount")) {
                                imgCount = subContentObj.getInt("imgCount");
                            }
                            String pubTime="";
                            if(subContentObj.has("appPublishTime")){
                                pubTime = subContentObj.getString("appPublishTime");
                            }
                            // These keys have no has() guard, unlike the optional ones above.
                            String style = subContentObj.getString("style");
                            int styleType = subContentObj.getInt("styleType");
                            int specialType = subContentObj.getInt("specialType");
                            String source = subContentObj.getString("source");
                            String subtitle = subContentObj.getString("subhead");
                            subContent.setId(id);
                            subContent.setContentId(contentId);
                            subContent.setPublishTime(pubTime);

                            // Every sub item carries the parent special's contentId as its
                            // countId.
                            subContent.setCountId(countId);
                            subContent.setContentType(constType);
                            subContent.setStyleType(styleType);
                            subContent.setSpecialType(specialType);
                            subContent.setFromFlag(1);
                            subContent.setCommentCount(commentCount);
                            subContent.setPlayCount(playCount);
                            subContent.setTitle(subTitle);
                            subContent.setTagName(tagName);
                            subContent.setSummary(summarys);
                            subContent.setIsSpecialContent(1);
                            subContent.setSingleStyle(style);
                            subContent.setSubtitle(subtitle);
                            subContent.setImgCount(imgCount);
                            subContent.setCity(city);
                            subContent.setStartTime(startTime);
                            subContent.setEndTime(endTime);
                            subContent.setStatus(status);
                            subContent.setParticipantsNumber(participantsNumber);
                            subContent.setShareUrl(shareUrl);
                            subContent.setDuration(duration);
                            subContent.setTopCount(topCount);
                            subContent.setSource(source);
                            // partCount gets the same playCount value as setPlayCount.
                            subContent.setPartCount(playCount);
                            subContent.setLikesSupport(subContentObj.getInt("likesSupport"));
                            int allowComment = subContentObj.getInt("allowComment");
                            // Only 1 allows comments, and any other value disallows them.
                            boolean isAllowComment = allowComment == 1 ? true : false;
                            subContent.setIsAllowComment(isAllowComment);
                            //设置视频类型
                            subContent.setVideo_type(subContentObj.getInt("type"));
                            // playInfo holds a JSON text of its own, so it is parsed a second
                            // time. An empty string leaves the item without a PlayInfoBean.
                            String play= subContentObj.getString("playInfo");
                            if(!StringUtil.isEmpty(play)){
                                JSONObject play_info=new JSONObject(play);
                                PlayInfoBean bean=new PlayInfoBean();
                                String playUrl=play_info.getString("playUrl");
                                int videoHeight=play_info.getInt("videoHeight");
                                int videoWidth=play_info.getInt("videoWidth");
                                bean.setPlayUrl(playUrl);
                                bean.setVideoHeight(videoHeight);
                                bean.setVideoWidth(videoWidth);
                                subContent.setPlayInfoBean(bean);
                            }
                            // The item joins subContents before its image lists are parsed, but
                            // subContents is attached to the column only after the loop. So a
                            // failure in imgList or pictureUrls leaves this column with no
                            // contents set at all.
                            subContents.add(subContent);
                            List<Image> images = parseImgList(subContentObj.getJSONArray("imgList").toString());
                            subContent.setImages(images);
                            subContent.setPictureUrls(parsePictureUrlsList(subContentObj.getJSONArray("pictureUrls").toString()));
                        }
                        subSpecialColumn.setContents(subContents);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return specail;
        }
        return specail;
    }

    /**
     * Builds a gallery Content. Returns null for empty input or a failure before the Content is
     * created. A failure after that returns it partly filled.
     */
    public static Content getAtlasContentById(String json) {
        if(StringUtil.isEmpty(json)) return null;
        Content content = null;
        try {
            JSONObject obj = filterData(json);
            int id = obj.getInt("id");
            int contentId = obj.getInt("contentId");
            String code = obj.getString("code"); // 编码
            int topCount = obj.getInt("topCount"); // 点赞数
            int commentCount = obj.getInt("commentCount"); // 评论数
            int imgCount = obj.getInt("imgCount");
            String title = obj.getString("title");
            String imgUrl = obj.getString("imgUrl");
            String publishTime = obj.getString("publishTime");
            String sharUrl = obj.getString("shareUrl");
            String sharePicUrl = obj.getString("sharePictureUrl");
            String subtitle = obj.getString("subtitle");
            int points = obj.getInt("points");//积分
            // allowComment is read as a boolean here, while the special's sub items read it as an
            // integer where 1 means allowed.
            boolean isAllowComment = obj.getBoolean("allowComment");//是否能评论
            int likesSupport = obj.getInt("likesSupport");
            String channelsID = obj.getString("channelId");
            String channelName = obj.getString("channelName");
            String contentCreationTime = obj.getString("contentCreationTime");//创建时间
            int isCollect = obj.getInt("isCollect");
            //子频道相关
            JSONObject channelJsonObj = obj.getJSONObject("channelJson");
            String channelId = channelJsonObj.getString("id");
            channelJsonObj.getString("name");
            channelJsonObj.getString("lconImagePath");
            content = new Content();
            content.setChannelId(channelsID);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setImgCount(imgCount);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setShareUrl(sharUrl);
            content.setSharePictureUrl(sharePicUrl);
            content.setPublishTime(publishTime);
            content.setType(Content.Type.GALLERY);
            content.setIsAllowComment(isAllowComment);
            content.setLikesSupport(likesSupport);
            String likeType = obj.getString("likeType");
            // An empty likeType is replaced by "09".
            content.setLikeType(StringUtil.isEmpty(likeType)?"09":likeType);
            content.setIsCollect(isCollect);
            content.setPoints(points);
            // An empty channelJson id gives 0. A non-numeric one throws NumberFormatException,
            // which the catch below handles, so the Content comes back without editor, images or
            // related items.
            content.setFrechannelId(TextUtils.isEmpty(channelId)?0:Integer.parseInt(channelId));
            content.setEditorName(obj.getString("editor"));
            content.setEditorId(obj.getString("editorId"));
            JSONArray imgArr = obj.getJSONArray("pictureList");
            if (!isEmptyJSONArray(imgArr)) {
                List<Image> images = new ArrayList<Image>();
                content.setImages(images);
                for (int i = 0; i < imgArr.length(); i++) {
                    JSONObject imgObj = imgArr.getJSONObject(i);
                    String url = imgObj.getString("imagePath");
                    String desc = imgObj.getString("desc");
                    Image image = new Image();
                    image.setImgUrl(url);
                    image.setDesc(desc);
                    // Each image keeps a reference back to the Content that owns it.
                    image.setContent(content);
                    images.add(image);
                }
            }
            JSONArray relatedListArr = obj.getJSONArray("relatedList");
            if (!isEmptyJSONArray(relatedListArr)) {
                List<Content> relatedContents = new ArrayList<Content>();
                content.setRelatedContents(relatedContents);
                for (int i = 0; i < relatedListArr.length(); i++) {
                    JSONObject relatedListObj = relatedListArr.getJSONObject(i);
                    Content relatedContent = new Content();
                    int relId = relatedListObj.getInt("id");
                    int relContentId = relatedListObj.getInt("contentId");
                    int relConstType = relatedListObj.getInt("contentType");
                    int relFlagType = relatedListObj.getInt("fromFlag");
                    String relTitle = relatedListObj.getString("title");
                    String relImgUrl = relatedListObj.getString("imgUrl");
                    relatedContent.setId(relId);
                    relatedContent.setContentId(relContentId);
                    // The related item's fromFlag is stored as its isSpecialContent value.
                    relatedContent.setIsSpecialContent(relFlagType);
                    relatedContent.setContentType(relConstType);
                    relatedContent.setTitle(relTitle);
                    relatedContent.setImgUrl(relImgUrl);
                    relatedContents.add(relatedContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns null for empty input, for an empty list, or when the first read fails. Only
     * JSONException is caught, so any other runtime exception reaches the caller. A JSONException
     * partway through returns the comments parsed so far.
     */
    public static List<Comment> listCommentByContentIdAndType(String json) {
        if(StringUtil.isEmpty(json)) return null;
        List<Comment> commets = null;
        try {
            JSONObject obj = filterData(json);
            JSONArray commArr = obj.getJSONArray("list");
            if (!isEmptyJSONArray(commArr)) {
                commets = new ArrayList<Comment>();
                for (int i = 0; i < commArr.length(); i++) {
                    JSONObject commObj = commArr.getJSONObject(i);
                    String id = commObj.getString("id");
                    int memberId = commObj.getInt("userId");
                    int topCount = commObj.getInt("topCount");
                    String memberName = commObj.getString("memberName");
                    String memberImg = commObj.getString("portrait");
                    String createTime = commObj.getString("createdTime");
                    String text = commObj.getString("comment");
                    Comment comment = new Comment();
                    comment.setId(id);
                    comment.setCreateTime(createTime);
                    comment.setMemberId(memberId);
                    comment.setMemberImg(memberImg);
                    comment.setMemberName(memberName);
                    comment.setTopCount(topCount);
                    comment.setText(text);
                    commets.add(comment);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commets;
    }

    /**
     * Returns null for empty input, an empty list or an early failure. A failure partway through
     * returns the votes parsed so far.
     */
    public static List<Vote> listBallot(String json) {
        if(StringUtil.isEmpty(json)) return null;
        List<Vote> votes = null;
        try {
            JSONObject obj = filterData(json);
            JSONArray voteArr = obj.getJSONArray("list");
            if (!isEmptyJSONArray(voteArr)) {
                votes = new ArrayList<Vote>();
                for (int i = 0; i < voteArr.length(); i++) {
                    JSONObject voteObj = voteArr.getJSONObject(i);
                    int id = voteObj.getInt("id");
                    String title = voteObj.getString("title");
                    String startTime=voteObj.getString("startTime");
                    String endTime=voteObj.getString("endTime");
                    String imgUrl = voteObj.getString("imgUrl");
                    int status=voteObj.getInt("status");
                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(imgUrl);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    votes.add(vote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    /**
     * Unlike the other list parsers, there is no empty-input check, so json goes to filterData as
     * given. Returns null if a read fails before the Vote is created, and the partly filled Vote
     * if a later one fails.
     */
    public static Vote ballotDetailed(String json) {
        Vote vote = null;
        try {
            JSONObject obj = filterData(json);
            JSONObject votesObj = obj.getJSONObject("data");
            int id = votesObj.getInt("id");
            String title = votesObj.getString("title");
            String summary = votesObj.getString("description");
            String subTitle = votesObj.getString("subtopicTitle");
            String image = votesObj.getString("ballotImagePath");
            int st = votesObj.getInt("status", 1);
            // Only status 1 allows voting.
            boolean isAllowVote = st == 1 ? true : false;
            int total = votesObj.getInt("sum");
            int count = votesObj.getInt("count");
            int mult = votesObj.getInt("multipleChoise");
            int multNum = votesObj.getInt("multiselectNumber");
            int drawRaffleId =  votesObj.getInt("drawRaffleId");
            boolean isUserVoted = votesObj.getBoolean("isBalloted");
            vote = new Vote();
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(summary);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(isAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(subTitle);
            // multipleChoise 1 gives a multiple-choice vote, and any other value a single-choice
            // one.
            vote.setType(mult == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multNum);
            vote.setEditor(votesObj.getString("editor"));
            vote.setEditorId(votesObj.getString("editorId"));
            JSONArray items = votesObj.getJSONArray("itemList");
            if(!isEmptyJSONArray(items)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for(int j = 0; j < items.length(); j++) {
                    JSONObject itemObj = items.getJSONObject(j);
                    int itemId = itemObj.getInt("itemId");
                    String itemTitle = itemObj.getString("itemTitle");
                    String itemImage = itemObj.getString("imagePath");
                    int amount = itemObj.getInt("amount");
                    boolean isDefault = itemObj.getInt("isDefault") == 1 ? true : false;
                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(itemTitle);
                    voteItem.setImage(itemImage);
                    voteItem.setCount(count);
                    voteItem.setIsDefault(isDefault);
                    // The percent is amount over count times 100, truncated toward zero. With
                    // amount 1 and count 3, 33.33 becomes 33. Three such items show 99 in all, so
                    // the percents need not sum to 100.
                    float z = (float) amount;
                    float total_float = (float) count;
                    float f = z/total_float*100;
                    voteItem.setPercent((int) f);
                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    /**
     * Always returns a Vote, which stays empty or partly filled on failure. Item keys differ from
     * ballotDetailed: title, resourceUrl and count instead of itemTitle, imagePath and amount.
     */
    public static Vote addBallotDataSucc(String json) {
        Vote afterVote=new Vote();
        try {
            JSONObject obj = filterData(json);
            // This top-level count, not the vote's total, is the divisor for every item's percent.
            // With an item count of 2 and count 8, the item shows 25.
            int count = obj.getInt("count");
            JSONObject dataObj=obj.getJSONObject("vote");
            afterVote.setTotal(dataObj.getInt("total"));
            JSONArray items = dataObj.getJSONArray("itemList");
            if(!isEmptyJSONArray(items)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();//选项
                afterVote.setVoteItems(voteItems);
                for(int j = 0; j < items.length(); j++) {
                    JSONObject itemObj = items.getJSONObject(j);
                    int itemId = itemObj.getInt("itemId");
                    String itemTitle = itemObj.getString("title");
                    String itemImage = itemObj.getString("resourceUrl");
                    int amount = itemObj.getInt("count");
                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(itemTitle);
                    voteItem.setImage(itemImage);
                    voteItem.setCount(amount);
                    float z = (float) amount;
                    float total_float = (float) count;
                    float f = z/total_float*100;
                    voteItem.setPercent((int) f);
                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterVote;
    }

    /**
     * Returns 0 for empty input and for a parse failure, the same as a suc of 0.
     */
    public static int addBallotData(String json) {
        if(StringUtil.isEmpty(json)) return 0;
        int suc = 0;
        try {
            JSONObject obj = filterData(json);
            suc = obj.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

    /**
     * Empty input gives an empty list, but a parse failure gives null, so callers must handle
     * both. Items parsed before a failure are discarded.
     */
    public static List<Content> listLiveroom(String json) {
        if(StringUtil.isEmpty(json)) return new ArrayList<>();
        List<Content> liverooms = null;
        try {
            liverooms = new ArrayList<Content>();
            JSONArray arr = filterData(json).getJSONArray("list");
            if(!isEmptyJSONArray(arr)) {
                for(int i = 0; i < arr.length(); i++) {
                    Content content = new Content();
                    JSONObject obj = arr.getJSONObject(i);
                    content.setId(obj.getInt("id"));
                    content.setTitle(obj.getString("title"));
                    content.setStartTime(obj.getString("startTime"));
                    content.setStatus(obj.getInt("status"));
                    content.setImgUrl(obj.getString("imgUrl"));
                    content.setPartCount( obj.getInt("partCount"));
                    // Every item from this list is typed as a live room whatever the JSON holds.
                    content.setType(Content.Type.LIVEROOM);
                    liverooms.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return liverooms;
    }


}
