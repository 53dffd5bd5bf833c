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
}
