package com.zc.hubei_news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.tj.libcustomkotlin.bean.Data;
import com.tj.libcustomkotlin.bean.Img;
import com.tj.libcustomkotlin.bean.OtherChannelData;
import com.zc.hubei_news.bean.OtherChannelDataBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import java.lang.reflect.Type;
import android.util.Log;
import com.tj.tjbase.utils.GsonTool;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.utils.Utils;
import android.util.SparseArray;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean.DataBean.Order;
import com.tj.tjjifeng.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.lzx.starrysky.provider.SongInfo;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;

/**
 * Static helpers that turn server response text into beans. Most payloads sit under a "data"
 * object, which filterData extracts first. The list methods mostly return null for empty input or
 * an empty array, so callers must check for null as well as for an empty list.
 */
public class JsonParser {

    /**
     * Shared Gson whose Date fields use the "yyyy-MM-dd HH:mm:ss" pattern, with HH meaning a
     * 24-hour clock.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    private static int firstEnglish = 65;

    /**
     * Only static helpers, so no instances are created.
     */
    private JsonParser() {
    }

    /**
     * A missing array and a zero-length array are treated the same, so callers need only one
     * check.
     */
    private static boolean isEmptyJSONArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }


    public static Result getResult(String result) {
        // On empty input the caller gets a Result with default fields rather than null.
        Result Result = new Result();
        if (StringUtil.isEmpty(result)) return Result;
        try {
            JSONObject json = new JSONObject(result);
            // Both values are read before either setter runs, so a missing "message" leaves suc
            // unset too. The Result is filled completely or not at all.
            int suc = json.getInt("suc");
            String message = json.getString("message");
            Result.setSuc(suc);
            Result.setMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * 传入一个请求后台得到的字符串，返回一个BaseResponse
     */
    public static BaseResponse getNewResult(String result) {
        // Empty input gives a BaseResponse with default fields, never null.
        BaseResponse Result = new BaseResponse();
        if (StringUtil.isEmpty(result)) return Result;

        try {
            // Both "code" and "text" are read before setting, so a failure on either leaves the
            // response untouched.
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String message = json.getString("text");
            Result.setCode(code);
            Result.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * 获取模板样式
     */
    public static String getTemplateStyle(String result, String key) {
        // Stays "" when the key or the "templateStyle" object cannot be read.
        String styleStr = "";
        try {
            styleStr = filterData(result).getJSONObject("templateStyle").getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return styleStr;
    }

    /**
     * 将{"suc":1, "message":"", "data":{}} 提取可用数据（data标签对应的值）出来。
     */
    public static JSONObject filterData(String result) throws JSONException {

        // Every path returns a non-null object, so callers can chain getters directly.
        if (StringUtil.isEmpty(result)) return new JSONObject();
        // Written with the full package name because this class is also called JsonParser. The
        // short name would refer to this class.
        com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
        // Malformed text, or a top level that is not an object, makes Gson throw unchecked
        // exceptions, not JSONException. Those pass through any caller that catches only
        // JSONException.
        JsonObject json = parser.parse(result).getAsJsonObject();
        JsonElement elem = json.get("data");
        // Java null here means the key is absent. An explicit "data": null arrives as JsonNull and
        // is caught by the instanceof check below.
        if (elem == null) {
            return new JSONObject();
        }
        // A "data" value that is an array or a primitive also gives an empty object, so list-style
        // payloads cannot be read through this method.
        if (elem instanceof JsonObject) {
            json = elem.getAsJsonObject();
        } else {
            return new JSONObject();
        }
        // Re-serialized with Gson so the project's own JSONObject type can be built from it.
        return new JSONObject(new Gson().toJson(json));
    }

    public static int getSuc(String result) {
        // Stays -88 when the text cannot be parsed or has no "suc". For example, getSuc("")
        // returns -88.
        int suc = -88;
        try {
            suc = new JSONObject(result).getInt("suc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suc;
    }

    /**
     * 数据总数
     */
    public static Integer listTotal(String result) {
        // Falls back to 0 on a read failure, so the result is never null.
        Integer total = 0;
        try {
            total = JsonParser.filterData(result).getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * 提取积分数
     */
    public static int getPoints(String result) {
        int points = 0;
        if (StringUtil.isEmpty(result)) return points;
        try {
            JSONObject json = new JSONObject(result);
            int suc = json.getInt("suc");
            // Points are read only when suc is exactly 1. Any other value, or any failure, gives
            // 0.
            if (suc == 1) {
                points = JsonParser.filterData(result).getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;

    }

    /*
     提取启动广告
     */
    public static List<Image> getStartAd(String result) {
        if (StringUtil.isEmpty(result)) return null;
        // Stays null when "startPics" is missing or empty. Because the list is created before the
        // loop, an error on a later entry returns the ads parsed so far.
        List<Image> ads = null;
        try {
            JSONObject data = JsonParser.filterData(result);
            JSONArray ja = data.getJSONArray("startPics");
            if (!isEmptyJSONArray(ja)) {
                ads = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject job = ja.getJSONObject(i);
                    Image adImage = new Image();
                    String url = job.getString("picUrl");
                    int duration = job.getInt("duration");
                    int type = job.getInt("type");
                    adImage.setImgUrl(url);
                    adImage.setDuration(duration);
                    adImage.setType(type);
                    JSONObject contentJson;
                    // 类型2带有关联内容，其余类型使用链接
                    if (type == 2) {
                        contentJson = job.getJSONObject("resultContent");
                        Content content = new Content();
                        // The same "contentId" value fills both id and contentId.
                        content.setContentId(contentJson.getInt("contentId"));
                        content.setId(contentJson.getInt("contentId"));
                        content.setContentType(contentJson.getInt("contentType"));
                        content.setSpecialType(contentJson.getInt("specialType"));
                        adImage.setContent(content);
                    } else {
                        adImage.setLinkUrl(job.getString("linkUrl"));
                    }
                    ads.add(adImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ads;

    }

    /**
     * 提取主页数据
     */
    public static List<Column> getHomePageData(String result) {
        if (StringUtil.isEmpty(result)) return null;
        // Null for empty input or an empty "list". A JSONException partway through returns the
        // columns collected so far.
        List<Column> homeList = null;
        JSONArray ja = null;
        try {
            JSONObject data = JsonParser.filterData(result);
            ja = data.getJSONArray("list");
            if (isEmptyJSONArray(ja)) return homeList;
            homeList = new ArrayList<Column>();


            for (int i = 0; i < ja.length(); i++) {
                Column columnWrapper;
                JSONObject columnJsonObject = ja.getJSONObject(i);
                int style = columnJsonObject.getInt("style");
                int id = columnJsonObject.getInt("columnId");
                String name = columnJsonObject.getString("columnName");
                columnWrapper = new Column();
                columnWrapper.setId(id);
                columnWrapper.setName(name);

                // TODO 根据style判断各个模板的样式
                JSONObject templateJsonObject = columnJsonObject.getJSONObject("templateStyle");
                if (templateJsonObject != null && !templateJsonObject.toString().equals("{}")) {
                    TemplateStyle templateStyle = new TemplateStyle();
                    String templateStyleString = templateJsonObject.getString("style");
                    int templateStyleCount = templateJsonObject.getInt("contentCount");
                    boolean isDisplayTitle = templateJsonObject.getBoolean("isDisplayTitle", true);
                    boolean isDisplayMore = templateJsonObject.getBoolean("isDisplayMore", false);

                    templateStyle.setStyle(templateStyleString);
                    templateStyle.setContentCount(templateStyleCount);
                    templateStyle.setIsDisplayTitle(isDisplayTitle);
                    templateStyle.setIsDisplayMore(isDisplayMore);
                }

                // The column is added before its "contentList" is read, so a failure inside that
                // list still keeps this column in the result.
                homeList.add(columnWrapper);
                JSONArray contentArray = columnJsonObject.getJSONArray("contentList");


                if (!isEmptyJSONArray(contentArray)) {
                    List<Content> contentArrayList = new ArrayList<>();
                    for (int j = 0; j < contentArray.length(); j++) {
                        Content content = new Content();

                        JSONObject job = contentArray.getJSONObject(j);
                        int contentType = job.getInt("contentType");
                        int contentId = job.getInt("id");
                        int content_contentId = job.getInt("contentId");
                        int commentCount = job.getInt("commentCount");
                        int playCount = job.getInt("playCount");
                        String title = job.getString("title");
                        String summary = job.getString("summary");
                        String publishTime = job.getString("appPublishTime");
                        // The fields read with has() are optional and get "" or 0 defaults. Every
                        // other field is required, and a missing one ends parsing for the whole
                        // page.
                        String city = job.has("city") ? job.getString("city") : "";
                        String shareUrl = job.has("shareUrl") ? job.getString("shareUrl") : "";
                        int status = job.has("status") ? job.getInt("status") : 0;
                        int participantsNumber = job.has("participantsNumber") ? job.getInt("participantsNumber") : 0;
                        String createdTime = job.has("createdTime") ? job.getString("createdTime") : "";
                        String startTime = job.has("startTime") ? job.getString("startTime") : "";
                        String endTime = job.has("endTime") ? job.getString("endTime") : "";
                        String duration = job.has("duration") ? job.getString("duration") : "";
                        int topCount = job.has("topCount") ? job.getInt("topCount") : 0;
                        int imgCount = job.has("imgCount") ? job.getInt("imgCount") : 0;

                        content.setId(contentId);
                        content.setContentId(content_contentId);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTime);
                        content.setPlayCount(playCount);
                        content.setPartCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setTitle(title);
                        content.setCity(city);
                        content.setShareUrl(shareUrl);
                        content.setStatus(status);
                        content.setParticipantsNumber(participantsNumber);
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setDuration(duration);
                        content.setTopCount(topCount);
                        content.setImgCount(imgCount);
                        // 提取图片
                        String imgListStr = job.getJSONArray("imgList").toString();
                        List<Image> imgs = parseImgList(imgListStr);
                        content.setImages(imgs);

                        contentArrayList.add(content);
                    }
                    columnWrapper.setContents(contentArrayList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return homeList;
    }

    /*
     提取码表信息
     */
    public static List<Node> listNode(String result) {

        if (StringUtil.isEmpty(result)) return null;
        JSONArray ja = null;
        // Null for empty input or an empty "list". A failure partway through returns the nodes
        // added so far.
        List<Node> nodes = null;
        try {
            JSONObject data = JsonParser.filterData(result);
            ja = data.getJSONArray("list");
            if (!isEmptyJSONArray(ja)) {
                nodes = new ArrayList<Node>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject job = null;
                    job = ja.getJSONObject(i);
                    String nodeCode = job.getString("nodeCode");
                    String name = job.getString("name");
                    String mmsUrl = job.getString("mmsurl");
                    String mmsToken = job.getString("mmsToken");
                    Node node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsUrl);
                    node.setMmsToken(mmsToken);
                    nodes.add(node);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nodes;
    }

    /**
     * Unlike most methods here, read errors propagate to the caller. nodeCode comes from the
     * caller and is stamped on every column.
     */
    public static List<Column> listSubscribeColumn(String result, String nodeCode) throws JSONException {

        if (StringUtil.isEmpty(result)) return null;
        JSONObject data = JsonParser.filterData(result);
        JSONArray ja = data.getJSONArray("list");
        if (isEmptyJSONArray(ja)) return null;
        List<Column> columns = new ArrayList<Column>();
        Column column;
        for (int i = 0; i < ja.length(); i++) {
            JSONObject job = ja.getJSONObject(i);
            int columnId = job.getInt("columnId");
            String columnName = job.getString("columnName");
            boolean defaultSubscribe = job.getBoolean("defaultSubscribe");
            int contentType = job.getInt("contentType");
            String column_img = job.getString("imageUrl");
            boolean existSubcolumn = job.getBoolean("existSubcolumn");
            column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(column_img);
            column.setExistSubcolumn(existSubcolumn);
            columns.add(column);
        }
        return columns;
    }

    /**
     * Reads the same fields as listSubscribeColumn and builds the same Column values.
     */
    public static List<Column> listSubscribeColumnByNew(String result, String nodeCode) throws JSONException {

        if (StringUtil.isEmpty(result)) return null;
        JSONObject data = JsonParser.filterData(result);
        JSONArray ja = data.getJSONArray("list");
        if (isEmptyJSONArray(ja)) return null;
        List<Column> columns = new ArrayList<Column>();
        Column column;
        for (int i = 0; i < ja.length(); i++) {
            JSONObject job = ja.getJSONObject(i);
            int columnId = job.getInt("columnId");
            String columnName = job.getString("columnName");
            boolean defaultSubscribe = job.getBoolean("defaultSubscribe");
            int contentType = job.getInt("contentType");
            String column_img = job.getString("imageUrl");
            boolean existSubcolumn = job.getBoolean("existSubcolumn");
            column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(column_img);
            column.setExistSubcolumn(existSubcolumn);
            columns.add(column);
        }
        return columns;
    }

    /**
     * 传入一个json数据,返回一个list列表  --> 根据上一节目id获取下面的栏目
     */
    public static List<Column> listChannelByParentId(String result, String nodeCode) {


        try {
            // Null for empty input or an empty "list", but an empty list on a JSONException.
            // Callers must handle both cases.
            if (StringUtil.isEmpty(result)) return null;
            JSONObject data = JsonParser.filterData(result);
            JSONArray ja = data.getJSONArray("list");
            if (isEmptyJSONArray(ja)) return null;

            List<Column> columns = new ArrayList<Column>();
            Column column;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject job = ja.getJSONObject(i);
                int columnId = job.getInt("columnId");
                String columnName = job.getString("columnName");

                int contentType = job.getInt("contentType");
                String column_img = job.getString("imageUrl");
                boolean existSubcolumn = job.getBoolean("existSubcolumn");

                int subscribed = job.getInt("subscribed");
                int tag = job.getInt("tag");

                column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                column.setName(columnName);
                column.setNodeCode(nodeCode);
                column.setColumn_img(column_img);
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                column.setTag(tag);

                columns.add(column);
            }
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
            List<Column> columns = new ArrayList<Column>();
            return columns;
        }

    }

    /**
     * key names the array inside "data". The result is null for empty input or an empty array, and
     * an empty list on a JSONException.
     */
    public static List<Column> getColumnListByKey(String result, String key) {

        try {
            if (StringUtil.isEmpty(result)) return null;
            JSONObject data = JsonParser.filterData(result);
            JSONArray ja = data.getJSONArray(key);
            if (isEmptyJSONArray(ja)) return null;

            List<Column> columns = new ArrayList<Column>();
            Column column;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject job = ja.getJSONObject(i);
                int columnId = job.getInt("channelId");
                String columnName = job.getString("channelName");
                int contentType = job.getInt("channelContentType");
                int channelType = job.getInt("channelType");
                String column_img = job.getString("imageUrl");
                boolean existSubcolumn = job.getBoolean("existSubcolumn");
                int subscribed = job.getInt("subscribed");

                int isLocation = job.getInt("isLocation");

                // Stays null when "tag" is absent, so Column receives a nullable Integer here.
                Integer tag = null;
                if (job.has("tag")) {
                    tag = job.getInt("tag");
                }

                column = new Column();
                column.setId(columnId);
                //根据key区分不同类型的更多栏目，这里0为已选栏目、1为已选城市、2为更多地区
                column.setChannelType(channelType);
                column.setContentType(contentType);
                if (key.equals("subscribeVoList")) {
                    column.setChannelType(0);
                } else if (key.equals("cityArray")) {
                    column.setChannelType(1);
                } else if (key.equals("areaArray")) {
                    column.setChannelType(2);
                }
                column.setName(columnName);
                column.setColumn_img(column_img);
                // optInt does not require the key to be present, unlike the getInt reads above.
                column.setIsShowImageResource(job.optInt("isShowImageResource"));
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                column.setTag(tag);

                column.setIsLocation(isLocation);

                columns.add(column);
            }
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
            List<Column> columns = new ArrayList<Column>();
            return columns;
        }

    }

    /**
     * Null for empty input or an empty "areaArray". An empty list on a JSONException.
     */
    public static List<AllAreaBean> getAllAreaList(String result) {

        try {
            if (StringUtil.isEmpty(result)) return null;
            JSONObject data = JsonParser.filterData(result);
            JSONArray ja = data.getJSONArray("areaArray");
            if (isEmptyJSONArray(ja)) return null;

            List<AllAreaBean> allAreaBeanList = new ArrayList<>();
            AllAreaBean allAreaBean;

            for (int i = 0; i < ja.length(); i++) {
                JSONObject job = ja.getJSONObject(i);
                int columnId = job.getInt("columnId");
                String columnName = job.getString("columnName");
                allAreaBean = new AllAreaBean();
                allAreaBean.setColumnId(columnId);
                allAreaBean.setColumnName(columnName);
                // "childArray" is required on every area. A missing one fails the whole call.
                JSONArray childJa = job.getJSONArray("childArray");
                List<Column> columns = new ArrayList<Column>();

                for (int j = 0; j < childJa.length(); j++) {
                    JSONObject childJob = childJa.getJSONObject(j);
                    int childColumnId = childJob.getInt("columnId");
                    String childColumnName = childJob.getString("columnName");

                    int contentType = childJob.getInt("contentType");
                    String column_img = childJob.getString("imageUrl");
                    boolean existSubcolumn = childJob.getBoolean("existSubcolumn");

                    int subscribed = childJob.getInt("subscribed");
                    int tag = childJob.getInt("tag");


                    Column column = new Column();
                    column.setId(childColumnId);
                    column.setContentType(contentType);
                    // Channel type 3 marks area children apart from the 0, 1 and 2 set in
                    // getColumnListByKey.
                    column.setChannelType(3);
                    column.setName(childColumnName);
                    column.setColumn_img(column_img);
                    column.setExistSubcolumn(existSubcolumn);
                    column.setSubscribed(subscribed);
                    column.setUseLocation("home");
                    column.setTag(tag);

                    columns.add(column);
                }
                allAreaBean.setChildArray(columns);

                allAreaBeanList.add(allAreaBean);
            }
            return allAreaBeanList;
        } catch (JSONException e) {
            e.printStackTrace();
            List<AllAreaBean> allAreaBeanList = new ArrayList<>();
            return allAreaBeanList;
        }

    }

    /**
     * 根据省市区获取栏目
     */
    public static List<Column> getChildrenByParentIdByDistrict(String result, String nodeCode) throws JSONException {

        if (StringUtil.isEmpty(result)) return null;
        JSONObject data = JsonParser.filterData(result);
        JSONArray ja = data.getJSONArray("list");
        if (isEmptyJSONArray(ja)) return null;
        List<Column> columns = new ArrayList<Column>();
        Column column;
        for (int i = 0; i < ja.length(); i++) {
            JSONObject job = ja.getJSONObject(i);
            int columnId = job.getInt("id");
            int tag = job.getInt("tag");
            String columnName = job.getString("name");
            int contentType = job.getInt("contentType");

            String localProvince = job.getString("localProvince");
            String localCity = job.getString("localCity");
            String localCounty = job.getString("localCounty");

            column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setLocalProvince(localProvince);
            column.setLocalCity(localCity);
            column.setLocalCounty(localCounty);
            // Marked "district" where the other column parsers mark "home".
            column.setUseLocation("district");
            column.setTag(tag);
            columns.add(column);
        }
        return columns;
    }

    /**
     * 传入一个json数据,返回一个list列表
     */
    public static List<Column> getChildrenByParentId(String result, String nodeCode) throws JSONException {

        if (StringUtil.isEmpty(result)) return null;
        JSONObject data = JsonParser.filterData(result);
        JSONArray ja = data.getJSONArray("list");
        if (isEmptyJSONArray(ja)) return null;
        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < ja.length(); i++) {
            JSONObject job = ja.getJSONObject(i);
            // id
            int columnId = job.getInt("columnId");
            // title
            String columnName = job.getString("columnName");
            // contentType
            int contentType = job.getInt("contentType");
            // image
            String column_img = job.getString("imageUrl");

            // 子类
            List<Column> childColumns = new ArrayList<Column>();
            JSONArray children = job.getJSONArray("children");
            if (!isEmptyJSONArray(children)) {
                for (int j = 0; j < children.length(); j++) {
                    Column column = new Column();
                    JSONObject child = children.getJSONObject(j);
                    column.setId(child.getInt("columnId"));
                    column.setName(child.getString("columnName"));
                    column.setNodeCode(nodeCode);
                    column.setColumn_img(child.getString("imageUrl"));
                    column.setContentType(child.getInt("contentType"));
                    childColumns.add(column);
                }
            }

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(column_img);
            column.setChildColumns(childColumns);
            column.setContentType(contentType);
            columns.add(column);
        }
        return columns;
    }


    public static List<TopScrollTextBean> getColumnPageDataForTopScroll(String result) {
        if (StringUtil.isEmpty(result)) return null;
        JSONArray ja = null;
        // Null for empty input or an empty "stickList". A failure on one item stops the loop and
        // returns the items added so far.
        List<TopScrollTextBean> stick = null;
        try {
            JSONObject data = JsonParser.filterData(result);
            ja = data.getJSONArray("stickList");

            if (!isEmptyJSONArray(ja)) {
                stick = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject job = ja.getJSONObject(i);
                    //imgUrl
                    String imgUrl = job.getString("imgUrl");
                    //creationTime
                    String creationTime = job.getString("creationTime");
                    //specialType
                    int specialType = job.getInt("specialType");
                    //subtitle
                    String subtitle = job.getString("subtitle");
                    //内容id
                    int contentId = job.getInt("contentId");
                    String shareUrl = job.getString("shareUrl");
                    // id
                    int id = job.getInt("id");
                    // 标题
                    String title = job.getString("title");
                    String mobileUrl = job.getString("mobileUrl");
                    // 内容类型
                    int contentType = job.getInt("contentType");
                    // specialListStyle
                    int specialListStyle = job.getInt("specialListStyle");
                    //内容发布时间
                    String publishDetailedTime = job.getString("publishDetailedTime");
                    //内容来源
                    String source = job.getString("source");

                    TopScrollTextBean item = new TopScrollTextBean();
                    item.setImgUrl(imgUrl);
                    item.setContentId(contentId);
                    item.setShareUrl(shareUrl);
                    item.setId(id);
                    item.setTitle(title);
                    item.setContentType(contentType);
                    item.setPublishDetailedTime(publishDetailedTime);
                    item.setCreationTime(creationTime);
                    item.setSpecialType(specialType);
                    item.setSubtitle(subtitle);
                    item.setMobileUrl(mobileUrl);
                    item.setSpecialListStyle(specialListStyle);
                    // An absent value is stored as "" instead of null.
                    item.setSource(source == null ? "" : source);

                    String channelId = job.getString("channelId");
                    item.setChannelId(channelId);
                    String channelName = job.getString("channelName");
                    item.setChannelName(channelName);

                    String contentCreationTime = job.getString("contentCreationTime");
                    item.setContentCreationTime(contentCreationTime);

                    String editor = job.getString("editorName");
                    item.setEditor(editor);


                    String editorId = job.getString("editorId");
                    item.setEditorId(editorId);

                    // These two fields are optional and stay unset when absent. Every other field
                    // read in this loop is required.
                    if (job.has("classfyStyleMode")) {
                        item.setClassfyStyleMode(job.getInt("classfyStyleMode"));
                    }
                    if (job.has("indexMode")) {
                        item.setIndexMode(job.getInt("indexMode"));
                    }

                    stick.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stick;
    }

    /**
     * Static parsers that turn column and channel response strings into Content beans. Each one passes
     * the string through filterData first and catches only JSONException, printing its stack trace;
     * any other exception propagates.
     */

    /**
     * This is a shared instance. Date fields parsed through it must match the "yyyy-MM-dd
     * HH:mm:ss" pattern.
     */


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


    /**
     * Static parsers that turn response strings into Content objects. Every method first passes the
     * input through filterData.
     */

    /**
     * A single Gson instance is reused by every parser here. Date fields in the beans it fills are
     * read in the "yyyy-MM-dd HH:mm:ss" form.
     */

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


    /**
     * 新闻列表json解析
     */

	/**
	 * Returns null for an empty string, an empty array, or a top-level parse failure.
	 */
	public static List<Image> parseImgListBYBaoLIao(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr))
			return null;

		// imgList stays null until the array is known to be non-empty.
		List<Image> imgList = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgList;

			imgList = new ArrayList<Image>();
			
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				JSONObject imgBean = jsonArray.getJSONObject(i);
				String o = imgBean.getString("url");
				// For 报料 items the "url" field is itself a JSON array string, so it is parsed a
				// second time and every entry becomes its own Image. Example: two elements holding
				// 2 and 3 urls give 5 images, and which element an image came from is lost.
				JSONArray jsonArray1 = new JSONArray(o);
				for (int j = 0; j < jsonArray1.length(); j++) {
					String url = jsonArray1.get(j).toString();
					Image photoBean = new Image();
					photoBean.setImgUrl(url.toString());
					imgList.add(photoBean);
				}
			}
		} catch (JSONException e) {
			// On a failure part way through, the images collected so far are returned rather than
			// null.
			e.printStackTrace();
		}
		return imgList;
	}

	/**
	 * 图集url和清晰度变量地址
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<String> parsePictureUrlsList(String jsonStr) {
		// Each array element is returned as a string. Null for empty input or an empty array.
		// Every Exception is caught, so a failure part way through returns the strings read so
		// far.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		ArrayList<String> list = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);
			if (isEmptyJSONArray(jsonArray)) {
				return null;
			}
			list = new ArrayList<String>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				list.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<Content> parseCompositeByDust(JSONArray jsonArray,
			int categoryId) throws JSONException {
		// Empty input gives an empty list, not null, unlike the string parsers in this class. A
		// JSONException on any single item is thrown to the caller, so the whole list is lost.
		List<Content> data = new ArrayList<Content>();
		if (isEmptyJSONArray(jsonArray))
			return data;

		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			JSONObject itemMap = jsonArray.getJSONObject(i);
			int contentType = itemMap.getInt("contentType");
			int specialType = itemMap.getInt("specialType");
			int styleType = itemMap.getInt("styleType");
			int id = itemMap.getInt("id");
			int contentId = itemMap.getInt("contentId");
			String source = itemMap.getString("source");
			String contentTitle = itemMap.getString("contentTitle");
			String summary = itemMap.getString("summary");
			int commentCount = itemMap.getInt("commentCount");
			int participantsNumber = itemMap.getInt("participantsNumber");
			int playCount = itemMap.getInt("playCount");
			int imgCount = itemMap.getInt("imgCount");
			String publishTime = itemMap.getString("appPublishTime");
			String startDate = itemMap.getString("startDate");
			String endDate = itemMap.getString("endDate");
			String startTime = itemMap.getString("startTime");
			String endTime = itemMap.getString("endTime");
			String imgUrl = itemMap.getString("imgUrl");
			String introduction = itemMap.getString("introduction");
			String address = itemMap.getString("address");
			String memberNickname = itemMap.getString("memberNickname");
			String memberResourceUrl = itemMap.getString("memberResourceUrl");
			// description is read from "introduction", so it always holds the same value as
			// introduction.
			String description = itemMap.getString("introduction");
			// isExistStream falls back to false when the key is absent.
			Boolean existStream = itemMap.getBoolean("isExistStream", false);
			int stickStatus = itemMap.getInt("stickStatus");
			int contentTag = itemMap.getInt("contentTag");
			int status = itemMap.getInt("status");

			String singleStyle = itemMap.getString("style");

			Content content = new Content();
			content.setId(id);
			// Items from this method always get a top view, special-content flag 1 and
			// FromFlag.SPECIAL. parsePoliticalByHuiXin takes the top-view flag from its caller and
			// sets neither of the other two.
			content.setIsHasTopView(true);
			content.setContentId(contentId);
			content.setTitle(contentTitle);
			content.setSource(source);
			content.setImgCount(imgCount);
			content.setContentType(contentType);
			content.setSpecialType(specialType);
			content.setStyleType(styleType);
			content.setSummary(summary);
			content.setPublishTime(publishTime);
			content.setPlayCount(playCount);
			content.setCommentCount(commentCount);
			content.setSingleStyle(singleStyle);
			content.setIntroduction(introduction);
			content.setAddress(address);
			content.setMemberNickname(memberNickname);
			content.setMemberResourceUrl(memberResourceUrl);
			content.setIsSpecialContent(1);
			content.setFromFlag(FromFlag.SPECIAL);
			content.setContentTag(contentTag);
			content.setStickStatus(stickStatus);
			content.setDescription(description);
			content.setSubtitle(itemMap.getString("subtitle"));
			content.setDuration(itemMap.getString("duration"));
			content.setPlayCount(itemMap.getInt("playCount"));
			content.setTopCount(itemMap.getInt("topCount"));
			content.setCommentCount(itemMap.getInt("commentCount"));
			content.setShareUrl(itemMap.getString("shareUrl"));
			content.setImgUrl(imgUrl);
			content.setImgCount(imgCount);
			content.setCity(itemMap.getString("city"));
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStatus(status);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			content.setParticipantsNumber(participantsNumber);
			content.setExistStream(existStream);
			content.setPartCount(participantsNumber);
			// contentType 16 selects the nested-url parser. Every other type goes through
			// parseImgList, which reads url and bigUrl from each element.
			String contentStr = itemMap.getJSONArray("imgList").toString();
			// 报料的imgList中url本身是一个数组
			if (contentType == 16) {
				List<Image> images = parseImgListBYBaoLIao(contentStr);
				content.setImages(images);
			} else {
				content.setImages(parseImgList(contentStr));
			}
			data.add(content);
		}
		return data;
	}

	public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray,
			boolean hasTopView) throws JSONException {
		// As in parseCompositeByDust, empty input yields an empty list, and a JSONException on any
		// item propagates and drops the whole list.
		List<Content> data = new ArrayList<Content>();
		if (isEmptyJSONArray(jsonArray))
			return data;

		for (int i = 0, size = jsonArray.length(); i < size; i++) {
			JSONObject itemMap = jsonArray.getJSONObject(i);
			int contentType = itemMap.getInt("contentType");
			int specialType = itemMap.getInt("specialType");
			int id = itemMap.getInt("id");
			int contentId = itemMap.getInt("contentId");
			String title = itemMap.getString("contentTitle");
			String summary = itemMap.getString("summary");
			int commentCount = itemMap.getInt("commentCount");
			int participantsNumber = itemMap.getInt("participantsNumber");
			int playCount = itemMap.getInt("playCount");
			String publishTime = itemMap.getString("appPublishTime");
			String startDate = itemMap.getString("startDate");
			String endDate = itemMap.getString("endDate");
			String startTime = itemMap.getString("startTime");
			String endTime = itemMap.getString("endTime");
			String imgUrl = itemMap.getString("imgUrl");
			String introduction = itemMap.getString("introduction");
			String address = itemMap.getString("address");
			String memberNickname = itemMap.getString("memberNickname");
			String memberResourceUrl = itemMap.getString("memberResourceUrl");
			String description = itemMap.getString("introduction");
			Boolean existStream = itemMap.getBoolean("isExistStream", false);
			int stickStatus = itemMap.getInt("stickStatus");
			int contentTag = itemMap.getInt("contentTag");
			int imgCount = itemMap.getInt("imgCount");
			int status = itemMap.getInt("status");

			String singleStyle = itemMap.getString("style");

			Content content = new Content();
			content.setId(id);
			content.setIsHasTopView(hasTopView);
			content.setContentId(contentId);
			content.setTitle(title);
			content.setContentType(contentType);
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
			content.setContentTag(contentTag);
			content.setStickStatus(stickStatus);
			content.setDescription(description);
			content.setSubtitle(itemMap.getString("subtitle"));
			content.setDuration(itemMap.getString("duration"));
			content.setPlayCount(itemMap.getInt("playCount"));
			content.setTopCount(itemMap.getInt("topCount"));
			content.setCommentCount(itemMap.getInt("commentCount"));
			content.setShareUrl(itemMap.getString("shareUrl"));
			content.setImgUrl(imgUrl);
			content.setImgCount(imgCount);
			content.setCity(itemMap.getString("city"));
			content.setStartTime(startTime);
			content.setEndTime(endTime);
			content.setStatus(status);
			content.setStartDate(startDate);
			content.setEndDate(endDate);
			content.setParticipantsNumber(participantsNumber);
			content.setExistStream(existStream);
			content.setPartCount(participantsNumber);
			String imgList = itemMap.getJSONArray("imgList").toString();
			if (contentType == 16)// 报料的imgList中url本身是一个数组
			{
				List<Image> images = parseImgListBYBaoLIao(imgList);
				content.setImages(images);
			} else {
				content.setImages(parseImgList(imgList));
			}
			data.add(content);
		}
		return data;
	}

	/**
	 * 获取栏目首页数据
	 * 
	 * @param response
	 * @return
	 */
	public static List<Content> getColumnHomePageData(String response) {
		// Returns null for empty input, for an empty contentList, and for any style other than 1,
		// 2 or 3.
		if (StringUtil.isEmpty(response))
			return null;

		List<Content> data = null;
		int style;
		JSONArray contentList;
		try {
			JSONObject dataStr = filterData(response);
			style = dataStr.getInt("style");
			contentList = dataStr.getJSONArray("contentList");

			// style decides which fields each item is read with. 3 reads a reduced set plus
			// imgList, 2 reads video items with playInfo, and 1 reads the full record.
			if (style == 3) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);

					int contentType = itemMap.getInt("contentType");
					int id = itemMap.getInt("id");
					int contentId = itemMap.getInt("contentId");
					String title = itemMap.getString("title");
					String imgUrl = itemMap.getString("imgUrl");
					int imgCount = itemMap.getInt("imgCount");
					int commentCount = itemMap.getInt("commentCount");
					int playCount = itemMap.getInt("playCount");
					String duration = itemMap.getString("duration");
					Content content = new Content();
					content.setDuration(duration);
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setImages(parseImgList(itemMap
							.getJSONArray("imgList").toString()));

					data.add(content);
				}

				return data;
			}

			// 视频
			if (style == 2) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);

					Content content = new Content();
					content.setContentType(itemMap.getInt("contentType"));
					content.setId(itemMap.getInt("id"));
					content.setContentId(itemMap.getInt("contentId"));
					content.setTitle(itemMap.getString("title"));
					content.setSubtitle(itemMap.getString("subtitle"));
					content.setDuration(itemMap.getString("duration"));
					content.setImgUrl(itemMap.getString("imgUrl"));
					content.setPublishTime(itemMap.getString("publishTime"));
					content.setPlayCount(itemMap.getInt("playCount"));
					content.setTopCount(itemMap.getInt("topCount"));
					content.setCommentCount(itemMap.getInt("commentCount"));
					content.setShareUrl(itemMap.getString("shareUrl"));
					content.setDuration(itemMap.getString("duration"));

					// playInfo arrives as a JSON string inside the item, so it is parsed again.
					// Its playUrl, videoHeight and videoWidth fill the PlayInfoBean.
					String playInfoString = itemMap.getString("playInfo");
					JSONObject playInfoJson = new JSONObject(playInfoString);
					PlayInfoBean bean = new PlayInfoBean();
					String playUrl = playInfoJson.getString("playUrl");
					int video_height = playInfoJson.getInt("videoHeight");
					int video_width = playInfoJson.getInt("videoWidth");
					bean.setPlayUrl(playUrl);
					bean.setVideoHeight(video_height);
					bean.setVideoWidth(video_width);
					content.setPlayInfoBean(bean);
					data.add(content);
				}
				return data;
			}

			if (style == 1) {
				if (isEmptyJSONArray(contentList))
					return null;

				data = new ArrayList<Content>();
				for (int i = 0, size = contentList.length(); i < size; i++) {
					JSONObject itemMap = contentList.getJSONObject(i);
					int contentType = itemMap.getInt("contentType");
					int id = itemMap.getInt("id");
					int contentId = itemMap.getInt("contentId");
					String title = itemMap.getString("title");
					String summary = itemMap.getString("summary");
					int commentCount = itemMap.getInt("commentCount");
					int participantsNumber = itemMap
							.getInt("participantsNumber");
					int playCount = itemMap.getInt("playCount");
					// This style reads "publishTime", while parseCompositeByDust and
					// parsePoliticalByHuiXin read "appPublishTime".
					String publishTime = itemMap.getString("publishTime");
					String startDate = itemMap.getString("startDate");
					String endDate = itemMap.getString("endDate");
					String startTime = itemMap.getString("startTime");
					String endTime = itemMap.getString("endTime");
					String imgUrl = itemMap.getString("imgUrl");
					int imgCount = itemMap.getInt("imgCount");
					int status = itemMap.getInt("status");

					String singleStyle = itemMap.getString("style");

					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSummary(summary);
					content.setPublishTime(publishTime);
					content.setPlayCount(playCount);
					content.setCommentCount(commentCount);
					content.setSingleStyle(singleStyle);
					content.setSubtitle(itemMap.getString("subtitle"));
					content.setDuration(itemMap.getString("duration"));
					content.setPlayCount(itemMap.getInt("playCount"));
					content.setTopCount(itemMap.getInt("topCount"));
					content.setCommentCount(itemMap.getInt("commentCount"));
					content.setShareUrl(itemMap.getString("shareUrl"));
					content.setDuration(itemMap.getString("duration"));
					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(itemMap.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setParticipantsNumber(participantsNumber);
					content.setPartCount(participantsNumber);
					content.setImages(parseImgList(itemMap
							.getJSONArray("imgList").toString()));
					data.add(content);
				}

			}
		} catch (JSONException e) {
			// data is assigned before each loop starts. A failure part way through therefore
			// returns the items already parsed, so the caller gets a shorter list rather than
			// null.
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 图集照片详情
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static List<Image> parseImgList(String jsonStr) {
		if (StringUtil.isEmpty(jsonStr))
			return null;

		// Null for empty input, an empty array or a failed top-level parse. Otherwise a list is
		// returned, and it may be empty.
		List<Image> imgList = null;
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgList;

			imgList = new ArrayList<Image>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String url = jsonObject.getString("url");

				String bigUrl = jsonObject.getString("bigUrl");
				Image photoBean = new Image();
				photoBean.setImgUrl(url);
				photoBean.setImgUrlBig(bigUrl);

				// An element is kept when either url or bigUrl is non-empty. Example: url "" with
				// bigUrl "b.jpg" is kept, while both empty is dropped. The result can be shorter
				// than the array, or empty.
				if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl)) {
					imgList.add(photoBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgList;
	}

	public static ArrayList<String> parseImgsArray(String jsonStr) {
		// Same contract as parsePictureUrlsList: null on empty input or an empty array, and the
		// strings read so far if any Exception occurs part way through.
		if (StringUtil.isEmpty(jsonStr))
			return null;

		ArrayList<String> imgArray = null;
		try {
			JSONArray jsonArray = new JSONArray(jsonStr);

			if (isEmptyJSONArray(jsonArray))
				return imgArray;

			imgArray = new ArrayList<String>();
			for (int i = 0, size = jsonArray.length(); i < size; i++) {
				imgArray.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgArray;
	}

	/**
	 * 获取图文详情新闻的Bean(带投票的)
	 * 
	 * @param response
	 * @return
	 */
	public static Content getImageTextContentById(String response) {
		if (StringUtil.isEmpty(response))
			return null;

		Content con = null;
		JSONObject jsonMap = null;
		try {
			jsonMap = filterData(response);
			int id = jsonMap.getInt("id");
			int contentId = jsonMap.getInt("contentId");
			String code = jsonMap.getString("code");
			String title = jsonMap.getString("title");
			String imgUrl = jsonMap.getString("imgUrl");
			String source = jsonMap.getString("source");
			String publishTime = jsonMap.getString("publishTime");
			String text = jsonMap.getString("text");
			int topCount = jsonMap.getInt("topCount");
			String shareUrl = jsonMap.getString("shareUrl");
			String sharePictureUrl = jsonMap.getString("sharePictureUrl");
			String subtitle = jsonMap.getString("subtitle");
			int points = jsonMap.getInt("points");
			boolean allowComment = jsonMap.getBoolean("allowComment");// 是否允许评论
			int commentCount = jsonMap.getInt("commentCount");
			int isCollect = jsonMap.getInt("isCollect");
			String channelId = jsonMap.getString("channelId");
			String channelName = jsonMap.getString("channelName");
			String contentCreationTime = jsonMap
					.getString("contentCreationTime");
			boolean LikesSupport;// 是否支持点赞 1：支持，0：不支持
			// A missing allowLikes key means likes are off. The flag is stored below as 1 or 0.
			if (jsonMap.has("allowLikes")) {
				LikesSupport = jsonMap.getBoolean("allowLikes");
			} else {
				LikesSupport = false;
			}

			JSONObject channelJson = jsonMap.getJSONObject("channelJson");
			String mediaId = channelJson.getString("id");
			String mediaName = channelJson.getString("name");
			String mediaHeadUrl = channelJson.getString("lconImagePath");
			// Content is created here. A JSONException from any later line returns a partly filled
			// Content. One from an earlier line returns null.
			con = new Content();
			con.setChannelId(channelId);
			con.setChannelName(channelName);
			con.setContentCreationTime(contentCreationTime);
			con.setIsCollect(isCollect);
			con.setLikesSupport(LikesSupport ? 1 : 0);
			// recommendChannelJson is added before the root JSON is turned into a string, so the
			// stored root JSON always carries that key. Moving this after setRootJson would leave
			// the key out of the stored string.
			if (!jsonMap.has("recommendChannelJson"))
				jsonMap.put("recommendChannelJson", "{}");
			con.setRootJson(jsonMap.toString());
			Log.e("详情页", "setRootJson时间：" + System.currentTimeMillis());
			con.setId(id);
			con.setContentId(contentId);
			con.setCode(code);
			con.setTitle(title);
			con.setSubtitle(subtitle);
			con.setImgUrl(imgUrl);
			con.setSource(source);
			con.setPublishTime(publishTime);
			con.setText(text);
			con.setTopCount(topCount);
			con.setCommentCount(commentCount);
			con.setShareUrl(shareUrl);
			con.setSharePictureUrl(sharePictureUrl);
			con.setPoints(points);
			con.setType(Content.Type.NEWS);
			con.setIsAllowComment(allowComment);

			String subtitle2 = jsonMap.getString("subtitle");
			String introduction = jsonMap.getString("introduction");
			// introduction takes precedence. subtitle becomes the summary only when introduction
			// is empty.
			con.setSummary(StringUtil.isEmpty(introduction) ? subtitle2
					: introduction);

			con.setMediaId(mediaId);
			con.setMediaHeadUrl(mediaHeadUrl);
			con.setMediaName(mediaName);
			// An empty media id gives frechannelId 0. Otherwise the id string has to hold an
			// integer.
			con.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer
					.parseInt(mediaId));

			String editor = jsonMap.getString("editor");
			con.setEditorName(editor);
			String editorId = jsonMap.getString("editorId");
			con.setEditorId(editorId);

			// 新闻的广告
			JSONArray as = jsonMap.getJSONArray("ads");

			List<Ad> ads = new ArrayList<Ad>();
			if (!isEmptyJSONArray(as)) {
				for (int i = 0; i < as.length(); i++) {
					JSONObject map = as.getJSONObject(i);

					int adId = map.getInt("adId");
					String adTitle = map.getString("title");
					String adImgUrl = map.getString("imgUrl");
					String adLink = map.getString("link");
					String adText = map.getString("adText");
					// Ads with an adId of zero or less are skipped. The ads list is set on the
					// Content even when it ends up empty.
					if (adId > 0) {
						Ad ad = new Ad();
						ad.setId(adId);
						ad.setTitle(adTitle);
						ad.setImgUrl(adImgUrl);
						ad.setLink(adLink);
						ad.setAdText(adText);
						ads.add(ad);
					}
				}
			}
			con.setAds(ads);

			// 图文新闻中的 投票
			JSONObject votes = jsonMap.getJSONObject("vote");

			if (votes != null) {
				int surveyId = votes.getInt("voteId");// 问卷id
				String title2 = votes.getString("title");// 问卷标题

				Survey surveys = new Survey();
				surveys.setId(surveyId);
				surveys.setTitle(title2);
				// The survey is attached before its questions are read, so it stays on the Content
				// even when subtopicList is empty. In that case setVotes is never called.
				con.setSurvey(surveys);

				JSONArray voteArray = votes.getJSONArray("subtopicList");// 所有问题

				if (!isEmptyJSONArray(voteArray)) {
					List<Vote> votess = new ArrayList<Vote>();
					// The list is attached first and filled afterwards, so questions parsed before
					// a failure remain on the survey.
					surveys.setVotes(votess);
					for (int i = 0, size = voteArray.length(); i < size; i++) {
						JSONObject voteMap = voteArray.getJSONObject(i);

						int voteId = voteMap.getInt("subtopicId");// 问题id
						String voteTitle = voteMap.getString("subtopicTitle");// 问题标题
						int isMultiple = voteMap.getInt("multiselect");
						Vote vote = new Vote();
						vote.setId(voteId);
						vote.setTitle(voteTitle);
						votess.add(vote);
						boolean isMore = isMultiple == 1;// 1为多选，其他为单选
						if (isMore) {
							vote.setType(Vote.Type.multiple);
						} else {
							vote.setType(Vote.Type.single);
						}

						JSONArray optionArray = voteMap.getJSONArray("itemList");
						if (!isEmptyJSONArray(optionArray)) {
							List<VoteItem> voteItemList = new ArrayList<VoteItem>();
							// An empty itemList leaves voteItems unset on that question, rather
							// than set to an empty list.
							vote.setVoteItems(voteItemList);
							for (int j = 0, count = optionArray.length(); j < count; j++) {
								JSONObject voteItemMap = optionArray
										.getJSONObject(j);
								int optionId = voteItemMap.getInt("itemId");// 选项id
								String optionTitle = voteItemMap
										.getString("title");
								int optionCount = voteItemMap.getInt("count");
								VoteItem voteItem = new VoteItem();
								voteItem.setItemId(optionId);
								voteItem.setTitle(optionTitle);
								voteItem.setCount(optionCount);
								voteItemList.add(voteItem);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return con;
	}


    // Turns JSON responses for ads, content, specials, comments, votes and live rooms into model objects.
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



    /**
     * Json数据解析工具类
     *
     */

    /**
     * Shared by every method here that maps JSON onto beans through Gson. Any Date field it fills
     * must arrive as year-month-day hour:minute:second text.
     */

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

    /**
     * <p>
     * Json解析类
     * </p>
     */

	/**
	 * 解析视频内容详情
	 * 
	 * @param json
	 * @return
	 */
	public static Content getVideoContentById(String json) {
		Content content = new Content();
		if (StringUtil.isEmpty(json)) {
			return content;
		}
		// Any exception ends parsing at that point. Setters that already ran stay on the returned
		// Content, so callers can get a partly filled object instead of an exception. Empty input
		// returns a blank Content, never null.
		try {
			JSONObject rootObject = filterData(json);
			String channelId = rootObject.getString("channelId");
			String channelName = rootObject.getString("channelName");
			String contentCreationTime = rootObject
					.getString("contentCreationTime");
			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);

			String editor = rootObject.getString("editor");
			String editorId = rootObject.getString("editorId");
			content.setEditorName(editor);
			content.setEditorId(editorId);
			// 日志中不输出访问令牌
			Log.e("详情页", "object json：" + rootObject.toString());
			// The log call above must stay before this put. Moved below it, the logged JSON would
			// carry the token. The token string is stored inside rootJson, so whatever reads
			// rootJson receives it.
			String token = "bearer "
					+ SPUtils
							.getString(TJBase.getInstance().getContext(),
									"user_access_token_news_integration", "");
			rootObject.put("token", token);
			// rootJson is serialized after the token is added and before the remaining fields are
			// read, so it is kept even if a later read fails.
			content.setRootJson(rootObject.toString());
			int id = rootObject.getInt("id");
			content.setId(id);
			int contentId = rootObject.getInt("contentId");
			content.setContentId(contentId);
			String code = rootObject.getString("code");
			content.setCode(code);
			String title = rootObject.getString("title");
			content.setTitle(title);
			String subtitle = rootObject.getString("subtitle");
			content.setSubtitle(subtitle);
			String imgUrl = rootObject.getString("imgUrl");
			content.setImgUrl(imgUrl);
			String publishTime = rootObject.getString("publishTime");
			content.setPublishTime(publishTime);
			String text = rootObject.getString("text");
			content.setText(text);
			String summary = rootObject.getString("summary");
			content.setSummary(summary);
			int topCount = rootObject.getInt("topCount");
			content.setTopCount(topCount);
			String shareUrl = rootObject.getString("shareUrl");
			content.setShareUrl(shareUrl);
			String sharePictureUrl = rootObject.getString("sharePictureUrl");
			content.setSharePictureUrl(sharePictureUrl);
			int commentCount = rootObject.getInt("commentCount");
			content.setCommentCount(commentCount);
			boolean allowComment = rootObject.getBoolean("allowComment");
			content.setIsAllowComment(allowComment);
			int likesSupport = rootObject.getInt("likesSupport");
			content.setLikesSupport(likesSupport);

			String source = rootObject.getString("source");
			content.setSource(source);
			int userLikes = rootObject.getInt("userLikes");
			content.setIsTop(userLikes);
			String likeType = rootObject.getString("likeType");
			likeType = StringUtil.isEmpty(likeType) ? "09"
					: likeType;
			content.setLikeType(likeType);
			int contentType = rootObject.getInt("contentType");
			int isCollect = rootObject.getInt("isCollect");
			JSONObject rootObject2 = rootObject.getJSONObject("channelJson");
			String id2 = rootObject2.getString("id");
			String name = rootObject2.getString("name");
			String lconImagePath = rootObject2.getString("lconImagePath");

			content.setMediaId(id2);
			// An empty channelJson id maps to 0. A non-numeric id throws, and through the catch
			// below this stops all parsing after this point.
			int frechannelId = TextUtils.isEmpty(id2) ? 0 : Integer
					.parseInt(id2);
			content.setFrechannelId(frechannelId);
			content.setIsCollect(isCollect);

			content.setType(Content.Type.VIDEO);
			content.setPoints(rootObject.getInt("points"));

			JSONArray array = rootObject.getJSONArray("videoList");
			// An empty videoList yields an empty segment list, and a segment with no playUrls gets
			// an empty stream list. Neither is null.
			List<Segment> segmentList = new ArrayList<Segment>();
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Segment segment = new Segment();
					JSONObject segmentObject = array.getJSONObject(i);
					String segmentTitle = segmentObject.getString("title");

					JSONArray streamArray = segmentObject
							.getJSONArray("playUrls");
					List<Stream> streamList = new ArrayList<Stream>();

					if (!isEmptyJSONArray(streamArray)) {
						for (int j = 0; j < streamArray.length(); j++) {
							Stream stream = new Stream();
							JSONObject streamObject = streamArray
									.getJSONObject(j);
							String bitStreamName = streamObject
									.getString("bitStreamName");
							String playUrl = streamObject.getString("playUrl");
							String coverUrl = streamObject.getString("coverUrl");
							stream.setBitStreamName(bitStreamName);
							stream.setPlayUrl(playUrl);
							stream.setCoverUrl(coverUrl);
							streamList.add(stream);
						}

					}
					segment.setTitle(segmentTitle);
					segment.setStreamList(streamList);
					segmentList.add(segment);

				}
			}
			// Segments are attached only after the whole loop, so a failure inside it leaves them
			// unset even for segments already built. Related contents below follow the same rule.
			content.setSegments(segmentList);

			JSONArray relateAarray = rootObject.getJSONArray("relatedList");
			List<Content> relateContentList = new ArrayList<Content>();
			if (!isEmptyJSONArray(relateAarray)) {
				for (int i = 0; i < relateAarray.length(); i++) {
					Content relateContent = new Content();
					JSONObject relateObject = relateAarray.getJSONObject(i);
					int _contentType = relateObject.getInt("contentType");
					int _id = relateObject.getInt("id");
					int _contentId = relateObject.getInt("contentId");
					String _title = relateObject.getString("title");
					String duration = relateObject.getString("duration");
					String _publishTime = relateObject
							.getString("publishTime");
					int _playCount = relateObject.getInt("playCount");
					String _imgUrl = relateObject.getString("imgUrl");
					int _fromFlag = relateObject.getInt("fromFlag");

					relateContent.setContentType(_contentType);
					relateContent.setId(_id);
					relateContent.setContentId(_contentId);
					relateContent.setTitle(_title);
					relateContent.setDuration(duration);
					relateContent.setPublishTime(_publishTime);
					relateContent.setPlayCount(_playCount);
					relateContent.setImgUrl(_imgUrl);
					relateContent.setFromFlag(_fromFlag);
					relateContentList.add(relateContent);
				}
			}
			content.setRelatedContents(relateContentList);

			JSONObject templateStyleJsonObject = rootObject
					.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(templateStyleJsonObject.toString())) {
				TemplateStyle templateStyle = new TemplateStyle();
				templateStyle
						.setIsDisplayCollection(templateStyleJsonObject
								.getBoolean("isDisplayCollection"));
				templateStyle.setIsDisplayShare(templateStyleJsonObject
						.getBoolean("isDisplayShare"));
				templateStyle.setIsSupportComment(templateStyleJsonObject
						.getBoolean("isSupportComment"));
				templateStyle.setIsSupportRelatedVideo(templateStyleJsonObject
						.getBoolean("isSupportRelatedVideo"));
				templateStyle
						.setIsSupportDescription(templateStyleJsonObject
								.getBoolean("isSupportDescription"));
				content.setTemplateStyle(templateStyle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	

	/**
	 * Video channels are appended before audio ones and tagged type 1 and type 2. An error in
	 * either array keeps whatever was already added.
	 */
	public static ArrayList<Channel> listChannel(String json) {
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		if (StringUtil.isEmpty(json)) {
			return channelList;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			JSONArray videoArray = rootObject.getJSONArray("videoList");
			JSONArray audioArray = rootObject.getJSONArray("audioList");
			channelList = parserChannelList(videoArray, channelList, 1);
			channelList = parserChannelList(audioArray, channelList, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channelList;
	}

	/**
	 * Appends to dataList and returns that same list. On a failure midway, the channels added so
	 * far stay in it.
	 */
	public static ArrayList<Channel> parserChannelList(JSONArray array,
			ArrayList<Channel> dataList, int channeType) {
		try {
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {

					Channel channel = new Channel();
					JSONObject object = array.getJSONObject(i);
					int id = object.getInt("id");
					String name = object.getString("name");
					String imageUrl = object.getString("imageUrl");
					String currentProgramString = object
							.getString("currentProgram");
					String nextProgramString = object.getString("nextProgram");
					String nextTime = object.getString("nextTime");
					channel.setChannel_id(id);
					channel.setChannel_name(name);
					channel.setChanne_img(imageUrl);
					channel.setPlay_name(currentProgramString);
					Program nextProgram = new Program();
					nextProgram.setName(nextProgramString);
					nextProgram.setStartTime(nextTime);
					channel.setNext_program(nextProgram);
					channel.setChanneType(channeType);
					dataList.add(channel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * All setters run after every field is read, so a failure leaves the Channel blank instead of
	 * half filled. Empty input also gives a blank Channel.
	 */
	public static Channel getChannelInfo(String json) {
		Channel channel = new Channel();
		if (StringUtil.isEmpty(json)) {
			return channel;
		}

		try {
			JSONObject rootObject = new JSONObject(json);
			int id = rootObject.getInt("id");
			String name = rootObject.getString("name");
			String currentProgram = rootObject.getString("currentProgram");
			String amcShareUrl = rootObject.getString("amcShareUrl");
			JSONArray strArray = rootObject.getJSONArray("streamList");

			List<Stream> streamList = new ArrayList<Stream>();
			if (!isEmptyJSONArray(strArray)) {
				for (int i = 0; i < strArray.length(); i++) {
					JSONObject object = strArray.getJSONObject(i);
					Stream stream = new Stream();
					String name2 = object.getString("displayName");
					boolean isdefault = object.getBoolean("isdefault");
					String playUrl = object.getString("streamURL");
					stream.setBitStreamName(name2);
					stream.setIsdefault(isdefault);
					stream.setPlayUrl(playUrl);
					streamList.add(stream);
				}
			}
			int commentCount = rootObject.getInt("commentCount");
			channel.setCommentCount(commentCount);
			channel.setPlay_name(currentProgram);
			channel.setChannel_id(id);
			channel.setChannel_name(name);
			channel.setChannel_share(amcShareUrl);
			channel.setBitStreams(streamList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return channel;

	}

	/**
	 * Returns null for empty input, but an empty or partial list otherwise. Every program shares
	 * one Channel that holds only the id.
	 */
	public static List<Program> getOneDayScheduleByChannelid(String json) {
		List<Program> programs = new ArrayList<Program>();
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			int id = rootObject.getInt("id");
			String dateString = rootObject.getString("date");
			Channel channel = new Channel();
			channel.setChannel_id(id);
			JSONArray programArray = rootObject.getJSONArray("programList");
			if (!isEmptyJSONArray(programArray)) {
				for (int i = 0; i < programArray.length(); i++) {
					Program program = new Program();
					JSONObject object = programArray.getJSONObject(i);
					String startTime = object.getString("startTime");
					String name = object.getString("name");
					String programid = object.getString("programid");
					String mams_programId = object.getString("localProgramID");
					String params = object.getString("params");
					String mobileParams = object.getString("mobileParams");
					TextUtils.isEmpty(mobileParams);
					String countParams = object.getString("countParams");
					String duration = object.getString("duration");
					program.setStartTime(startTime);
					program.setName(name);
					program.setProgramid(programid);
					program.setLocalProgramID(mams_programId);
					program.setMobileParams(mobileParams);
					program.setCountParams(countParams);
					program.setParams(params);
					program.setDuration(duration);
					program.setChannel(channel);
					programs.add(program);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return programs;
	}

	/**
	 * Empty input gives a blank Program. Name and streams are set only after the whole stream list
	 * parses.
	 */
	public static Program getProgramInfo(String json) {
		Program program = new Program();
		if (StringUtil.isEmpty(json)) {
			return program;
		}
		try {
			JSONObject rootObject = new JSONObject(json);
			String name = rootObject.getString("name");
			JSONArray segmentArray = rootObject.getJSONArray("streamList");
			List<Stream> streamList = new ArrayList<Stream>();
			if (!isEmptyJSONArray(segmentArray)) {
				for (int i = 0; i < segmentArray.length(); i++) {
					JSONObject object = segmentArray.getJSONObject(i);
					Stream stream = new Stream();
					String displayName = object.getString("displayName");
					// This response spells the key "streamUrl", while getChannelInfo reads
					// "streamURL". Keys are matched exactly.
					String streamUrl = object.getString("streamUrl");
					stream.setBitStreamName(displayName);
					stream.setPlayUrl(streamUrl);
					streamList.add(stream);
				}
			}
			program.setName(name);
			program.setStreamList(streamList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return program;
	}

	/**
	 * Returns null for empty input. On a JSON error, the items parsed so far are returned. Only
	 * JSONException is caught here.
	 */
	public static List<Integral> getIntegralData(String jsonString) {
		List<Integral> ls = new ArrayList<Integral>();
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			JSONObject rootObject = filterData(jsonString);
			JSONArray array = rootObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Integral in = new Integral();
					JSONObject object = array.getJSONObject(i);
					String content = object.getString("content");
					String _score = object.getString("score");
					String createdTime = object.getString("createdTime");
					in.setContent(content);
					in.setCreation_time(createdTime);
					in.setScore(_score);
					ls.add(in);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ls;
	}

	/**
	 * Returns null for empty input. On a JSON error, the entries parsed so far are returned.
	 */
	public static List<UserBookInData> getUserBookInData(String json) {
		List<UserBookInData> dataList = new ArrayList<UserBookInData>();
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject rootObject = filterData(json);

			JSONArray array = rootObject.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {

					JSONObject temp = array.getJSONObject(i);
					UserBookInData bean = new UserBookInData();
					String singTime = temp.getString("signtime");
					bean.setSigntime(singTime);
					dataList.add(bean);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns null for empty input. On a JSON error, the paging fields already read are kept.
	 * activityList stays unset, because the list is attached only after all items parse.
	 */
	public static Huodong getHuodongData(String jsonString) {
		Huodong huodong = new Huodong();
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			// filterData过滤了一些数据
			JSONObject rootObject = filterData(jsonString);
			int total = rootObject.getInt("total");
			int pageNo = rootObject.getInt("pageNo");
			int count = rootObject.getInt("count");
			huodong.setTotal(total);
			huodong.setPageNo(pageNo);
			huodong.setCount(count);
			// 包含所有活动的Activity
			JSONArray Activity = rootObject.getJSONArray("activityList");
			List<HuodongListItem> ls = new ArrayList<HuodongListItem>();
			for (int i = 0; i < Activity.length(); i++) {
				HuodongListItem ac = new HuodongListItem();
				JSONObject ActObject = Activity.getJSONObject(i);
				int id = ActObject.getInt("id");
				String activityName = ActObject.getString("activityName");
				String creationTime = ActObject.getString("creationTime");
				String startTime = ActObject.getString("startTime");
				String endTime = ActObject.getString("endTime");
				String subject = ActObject.getString("subject");
				String form = ActObject.getString("form");
				String pictureUrl = ActObject.getString("pictureUrl");
				String bigPicUrl = ActObject.getString("bigPicUrl");
				String status = ActObject.getString("status");
				String description = ActObject.getString("description");
				String address = ActObject.getString("address");
				String city = ActObject.getString("city");
				int participantsNumber = ActObject.getInt("participantsNumber");
				String shareUrl = ActObject.getString("shareUrl");
				int whetherToLink = ActObject.getInt("whetherToLink");
				String externalLinkURL = ActObject.getString("externalLinkURL");
				int isLinkShare = ActObject.getInt("isLinkShare");
				
				String channelId = ActObject.getString("channelId");
				String channelName = ActObject.getString("channelName");
				String contentCreationTime = ActObject.getString("contentCreationTime");
				ac.setChannelId(channelId);
				ac.setChannelName(channelName);
				ac.setContentCreationTime(contentCreationTime);
				
				
				ac.setActivityName(activityName);
				ac.setActivityTime(creationTime);
				ac.setId(id);
				ac.setStartTime(startTime);
				ac.setEndTime(endTime);
				ac.setSubject(subject);
				ac.setForm(form);
				ac.setPictureUrl(pictureUrl);
				ac.setStatus(status);
				ac.setDescription(description);
				ac.setAddress(address);
				ac.setCity(city);
				ac.setParticipantsNumber(participantsNumber);
				ac.setShareUrl(shareUrl);
				ac.setBigPicUrl(bigPicUrl);
				// 设置活动类型
				ac.setWhetherToLink(whetherToLink);
				ac.setExternalLinkURL(externalLinkURL);
				ac.setIsLinkShare(isLinkShare);
				// 添加主办方
				JSONArray urlList = ActObject.getJSONArray("sponsorUrlList");
				List<SponsorUrlListItem> sb = new ArrayList<SponsorUrlListItem>();
				for (int j = 0; j < urlList.length(); j++) {
					SponsorUrlListItem sp = new SponsorUrlListItem();
					JSONObject urlObj = urlList.getJSONObject(j);
					String sponsor = urlObj.getString("sponsor");
					String linkAddress = urlObj.getString("linkAddress");
					sp.setSponsor(sponsor);
					sp.setLinkAddress(linkAddress);
					sb.add(sp);
				}
				ac.setSponsorUrlList(sb);
				ls.add(ac);
			}
			huodong.setActivityList(ls);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return huodong;
	}

	/**
	 * 获取我参与和我发布的活动数据
	 * 
	 * @param content
	 * @return
	 */
	public static List<HuodongListItem> getHuodongDataFromUserCenter(
			String content) {
		// Returns null for empty input or on a JSON error. A list is returned only when every item
		// parsed, never a partial one.
		try {
			if (StringUtil.isEmpty(content)) {
				return null;
			}
			JSONObject rootObject = filterData(content);
			JSONArray Array = rootObject.getJSONArray("list");
			List<HuodongListItem> hd = new ArrayList<HuodongListItem>();
			for (int i = 0; i < Array.length(); i++) {
				HuodongListItem ac = new HuodongListItem();
				JSONObject ActObject = Array.getJSONObject(i);
				int id = ActObject.getInt("id");
				String activityName = ActObject.getString("activityName");
				String activityTime = ActObject.getString("activityTime");
				// Expects the form "start~end". The text before the first '~' becomes the start
				// time and the rest becomes the end time. For example, "9:00~17:00" gives "9:00"
				// and "17:00", and any later '~' stays in the end time.
				int start = activityTime.indexOf('~');
				String startTime = start < 0 ? activityTime : activityTime.substring(0, start);
				String endTime = start < 0 ? "" : activityTime.substring(start + 1);
				String status = ActObject.getString("status");
				int checkStatus = ActObject.getInt("checkStatus");
				String pictureUrl = ActObject.getString("pictureUrl");
				ac.setActivityName(activityName);
				ac.setActivityTime(activityTime);
				ac.setId(id);
				ac.setStartTime(startTime);
				ac.setEndTime(endTime);
				ac.setPictureUrl(pictureUrl);
				ac.setStatus(status);
				ac.setCheckStatus(checkStatus);
				hd.add(ac);
			}
			return hd;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for empty input. Each element is cast to String, so the array must hold only
	 * JSON strings.
	 */
	public static List<String> listKeyword(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<String> keywords = new ArrayList<String>();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray array = object.getJSONArray("keywords");
			for (int i = 0; i < array.length(); i++) {
				keywords.add((String) array.get(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return keywords;
	}

	/**
	 * Returns null for empty input. A category missing its id gets 0, and one missing its name
	 * gets null.
	 */
	public static List<Column> listCategoryByParentId(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> columns = new ArrayList<Column>();
		try {
			JSONObject rootJsonObject = new JSONObject(json);
			JSONArray array = rootJsonObject.getJSONArray("category");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int cateid = 0;
				if (object.has("id")) {
					cateid = object.getInt("id");
				}
				String cateName = null;
				if (object.has("name")) {
					cateName = object.getString("name");
				}
				Column column = new Column();
				column.setName(cateName);
				column.setId(cateid);
				columns.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return columns;
	}

	/**
	 * Null or empty input gives an empty list, but a JSON error gives null, so callers must handle
	 * both. Optional fields fall back to 0 or an empty string, and picUrl falls back to null.
	 */
	public static List<BaoliaoContent> listApprovedProgramByCategoryId(
			String json) {
		List<BaoliaoContent> baoliaoContents = new ArrayList<BaoliaoContent>();
		if (null == json || json.equals("")) {
			return baoliaoContents;
		}
		try {
			JSONObject rootJsonObject = new JSONObject(json);
			JSONArray array = rootJsonObject.getJSONArray("programList");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int ids = 0;
				if (object.has("id")) {
					ids = object.getInt("id");
				}
				String title = "";
				if (object.has("title")) {
					title = object.getString("title");
				}

				String tags = "";
				if (object.has("keyWord")) {
					tags = object.getString("keyWord");
				}

				String address = "";
				if (object.has("site")) {
					address = object.getString("site");
				}

				String username = "";
				if (object.has("discloseMember")) {
					username = object.getString("discloseMember");
				}

				String message = "";
				if (object.has("description")) {
					message = object.getString("description");
				}

				String videoId = "";
				if (object.has("videoStreamId")) {
					videoId = object.getString("videoStreamId");
				}

				int audioId = 0;
				if (object.has("audioStreamId")) {
					audioId = object.getInt("audioStreamId");
				}

				String picFileId = "";
				if (object.has("picFileId")) {
					picFileId = object.getString("picFileId");
				}

				// Unlike the fields around it, createTime has no has() check. The same value feeds
				// both the raw time and the humanized time below.
				String createTime = object.getString("createTime");

				String picUrl = null;
				if (object.has("picUrl")) {
					picUrl = object.getString("picUrl");
				}

				String userphoto = "";
				if (object.has("userphoto")) {
					userphoto = object.getString("userphoto");
				}

				int status = 0;
				if (object.has("status")) {
					status = object.getInt("status");
				}

                int stickStatus = 0;
                if (object.has("stickStatus")) {
                    stickStatus = object.getInt("stickStatus");
                }

                BaoliaoContent baoliaoContent = new BaoliaoContent();
                baoliaoContent.setId(ids);
                baoliaoContent.setTitle(title);
                baoliaoContent.setTags(tags);
                baoliaoContent.setAddress(address);
                baoliaoContent.setUsername(username);
                baoliaoContent.setTimeInssue(createTime);
                baoliaoContent.setTime(Utils.getHumanizationTimeBL(createTime));
                baoliaoContent.setImgUrl(picUrl);
                baoliaoContent.setMessage(message);
                baoliaoContent.setVideoId(videoId);
                baoliaoContent.setAudioId(audioId);
                baoliaoContent.setPicFileId(picFileId);
                baoliaoContent.setStatus(status);
                baoliaoContent.setUserPhoto(userphoto);
                baoliaoContent.setStickStatus(stickStatus);
				// picUrlList is parsed only when its text contains "[", so a value that is not an
				// array leaves imgUrlList unset. Each element must be an object that carries a
				// picUrl.
				if(object.has("picUrlList") && object.getString("picUrlList").contains("[")){
					JSONArray picArray = object.getJSONArray("picUrlList");
					List<String> picUrlList = new ArrayList<>();
					for (int j = 0; j < picArray.length(); j++) {
						JSONObject urlObject = picArray.getJSONObject(j);
						String url = urlObject.getString("picUrl");
						picUrlList.add(url);
					}
					baoliaoContent.setImgUrlList(picUrlList);
				}

				baoliaoContents.add(baoliaoContent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return baoliaoContents;
	}


    /**
     * Turns server JSON responses into app beans. Parse failures are printed and not rethrown, and
     * each method has its own result for empty or bad input (null, an empty bean, a default string, or
     * a partly filled list), so check the method before relying on a null check.
     */

    /**
     * Returns an empty list for null or "" input, but null if parsing throws. Missing item fields
     * fall back to 0 or null rather than dropping the item.
     */
    public static List<BaoliaoContent> listProgramByUser(String str) {
        List<BaoliaoContent> partList = new ArrayList<BaoliaoContent>();
        // Both tests are needed: the null check runs first, so equals is never called on null.
        if(str == null || str.equals(""))
            return partList;
        try {
            JSONObject result = new JSONObject(str);
            JSONArray array = result.getJSONArray("programList");
            // The null test on array means a null from getJSONArray ends the loop instead of
            // throwing.
            for(int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                int id = obj.has("id") ? obj.getInt("id") : 0;
                String title = obj.has("title") ? obj.getString("title") : null;
                String keyWord = obj.has("keyWord") ? obj.getString("keyWord") : null;
                String site = obj.has("site") ? obj.getString("site") : null;
                String discloseMember = obj.has("discloseMember") ? obj.getString("discloseMember") : null;
                String createTime = obj.has("createTime") ? obj.getString("createTime") : null;
                String videoStreamId = obj.has("videoStreamId") ? obj.getString("videoStreamId") : null;
                String picFileId = obj.has("picFileId") ? obj.getString("picFileId") : null;
                int status = obj.has("status") ? obj.getInt("status") : 0;

                BaoliaoContent item = new BaoliaoContent();
                item.setId(id);
                item.setTitle(title);
                // keyWord is stored as tags, site as address, discloseMember as username,
                // videoStreamId as video URL and picFileId as image URL.
                item.setTags(keyWord);
                item.setAddress(site);
                item.setUsername(discloseMember);
                item.setTime(createTime);
                item.setVideoUrl(videoStreamId);
                item.setImgUrl(picFileId);
                item.setStatus(status);
                partList.add(item);
            }
            return partList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty input gives an empty BaoliaoContent, not null. A JSONException gives null, and then
     * none of the fields read so far are applied to the returned object.
     */
    public static BaoliaoContent getProgram(String str) {
        BaoliaoContent item = new BaoliaoContent();
        if (StringUtil.isEmpty(str)) return  item;
        try {
            JSONObject obj = new JSONObject(str);
            int id = obj.getInt("id");
            String title = obj.getString("title");
            String message = obj.getString("description");
            String keyWord = obj.getString("keyWord");
            String site = obj.getString("site");
            String discloseMember = obj.getString("discloseMember");
            String createTime = obj.getString("createTime");
            String longitude = obj.getString("longitude");
            String latitude = obj.getString("latitude");
            String replyContent = obj.getString("replyContent");
            String amcShareUrl = obj.getString("amcShareUrl");
            // discloseMember is read twice, so username and user nickname always hold the same
            // value.
            String nickname = obj.getString("discloseMember");
            // videoScreenshot is optional and defaults to "". The keys around it are required, and
            // a missing one ends parsing with null.
            String videoScreenshot = obj.has("videoScreenshot") ? obj.getString("videoScreenshot") : "";
            int commentTotal = obj.getInt("commentTotal");
            JSONArray videoArr = obj.has("videos") ? obj.getJSONArray("videos") : null;
            // The video list is always non-null, possibly empty, but picUrlList below stays null
            // when there are no pictures. Callers must handle the two cases differently.
            List<BaoLVideo> videos = new ArrayList<BaoLVideo>();
            JSONObject videoObj;
            if (videoArr != null && videoArr.length() > 0){
                for (int i = 0; i < videoArr.length(); i++) {
                    BaoLVideo video = new BaoLVideo();
                    videoObj = videoArr.getJSONObject(i);
                    String vUrl = videoObj.getString("videoUrl");
                    int vHeight = videoObj.getInt("videoHeight");
                    int vWidth = videoObj.getInt("videoWidth");
                    video.setVideoUrl(vUrl);
                    video.setVideoHeight(vHeight);
                    video.setVideoWidth(vWidth);
                    videos.add(video);
                }
            }
            JSONArray imgArr = obj.has("picUrlList") ? obj.getJSONArray("picUrlList") : null;
            JSONObject imgObj;
            List<String> picUrlList = null;
            if (imgArr != null && imgArr.length() > 0) {
                picUrlList = new ArrayList<String>();
                for (int i = 0; i < imgArr.length(); i++) {
                    imgObj = imgArr.getJSONObject(i);
                    String picUrl = imgObj.getString("picUrl");
                    picUrlList.add(picUrl);
                }
            }

            item.setId(id);
            item.setTitle(title);
            item.setMessage(message);
            item.setTags(keyWord);
            item.setAddress(site);
            item.setUsername(discloseMember);
            item.setUsernickname(nickname);
            item.setTime(createTime);
            item.setVideoList(videos);
            item.setImgUrlList(picUrlList);
            item.setReply(replyContent);
            item.setShareUrl(amcShareUrl);
            item.setVideoScreenshot(videoScreenshot);
            item.setCommentTotal(commentTotal);
            // An empty longitude or latitude becomes 0. Only JSONException is caught here, so a
            // parse error from parseDouble propagates to the caller.
            double mapLongitude = TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
            item.setLongitude(mapLongitude);
            double mapLatitude = TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
            item.setLatitude(mapLatitude);
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null for empty input. A JSONException keeps the comments already parsed and returns that
     * partial list.
     */
    public static List<Comment> getComments(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Comment> commentLinkedList = new ArrayList<Comment>();
        try {
            JSONObject result = new JSONObject(str);
            JSONArray array = result.getJSONArray("commentList");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // The id value is discarded. Reading it still ends the loop if an item has no
                // readable id.
                obj.getInt("id");
                String commentTime = obj.getString("commentTime");
                String commentUserNick = obj.getString("commentUserNick");
                String commentContent = obj.getString("commentContent");
                Comment comment = new Comment();

                comment.setMemberName(commentUserNick);
                // commentTime is parsed as a long and formatted by Utils.formatData. An empty
                // value leaves the create time unset. A NumberFormatException is caught by nothing
                // here.
                if (!TextUtils.isEmpty(commentTime))
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                comment.setText(commentContent);
                commentLinkedList.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentLinkedList;
    }

    /**
     * Key 2 holds the video upload config and key 1 the image config. A key maps to null when its
     * block is absent, has no serverIp, or has port 0. Null input returns null rather than an
     * empty array.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String str) {
        if (StringUtil.isEmpty(str)) return null;
        SparseArray<SocketConfig> array = new SparseArray<SocketConfig>(2);
        try {
            JSONObject obj = new JSONObject(str);
            JSONObject videoObj = obj.has("videoFileUploadInfo") ? obj.getJSONObject("videoFileUploadInfo") : null;
            SocketConfig videoConfig = null;
            if (videoObj != null) {
                String serverIP = videoObj.has("serverIp") ? videoObj.getString("serverIp") : null;
                int port = videoObj.has("port") ? videoObj.getInt("port") : 0;
                // A port of 0 is the default for a missing port, so a config is made only when
                // both host and port are present.
                if (!TextUtils.isEmpty(serverIP) && port != 0) {
                    videoConfig = new SocketConfig(serverIP, port, 2);
                }
            }
            JSONObject imgObj = obj.has("picFileUploadInfo") ? obj.getJSONObject("picFileUploadInfo") : null;
            SocketConfig imageConfig = null;
            if (imgObj != null) {
                String serverIP = imgObj.has("serverIp") ? imgObj.getString("serverIp") : null;
                int port = imgObj.has("port") ? imgObj.getInt("port") : 0;
                if (!TextUtils.isEmpty(serverIP) && port != 0) {
                    imageConfig = new SocketConfig(serverIP, port, 2);
                }
            }
            // The puts come after both blocks are parsed, so any exception above returns the array
            // with neither key set.
            array.put(2, videoConfig);
            array.put(1, imageConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;

    }

    /**
     * Falls back to "0" when "result" cannot be read from the filtered data.
     */
    public static String getResultCode(String str) {
        String result = "0";
        try {
            result = filterData(str).getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to "" when "message" cannot be read.
     */
    public static String getResultMessage(String str) {
        String result = "";
        try {
            JSONObject obj = filterData(str);
            result = obj.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to "1" when "daffleForm" cannot be read.
     */
    public static String getResultDaffleForm(String str) {
        String daffleForm = "1";
        try {
            JSONObject oo = filterData(str);
            daffleForm = oo.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return daffleForm;
    }

    /**
     * Reads "result" straight from the raw string without filterData, and falls back to "0".
     */
    public static String getResultCodeBaoliao(String str) {
        String result = "0";
        try {
            JSONObject oo = new JSONObject(str);
            result = oo.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes into the shared User.getInstance() object and returns it, so the caller and every
     * other holder see the update. Profile fields are all read before any setter runs, so a
     * missing profile key leaves the user unchanged. A failure at userType or thirdPlatform leaves
     * the profile updated but the bound platforms as they were.
     */
    public static User memberLogin(String data) {
        User user = User.getInstance();
        try {
            JSONObject obj = filterData(data);
            JSONObject memberInfo = obj.getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String phone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            int sex = memberInfo.getInt("sex");
            int score = memberInfo.getInt("score");
            int isStudyMember = memberInfo.getInt("isStudyMember");
            int unStudyCount = memberInfo.getInt("unStudyCount");
            String photoUrl = memberInfo.getString("resourceUrl");

            String photoid = memberInfo.getString("pictureId");
            String email = memberInfo.getString("email");
            int anchorId = memberInfo.getInt("anchorId");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            String signToday = memberInfo.getString("signToday");//今天是否签到
            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickName);
            // sex is stored as a string, e.g. 1 becomes "1".
            user.setGender(sex + "");
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(photoUrl);
            user.setPictureId(photoid);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);

            // userType is read from the top-level object, not memberInfo. Without it the user's
            // existing type is kept.
            if (obj.has("userType")) {
                int userType  = obj.getInt("userType", 0);
                user.setUserType(userType);
            }

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject obj2 = thirdPlatformArray.getJSONObject(i);
                    int platform_flag = obj2.getInt("platformFlag");
                    // Platform flags that parseMemberLoginStatus does not recognise give null and
                    // are skipped. The bound list then holds only the known platforms.
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(platform_flag);
                    if (platformType != null){
                        ThirdPlatform bindPlatform = new ThirdPlatform();
                        String openid = obj2.getString("openid");
                        String nickname = obj2.getString("nickName");
                        bindPlatform.setOpenid(openid);
                        bindPlatform.setNickname(nickname);
                        bindPlatform.setPlatformType(platformType);
                        bindPlatforms.add(bindPlatform);
                    }
                }
                user.setBindThirdPlatforms(bindPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Also updates the shared User.getInstance() object. It sets fewer fields than memberLogin: no
     * gender, score, picture id, anchor id or sign-in state.
     */
    public static User thirdPlatformLogin(String data) {
        User user = User.getInstance();
        try {
            JSONObject obj = filterData(data);
            JSONObject memberInfo = obj.getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String phone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            // The value is unused, but a missing sex still ends parsing before any field is set.
            memberInfo.getInt("sex");
            String photoUrl = memberInfo.getString("resourceUrl");
            String email = memberInfo.getString("email");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            user.setUserId(id);
            user.setPhone(phone);
            user.setUsername(nickName);
            user.setPhotoUrl(photoUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindPlatforms = new ArrayList<ThirdPlatform>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject obj2 = thirdPlatformArray.getJSONObject(i);
                    int platform_flag = obj2.getInt("platformFlag");
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(platform_flag);
                    if (platformType != null) {
                        ThirdPlatform bindPlatform = new ThirdPlatform();
                        String openid = obj2.getString("openid");
                        String nickname = obj2.getString("nickName");
                        bindPlatform.setOpenid(openid);
                        bindPlatform.setNickname(nickname);
                        bindPlatform.setPlatformType(platformType);
                        bindPlatforms.add(bindPlatform);
                    }
                }
                user.setBindThirdPlatforms(bindPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Reads data.suc from the raw string. Returns 0 for empty input or any failure, so 0 cannot be
     * told apart from a real 0 result.
     */
    public static int boundOrRemoveBoundOpenid(String str) {
        if (StringUtil.isEmpty(str)) return 0;
        int result = 0;
        try {
            result = new JSONObject(str).getJSONObject("data").getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Always returns a list. On a JSONException it holds the addresses parsed before the failing
     * item.
     */
    public static List<UserReceiveAddress> getAddresses(String str) {
        List<UserReceiveAddress> addList = new ArrayList<UserReceiveAddress>();
        JSONObject obj = null;
        try {
            obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserReceiveAddress addr = new UserReceiveAddress();
                JSONObject obj2 = list.getJSONObject(i);
                String rid = obj2.getString("id");
                String nice = obj2.getString("nice");
                String phone = obj2.getString("phone");
                String province = obj2.getString("province");
                String city = obj2.getString("city");
                String county = obj2.getString("county");
                String address = obj2.getString("address");
                int isDefaultAddress = obj2.getInt("isDefaultAddress");
                boolean iDfa = false;
                // Only exactly 1 marks the default address. Any other value, including 2, counts
                // as not default.
                if (1 == isDefaultAddress) iDfa = true;
                addr.setAddressId(rid);
                addr.setReceiverName(nice);
                addr.setPhone(phone);
                addr.setProvince(province);
                addr.setCity(city);
                addr.setCounty(county);
                addr.setDetailAddress(address);
                addr.setIsDefaultAddress(iDfa);

                addList.add(addr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addList;
    }

    /**
     * Always returns a list, partial if a later item fails. The signtime strings are kept as sent.
     */
    public static List<String> getSignedDates(final String str) {

        List<String> signedTimes = new ArrayList<String>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                String signtime = object.getString("signtime");
                signedTimes.add(signtime);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return signedTimes;
    }

    /**
     * Empty input gives an empty list, but any exception gives null, unlike the other list parsers
     * here.
     */
    public static List<Content> listAwardLogsByMemberId(final String str) {
        if (StringUtil.isEmpty(str)) return  new ArrayList<Content>();
        try {
            List<Content> finishedParticipates = new ArrayList<>();
            JSONObject data = filterData(str);
            JSONArray list = data.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    Content item = new Content();
                    JSONObject pObj = list.getJSONObject(i);
                    item.setId(pObj.getInt("id"));
                    // Award logs reuse Content: raffleName becomes title, drawTime becomes start
                    // time and luckerStatus becomes status.
                    item.setTitle(pObj.getString("raffleName"));
                    item.setStartTime(pObj.getString("drawTime"));
                    item.setAwardid(pObj.getString("awardId"));
                    item.setAwardName(pObj.getString("awardName"));
                    item.setAward(pObj.getString("award"));
                    item.setResourceUrl(pObj.getString("resourceUrl"));
                    item.setStatus(pObj.getInt("luckerStatus"));
                    item.setAwardRule(pObj.getString("awardRule"));
                    finishedParticipates.add(item);
                }
            }
            return finishedParticipates;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the raw string without filterData. Null for empty input, partial list on a
     * JSONException.
     */
    public static List<Comment> getTVComments(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Comment> commentList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(str);
            JSONArray list = object.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                Comment comment = new Comment();
                comment.setId(obj.getString("id"));
                comment.setMemberId(obj.getInt("memberid"));
                comment.setText(obj.getString("commentContent"));
                comment.setCreateTime(obj.getString("createdTimeDescription"));
                comment.setMemberName(obj.getString("memberNickName"));
                comment.setMemberImg(obj.getString("portraitUrl"));
                commentList.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commentList;
    }

    /**
     * Null for empty input. Any exception returns the categories already parsed. Each category's
     * children list is non-null, possibly empty.
     */
    public static List<Category> getCommodityCate(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Category> cgList = new ArrayList<>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i ++) {
                    JSONObject cate = list.getJSONObject(i);
                    Category cgi = new Category();
                    cgi.setId(cate.getInt("id"));
                    cgi.setName(cate.getString("name"));
                    // Top-level categories take their count from "commodityTotal", children from
                    // "commodityCount".
                    cgi.setCommodityCount(cate.getInt("commodityTotal"));
                    JSONArray children = cate.getJSONArray("children");
                    List<Category> childrenList = new ArrayList<>();

                    if (!isEmptyJSONArray(children)) {
                        for (int j = 0; j < children.length(); j ++) {
                            JSONObject jsonObject = children.getJSONObject(j);
                            Category child = new Category();
                            child.setId(jsonObject.getInt("id"));
                            child.setName(jsonObject.getString("name"));
                            child.setCommodityCount(jsonObject.getInt("commodityCount"));
                            childrenList.add(child);
                        }
                    }
                    cgi.setChildCg(childrenList);
                    cgList.add(cgi);
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return cgList;
    }

    /**
     * Null for empty input. A JSONException returns the products parsed so far.
     */
    public static List<Product> listCommodity(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Product> productList = new ArrayList<>();
        try {
            JSONObject object = filterData(str);
            JSONArray list = object.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i ++) {
                JSONObject obj = list.getJSONObject(i);
                Product product = new Product();
                product.setId(obj.getInt("id"));
                product.setName(obj.getString("name"));
                product.setPicUrl(obj.getString("picUrl"));
                product.setPrice(obj.getInt("price"));
                product.setRemain(obj.getInt("remain"));
                productList.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }

    /**
     * Never returns null. On failure the product keeps whatever was set before the failing key,
     * e.g. only the name when "pics" is missing.
     */
    public static Product getCommodityDetailed(final String str) {
        if (StringUtil.isEmpty(str)) return new Product();
        Product product = new Product();
        try {
            JSONObject obj = filterData(str);
            product.setName(obj.getString("name"));
            JSONArray pics = obj.getJSONArray("pics");
            List<String> picUrls = new ArrayList<>();
            if (!isEmptyJSONArray(pics)) {
                for (int i = 0; i < pics.length(); i ++) {
                    JSONObject jsonObject = pics.getJSONObject(i);
                    String picUrl = jsonObject.getString("picUrl");
                    picUrls.add(picUrl);
                }
            }
            // Pictures are set before price and the rest, so a bad picture entry skips all later
            // fields.
            product.setPics(picUrls);
            product.setPrice(obj.getInt("price"));
            product.setRemain(obj.getInt("remain"));
            product.setMerchantName(obj.getString("merchantName"));
            product.setCommodityType(obj.getInt("commodityType"));
            product.setDeliveryType(obj.getInt("deliveryType"));
            product.setDetail(obj.getString("detail"));
            product.setPickUpAddress(obj.getString("pickUpAddress"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return product;
    }

    /**
     * Null for empty input. A JSONException returns the orders parsed so far.
     */
    public static List<Order> listOrderFormByMerchantId(final String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Order> orderList = new ArrayList<>();
        try {
            JSONObject obj = filterData(str);
            JSONArray list = obj.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i ++) {
                JSONObject jsonObject = list.getJSONObject(i);
                Order order = new Order();
                order.setId(jsonObject.getInt("id"));
                order.setCommodityName(jsonObject.getString("commodityName"));
                order.setPicUrl(jsonObject.getString("picUrl"));
                order.setPrice(jsonObject.getInt("price"));
                order.setCommodityNumber(jsonObject.getInt("commodityNumber"));
                order.setStatus(jsonObject.getInt("status"));
                order.setOrderFormTime(jsonObject.getString("orderFormTime"));
                orderList.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderList;
    }


	/**
	 * Empty input gives a blank Order. If a read fails partway, the fields set before it stay
	 * filled and the rest keep their defaults.
	 */
	public static Order getOrderFormDetailed(String json) {
		if (StringUtil.isEmpty(json)) {
			return new Order();
		}

		Order order = new Order();
		try {
			JSONObject data = filterData(json);
			order.setId(data.getInt("id"));
			order.setSerialNumber(data.getString("serialNumber"));
			order.setAuthenticationCode(data.getString("authenticationCode"));
			order.setCommodityName(data.getString("commodityName"));
			order.setCommodityId(data.getInt("commodityId"));
			order.setCommodityDetail(data.getString("commodityDetail"));
			order.setPicUrl(data.getString("picUrl"));
			order.setDeliveryType(data.getInt("deliveryType"));
			order.setCommodityType(data.getInt("commodityType"));
			order.setDeliveryAddress(data.getString("deliveryAddress"));
			order.setPickUpAddress(data.getString("pickUpAddress"));
			order.setLinkMan(data.getString("linkMan"));
			order.setPhoneNumber(data.getString("phoneNumber"));
			order.setExpressName(data.getString("expressName"));
			order.setExpressSerialNumber(data.getString("expressSerialNumber"));
			order.setStatus(data.getInt("status"));
			order.setOrderFormTime(data.getString("orderFormTime"));
			order.setDeliveryTime(data.getString("deliveryTime"));
			order.setExchangeTime(data.getString("exchangeTime"));
			order.setPrice(data.getInt("price"));
			order.setCommodityNumber(data.getInt("commodityNumber"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return order;
	}

	/**
	 * 鲜花排行榜列表
	 */
	public static List<Content> listFlowersLog(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray list = data.getJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					Content c = new Content();
					c.setId(obj.getInt("memberId"));
					c.setTitle(obj.getString("memberNickname"));
					c.setImgUrl(obj.getString("portraitUrl"));
					JSONObject jsonFlower = obj.getJSONObject("flowerJson");
					Flower flower = new Flower();
					// type is read as an int only when its text is non-empty, so a blank type
					// keeps the Flower default.
					if (!TextUtils.isEmpty(jsonFlower.getString("type"))) {
						flower.setType(jsonFlower.getInt("type"));
					}
					flower.setTitle(jsonFlower.getString("name"));
					flower.setImageUrl(jsonFlower.getString("picUrl"));
					contents.add(c);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 打赏排行榜列表
	 */
	public static List<Content> listDonationLog(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> contents = new ArrayList<Content>();
		try {
			JSONObject data = filterData(json);
			JSONArray list = data.getJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject obj = list.getJSONObject(i);
					Content c = new Content();
					c.setId(obj.getInt("memberId"));
					c.setTitle(obj.getString("memberNickname"));
					c.setImgUrl(obj.getString("portraitUrl"));
					Reward reward = new Reward();
					reward.setName(obj.getString("title"));
					reward.setAmount(obj.getString("amount"));
					contents.add(c);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * 得到模板风格
	 */
	public static TemplateStyle getTemplateStyle(String json) {
		if (StringUtil.isEmpty(json)) {
			return new TemplateStyle();
		}
		try {
			TemplateStyle style = new TemplateStyle();
			JSONObject data = filterData(json);
			JSONObject obj = data.getJSONObject("templateStyle");
			String styleStr = obj.getString("style");
			style.setStyle(styleStr);
			return style;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 得到模板主题
	 */
	public static TemplateStyle getTemplateTheme(String json) {
		if (StringUtil.isEmpty(json)) {
			return new TemplateStyle();
		}
		try {
			TemplateStyle style = new TemplateStyle();
			JSONObject data = filterData(json);
			JSONObject obj = data.getJSONObject("templateStyle");
			String styleStr = obj.getString("theme");
			style.setStyle(styleStr);
			return style;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播间顶部TabBtn
	 */
	public static List<LiveRoomTabBean> getLiveTable(String json) {
		List<LiveRoomTabBean> list = new ArrayList<LiveRoomTabBean>();
		if (StringUtil.isEmpty(json)) {
			return list;
		}
		try {
			JSONObject data = filterData(json);
			JSONArray array = data.getJSONArray("tabPages");
			for (int i = 0; i < array.length(); i++) {
				JSONObject tabsJson = array.getJSONObject(i);
				String className = tabsJson.getString("name");
				// Tabs without a name fall back to their label.
				if (StringUtil.isEmpty(className)) {
					className = tabsJson.getString("label");
				}
				int type = tabsJson.getInt("tabType");
				String categoryId = tabsJson.getString("category");
				LiveRoomTabBean liveRoom = new LiveRoomTabBean(className, categoryId, type);
				list.add(liveRoom);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据 专题id 获取专题下得内容分类
	 */
	public static Special listContentClassifyBySpecialId(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		Special special = new Special();
		List<Column> columns = new ArrayList<Column>();
		try {
			JSONObject data = filterData(json);
			String imgUrl = data.getString("bigResouceUrl");
			String title = data.getString("title");
			String introduction = data.getString("introduction");
			String myShareUrl = data.getString("shareUrl");
			JSONArray list = data.getJSONArray("list");
			if (!isEmptyJSONArray(list)) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject temp = list.getJSONObject(i);
					Column c = new Column();
					c.setId(temp.getInt("id"));
					c.setName(temp.getString("name"));
					columns.add(c);
				}
			}
			special.setImgUrl(imgUrl);
			special.setTitle(title);
			special.setSummary(introduction);
			special.setShareUrl(myShareUrl);
			special.setColumns(columns);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return special;
	}

	/**
	 * 根据内容分类id 获取文章列表
	 */
	public static List<Content> listSpecialContentsByContentClassifyId(String json, int id) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}

		List<Content> contents = null;

		try {
			JSONObject dataObj = filterData(json);
			JSONArray dataList = dataObj.getJSONArray("list");
			if (isEmptyJSONArray(dataList)) {
				return contents;
			}
			contents = new ArrayList<Content>();

			for (int i = 0; i < dataList.length(); i++) {
				JSONObject data = dataList.getJSONObject(i);

				int originalId = data.getInt("originalId");
				int appPublishedId = data.getInt("id");
				String appPublishedTime = data.getString("appPublishedTime");
				String title = data.getString("title");
				int contentType = data.getInt("contentType");
				int hits = data.getInt("hits");
				String source = data.getString("source");
				// Keys checked with has() get the defaults below when absent. Every other key read
				// in this loop is taken as present.
				String tagName = "";
				if (data.has("tagName")) {
					tagName = data.getString("tagName");
				}
				String city = "";
				if (data.has("city")) {
					city = data.getString("city");
				}

				// 分享 url 和 图片 url
				String shareUrl = "";
				if (data.has("shareUrl")) {
					shareUrl = data.getString("shareUrl");
				}

				String sharePictureUrl = "";
				if (data.has("sharePictureUrl")) {
					sharePictureUrl = data.getString("sharePictureUrl");
				}

				// 状态
				int status = 0;
				if (data.has("status")) {
					status = data.getInt("status");
				}

				// 参与人数
				int participantsNumber = 0;
				if (data.has("participantsNumber")) {
					participantsNumber = data.getInt("participantsNumber");
				}
				
				if(data.has("createdTime")){
					String createdTime = data.getString("createdTime");
				}

				// 开始日期
				String startDate = "";
				if (data.has("startDate")) {
					startDate = data.getString("startDate");
				}
				// 开始时间
				String startTime = "";
				if (data.has("startTime")) {
					startTime = data.getString("startTime");
				}
				// 结束时间
				String endTime = "";
				if (data.has("endTime")) {
					endTime = data.getString("endTime");
				}
				// 结束日期
				String endDate = "";
				if (data.has("endDate")) {
					endDate = data.getString("endDate");
				}
				// 时长
				String duration = "";
				if (data.has("duration")) {
					duration = data.getString("duration");
				}
				// 置顶
				int topCount = 0;
				if (data.has("topCount")) {
					topCount = data.getInt("topCount");
				}

				// 专题参加文章显示图片等信息
				int imgCount = 0;
				if (data.has("imgCount")) {
					imgCount = data.getInt("imgCount");
				}
				String subhead = data.getString("subhead");
				JSONArray imgList = data.getJSONArray("imgList");
				String imgUrls = imgList.toString();

				if (data.has("imageTextPictureList")) {
					String imageTextPictureList = data.getJSONArray("imageTextPictureList").toString();
				}

				String style = data.getString("style");
				int styleType = data.getInt("styleType");
				int specialType = data.getInt("specialType");

				if (data.has("pictureUrls")) {
					String pictureUrls = data.getJSONArray("pictureUrls").toString();
				}

				String pictureIds = "";
				if (data.has("pictureIds")) {
					pictureIds = data.getJSONArray("pictureIds").toString();
				}

				JSONObject playInfo = data.getJSONObject("playInfo");

				PlayInfoBean playInfoBean = new PlayInfoBean();
				String cicCoverUrl = playInfo.getString("coverUrl");
				String playUrl = playInfo.getString("playUrl");
				int videoHeight = playInfo.getInt("videoHeight");
				int videoWidth = playInfo.getInt("videoWidth");

				playInfoBean.setPlayUrl(playUrl);
				playInfoBean.setCoverUrl(cicCoverUrl);
				playInfoBean.setVideoHeight(videoHeight);
				playInfoBean.setVideoWidth(videoWidth);

				Content content = new Content();
				content.setPictureUrls(parsePictureUrlsList(pictureIds));
				content.setId(originalId);
				content.setContentId(appPublishedId);
				content.setTitle(title);
				content.setTagName(tagName);
				content.setCountId(id);
				content.setSingleStyle(style);
				content.setPublishTime(appPublishedTime);
				content.setPlayCount(hits);
				content.setContentType(contentType);
				// Marks each item as coming from a special topic, together with
				// setIsSpecialContent(1).
				content.setFromFlag(1);
				content.setPlayInfoBean(playInfoBean);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setIsSpecialContent(1);
				content.setSource(source);
				// The subhead fills both summary and subtitle.
				content.setSummary(subhead);
				content.setSubtitle(subhead);
				content.setImgCount(imgCount);
				content.setCity(city);
				content.setStartDate(startDate);
				content.setEndDate(endDate);
				content.setStartTime(startTime);
				content.setEndTime(endTime);

				content.setStatus(status);
				content.setParticipantsNumber(participantsNumber);

				content.setShareUrl(shareUrl);
				content.setSharePictureUrl(sharePictureUrl);
				// 时长
				content.setDuration(duration);

				// 置顶
				content.setTopCount(topCount);

				// 是否点赞
				String likeType = data.getString("likeType");
				// A missing or empty likeType is replaced with "09".
				if (StringUtil.isEmpty(likeType)) {
					likeType = "09";
				}

				content.setLikeType(likeType);
				content.setLikesSupport(data.getInt("likesSupport"));
				// 是否可评论
				content.setIsAllowComment(data.getInt("allowComment") == 1);

				String pic = data.getString("listThumbnail");


				int type = data.getInt("type");
				content.setVideo_type(type);

				String picBig = data.getString("bigUrl");

				// An image entry is built when either the thumbnail or the big URL is non-empty.
				// When both are empty, setImages is never called.
				if (!TextUtils.isEmpty(pic) || !TextUtils.isEmpty(picBig)) {
					List<Image> images = new ArrayList<Image>();
					Image image = new Image();
					image.setImgUrl(pic);
					image.setImgUrlBig(picBig);
					images.add(image);
					content.setImages(images);
				}

				// 参与人数
				content.setPartCount(participantsNumber);

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contents;
	}

	/**
	 * Returns null for empty input, for an empty array, or when the text fails to parse as an
	 * array.
	 */
	private static List<Image> parseImageTextPictureList(String imageTextPictureList) {
		if (StringUtil.isEmpty(imageTextPictureList)) {
			return null;
		}
		List<Image> imgUrls = null;
		try {
			JSONArray jsonArray = new JSONArray(imageTextPictureList);
			if (!isEmptyJSONArray(jsonArray)) {
				imgUrls = new ArrayList<Image>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					String url = obj.getString("imageTextPictureUrl");
					String bigUrl = obj.getString("bigUrl");
					Image image = new Image();
					image.setImgUrl(url);
					image.setImgUrlBig(bigUrl);
					imgUrls.add(image);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgUrls;
	}

	/**
	 * 根据问卷编码获取问卷列表
	 */
	public static List<Content> listQuestionnaireByCode(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}

		List<Content> contents = null;

		try {
			JSONObject dataObj = filterData(json);
			JSONArray dataList = dataObj.getJSONArray("list");
			if (isEmptyJSONArray(dataList)) {
				return contents;
			}
			contents = new ArrayList<Content>();

			for (int i = 0; i < dataList.length(); i++) {
				JSONObject data = dataList.getJSONObject(i);

				int id = data.getInt("id");
				// 标题
				String title = data.getString("title");

				String startTime = data.getString("startTime");
				String endTime = data.getString("endTime");
				// 焦点图
				String focusThumbnail = data.getString("focusThumbnail");
				// 状态
				int status = data.getInt("status");
				// 是否已经参与
				boolean isDraw = data.getBoolean("isDraw");

				Content content = new Content();
				// The questionnaire id serves as both id and content id.
				content.setId(id);
				content.setContentId(id);
				content.setTitle(title);
				content.setImgUrl(focusThumbnail);
				content.setStatus(status);
				content.setStartTime(startTime);
				content.setEndTime(endTime);

				content.setIsDraw(isDraw);

				// Every entry is typed as a survey regardless of the data.
				content.setType(Content.Type.SURVEY);
				contents.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}


    /**
     * Static parsers that turn server JSON into beans. Most of them catch exceptions, print the trace
     * and return whatever was built so far. Callers must handle null, empty or partly filled results.
     */
    
    /**
     * Code point of 'A' (65). getUpperChar adds an option index to it to label answer options.
     */
    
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

    /**
     * <p>描述：json解析类</p>
     */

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
                content.setId(id);
                content.setContentId(contentId);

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



	/**
	 * Shared by the parsers below that use the static field. Date fields must match this pattern,
	 * for example "HH:mm:ss" times after the date part.
	 */
	
	/**
	 * 搜索结果集合
	 * @param jsonStr
	 * @return
	 */
	public static List<Content> getSreachResultData(String jsonStr) {

		// Empty input returns null, not an empty list. Only this case gives null.
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}

		List<Content> contents = new ArrayList<Content>();
		try {

			JSONObject jsonObjects = JsonParser.filterData(jsonStr);

			// 01.scrollRecommendList解析
			String listAppButton = jsonObjects.getString("listAppButton");
			// The length check also rejects "[]" on its own, since that string has length 2. Any
			// non-empty array text is at least 3 characters long.
			if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton)) {
				if (listAppButton.length() > 2) {
					Type recommendList = new TypeToken<List<SrollAreaBean>>() {
					}.getType();
					ArrayList<SrollAreaBean> srollAreaBeans = gson
							.fromJson(listAppButton, recommendList);
					// This synthetic entry is always added first, ahead of every item from "list",
					// and is marked only by content type 25.
					Content scrollRecommendList = new Content();
					scrollRecommendList.setContentType(25);
					scrollRecommendList.setScrollRecommendList(srollAreaBeans);
					
					contents.add(scrollRecommendList);
				}
			}

			JSONArray jsonArray = jsonObjects.getJSONArray("list");
			// An empty "list" still returns the scroll recommend item if one was added above, so
			// the result can hold only that entry.
			if (isEmptyJSONArray(jsonArray)) {
				return contents;
			}
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int contentType = jsonObject.getInt("contentType");
				int specialType = jsonObject.getInt("specialType");
				int isStudy = jsonObject.getInt("isStudy");
				int styleType = jsonObject.getInt("styleType");
				int id = jsonObject.getInt("id");
				int contentId = jsonObject.getInt("contentId");
				String title = jsonObject.getString("title");
				String summary = jsonObject.getString("summary");
				int commentCount = jsonObject.getInt("commentCount");
				int participantsNumber = jsonObject
						.getInt("participantsNumber");
				int playCount = jsonObject.getInt("playCount");
				String publishTime = jsonObject.getString("publishTime");
				String startDate = jsonObject.getString("startDate");
				String endDate = jsonObject.getString("endDate");
				String startTime = jsonObject.getString("startTime");
				String endTime = jsonObject.getString("endTime");
				String imgUrl = jsonObject.getString("imgUrl");
				String introduction = jsonObject.getString("introduction");
				String address = jsonObject.getString("address");
				String memberNickname = jsonObject.getString("memberNickname");
				String memberResourceUrl = jsonObject
						.getString("memberResourceUrl");
				String description = jsonObject.getString("description");
				boolean isExistStream = false;
				// isExistStream is read only when present. Otherwise it stays false.
				if (jsonObject.has("isExistStream")) {
					isExistStream = jsonObject.getBoolean("isExistStream",
							false);
				}
				int stickStatus = jsonObject.getInt("stickStatus");// 置顶标记属性
				int contentTag = jsonObject.getInt("contentTag");
				int imgCount = jsonObject.getInt("imgCount");
				int status = jsonObject.getInt("status");

				String style = jsonObject.getString("style");
				String source = jsonObject.getString("source");
				int whetherToLink = jsonObject.getInt("whetherToLink");
				int isLinkShare = jsonObject.getInt("isLinkShare");
				String externalLinkURL = jsonObject
						.getString("externalLinkURL");
				String url = jsonObject.getString("url");
				int isSourceShow = jsonObject.getInt("isSourceShow");
				int height = jsonObject.getInt("height");
				String redirectLabelText = jsonObject
						.getString("redirectLabelText");
				int fromFlag = jsonObject.getInt("fromFlag");

				// img数据源
				// 滚动
				JSONArray styleRollArray = jsonObject
						.getJSONArray("styleRollArray");
				// 快闪
				JSONArray styleFlashArray = jsonObject
						.getJSONArray("styleFlashArray");
				// 切片
				JSONArray styleSliceArray = jsonObject
						.getJSONArray("styleSliceArray");

				// 频道数据
				JSONObject channelJson = jsonObject
						.getJSONObject("channelJson");
				String channelImagePath = channelJson.getString("lconImagePath");
				String channelName = channelJson.getString("name");
				
				Content content = new Content();
				content.setFromFlag(fromFlag);
				// The same fromFlag value drives both properties.
				content.setIsSpecialContent(fromFlag);
				content.setMediaName(channelName);
				content.setMediaHeadUrl(channelImagePath);

				content.setId(id);
				content.setSource(source);
				content.setContentId(contentId);
				content.setTitle(title);
				content.setContentType(contentType);
				content.setStyleType(styleType);
				content.setSpecialType(specialType);
				content.setSummary(summary);
				content.setPublishTime(publishTime);
				content.setPlayCount(playCount);
				content.setCommentCount(commentCount);
				content.setSingleStyle(style);
				content.setIntroduction(introduction);
				content.setAddress(address);
				content.setMemberNickname(memberNickname);
				content.setMemberResourceUrl(memberResourceUrl);
				content.setIsStudy(isStudy);
				content.setContentTag(contentTag);
				content.setStickStatus(stickStatus);
				content.setDescription(description);

				content.setSubtitle(jsonObject.getString("subtitle"));
				content.setDuration(jsonObject.getString("duration"));
				content.setPlayCount(jsonObject.getInt("playCount"));
				content.setTopCount(jsonObject.getInt("topCount"));
				content.setCommentCount(jsonObject.getInt("commentCount"));
				content.setShareUrl(jsonObject.getString("shareUrl"));
				JSONObject playInfo = jsonObject.getJSONObject("playInfo");
				// playInfo may be absent. The bean is only set when the object exists.
				if (playInfo != null) {
					String playInfoJson = playInfo.toString();
					content.setPlayInfoBean(gson.fromJson(playInfoJson,
							PlayInfoBean.class));
				}

				content.setImgUrl(imgUrl);
				content.setImgCount(imgCount);
				content.setCity(jsonObject.getString("city"));
				content.setStartTime(startTime);
				content.setEndTime(endTime);
				content.setStatus(status);
				content.setStartDate(startDate);
				content.setEndDate(endDate);
				content.setParticipantsNumber(participantsNumber);
				content.setWhetherToLink(whetherToLink);
				content.setExternalLinkURL(externalLinkURL);
				content.setIsLinkShare(isLinkShare);
				content.setIsSourceShow(isSourceShow);
				content.setHeight(height);
				content.setRedirectLabelText(redirectLabelText);
				content.setLink(url);
				content.setExistStream(isExistStream);
				content.setPartCount(participantsNumber);
				// 图集
				String imgList = jsonObject.getJSONArray("imgList").toString();
				if (contentType == 16) {
					content.setImages(parseImgListBYBaoLIao(imgList));// 报料图片解析与图集不一样
				} else {
					content.setImages(parseImgList(imgList));
				}
				
				
				// =========图片地址列表=========
				List<String> pictureUrls = new ArrayList<String>();
				// imgList is read a second time. Each element is re-parsed from its string form to
				// collect just its "url" values, in list order.
				JSONArray imgArray = jsonObject.getJSONArray("imgList");
				for (int t = 0; t < imgArray.length(); t++) {
					JSONObject object = new JSONObject(imgArray.getString(t));
					pictureUrls.add(object.optString("url"));
				}
				content.setPictureUrls(pictureUrls);
				
				// 滚动新闻 list
				if (contentType == 7 && styleType == 5) {
					Type type = new TypeToken<List<StyleRollArray>>() {
					}.getType();
					ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(
							styleRollArray.toString(), type);
					content.setStyleRollArrays(styleRollArrays);
				}
				// 快闪新闻 list
				else if (contentType == 7 && styleType == 6) {
					Type type = new TypeToken<List<StyleFlashArray>>() {
					}.getType();
					ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(
							styleFlashArray.toString(), type);
					content.setStyleFlashArrays(styleFlashArrays);
				}
				// 切片新闻 list
				else if (contentType == 7 && styleType == 8) {
					Type type = new TypeToken<List<StyleSliceArray>>() {
					}.getType();
					ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(
							styleSliceArray.toString(), type);
					content.setStyleSliceArrays(styleSliceArrays);
				}

				contents.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	
	/**
	 * 搜索返回获取的 总数量
	 */
	public static int getSearchCount(String str) {
		// Returns 0 both for empty input and when parsing fails.
		if (TextUtils.isEmpty(str)) {
			return 0;
		}
		int total = 0;
		try {
			JSONObject jsonObjects = JsonParser.filterData(str);
			total = jsonObjects.getInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * 获取 为你推荐的数据
	 * @param jsonStr
	 * @return
	 */
	public static RecommendServiceData parseRecommendService(String jsonStr) {
		JSONObject jsonObject = null;
		RecommendServiceData data = null;
		try {
			// There is no empty check here. Any JSONException yields null.
			jsonObject = JsonParser.filterData(jsonStr);
			String resultJson = jsonObject.getString("serviceJson");
			// This local Gson shadows the static one, so the shared date format is not applied
			// here.
			Gson gson = new Gson();
			data = gson.fromJson(resultJson,
					RecommendServiceData.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	

	/**
	 * 关联媒体列表
	 * 
	 * mediaJson为空或mediaJsonArray为空时返回null
	 */
	public static Content getRelatedMediaJson(String str) {
		Content content = null;
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			JSONObject filterData = JsonParser.filterData(str);
			String jsonStr = filterData.getString("mediaJson");
			// An empty mediaJson means no related media, so null is returned without parsing.
			if (StringUtil.isEmpty(jsonStr)) {
				return null;
			}
			JSONObject mediaJsonArray = new JSONObject(jsonStr);
			// The array is only used to decide whether data exists. The bean is built from the
			// whole mediaJson text, not from this array.
			JSONArray array = mediaJsonArray.getJSONArray("mediaJsonArray");
			// Content is created only when the array has entries. Otherwise null is returned.
			if (array.length() > 0) { // 数组长度大于0才有数据，否则不处理
				content = new Content();
				// This also uses a plain Gson without the shared date format.
				Gson gson = new Gson();
				SelfMediaJsonBean bean = gson.fromJson(jsonStr,
						SelfMediaJsonBean.class);
				content.setSelfMediaJsonBean(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 多列表接口 
	 * @param str
	 */
	public static List<Column> getMultiHomeColumnList(String str) {
		List<Column> columns = new ArrayList<Column>();
		try {
			// 处理传入的参数
			if (StringUtil.isEmpty(str)) {
				// A fresh empty list is returned for empty input.
				return new ArrayList<Column>();
			}
			JSONObject jsonObjects = JsonParser.filterData(str);
			jsonObjects.getBoolean("isEdit");
			JSONArray jsonArray = jsonObjects.getJSONArray("list");
			if (isEmptyJSONArray(jsonArray)) {
				// An empty "list" returns null, but empty input and parse failures return an empty
				// list. Callers must handle both.
				return null;
			}
			List<SaveTheme> saveThemeList = new ArrayList<>();
			ThemeDao themeDao = new ThemeDao();

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				int columnId = jsonObject.getInt("columnId");// 栏目id
				String columnName = jsonObject.getString("columnName");// 栏目名
				int contentType = jsonObject.getInt("channelContentType");
				int channeltype = jsonObject.getInt("channelType");
				String imageUrl = jsonObject.getString("imageUrl");// 图片地址
				int isShowImageResource = jsonObject.getInt("isShowImageResource");
				boolean isExistSubColumn = jsonObject.getBoolean("existSubcolumn");// 是否有子栏目
				JSONObject theme = jsonObject.getJSONObject("theme");
				String columnTheme = theme.toString();
				Log.e("AppTheme ", "栏目主题" + columnTheme);
				int tag = jsonObject.getInt("tag");


				Column c = new Column();
				SaveTheme saveTheme = new SaveTheme();

				c.setId(columnId);
				c.setContentType(contentType);
				c.setChannelType(channeltype);
				c.setName(columnName);
				c.setColumn_img(imageUrl);
				c.setIsShowImageResource(isShowImageResource);
				c.setExistSubcolumn(isExistSubColumn);

				saveTheme.setChannelId(columnId);
				saveTheme.setTheme(columnTheme);
				c.setTag(tag);

				columns.add(c);
				saveThemeList.add(saveTheme);
			}
			// Themes are written only after every column has parsed. A JSONException in any item
			// skips the save entirely, and the method returns an empty list.
			themeDao.saveOrUpdate(saveThemeList);
		} catch (JSONException e) {
			e.printStackTrace();
			columns = new ArrayList<Column>();
		}

		return columns;
	}
}
