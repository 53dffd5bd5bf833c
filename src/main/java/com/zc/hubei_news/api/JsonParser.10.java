package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON into beans. Most of them catch exceptions, print the trace
 * and return whatever was built so far. Callers must handle null, empty or partly filled results.
 */
public class JsonParser {
    
    /**
     * Code point of 'A' (65). getUpperChar adds an option index to it to label answer options.
     */
    private static int firstEnglish = 'A';
    
    /**
     * 描述：获取问卷详情
     */
    public static Content getQuestionnaireDetail(String json) {

        // Returned as is for empty input, so this method never returns null.
        Content questionnaireDeatil = new Content();
        try {

            if (StringUtil.isEmpty(json))
                return questionnaireDeatil;

            JSONObject jo = filterData(json);

            // Only id and title are stored before the other fields are read. If any read below
            // throws, the caller gets a Content with just these two set.
            questionnaireDeatil.setId(jo.getInt("id"));
            questionnaireDeatil.setTitle(jo.getString("title"));
            String description = jo.getString("introduction");
            String desc = jo.getString("description");
            String startTime = jo.getString("startTime");
            String endTime = jo.getString("endTime");
            String endDate = jo.getString("endDate");
            String startDate = jo.getString("startDate");
            int focusPictureId = jo.getInt("focusPictureId");
            String focusPicUrl = jo.getString("focusPicUrl");
            int involvementNumber = jo.getInt("involvementNumber");
            boolean isMultiagent = jo.getBoolean("isMultiagent");
            boolean isSubmitDraw = jo.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jo.getInt("relatedSubmitDrawid");
            boolean isGrade = jo.getBoolean("isGrade");
            int drawMingrade = jo.getInt("drawMingrade");
            int relatedGradeDrawid = jo.getInt("relatedGradeDrawid");
            int status = jo.getInt("status");
            int participateNumber = jo.getInt("participateNumber");
            boolean isMemberInfo = jo.getBoolean("isMemberInfo");
            String shareUrl = jo.getString("shareUrl");

            questionnaireDeatil.setEditorName(jo.getString("editor"));
            questionnaireDeatil.setEditorId(jo.getString("editorId"));
            questionnaireDeatil.setText(jo.getString("text"));
            questionnaireDeatil.setSummary(description);
            questionnaireDeatil.setDescription(desc);
            questionnaireDeatil.setFocusPictureId(focusPictureId);
            questionnaireDeatil.setFocusPicUrl(focusPicUrl);
            questionnaireDeatil.setInvolvementNumber(involvementNumber);

            questionnaireDeatil.setIsMultiagent(isMultiagent);
            questionnaireDeatil.setIsSubmitDraw(isSubmitDraw);
            questionnaireDeatil.setIsMemberInfo(isMemberInfo);
            questionnaireDeatil.setRelatedSubmitDrawid(relatedSubmitDrawid);

            questionnaireDeatil.setIsGrade(isGrade);
            questionnaireDeatil.setDrawMingrade(drawMingrade);
            questionnaireDeatil.setRelatedGradeDrawid(relatedGradeDrawid);

            questionnaireDeatil.setShareUrl(shareUrl);

            questionnaireDeatil.setStartTime(startTime);
            questionnaireDeatil.setEndTime(endTime);

            questionnaireDeatil.setStartDate(startDate);
            questionnaireDeatil.setEndDate(endDate);

            questionnaireDeatil.setParticipantsNumber(participateNumber);
            questionnaireDeatil.setStatus(status);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionnaireDeatil;
    }

    /**
     * 描述：获取问卷发起机构列表
     */
    public static List<Content> getMainbodyList(String json) {

        // Stays null for empty input, an empty "list" array, or a failure before the first entry.
        // A later failure returns the entries added so far.
        List<Content> questionnaireList = null;
        try {

            if (StringUtil.isEmpty(json))
                return null;

            JSONObject jo = filterData(json);
            JSONArray ja = jo.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                questionnaireList = new ArrayList<Content>();
                for (int i = 0; i < ja.length(); i++) {

                    JSONObject job = ja.getJSONObject(i);
                    int id = job.getInt("id");
                    String mainbodyName = job.getString("mainbodyName");
                    int contentType = job.getInt("type");
                    Content questionnaire = new Content();
                    questionnaire.setId(id);
                    questionnaire.setContentId(id);
                    questionnaire.setMainbodyName(mainbodyName);
                    questionnaire.setType(contentType);

                    JSONArray classify = job.getJSONArray("classify");
                    // Always set, even when "classify" is empty, so every entry gets a non-null
                    // child list.
                    List<Content> sublist = new ArrayList<Content>();
                    if (!isEmptyJSONArray(classify)) {
                        for (int s = 0; s < classify.length(); s++) {
                            JSONObject classifyObj = classify.getJSONObject(s);
                            int sId = classifyObj.getInt("childId");
                            String sTitle = classifyObj.getString("childMainbodyName");
                            Content questionnaireSub = new Content();
                            questionnaireSub.setId(sId);
                            questionnaireSub.setContentId(sId);
                            questionnaireSub.setMainbodyName(sTitle);
                            sublist.add(questionnaireSub);
                        }
                    }
                    // The first organisation in server order is marked as the default.
                    if (i == 0) {
                        questionnaire.setIsdefult(true);
                    }
                    questionnaire.setClassifyContents(sublist);
                    questionnaireList.add(questionnaire);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionnaireList;
    }

    /**
     * 描述：获取问卷的调查题目列表
     */
    public static List<Content> getQuestionnaireSubjects(String json) {

        List<Content> questionnaireList = null;
        try {

            if (StringUtil.isEmpty(json))
                return null;

            JSONObject jo = filterData(json);
            JSONArray ja = jo.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                questionnaireList = new ArrayList<Content>();
                for (int i = 0; i < ja.length(); i++) {

                    JSONObject job = ja.getJSONObject(i);
                    int id = job.getInt("subjectId");
                    int questionnaireId = job.getInt("questionnaireId");
                    String title = job.getString("title");
                    String fillingTitle = job.getString("fillingTitle");
                    boolean supportPicture = job.getBoolean("supportPicture", false);
                    boolean isAnswer = job.getBoolean("isAnswer", false);
                    int mostOptions = job.getInt("mostOptions");
                    int maxWordcount = job.getInt("maxWordcount");
                    int minWordcount = job.getInt("minWordcount");
                    int score = job.getInt("score");
                    int contentType = job.getInt("type");

                    Content questionnaire = new Content();
                    questionnaire.setId(id);
                    questionnaire.setContentId(id);
                    questionnaire.setTitle(title);
                    questionnaire.setType(contentType);
                    questionnaire.setQuestionnaireId(questionnaireId);
                    // Question numbers start at 1 and follow array order, not subjectId.
                    questionnaire.setAnwserNum(i + 1);
                    questionnaire.setSupportPicture(supportPicture);
                    questionnaire.setIsAnswer(isAnswer);
                    questionnaire.setMostOptions(mostOptions);
                    questionnaire.setMaxWordcount(maxWordcount);
                    questionnaire.setMinWordcount(minWordcount);
                    questionnaire.setScore(score);
                    questionnaire.setFillingTitle(fillingTitle);
                    // For type 3 the whole raw subject object is also kept as a string, on top of
                    // the fields read above.
                    if (contentType == 3) {
                        questionnaire.setFillingJson(job.toString());
                    }

                    JSONArray classify = job.getJSONArray("options");
                    List<Content> sublist = new ArrayList<Content>();
                    if (!isEmptyJSONArray(classify)) {
                        for (int s = 0; s < classify.length(); s++) {
                            JSONObject classifyObj = classify.getJSONObject(s);
                            int sId = classifyObj.getInt("itemId");
                            String sTitle = classifyObj.getString("itemTitle");
                            int dataResourceid = classifyObj.getInt("dataResourceid");
                            String dataPath = classifyObj.getString("dataPath");
                            Content questionnaireSub = new Content();
                            questionnaireSub.setId(sId);
                            questionnaireSub.setContentId(sId);
                            questionnaireSub.setTitle(sTitle);
                            // Options are numbered from 1 and lettered from "A" in array order, so
                            // reordering the array changes both.
                            questionnaireSub.setAnwserNum(s + 1);
                            questionnaireSub.setDataResourceid(dataResourceid);
                            questionnaireSub.setDataPath(dataPath);
                            questionnaireSub.setQuestChar(getUpperChar(s));

                            sublist.add(questionnaireSub);
                        }
                    }
                    questionnaire.setClassifyContents(sublist);
                    questionnaireList.add(questionnaire);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return questionnaireList;
    }

    /**
     * Maps a zero-based index to a one-letter label: 0 gives "A" and 2 gives "C". Only indexes 0
     * to 25 give letters; 26 already gives '['.
     */
    private static String getUpperChar(int i) {
        return "" + (char) (i + firstEnglish);
    }

    /**
     * 描述：获取问卷回答信息
     */
    public static Content getAddQuestionAnswer(String json) {
        // Empty input gives null, but a parse failure below gives a non-null Content. Callers must
        // handle both.
        if (StringUtil.isEmpty(json))
            return null;

        Content content = new Content();
        try {
            JSONObject object = filterData(json);

            // All values are read before any setter runs. One failed read leaves the returned
            // Content with none of them set.
            int questionAnswerId = object.getInt("questionAnswerId");
            boolean isDrawRaffle = object.getBoolean("isDrawRaffle", false);
            boolean isGrade = object.getBoolean("isGrade", false);
            int raffleId = object.getInt("raffleId");
            int raffleForm = object.getInt("raffleForm");
            int score = object.getInt("score");

            content.setQuestionAnswerId(questionAnswerId);
            content.setScore(score);
            content.setRaffleForm(raffleForm);
            content.setRaffleId(raffleId);
            content.setIsGrade(isGrade);
            content.setIsDrawRaffle(isDrawRaffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 描述：自定义字段信息
     */
    public static Content getCustomMemberFields(String json) {
        if (StringUtil.isEmpty(json))
            return null;

        Content content = new Content();
        try {
            JSONObject object = filterData(json);

            // As in getAddQuestionAnswer, reads come before setters, so a failed read returns a
            // Content with nothing set.
            int id = object.getInt("id");
            int questionnaireId = object.getInt("questionnaireId");
            int isMemberName = object.getInt("isMemberName");
            int isMemberPhone = object.getInt("isMemberPhone");
            int isOrganization = object.getInt("isOrganization");
            int isDepartment = object.getInt("isDepartment");
            int isOrganizationCode = object.getInt("isOrganizationCode");

            content.setId(id);
            content.setContentId(id);
            content.setQuestionnaireId(questionnaireId);
            content.setIsMemberName(isMemberName);
            content.setIsMemberPhone(isMemberPhone);
            content.setIsOrganization(isOrganization);
            content.setIsDepartment(isDepartment);
            content.setIsOrganizationCode(isOrganizationCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static boolean isThirdPlatformIsExist(String json) {
        // Only JSONException is caught; any other exception from parsing reaches the caller. A
        // missing "isExist" reads as false.
        try {
            JSONObject jo = filterData(json);
            boolean isExist = jo.getBoolean("isExist", false);
            return isExist;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    //推荐主题列表
    public static List<Content> getFindRecommendList(String json) {
        // Null for empty input. Otherwise a list, which is empty or partial if parsing stops part
        // way.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<Content> list = new ArrayList<Content>();
        try {
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            // Unlike the other list parsers, there is no empty-array check before this loop. Only
            // JSONException is caught, so any other exception while walking the array reaches the
            // caller.
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject jasonObject = jsonArray.getJSONObject(i);
                int contentType = jasonObject.getInt("contentType");
                int id = jasonObject.getInt("id");
                int contentId = jasonObject.getInt("contentId");
                String title = jasonObject.getString("title");
                String imgUrl = jasonObject.getString("imgUrl");
                content.setType(contentType);
                content.setContentId(contentId);
                content.setId(id);
                content.setTitle(title);
                content.setImgUrl(imgUrl);
                list.add(content);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析是否操作成功
     */
    public static boolean isSuccess(String jsonData) {
        try {
            if (StringUtil.isEmpty(jsonData))
                return false;
            // Parsed directly, not through filterData, so "suc" is read from the top-level object.
            JSONObject jo = new JSONObject(jsonData);
            int suc = jo.getInt("suc");
            // Only suc == 1 counts as success. Any other value, empty input or exception gives
            // false.
            if (suc == 1)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析视听新闻信息
     */
    public static Content getAudionContentById(String jsonData) {
        // Returned for empty input. When a later read fails it comes back partly filled, since the
        // setters below run one by one.
        Content content = new Content();
        try {
            if (StringUtil.isEmpty(jsonData))
                return content;
            JSONObject jo = filterData(jsonData);
            String token = "token";
            // The token is added before the JSON is saved as root JSON, so the stored string
            // carries "bearer " plus the saved access token, or just "bearer " when none is saved.
            // Moving this after setRootJson would drop the token from the root JSON.
            jo.put(token,
                    "bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
            content.setRootJson(jo.toString());
            content.setId(jo.getInt("id"));
            content.setContentId(jo.getInt("contentId"));
            content.setCode(jo.getString("code"));
            content.setTitle(jo.getString("title"));
            content.setImgUrl(jo.getString("imgUrl"));
            content.setSubtitle(jo.getString("subtitle"));
            content.setPublishTime(jo.getString("publishTime"));
            content.setText(jo.getString("text"));
            content.setSummary(jo.getString("summary"));
            content.setTopCount(jo.getInt("topCount"));
            content.setShareUrl(jo.getString("shareUrl"));
            content.setCommentCount(jo.getInt("commentCount"));
            content.setLikesSupport(jo.getInt("likesSupport"));
            String likeType = jo.getString("likeType");
            // A missing or empty likeType falls back to "09".
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }

            content.setLikeType(likeType);

            // The type is always AUDIO, whatever the JSON holds.
            content.setType(Content.Type.AUDIO);

            JSONArray audoList = jo.getJSONArray("audioList");
            // Set even when "audioList" is empty, so segments are non-null once this point is
            // reached. Each segment likewise gets a non-null stream list.
            List<Segment> segmentList = new ArrayList<Segment>();
            if (!isEmptyJSONArray(audoList)) {
                for (int s = 0; s < audoList.length(); s++) {
                    Segment segment = new Segment();
                    JSONObject segmentObj = audoList.getJSONObject(s);
                    String sTitle = segmentObj.getString("title");

                    JSONArray streams = segmentObj.getJSONArray("playUrls");
                    List<Stream> streamList = new ArrayList<Stream>();
                    if (!isEmptyJSONArray(streams)) {
                        for (int st = 0; st < streams.length(); st++) {
                            Stream stream = new Stream();
                            JSONObject streamObj = streams.getJSONObject(st);
                            String sName = streamObj.getString("bitStreamName");
                            String sUrl = streamObj.getString("playUrl");

                            stream.setBitStreamName(sName);
                            stream.setPlayUrl(sUrl);

                            streamList.add(stream);
                        }
                    }
                    segment.setTitle(sTitle);
                    segment.setStreamList(streamList);

                    segmentList.add(segment);
                }
            }

            content.setSegments(segmentList);

            // "fromFlag" of each related item is stored as its special-content flag.
            JSONArray relatedVideos = jo.getJSONArray("relatedList");
            List<Content> relatedContents = new ArrayList<Content>();
            if (!isEmptyJSONArray(relatedVideos)) {
                for (int i = 0; i < relatedVideos.length(); i++) {
                    Content relatedContent = new Content();
                    JSONObject relatedObj = relatedVideos.getJSONObject(i);
                    int contentType = relatedObj.getInt("contentType");
                    int videoId = relatedObj.getInt("id");
                    int videoContentId = relatedObj.getInt("contentId");
                    String videoTitle = relatedObj.getString("title");
                    String duration = relatedObj.getString("duration");
                    String viPublishTime = relatedObj.getString("publishTime");
                    int videoPlayCount = relatedObj.getInt("playCount");
                    String videoImgUrl = relatedObj.getString("imgUrl");
                    int fromFlag = relatedObj.getInt("fromFlag");

                    relatedContent.setContentType(contentType);
                    relatedContent.setId(videoId);
                    relatedContent.setContentId(videoContentId);
                    relatedContent.setTitle(videoTitle);
                    relatedContent.setDuration(duration);
                    relatedContent.setPublishTime(viPublishTime);
                    relatedContent.setPlayCount(videoPlayCount);
                    relatedContent.setImgUrl(videoImgUrl);
                    relatedContent.setIsSpecialContent(fromFlag);

                    relatedContents.add(relatedContent);
                }
            }
            content.setRelatedContents(relatedContents);
            // The template style is handled last, so a failure here still leaves every field above
            // filled.
            JSONObject styleObject = jo.getJSONObject("templateStyle");

            if (!TextUtils.isEmpty(styleObject.toString())) {
                TemplateStyle style = new TemplateStyle();
                style.setIsSupportRelatedVideo(styleObject.getBoolean("isSupportRelatedAudio"));
                content.setTemplateStyle(style);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    //停车场车位信息
    public static List<ParkingInfo> getParkingInfo(String json) {
        // Gson returns null for a null or empty string. Malformed JSON throws an unchecked
        // exception that is not caught here.
        Gson gson = new Gson();
        List<ParkingInfo> parkingInfo = gson.fromJson(json,
                new TypeToken<List<ParkingInfo>>() {
                }.getType());
        // Gson builds an ArrayList for a List type by default, and this cast relies on that.
        return parkingInfo == null ? null : (ArrayList<ParkingInfo>) parkingInfo;
    }

    //问政栏目列表
    public static List<Column> listIssueCategoryByParentId(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }

        List<Column> list = new ArrayList<Column>();
        try {
            // The input is a bare top-level array, parsed without filterData.
            JSONArray avrs = new JSONArray(json);
            for (int i = 0; i < avrs.length(); i++) {
                JSONObject avr = avrs.getJSONObject(i);
                int id;
                // A missing "id" becomes 0 and a missing "name" becomes null.
                if (avr.has("id")) {
                    id = avr.getInt("id");
                } else {
                    id = 0;
                }
                String name;
                if (avr.has("name")) {
                    name = avr.getString("name");
                } else {
                    name = null;
                }
                Column column = new Column();
                column.setName(name);
                column.setId(id);

                list.add(column);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析是否操作成功
     */
    public static boolean isSuccesSInssue(String jsonData) {
        try {
            if (StringUtil.isEmpty(jsonData))
                return false;
            JSONObject jo = new JSONObject(jsonData);
            // Unlike isSuccess, the flag is "result", compared as the string "1". Any other value
            // or any exception gives false.
            String suc = jo.getString("result");
            if (suc.equals("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //爆料们已发布信息与新闻线索
    public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
        NewBaoLiaoContent content = new NewBaoLiaoContent();
        // Empty input yields a new empty bean instead of null. Malformed JSON makes Gson throw an
        // unchecked exception that is not caught here.
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        Gson gson = new Gson();
        content = gson.fromJson(json, NewBaoLiaoContent.class);
        return content;
    }

    //我的爆料列表
    public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
        NewBaoLiaoContent content = new NewBaoLiaoContent();
        // Same rules as parseListDiscloseMaterialByPublish: empty input gives an empty bean, and
        // malformed JSON is not caught.
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        Gson gson = new Gson();
        content = gson.fromJson(json, NewBaoLiaoContent.class);
        return content;
    }

    //爆料详情信息与新闻线索
    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        NewBaoLiaoDetail content = new NewBaoLiaoDetail();
        // Same empty-input and error rules as the two list parsers above.
        if (TextUtils.isEmpty(json)) {
            return content;
        }
        Gson gson = new Gson();
        content = gson.fromJson(json, NewBaoLiaoDetail.class);
        return content;
    }

    /**
     * 描述：获取我的收藏内容
     */
    public static List<Content> getMineCollectList(String json) {
        if (StringUtil.isEmpty(json))
            return null;


        // Null for empty input, an empty "collectArray", or a failure before the first item. A
        // later failure returns the items parsed so far.
        List<Content> mList = null;

        try {
            String collectArray = "collectArray";
            JSONObject collectObject = filterData(json);
            JSONArray collectArrays = collectObject.getJSONArray(collectArray);
            if (isEmptyJSONArray(collectArrays)) {
                return mList;
            }
            mList = new ArrayList<Content>();
            for (int i = 0; i < collectArrays.length(); i++) {
                JSONObject collect = collectArrays.getJSONObject(i);
                int contentType = collect.getInt("contentType");
                int specialType = collect.getInt("specialType");
                int id = collect.getInt("id");
                int contentId = collect.getInt("contentId");
                String title = collect.getString("title");
                String summary = collect.getString("summary");
                // "participantsNumber" feeds both participantsNumber and partCount below.
                int partCount = collect.getInt("participantsNumber");
                int playCount = collect.getInt("playCount");
                String publishTime = collect.getString("publishTime");
                String start_date = collect.getString("startDate");
                String end_date = collect.getString("endDate");
                String beginTime = collect.getString("startTime");
                String endTime = collect.getString("endTime");
                // Server keys differ from bean names here: "picUrl" becomes imgUrl, "isSpecial"
                // the special-content flag and "startTime" the start time.
                String imgUrl = collect.getString("picUrl");
                String description = collect.getString("description");
                int isSpecialContent = collect.getInt("isSpecial");

                boolean isExistStream = collect.getBoolean("isExistStream", false);

                int stickStatus = collect.getInt("stickStatus");
                int contentTag = collect.getInt("contentTag");
                int imgCount = collect.getInt("imgCount"); // 图集数量
                int status = collect.getInt("status");
                collect.getString("style");
                String source = collect.getString("source");
                Content content = new Content();
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setSummary(summary);
                content.setPublishTime(publishTime);
                content.setPlayCount(playCount);
                content.setIsSpecialContent(isSpecialContent);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                content.setSubtitle(collect.getString("subtitle"));
                content.setDuration(collect.getString("duration"));
                content.setPlayCount(collect.getInt("playCount"));
                content.setTopCount(collect.getInt("topCount"));
                content.setCommentCount(collect.getInt("commentCount"));
                content.setShareUrl(collect.getString("shareUrl"));
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                content.setCity(collect.getString("city"));
                content.setStartTime(beginTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(start_date);
                content.setEndDate(end_date);
                content.setParticipantsNumber(partCount);
                content.setExistStream(isExistStream);

                content.setPartCount(partCount);

                String str = collect.getJSONArray("imgList").toString();

                // Content type 16 uses the separate image-list parser; every other type uses
                // parseImgList.
                if (contentType != 16) {
                    content.setImages(JsonParser.parseImgList(str));
                } else {
                    content.setImages(JsonParser.parseImgListBYBaoLIao(str));
                }


                mList.add(content);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    //获取栏目主题
    public static ColumnTheme getColumnTheme(int longNavigationId) {

        ThemeDao dao = new ThemeDao();
        SaveTheme mainTheme = dao.finalAllByChannelId(longNavigationId);

        ColumnTheme mTheme;
        // Returns null when no theme row exists for this navigation id or its stored theme string
        // is empty. Otherwise the string is converted with GsonTool.
        if (mainTheme != null) {
            Log.e("getColumnTheme id栏目主题", mainTheme.toString());
            String theme = mainTheme.getTheme();
            if (theme == null || TextUtils.isEmpty(theme)) {
                return null;
            }
            mTheme = GsonTool.fromJson(theme, ColumnTheme.class);
            return mTheme;
        } else {
            Log.e("getColumnTheme id栏目主题", "栏目主题为空");
            return null;
        }
    }
}
