package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * What the app's start needs: theme (SplashActivity -> tjbase BaseModel.getAppThemeTotalStyles),
 * start ad (SplashActivity -> net.BaseModel.getStartAdHb), home configuration and float ads
 * (CompositeFragment.getAppButtonConfig / getFloatAdData), the home columns
 * (CompositeFragment.requestData -> getListSubscribe, savePreference -> addMemberSubscribes), a
 * column's content list (NewsListFragment.requestData -> getListContentByColumn), and the
 * seeded pictures those answers name.
 */
public final class StartRoutes {
    static final String AMC = "member/anonymous/amc/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StartRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("member/anonymous/template/getAppThemeTotalStyle", StartRoutes::appTheme);
        routes.put(AMC + "getStartAdHb", StartRoutes::startAd);
        routes.put(AMC + "getAppFunButtonConfigNew", StartRoutes::homeConfig);
        routes.put(AMC + "getFloatAd", StartRoutes::floatAds);
        // the anonymous and the signed-in twins answer alike: the stand-in has one reader
        routes.put("member/anonymous/member/listMemberSubscribe", StartRoutes::subscribedColumns);
        routes.put("member/unanonymous/member/listMemberSubscribe", StartRoutes::subscribedColumns);
        routes.put("member/anonymous/member/addMemberSubscribe", StartRoutes::saveSubscription);
        routes.put("member/unanonymous/member/addMemberSubscribe", StartRoutes::saveSubscription);
        routes.put(AMC + "listContentByColumn", StartRoutes::columnContents);
    }

    /** Prefix routes: path below the prefix goes to the handler. */
    public static void registerPrefixes(Map<String, Handler> prefixes) {
        prefixes.put("files/", StartRoutes::file);
    }

    // ---------------------------------------------------------------- theme

    /** appCode picks the theme; data is the AppTheme object AppThemeManager.saveAppTheme stores. */
    static Reply appTheme(Request req, Store store) {
        String appCode = req.param("appCode", "");
        for (JsonObject t : store.list("themes")) {
            if (appCode.equals(Store.str(t, "appCode", null))) {
                return Reply.ok(t.getAsJsonObject("theme").deepCopy());
            }
        }
        return Reply.fail("404", "没有该应用的主题: " + appCode);
    }

    // ---------------------------------------------------------------- start ad

    /**
     * The newest ad of the app (code) whose time window holds now. Shape read by
     * SplashActivity.parseAdResultToShow and JsonParser.getImageAd/getVideoAd: data.id, adType
     * (1 pictures, 2 video), title, remark, startPics[], startVideos[]; each entry links either
     * to a content (type 2 + resultContent) or to a URL (type 1 + linkUrl). No ad running: the
     * same shape with empty lists, which the splash takes as "go on to the main screen".
     */
    static Reply startAd(Request req, Store store) {
        String code = req.param("code", "");
        if (!code.equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + code);
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject running = null;
        for (JsonObject ad : store.list("startAds")) {
            if (!code.equals(Store.str(ad, "appCode", ""))) continue;
            LocalDateTime from = LocalDateTime.parse(Store.str(ad, "startTime", "2000-01-01 00:00:00"), TIME);
            LocalDateTime to = LocalDateTime.parse(Store.str(ad, "endTime", "2999-12-31 23:59:59"), TIME);
            if (now.isBefore(from) || now.isAfter(to)) continue;
            if (running == null || from.isAfter(LocalDateTime.parse(Store.str(running, "startTime", ""), TIME))) {
                running = ad;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", running == null ? 0 : Store.num(running, "id", 0));
        data.addProperty("title", running == null ? "" : Store.str(running, "title", ""));
        data.addProperty("remark", running == null ? "" : Store.str(running, "remark", ""));
        data.addProperty("adType", running == null ? 1 : Store.num(running, "adType", 1));
        data.add("startPics", adEntries(store, running, "pics"));
        data.add("startVideos", adEntries(store, running, "videos"));
        return Reply.ok(data);
    }

    private static JsonArray adEntries(Store store, JsonObject ad, String key) {
        JsonArray out = new JsonArray();
        if (ad == null || !ad.has(key)) return out;
        for (JsonElement e : ad.getAsJsonArray(key)) {
            JsonObject src = e.getAsJsonObject();
            JsonObject entry = src.deepCopy();
            entry.remove("contentId");
            JsonObject content = src.has("contentId") ? store.byId("contents", src.get("contentId").getAsInt()) : null;
            if (content != null) {
                entry.addProperty("type", 2);
                entry.add("resultContent", ContentViews.linkRecord(content));
            } else {
                entry.addProperty("type", 1);
                if (!entry.has("linkUrl")) entry.addProperty("linkUrl", "");
            }
            out.add(entry);
        }
        return out;
    }

    // ---------------------------------------------------------------- home configuration

    /**
     * AppHomeConfigData as CompositeFragment reads it with Gson: topBtn[] (code "01".."05",
     * isShow), addTopBtn (the six like-icon URLs), floatBtn[] (JsonParser.getAppFunButtinConfig:
     * code, iconUrl, name, isShow, type, linkUrl).
     */
    static Reply homeConfig(Request req, Store store) {
        return Reply.ok(store.object("homeConfig").deepCopy());
    }

    /**
     * FloatButtonAdBean: data.jsonArray[] of the float ads that are online. floatAdtype 1 opens
     * linkUrl, 2 opens the content (contentId, originalId, contentType, specialType, indexMode,
     * classfyStyleMode), 3 opens the tip-off form.
     */
    static Reply floatAds(Request req, Store store) {
        JsonArray items = new JsonArray();
        for (JsonObject ad : store.list("floatAds")) {
            if (!Store.bool(ad, "online", true)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.num(ad, "id", 0));
            item.addProperty("title", Store.str(ad, "title", ""));
            item.addProperty("iconUrl", Store.str(ad, "iconUrl", ""));
            item.addProperty("floatAdtype", Store.num(ad, "floatAdtype", 1));
            item.addProperty("linkUrl", Store.str(ad, "linkUrl", ""));
            item.addProperty("isLinkShare", Store.num(ad, "isLinkShare", 0));
            JsonObject content = ad.has("contentId") ? store.byId("contents", Store.num(ad, "contentId", 0)) : null;
            JsonObject link = content != null ? ContentViews.linkRecord(content) : null;
            for (String k : new String[]{"contentId", "originalId", "contentType", "specialType", "indexMode", "classfyStyleMode"}) {
                item.addProperty(k, link == null ? 0 : link.get(k).getAsInt());
            }
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("jsonArray", items);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- home columns

    /**
     * The columns the home pager shows (JsonParser.getHomeColumnList): data.isEdit and
     * data.list[] of subscribed columns (subscribed 2 = fixed, 1 = chosen) in the stored order
     * (sub-columns, which name their parentId, are not home columns);
     * contentType other than empty/"0" keeps only columns of that content type; showTheme adds
     * each column's theme (ColumnTheme), else an empty one.
     */
    static Reply subscribedColumns(Request req, Store store) {
        String code = req.param("code", "");
        if (!code.equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + code);
        }
        int contentType = req.intParam("contentType", 0);
        boolean showTheme = req.boolParam("showTheme", false);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.list("columns")) {
            if (Store.num(c, "subscribed", 0) <= 0 || c.has("parentId")) continue;
            if (contentType != 0 && Store.num(c, "contentType", 0) != contentType) continue;
            JsonObject o = new JsonObject();
            o.addProperty("channelId", Store.num(c, "id", 0));
            o.addProperty("channelName", Store.str(c, "name", ""));
            o.addProperty("channelContentType", Store.num(c, "contentType", 0));
            o.addProperty("channelType", Store.num(c, "channelType", 1));
            o.addProperty("imageUrl", Store.str(c, "imageUrl", ""));
            o.addProperty("isShowImageResource", Store.num(c, "isShowImageResource", 0));
            o.addProperty("existSubcolumn", Store.bool(c, "existSubcolumn", false));
            o.addProperty("subscribed", Store.num(c, "subscribed", 0));
            if (c.has("tag")) o.addProperty("tag", Store.num(c, "tag", 0));
            JsonObject theme = showTheme && c.has("theme") ? c.getAsJsonObject("theme").deepCopy() : new JsonObject();
            o.add("theme", theme);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isEdit", Store.bool(store.object("app"), "columnsEditable", true));
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * Body: the JSON array CompositeFragment.savePreference sends, one {channelId, subscribed, ...}
     * per column in the new order. Columns listed with subscribed > 0 become subscribed in that
     * order; the others, and columns not listed, become unsubscribed, except fixed ones
     * (subscribed 2), which stay. Unknown channel ids are skipped.
     */
    static Reply saveSubscription(Request req, Store store) {
        if (!Store.bool(store.object("app"), "columnsEditable", true)) {
            return Reply.fail("403", "栏目不可编辑");
        }
        JsonArray wanted;
        try {
            wanted = JsonParser.parseString(req.body).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("400", "请求体须为栏目数组");
        }
        JsonArray columns = store.array("columns");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            JsonObject c = store.byId("columns", Store.num(w, "channelId", -1));
            if (c == null || chosen.contains(c)) continue;
            if (Store.num(w, "subscribed", 0) > 0 || Store.num(c, "subscribed", 0) == 2) chosen.add(c);
        }
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement e : columns) {
            JsonObject c = e.getAsJsonObject();
            if (chosen.contains(c)) continue;
            if (Store.num(c, "subscribed", 0) == 2) {
                chosen.add(c);
            } else {
                rest.add(c);
            }
        }
        JsonArray reordered = new JsonArray();
        for (JsonObject c : chosen) {
            if (Store.num(c, "subscribed", 0) != 2) c.addProperty("subscribed", 1);
            reordered.add(c);
        }
        for (JsonObject c : rest) {
            c.addProperty("subscribed", 0);
            reordered.add(c);
        }
        store.root().add("columns", reordered);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- a column's contents

    /**
     * NewsListFragment's request: column (id), pageNo (1 = first page, as tjbase Page counts), pageSize, focusNo,
     * publishFlag (1 = published only), memberId. Data as JsonParser reads it:
     * style (always 1: the page style whose items every reader of this answer reads in full,
     * getColumnHomePageData(String, boolean) reads none for other styles), focusList[] (first page: up to focusNo items marked
     * focus), stickList[] (first page: items marked stick), contentList[] (the page of the other
     * items, newest first), shortStreamJson (the column's short videos, shown as one block),
     * listAppButton[], otherChannelData, rollSpecialContent, serviceJson, mediaJson (empty
     * blocks: nothing seeded for them), total, pageNo, pageSize. An unknown column answers
     * message "该栏目不存在", which NewsListFragment turns into a reload of the column list.
     */
    static Reply columnContents(Request req, Store store) {
        JsonObject column = store.byId("columns", req.intParam("column", -1));
        if (column == null) return Reply.fail("404", "该栏目不存在");
        int columnId = Store.num(column, "id", 0);
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        int focusNo = Math.max(0, req.intParam("focusNo", 5));
        boolean publishedOnly = req.intParam("publishFlag", 1) == 1;

        List<JsonObject> inColumn = new ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (!Store.hasInt(c.getAsJsonArray("columns"), columnId)) continue;
            if (publishedOnly && !Store.bool(c, "published", true)) continue;
            inColumn.add(c);
        }
        inColumn.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());

        JsonArray focus = new JsonArray();
        JsonArray stick = new JsonArray();
        JsonArray shortVideos = new JsonArray();
        List<JsonObject> flow = new ArrayList<>();
        for (JsonObject c : inColumn) {
            if (Store.bool(c, "focus", false) && focus.size() < focusNo) {
                focus.add(ContentViews.listItem(store, c, column));
            } else if (Store.bool(c, "stick", false)) {
                stick.add(ContentViews.listItem(store, c, column));
            } else if (Store.num(c, "contentType", 0) == 9 && Store.num(c, "type", 0) == 1
                    && Store.num(column, "contentType", 0) == 0) {
                shortVideos.add(ContentViews.listItem(store, c, column));
            } else {
                flow.add(c);
            }
        }
        JsonArray contentList = new JsonArray();
        int from = Math.min(flow.size(), (pageNo - 1) * pageSize);
        int to = Math.min(flow.size(), from + pageSize);
        for (JsonObject c : flow.subList(from, to)) contentList.add(ContentViews.listItem(store, c, column));

        boolean first = pageNo == 1;
        JsonObject data = new JsonObject();
        data.addProperty("style", 1);
        data.add("focusList", first ? focus : new JsonArray());
        data.add("stickList", first ? stick : new JsonArray());
        data.add("listAppButton", new JsonArray());
        data.add("contentList", contentList);
        data.addProperty("total", flow.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);

        JsonObject shortStream = new JsonObject();
        shortStream.addProperty("enableShortStream", first && shortVideos.size() > 0);
        shortStream.addProperty("shortStreamShowDisplayed", 3);
        JsonObject shortData = new JsonObject();
        shortData.add("contentList", first ? shortVideos : new JsonArray());
        shortStream.add("data", shortData);
        data.add("shortStreamJson", shortStream);

        JsonObject other = new JsonObject();
        other.add("data", new JsonArray());
        other.addProperty("otherChannelPageNo", 0);
        other.addProperty("otherChannelPagePlace", 0);
        data.add("otherChannelData", other);
        JsonObject roll = new JsonObject();
        roll.add("styleRollArray", new JsonArray());
        data.add("rollSpecialContent", roll);
        data.addProperty("serviceJson", "");
        data.addProperty("mediaJson", "");
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- pictures

    /** files/NAME: a seeded picture, drawn as a plain block of the colour the seed gives it. */
    static Reply file(Request req, Store store) {
        String name = req.path.substring("files/".length());
        JsonObject files = store.object("files");
        if (!files.has(name) || !name.endsWith(".png")) return Reply.notFound("没有该文件: " + name);
        Color color = Color.decode(files.get(name).getAsString());
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.bytes("image/png", out.toByteArray());
    }
}
