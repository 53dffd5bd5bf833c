package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the mine screens and the home top bar: the 24-hour list (HourHotActivity ->
 * findLatestContentPage) and its weather header, also WeatherActivity's
 * (getTodayWeatherInfoByCityName), the invite code (InviteFriendsActivity -> inviteFriends), the
 * covers (LookCoverActivity -> findAllAtlasPictureListHb), reading history (HistoryActivity ->
 * statistics/getHistoryRecord, records NewsRoutes.addHistory keeps) and a member's comments
 * (UserCommentActivity -> listSelfReleasedComments, from NewsRoutes' "comments"), and the
 * weather city list's districts (SelectedCityActivity -> getLocalColumnList); the daily sign of
 * the mine tab (MineFragment.bookinOrLogin -> getSigntime, then sign); a member's messages
 * (UserMessageActivity -> findSelfMassageListByMemberId). The usage reports: the public-IP lookup
 * that the app's app_ip_lookup setting names (iplookup), the activity report
 * (AppActivityBuryingManager -> saveClientData) and the install report
 * (AppDownBuryingManager -> getAddressByIP).
 */
public final class MineRoutes {
    static final String AMC = "member/anonymous/amc/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MineRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "findLatestContentPage", MineRoutes::latestContents);
        routes.put(AMC + "getTodayWeatherInfoByCityName", MineRoutes::weather);
        routes.put(AMC + "inviteFriends", MineRoutes::inviteInfo);
        routes.put(AMC + "findAllAtlasPictureListHb", MineRoutes::covers);
        routes.put(AMC + "statistics/getHistoryRecord", MineRoutes::history);
        routes.put(AMC + "listSelfReleasedComments", MineRoutes::memberComments);
        routes.put(AMC + "getLocalColumnList", MineRoutes::localColumns);
        routes.put(AMC + "getSigntime", MineRoutes::signDates);
        routes.put(AMC + "sign", MineRoutes::sign);
        routes.put(AMC + "findSelfMassageListByMemberId", MineRoutes::messages);
        routes.put("iplookup", MineRoutes::ipLookup);
        routes.put("member/anonymous/saveClientData", MineRoutes::clientReport);
        routes.put(AMC + "getAddressByIP", MineRoutes::installReport);
    }

    private static <T> List<T> page(List<T> all, Request req) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static JsonObject firstColumn(Store store, JsonObject c) {
        JsonArray cols = c.getAsJsonArray("columns");
        return cols == null || cols.size() == 0 ? null : store.byId("columns", cols.get(0).getAsInt());
    }

    /**
     * The app's (nodeCode) published contents, newest first, paged, in the shape of a column's
     * list (JsonParser.getColumnHomePageData2: data.listAppButton, data.contentList).
     */
    static Reply latestContents(Request req, Store store) {
        String node = req.param("nodeCode", "");
        if (!node.equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + node);
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (Store.bool(c, "published", true)) all.add(c);
        }
        all.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : page(all, req)) list.add(ContentViews.listItem(store, c, firstColumn(store, c)));
        JsonObject data = new JsonObject();
        data.add("listAppButton", new JsonArray());
        data.add("contentList", list);
        data.addProperty("total", all.size());
        return Reply.ok(data);
    }

    /**
     * WeatherResultBean: data.realtime.temperature and data.future[] (date yyyy-MM-dd counted
     * from today, temperature "low℃/high℃", wid.day) of the city in "weather" whose name is
     * cityName or cityName + "市".
     */
    static Reply weather(Request req, Store store) {
        String name = req.param("cityName", "");
        for (JsonObject w : store.list("weather")) {
            String city = Store.str(w, "city", "");
            if (name.isEmpty() || !(city.equals(name) || city.equals(name + "市"))) continue;
            JsonObject realtime = new JsonObject();
            realtime.addProperty("temperature", Store.str(w, "temperature", ""));
            JsonArray future = new JsonArray();
            LocalDate day = LocalDate.now();
            for (JsonElement e : w.getAsJsonArray("days")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject f = new JsonObject();
                f.addProperty("date", day.toString());
                f.addProperty("temperature", Store.num(d, "low", 0) + "℃/" + Store.num(d, "high", 0) + "℃");
                JsonObject wid = new JsonObject();
                wid.addProperty("day", Store.str(d, "wid", ""));
                f.add("wid", wid);
                future.add(f);
                day = day.plusDays(1);
            }
            JsonObject data = new JsonObject();
            data.addProperty("city", city);
            data.add("realtime", realtime);
            data.add("future", future);
            return Reply.ok(data);
        }
        return Reply.fail("404", "没有该城市的天气: " + name);
    }

    private static JsonObject member(Store store, int id) {
        return id <= 0 ? null : store.byId("members", id);
    }

    /**
     * BaseOldResponse&lt;InviteResultBean&gt;: the member's own invitation code (one is given on
     * the first ask) and the points an accepted invitation earns (invite.point).
     */
    static Reply inviteInfo(Request req, Store store) {
        JsonObject m = member(store, req.intParam("memberId", 0));
        if (m == null) return Reply.fail("401", "请先登录");
        String code = Store.str(m, "invitationCode", "");
        if (code.isEmpty()) {
            code = String.format("M%05d", Store.num(m, "id", 0));
            m.addProperty("invitationCode", code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("inviteCode", code);
        data.addProperty("point", Store.num(store.object("invite"), "point", 0));
        return Reply.ok(data);
    }

    /**
     * LookCoverBean: data.arrJson[], one per picture of the app's start ads (resourceType 1,
     * startPictureUrl) and per video (resourceType 2, videoPictureUrl), newest ad first; an
     * entry that links to a content carries resultContent.contentId.
     */
    static Reply covers(Request req, Store store) {
        List<JsonObject> ads = store.list("startAds");
        ads.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "startTime", "")).reversed());
        JsonArray arr = new JsonArray();
        for (JsonObject ad : ads) {
            for (String key : new String[]{"pics", "videos"}) {
                if (!ad.has(key)) continue;
                for (JsonElement e : ad.getAsJsonArray(key)) {
                    JsonObject src = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    boolean video = key.equals("videos");
                    o.addProperty("resourceType", video ? 2 : 1);
                    o.addProperty(video ? "videoPictureUrl" : "startPictureUrl",
                            Store.str(src, video ? "videoPicUrl" : "picUrl", ""));
                    if (src.has("contentId")) {
                        JsonObject link = new JsonObject();
                        link.addProperty("contentId", Store.num(src, "contentId", 0));
                        o.add("resultContent", link);
                    }
                    arr.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("arrJson", arr);
        return Reply.ok(data);
    }

    /**
     * The member's (memberId; without one, the device's) reading history from the records
     * addHistoryRecord keeps, newest first, one row per content, paged: data.list[] of id,
     * contentId, contentType, title, imgUrl, time.
     */
    static Reply history(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        String device = req.param("deviceId", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : store.list("history")) {
            boolean own = memberId > 0 ? Store.num(h, "userId", 0) == memberId
                    : Store.num(h, "userId", 0) <= 0 && device.equals(Store.str(h, "deviceId", ""));
            if (own) mine.add(h);
        }
        // kept in the order they came, so the newest is last
        List<JsonObject> newest = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (seen.add(Store.num(mine.get(i), "contentID", 0))) newest.add(mine.get(i));
        }
        JsonArray list = new JsonArray();
        for (JsonObject h : page(newest, req)) {
            JsonObject o = new JsonObject();
            int contentId = Store.num(h, "contentID", 0);
            o.addProperty("id", contentId);
            o.addProperty("contentId", contentId);
            o.addProperty("contentType", Store.num(h, "contentType", 0));
            o.addProperty("title", Store.str(h, "title", ""));
            o.addProperty("imgUrl", Store.str(h, "imageUrl", ""));
            o.addProperty("time", Store.str(h, "time", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", newest.size());
        return Reply.ok(data);
    }

    /**
     * The comments a signed-in member (memberId) has published, newest first, paged, in the shape
     * of a content's comment list (JsonParser.listCommentByContentIdAndType: data.list[] of id,
     * userId, memberName, portrait, comment, createdTime, topCount) plus the content's id and
     * title.
     */
    static Reply memberComments(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject cm : store.list("comments")) {
            if (Store.num(cm, "memberId", 0) == memberId) mine.add(cm);
        }
        mine.sort(Comparator.comparing((JsonObject cm) -> Store.str(cm, "createdTime", ""))
                .thenComparing(cm -> Store.num(cm, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(mine, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(Store.num(cm, "id", 0)));
            o.addProperty("userId", memberId);
            o.addProperty("memberName", Store.str(cm, "memberName", ""));
            o.addProperty("portrait", Store.str(cm, "portrait", ""));
            o.addProperty("comment", Store.str(cm, "comment", ""));
            o.addProperty("createdTime", Store.str(cm, "createdTime", ""));
            o.addProperty("topCount", Store.num(cm, "topCount", 0));
            JsonObject c = store.byId("contents", Store.num(cm, "contentId", -1));
            o.addProperty("contentId", Store.num(cm, "contentId", 0));
            o.addProperty("title", c == null ? "" : Store.str(c, "title", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalCount", mine.size());
        return Reply.ok(data);
    }

    /**
     * The app's (nodeCode) local columns below parentId (JsonParser.getChildrenByParentIdByDistrict:
     * data.list[] of id, tag, name, contentType, localProvince, localCity, localCounty).
     */
    static Reply localColumns(Request req, Store store) {
        String node = req.param("nodeCode", "");
        if (!node.equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + node);
        }
        int parentId = req.intParam("parentId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.list("localColumns")) {
            if (Store.num(c, "parentId", 0) != parentId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(c, "id", 0));
            o.addProperty("tag", Store.num(c, "tag", 0));
            o.addProperty("name", Store.str(c, "name", ""));
            o.addProperty("contentType", Store.num(c, "contentType", 0));
            for (String k : new String[]{"localProvince", "localCity", "localCounty"}) o.addProperty(k, Store.str(c, k, ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The member's (memberId) sign dates in month (yyyy-MM): data.list[] of signtime (yyyy-MM-dd). */
    static Reply signDates(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        String month = req.param("month", "");
        JsonArray list = new JsonArray();
        for (JsonObject sgn : store.list("signs")) {
            String date = Store.str(sgn, "date", "");
            if (Store.num(sgn, "memberId", 0) != memberId || !date.startsWith(month + "-")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("signtime", date);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * The member (memberId) signs for today: once a day; the sign earns signRule.points, added to
     * the member's score (data.points), and today becomes the member's lastSignDate.
     */
    static Reply sign(Request req, Store store) {
        JsonObject m = member(store, req.intParam("memberId", 0));
        if (m == null) return Reply.fail("401", "请先登录");
        String today = LocalDate.now().toString();
        if (today.equals(Store.str(m, "lastSignDate", ""))) return Reply.fail("409", "今天已签到");
        int points = Store.num(store.object("signRule"), "points", 0);
        JsonObject sgn = new JsonObject();
        sgn.addProperty("memberId", Store.num(m, "id", 0));
        sgn.addProperty("date", today);
        store.array("signs").add(sgn);
        m.addProperty("lastSignDate", today);
        m.addProperty("score", Store.num(m, "score", 0) + points);
        JsonObject data = new JsonObject();
        data.addProperty("points", points);
        data.addProperty("score", Store.num(m, "score", 0));
        return Reply.ok(data);
    }

    /** The member's (memberId) messages, newest first, paged: data.list[] of id, title, content, createTime. */
    static Reply messages(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject msg : store.list("messages")) {
            if (Store.num(msg, "memberId", 0) == memberId) mine.add(msg);
        }
        mine.sort(Comparator.comparing((JsonObject msg) -> Store.str(msg, "createTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject msg : page(mine, req)) {
            JsonObject o = msg.deepCopy();
            o.remove("memberId");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        return Reply.ok(data);
    }

    /** The caller's address in the lookup service's shape: status and query (the IP). */
    static Reply ipLookup(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("query", req.remoteAddress);
        return Reply.json(o);
    }

    /** The activity report (a JSON body of device and network fields), kept in "clientReports" with the time. */
    static Reply clientReport(Request req, Store store) {
        JsonObject report;
        try {
            report = com.google.gson.JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("400", "请求体须为 JSON");
        }
        report.addProperty("time", LocalDateTime.now().format(TIME));
        store.array("clientReports").add(report);
        return Reply.ok(null);
    }

    /** The install report: the ip, kept in "installReports" with the time; answers the record. */
    static Reply installReport(Request req, Store store) {
        String ip = req.param("ip", "");
        if (ip.isEmpty()) return Reply.fail("400", "ip 不能为空");
        JsonObject report = new JsonObject();
        report.addProperty("ip", ip);
        report.addProperty("time", LocalDateTime.now().format(TIME));
        store.array("installReports").add(report);
        return Reply.ok(report.deepCopy());
    }
}
