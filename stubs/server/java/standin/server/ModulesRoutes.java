package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The com.tj.* modules' endpoints: activities (HotEventsActivity, HuodongDetailActivity,
 * HuodongSignUpActivity, UserHuodongListActivity; read by HuodongPaser), the points mall
 * (IntegralMainActivity, ProductDetailActivity, OrderCommitActivity, MyOrderListActivity,
 * OrderDetailActivity; read by JifenParser and the Gson beans), tip-offs (PublishBaoLiaoActivity
 * with PushFileManager's upload) and the version check (TorvevoUpdateAgent).
 *
 * Activities: store "activities" (activityName or title, description or summary, imgUrl,
 * startTime, endTime, applyType, quota, checkApply, form[] of the sign-up fields, entries[] of
 * the sign-ups). A works contest adds workForm (the upload form: targetType, custom[]),
 * worksLimit, works[] (applyFormId, memberId, memberNickName, title, profile, values[],
 * pictures[], video[], supportCount, serialNumber, time), supportVote, applyFormType,
 * isMultiselect, multiselectNumber, voteTimes (votes per member per day), voteTotal (votes per
 * member in all; 0 = no limit) and votes[] (memberId, applyFormIds[], time). Products: "products" (name, points, stock, categoryId/categoryName, ...);
 * a member's points are the "score" of "members"; "addresses", "orders". Tip-offs:
 * "discloseChannels", "discloseMaterials", "uploads". Versions: "appVersions".
 */
public final class ModulesRoutes {
    static final String AMC = "member/anonymous/amc/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ModulesRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "listActivity", ModulesRoutes::listActivity);
        routes.put(AMC + "getActivityById", ModulesRoutes::activityDetail);
        routes.put(AMC + "getApplyStatus", ModulesRoutes::applyStatus);
        routes.put(AMC + "addApplyMember", ModulesRoutes::addApplyMember);
        routes.put(AMC + "isSignIn", ModulesRoutes::isSignIn);
        routes.put(AMC + "listActivitiesByMemberId", ModulesRoutes::memberActivities);
        routes.put(AMC + "getApplyFormModelByActivityId", ModulesRoutes::workForm);
        routes.put(AMC + "addApplyForm", ModulesRoutes::addWork);
        routes.put(AMC + "listApplyFormByActivityId", ModulesRoutes::listWorks);
        routes.put(AMC + "getApplyFormDetail", ModulesRoutes::workDetail);
        routes.put(AMC + "topApplyForm", ModulesRoutes::voteOne);
        routes.put(AMC + "multiselectTopApplyForm", ModulesRoutes::voteSeveral);

        routes.put(AMC + "getCommodityCate", ModulesRoutes::commodityCategories);
        routes.put(AMC + "listCommodity", ModulesRoutes::listCommodity);
        routes.put(AMC + "getCommodityDetailed", ModulesRoutes::commodityDetail);
        routes.put(AMC + "signAndScore", ModulesRoutes::memberScore);
        routes.put(AMC + "listAddress", ModulesRoutes::listAddress);
        routes.put(AMC + "addOrderForm", ModulesRoutes::addOrder);
        routes.put(AMC + "listOrderFormByMemberId", ModulesRoutes::listOrders);
        routes.put(AMC + "getOrderFormDetailed", ModulesRoutes::orderDetail);
        routes.put(AMC + "confirmTakeDelivery", ModulesRoutes::confirmDelivery);

        routes.put(AMC + "listDiscloseChannelByCategoryCode", ModulesRoutes::discloseChannels);
        routes.put(AMC + "addDiscloseMaterial", ModulesRoutes::addDisclose);
        routes.put("fileupload/uploadFile", ModulesRoutes::uploadFile);
        routes.put("Manage/amc/saveUploadPicture", ModulesRoutes::savePicture);
        routes.put("Manage/amc/saveUploadStreamButch", ModulesRoutes::saveStreams);

        routes.put("member/anonymous/template/getVersionMode", ModulesRoutes::versionMode);
    }

    /** Prefix routes: uploads/NAME serves the file last uploaded under NAME. */
    public static void registerPrefixes(Map<String, Handler> prefixes) {
        prefixes.put("uploads/", ModulesRoutes::uploaded);
    }

    // ---------------------------------------------------------------- activities

    private static String name(JsonObject a) {
        return Store.str(a, "activityName", Store.str(a, "title", ""));
    }

    private static String description(JsonObject a) {
        return Store.str(a, "description", Store.str(a, "summary", ""));
    }

    /** "1" running, "2" not started, "3" over, from the activity's time window and now. */
    private static String status(JsonObject a) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(a, "startTime", "2000-01-01 00:00:00"))) return "2";
        if (now.isAfter(time(a, "endTime", "2999-12-31 23:59:59"))) return "3";
        return "1";
    }

    private static LocalDateTime time(JsonObject o, String key, String fallback) {
        return LocalDateTime.parse(Store.str(o, key, fallback), TIME);
    }

    private static JsonObject entryOf(JsonObject a, int memberId) {
        if (memberId <= 0 || !a.has("entries")) return null;
        for (JsonElement e : a.getAsJsonArray("entries")) {
            if (Store.num(e.getAsJsonObject(), "memberId", 0) == memberId) return e.getAsJsonObject();
        }
        return null;
    }

    private static int entryCount(JsonObject a) {
        return a.has("entries") ? a.getAsJsonArray("entries").size() : 0;
    }

    /** The list item HuodongPaser.getHuodongData reads (every key, strictly). */
    private static JsonObject activityItem(JsonObject a) {
        JsonObject o = new JsonObject();
        String start = Store.str(a, "startTime", "");
        String end = Store.str(a, "endTime", "");
        o.addProperty("id", Store.num(a, "id", 0));
        o.addProperty("activityName", name(a));
        o.addProperty("activityTime", start + "~" + end);
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("subject", Store.str(a, "subject", ""));
        o.addProperty("form", Store.str(a, "mode", "线上"));
        o.addProperty("pictureUrl", Store.str(a, "imgUrl", ""));
        o.addProperty("bigPicUrl", "");
        o.addProperty("status", status(a));
        o.addProperty("description", description(a));
        o.addProperty("address", Store.str(a, "address", ""));
        o.addProperty("city", Store.str(a, "city", ""));
        o.addProperty("participantsNumber", entryCount(a));
        o.addProperty("shareUrl", "{base}share/activity/" + Store.num(a, "id", 0));
        o.addProperty("whetherToLink", Store.str(a, "externalLinkURL", "").isEmpty() ? 0 : 1);
        o.addProperty("externalLinkURL", Store.str(a, "externalLinkURL", ""));
        o.addProperty("isLinkShare", 0);
        o.addProperty("channelId", "0");
        o.addProperty("channelName", "活动");
        o.addProperty("contentCreationTime", start);
        JsonArray sponsors = new JsonArray();
        for (JsonObject s : sponsors(a)) {
            JsonObject item = new JsonObject();
            item.addProperty("sponsor", Store.str(s, "name", ""));
            item.addProperty("linkAddress", Store.str(s, "url", ""));
            sponsors.add(item);
        }
        o.add("sponsorUrlList", sponsors);
        return o;
    }

    private static List<JsonObject> sponsors(JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        if (a.has("sponsors")) for (JsonElement e : a.getAsJsonArray("sponsors")) out.add(e.getAsJsonObject());
        return out;
    }

    /** pageNo (from 1), pageSize: the activities newest start first; data total, pageNo, count, activityList[]. */
    static Reply listActivity(Request req, Store store) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        List<JsonObject> all = store.list("activities");
        all.sort((x, y) -> Store.str(y, "startTime", "").compareTo(Store.str(x, "startTime", "")));
        JsonArray page = new JsonArray();
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        for (JsonObject a : all.subList(from, Math.min(all.size(), from + pageSize))) page.add(activityItem(a));
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("count", page.size());
        data.add("activityList", page);
        return Reply.ok(data);
    }

    /** activityId (+ memberId): the detail HuodongPaser.getHuodongDetailData reads; sign-up open while the activity runs. */
    static Reply activityDetail(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        int id = Store.num(a, "id", 0);
        boolean running = "1".equals(status(a));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("activityName", name(a));
        o.addProperty("applyCount", entryCount(a));
        o.addProperty("participantsNumber", entryCount(a));
        o.addProperty("startTime", Store.str(a, "startTime", ""));
        o.addProperty("endTime", Store.str(a, "endTime", ""));
        o.addProperty("subject", Store.str(a, "subject", ""));
        o.addProperty("form", Store.str(a, "mode", "线上"));
        o.addProperty("address", Store.str(a, "address", ""));
        o.addProperty("longitude", a.has("longitude") ? a.get("longitude").getAsDouble() : 0d);
        o.addProperty("latitude", a.has("latitude") ? a.get("latitude").getAsDouble() : 0d);
        o.addProperty("pictureUrl", Store.str(a, "imgUrl", ""));
        o.addProperty("bigPicUrl", "");
        o.addProperty("shareUrl", "{base}share/activity/" + id);
        o.addProperty("sharePictureUrl", Store.str(a, "imgUrl", ""));
        o.addProperty("status", status(a));
        o.addProperty("description", description(a));
        o.addProperty("editor", "");
        o.addProperty("editorId", "");
        o.addProperty("isSupportApply", Store.bool(a, "isSupportApply", false));
        o.addProperty("isSupportSignUp", false);
        o.addProperty("supportVote", Store.bool(a, "supportVote", false));
        o.addProperty("isApplyValid", running);
        o.addProperty("isVoteValid", running);
        o.addProperty("applyType", Store.num(a, "applyType", 0));
        o.addProperty("applyFormType", Store.num(a, "applyFormType", 2));
        o.addProperty("liveRoomId", "");
        for (String k : new String[]{"signUpRaffleId", "applyRaffleId", "applyRaffleTimes", "relatedSignedRaffleId",
                "raffleId", "raffleForm", "isMultiselect", "multiselectNumber", "voteTimes"}) {
            o.addProperty(k, Store.num(a, k, 0));
        }
        o.addProperty("activityDetail", Store.str(a, "activityDetail", description(a)));
        JsonArray sponsors = new JsonArray();
        for (JsonObject s : sponsors(a)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.num(s, "id", 0));
            item.addProperty("sponsorName", Store.str(s, "name", ""));
            item.addProperty("sponsorURL", Store.str(s, "url", ""));
            item.addProperty("sponsorThumbnail", "");
            item.addProperty("sponsorResourceId", 0);
            sponsors.add(item);
        }
        o.add("sponsorUrlList", sponsors);
        o.add("backers", new JsonArray());
        o.add("organizers", new JsonArray());
        o.add("adVideo", new JsonArray());
        o.add("tabPages", new JsonArray());
        JsonObject vote = new JsonObject();
        vote.addProperty("voteId", 0);
        vote.addProperty("voteRaffleId", 0);
        o.add("vote", vote);
        o.addProperty("points", 0);
        return Reply.ok(o);
    }

    /**
     * activityId, memberId: isApply (the member has signed up), checkStatus of that sign-up
     * (0 waiting, 1 passed, 2 refused), count/total of works (the member's uploaded works; total =
     * the activity's worksLimit, 0 = no limit), timesOver (the quota is full).
     */
    static Reply applyStatus(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        JsonObject entry = entryOf(a, req.intParam("memberId", 0));
        int quota = Store.num(a, "quota", 0);
        JsonObject data = new JsonObject();
        data.addProperty("isApply", entry != null);
        data.addProperty("checkStatus", entry == null ? 0 : Store.num(entry, "checkStatus", 0));
        data.addProperty("count", worksOf(a, req.intParam("memberId", 0)).size());
        data.addProperty("total", Store.num(a, "worksLimit", 0));
        data.addProperty("timesOver", entry == null && quota > 0 && entryCount(a) >= quota);
        return Reply.ok(data);
    }

    /**
     * activityId, memberId and the answers to the activity's form (its field names): stored as a
     * sign-up, waiting for review when the activity checks sign-ups. Refused: unknown activity,
     * no member, outside the activity's time, quota full, already signed up (a refused sign-up
     * may sign up again), a required field empty.
     */
    static Reply addApplyMember(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        if (!"1".equals(status(a))) return Reply.fail("400", "报名时间已经截止");
        JsonObject old = entryOf(a, memberId);
        if (old != null && Store.num(old, "checkStatus", 0) != 2) return Reply.fail("400", "您已经报过名了");
        int quota = Store.num(a, "quota", 0);
        if (old == null && quota > 0 && entryCount(a) >= quota) return Reply.fail("400", "名额已满");
        JsonObject answers = new JsonObject();
        if (a.has("form")) {
            for (JsonElement e : a.getAsJsonArray("form")) {
                JsonObject field = e.getAsJsonObject();
                String value = req.param(Store.str(field, "name", ""), "");
                if (value.trim().isEmpty() && Store.bool(field, "required", false)) {
                    return Reply.fail("400", "请填写" + Store.str(field, "label", ""));
                }
                answers.addProperty(Store.str(field, "name", ""), value.trim());
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("memberId", memberId);
        entry.add("answers", answers);
        entry.addProperty("checkStatus", Store.bool(a, "checkApply", false) ? 0 : 1);
        entry.addProperty("signedIn", false);
        entry.addProperty("time", LocalDateTime.now().format(TIME));
        JsonArray entries = a.has("entries") ? a.getAsJsonArray("entries") : new JsonArray();
        if (old != null) entries.remove(old);
        entries.add(entry);
        a.add("entries", entries);
        return Reply.ok(null);
    }

    static Reply isSignIn(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        JsonObject entry = entryOf(a, req.intParam("memberId", 0));
        JsonObject data = new JsonObject();
        data.addProperty("isSignIn", entry != null && Store.bool(entry, "signedIn", false));
        return Reply.ok(data);
    }

    /** memberId: the activities the member signed up for (HuodongPaser.getHuodongDataFromUserCenter). */
    static Reply memberActivities(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject a : store.list("activities")) {
            JsonObject entry = entryOf(a, memberId);
            if (entry == null) continue;
            JsonObject o = activityItem(a);
            o.addProperty("checkStatus", Store.num(entry, "checkStatus", 0));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- works contest

    private static JsonArray works(JsonObject a) {
        if (!a.has("works")) a.add("works", new JsonArray());
        return a.getAsJsonArray("works");
    }

    private static List<JsonObject> worksOf(JsonObject a, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        if (memberId <= 0 || !a.has("works")) return out;
        for (JsonElement e : a.getAsJsonArray("works")) {
            if (Store.num(e.getAsJsonObject(), "memberId", 0) == memberId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The activity holding the work, and the work, by applyFormId; null when there is none. */
    private static JsonObject[] findWork(Store store, int applyFormId) {
        for (JsonObject a : store.list("activities")) {
            if (!a.has("works")) continue;
            for (JsonElement e : a.getAsJsonArray("works")) {
                if (Store.num(e.getAsJsonObject(), "applyFormId", 0) == applyFormId) {
                    return new JsonObject[]{a, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** The activity's work form (GetCansaiFormData: targetType, custom[]). */
    static Reply workForm(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        if (!a.has("workForm")) return Reply.fail("400", "该活动不征集作品");
        return Reply.ok(a.getAsJsonObject("workForm").deepCopy());
    }

    /** The url of an upload (a picture, or a video when video is true); null for none of that kind. */
    private static String uploadUrl(Store store, String id, boolean video) {
        try {
            JsonObject u = store.byId("uploads", Integer.parseInt(id.trim()));
            return u == null || Store.bool(u, "isVideo", false) != video ? null : Store.str(u, "url", "");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * memberId, activityId, title, profile (upload id of the personal photo), valueList (JSON
     * [{customUUID, type, value}] for the work form's fields; files as comma-separated upload ids).
     * Stored as a work with the next serial number. Refused: unknown activity, no member, outside
     * the activity's time, no passed sign-up, the activity's worksLimit reached, an empty title, a
     * missing personal photo where the form asks for one, a required field empty, an unknown upload.
     */
    static Reply addWork(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        if (!"1".equals(status(a)) || !a.has("workForm")) return Reply.fail("400", "参赛时间已经截止");
        JsonObject entry = entryOf(a, memberId);
        if (entry == null || Store.num(entry, "checkStatus", 0) != 1) return Reply.fail("400", "请先报名并通过审核");
        int limit = Store.num(a, "worksLimit", 0);
        if (limit > 0 && worksOf(a, memberId).size() >= limit) return Reply.fail("400", "您提交的作品已达到上限");
        String title = req.param("title", "").trim();
        if (title.isEmpty()) return Reply.fail("400", "参赛标题不能为空");
        JsonObject form = a.getAsJsonObject("workForm");
        String profile = "";
        if (Store.num(form, "targetType", 2) == 1) {
            profile = uploadUrl(store, req.param("profile", ""), false);
            if (profile == null || profile.isEmpty()) return Reply.fail("400", "个人形象图片不能为空");
        }
        Map<String, JsonElement> given = new LinkedHashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.param("valueList", "[]")).getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                given.put(Store.str(v, "customUUID", ""), v.get("value"));
            }
        } catch (RuntimeException e) {
            return Reply.fail("400", "valueList 须为 JSON 数组");
        }
        JsonArray values = new JsonArray();
        JsonArray pictures = new JsonArray();
        JsonArray video = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("custom")) {
            JsonObject field = e.getAsJsonObject();
            int type = Store.num(field, "customType", 0);
            JsonElement value = given.get(Store.str(field, "customUUID", ""));
            boolean empty = value == null || value.isJsonNull()
                    || (value.isJsonArray() ? value.getAsJsonArray().size() == 0 : value.getAsString().trim().isEmpty());
            if (empty && Store.num(field, "allowNull", 1) == 0) {
                return Reply.fail("400", (type == 5 ? "请上传" : "请填写") + Store.str(field, "displayName", ""));
            }
            JsonObject v = new JsonObject();
            v.addProperty("customUUID", Store.str(field, "customUUID", ""));
            if (type == 5) {
                JsonArray urls = new JsonArray();
                boolean isVideo = Store.num(field, "fileType", 3) == 1;
                for (String id : empty ? new String[0] : value.getAsString().split(",")) {
                    String url = uploadUrl(store, id, isVideo);
                    if (url == null) return Reply.fail("400", "文件不存在: " + id);
                    urls.add(url);
                    (isVideo ? video : pictures).add(url);
                }
                v.add("value", urls);
            } else {
                v.add("value", empty ? new JsonPrimitive("") : value);
            }
            values.add(v);
        }
        int id = 1;
        for (JsonObject other : store.list("activities")) {
            for (JsonElement w : other.has("works") ? other.getAsJsonArray("works") : new JsonArray()) {
                id = Math.max(id, Store.num(w.getAsJsonObject(), "applyFormId", 0) + 1);
            }
        }
        JsonObject m = member(store, memberId);
        JsonObject work = new JsonObject();
        work.addProperty("applyFormId", id);
        work.addProperty("memberId", memberId);
        work.addProperty("memberNickName", m == null ? "" : Store.str(m, "nickName", ""));
        work.addProperty("title", title);
        work.addProperty("profile", profile);
        work.add("values", values);
        work.add("pictures", pictures);
        work.add("video", video);
        work.addProperty("supportCount", 0);
        work.addProperty("serialNumber", String.format("%03d", works(a).size() + 1));
        work.addProperty("time", LocalDateTime.now().format(TIME));
        works(a).add(work);
        JsonObject data = new JsonObject();
        data.addProperty("applyFormId", id);
        data.addProperty("points", 0);
        return Reply.ok(data);
    }

    /** How long ago, as the list's adapter reads it: "N天", "N小时M分钟", "N分钟" or "N秒". */
    private static String ago(String time) {
        Duration d = Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now());
        if (d.toDays() > 0) return d.toDays() + "天";
        if (d.toHours() > 0) return d.toHours() + "小时" + d.toMinutes() % 60 + "分钟";
        if (d.toMinutes() > 0) return d.toMinutes() + "分钟";
        return Math.max(0, d.getSeconds()) + "秒";
    }

    private static JsonArray urlObjects(JsonObject work, String key) {
        JsonArray out = new JsonArray();
        if (work.has(key)) for (JsonElement u : work.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.addProperty("url", u.getAsString());
            out.add(o);
        }
        return out;
    }

    /** The member's votes in the activity: today's only, or all. */
    private static List<JsonObject> votesOf(JsonObject a, int memberId, boolean today) {
        List<JsonObject> out = new ArrayList<>();
        String day = LocalDate.now().toString();
        if (memberId > 0 && a.has("votes")) for (JsonElement e : a.getAsJsonArray("votes")) {
            JsonObject v = e.getAsJsonObject();
            if (Store.num(v, "memberId", 0) != memberId) continue;
            if (today && !Store.str(v, "time", "").startsWith(day)) continue;
            out.add(v);
        }
        return out;
    }

    /** The ids the member voted for today. */
    private static List<Integer> votedToday(JsonObject a, int memberId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject v : votesOf(a, memberId, true)) {
            for (JsonElement id : v.getAsJsonArray("applyFormIds")) ids.add(id.getAsInt());
        }
        return ids;
    }

    /**
     * Why the member may not vote now (null when they may): voting closed, the activity's
     * voteTimes per member per day used up, or its voteTotal per member used up (0 = no limit).
     */
    private static String voteRefusal(JsonObject a, int memberId) {
        if (memberId <= 0) return "请先登录";
        if (!Store.bool(a, "supportVote", false) || !"1".equals(status(a))) return "投票已经截止";
        int perDay = Store.num(a, "voteTimes", 0);
        if (perDay > 0 && votesOf(a, memberId, true).size() >= perDay) return "今日投票次数已用完";
        int total = Store.num(a, "voteTotal", 0);
        if (total > 0 && votesOf(a, memberId, false).size() >= total) return "您的投票次数已用完";
        return null;
    }

    /**
     * activityId, sortType (2 = most votes first, else newest first), keywords (in the title, the
     * nickname or the serial number), pageNo, pageSize, memberId: a page of the activity's works
     * (HuodongJoinListObj), count of all its works, isVote (the member may vote now) and
     * voteApplyFormIds (the works the member voted for today).
     */
    static Reply listWorks(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        int memberId = req.intParam("memberId", 0);
        String keywords = req.param("keywords", "").trim();
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 10);
        if (pageSize <= 0) pageSize = 10;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : works(a)) {
            JsonObject w = e.getAsJsonObject();
            if (keywords.isEmpty() || Store.str(w, "title", "").contains(keywords)
                    || Store.str(w, "memberNickName", "").contains(keywords) || Store.str(w, "serialNumber", "").equals(keywords)) {
                hits.add(w);
            }
        }
        if (req.intParam("sortType", 1) == 2) {
            hits.sort((x, y) -> Store.num(y, "supportCount", 0) - Store.num(x, "supportCount", 0));
        } else {
            hits.sort((x, y) -> Store.str(y, "time", "").compareTo(Store.str(x, "time", "")));
        }
        JsonArray list = new JsonArray();
        int from = Math.min(hits.size(), (pageNo - 1) * pageSize);
        for (JsonObject w : hits.subList(from, Math.min(hits.size(), from + pageSize))) {
            JsonObject o = new JsonObject();
            o.addProperty("applyFormId", Store.num(w, "applyFormId", 0));
            o.addProperty("applyFormTitle", Store.str(w, "title", ""));
            o.addProperty("applyFormProfile", Store.str(w, "profile", ""));
            o.addProperty("memberNickName", Store.str(w, "memberNickName", ""));
            o.addProperty("applyTime", Store.str(w, "time", "").substring(0, 16));
            o.addProperty("applyTimeStr", ago(Store.str(w, "time", "")));
            o.addProperty("supportCount", Store.num(w, "supportCount", 0));
            o.addProperty("serialNumber", Store.str(w, "serialNumber", ""));
            o.add("pictures", urlObjects(w, "pictures"));
            o.add("video", urlObjects(w, "video"));
            list.add(o);
        }
        StringBuilder voted = new StringBuilder();
        for (int id : votedToday(a, memberId)) voted.append(voted.length() == 0 ? "" : ",").append(id);
        JsonObject data = new JsonObject();
        data.addProperty("applyFormType", Store.num(a, "applyFormType", 2));
        data.addProperty("count", works(a).size());
        data.addProperty("isVote", voteRefusal(a, memberId) == null);
        data.addProperty("voteApplyFormIds", voted.toString());
        data.add("applyFormList", list);
        return Reply.ok(data);
    }

    /** applyFormId: the work with its form answers (HuodongPaser.getHuodongJoinlistItemDetail). */
    static Reply workDetail(Request req, Store store) {
        JsonObject[] found = findWork(store, req.intParam("applyFormId", -1));
        if (found == null) return Reply.fail("404", "作品不存在");
        JsonObject w = found[1];
        Map<String, JsonObject> fields = new LinkedHashMap<>();
        if (found[0].has("workForm")) for (JsonElement e : found[0].getAsJsonObject("workForm").getAsJsonArray("custom")) {
            fields.put(Store.str(e.getAsJsonObject(), "customUUID", ""), e.getAsJsonObject());
        }
        JsonArray custom = new JsonArray();
        StringBuilder text = new StringBuilder();
        for (JsonElement e : w.has("values") ? w.getAsJsonArray("values") : new JsonArray()) {
            JsonObject v = e.getAsJsonObject();
            JsonObject field = fields.get(Store.str(v, "customUUID", ""));
            if (field == null) continue;
            int type = Store.num(field, "customType", 0);
            JsonObject o = new JsonObject();
            o.addProperty("customType", type);
            o.addProperty("customUUID", Store.str(v, "customUUID", ""));
            o.addProperty("displayName", Store.str(field, "displayName", ""));
            if (type == 5) {
                JsonArray files = new JsonArray();
                for (JsonElement u : v.getAsJsonArray("value")) {
                    JsonObject f = new JsonObject();
                    f.addProperty("resourceId", 0);
                    f.addProperty("transcodeStatus", 1);
                    f.addProperty("url", u.getAsString());
                    f.addProperty("coverUrl", "");
                    f.addProperty("videoWidth", 0);
                    f.addProperty("videoHeight", 0);
                    files.add(f);
                }
                o.add("value", files);
            } else {
                o.add("value", v.get("value"));
                if (type == 1 || type == 2) text.append(text.length() == 0 ? "" : "<br>").append(v.get("value").getAsString());
            }
            custom.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.num(w, "applyFormId", 0));
        data.addProperty("memberId", Store.num(w, "memberId", 0));
        data.addProperty("topTimes", Store.num(w, "supportCount", 0));
        data.addProperty("title", Store.str(w, "title", ""));
        data.addProperty("profile", text.toString());
        data.addProperty("applyTime", Store.str(w, "time", ""));
        data.addProperty("memberNickName", Store.str(w, "memberNickName", ""));
        data.addProperty("memberProfile", Store.str(w, "profile", ""));
        data.addProperty("shareUrl", "{base}share/work/" + Store.num(w, "applyFormId", 0));
        data.add("custom", custom);
        return Reply.ok(data);
    }

    /** One vote for the given works: each gains a support, the vote is kept with the time. */
    private static Reply castVote(JsonObject a, int memberId, List<JsonObject> chosen) {
        JsonArray ids = new JsonArray();
        for (JsonObject w : chosen) {
            w.addProperty("supportCount", Store.num(w, "supportCount", 0) + 1);
            ids.add(Store.num(w, "applyFormId", 0));
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("memberId", memberId);
        vote.add("applyFormIds", ids);
        vote.addProperty("time", LocalDateTime.now().format(TIME));
        if (!a.has("votes")) a.add("votes", new JsonArray());
        a.getAsJsonArray("votes").add(vote);
        return Reply.ok(null);
    }

    /**
     * applyFormId, memberId: a vote for one work. Refused: unknown work, the member may not vote
     * now (see voteRefusal), the member voted for this work today.
     */
    static Reply voteOne(Request req, Store store) {
        JsonObject[] found = findWork(store, req.intParam("applyFormId", -1));
        if (found == null) return Reply.fail("404", "作品不存在");
        int memberId = req.intParam("memberId", 0);
        String refusal = voteRefusal(found[0], memberId);
        if (refusal != null) return Reply.fail("400", refusal);
        if (votedToday(found[0], memberId).contains(Store.num(found[1], "applyFormId", 0))) {
            return Reply.fail("400", "您今天已经为该作品投过票了");
        }
        List<JsonObject> chosen = new ArrayList<>();
        chosen.add(found[1]);
        return castVote(found[0], memberId, chosen);
    }

    /**
     * activityId, applyFormIds (comma separated), memberId: one vote for several works of the
     * activity. Refused: unknown activity, the member may not vote now, no works or more than the
     * activity's multiselectNumber, a work not of this activity, a work voted for today.
     */
    static Reply voteSeveral(Request req, Store store) {
        JsonObject a = store.byId("activities", req.intParam("activityId", -1));
        if (a == null) return Reply.fail("404", "活动不存在");
        int memberId = req.intParam("memberId", 0);
        String refusal = voteRefusal(a, memberId);
        if (refusal != null) return Reply.fail("400", refusal);
        List<Integer> today = votedToday(a, memberId);
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : req.param("applyFormIds", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject[] found;
            try {
                found = findWork(store, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                found = null;
            }
            if (found == null || found[0] != a) return Reply.fail("404", "作品不存在: " + id);
            if (today.contains(Store.num(found[1], "applyFormId", 0))) return Reply.fail("400", "作品已经投过票，请选择其他作品");
            if (!chosen.contains(found[1])) chosen.add(found[1]);
        }
        if (chosen.isEmpty()) return Reply.fail("400", "请选择作品");
        int most = Store.num(a, "multiselectNumber", 0);
        if (most > 0 && chosen.size() > most) return Reply.fail("400", "一次限对" + most + "个作品投票");
        return castVote(a, memberId, chosen);
    }

    // ---------------------------------------------------------------- points mall

    private static JsonObject member(Store store, int memberId) {
        return memberId > 0 ? store.byId("members", memberId) : null;
    }

    /** The categories of the products, in the order they first appear, each with its product count. */
    static Reply commodityCategories(Request req, Store store) {
        Map<Integer, JsonObject> cats = new LinkedHashMap<>();
        for (JsonObject p : store.list("products")) {
            int id = Store.num(p, "categoryId", 0);
            JsonObject c = cats.computeIfAbsent(id, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", k);
                o.addProperty("name", Store.str(p, "categoryName", ""));
                o.addProperty("commodityTotal", 0);
                o.add("children", new JsonArray());
                return o;
            });
            c.addProperty("commodityTotal", c.get("commodityTotal").getAsInt() + 1);
        }
        JsonArray list = new JsonArray();
        cats.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private static JsonObject productItem(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(p, "id", 0));
        o.addProperty("name", Store.str(p, "name", ""));
        o.addProperty("picUrl", Store.str(p, "imgUrl", ""));
        o.addProperty("price", Store.num(p, "points", 0));
        o.addProperty("remain", Store.num(p, "stock", 0));
        return o;
    }

    /** cateId filters the category; memberId keeps the products the member's points can buy; paged. */
    static Reply listCommodity(Request req, Store store) {
        int cateId = req.intParam("cateId", 0);
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        int memberId = req.intParam("memberId", 0);
        JsonObject m = member(store, memberId);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : store.list("products")) {
            if (cateId > 0 && Store.num(p, "categoryId", 0) != cateId) continue;
            if (memberId > 0 && Store.num(p, "points", 0) > Store.num(m, "score", 0)) continue;
            hits.add(p);
        }
        JsonArray list = new JsonArray();
        int from = Math.min(hits.size(), (pageNo - 1) * pageSize);
        for (JsonObject p : hits.subList(from, Math.min(hits.size(), from + pageSize))) list.add(productItem(p));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", hits.size());
        return Reply.ok(data);
    }

    static Reply commodityDetail(Request req, Store store) {
        JsonObject p = store.byId("products", req.intParam("commodityId", -1));
        if (p == null) return Reply.fail("404", "商品不存在");
        JsonObject o = productItem(p);
        JsonArray pics = new JsonArray();
        JsonObject pic = new JsonObject();
        pic.addProperty("picUrl", Store.str(p, "imgUrl", ""));
        pics.add(pic);
        o.add("pics", pics);
        o.addProperty("merchantName", Store.str(p, "merchantName", ""));
        o.addProperty("commodityType", Store.num(p, "commodityType", 1));
        o.addProperty("deliveryType", Store.num(p, "deliveryType", 1));
        o.addProperty("detail", Store.str(p, "detail", ""));
        o.addProperty("pickUpAddress", Store.str(p, "pickUpAddress", ""));
        return Reply.ok(o);
    }

    /** The member's points (UserIntegralHomeBean data.totalScore). */
    static Reply memberScore(Request req, Store store) {
        JsonObject m = member(store, req.intParam("memberId", 0));
        if (m == null) return Reply.fail("404", "会员不存在");
        JsonObject data = new JsonObject();
        data.addProperty("totalScore", Store.num(m, "score", 0));
        return Reply.ok(data);
    }

    static Reply listAddress(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject ad : store.list("addresses")) {
            if (Store.num(ad, "memberId", 0) == memberId) list.add(ad.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * commodityId, memberId, commodityNumber, address, linkMan, phoneNumber: stores the order,
     * takes the points from the member and the number from the stock. Refused: no member, unknown
     * product, a number below 1, too few in stock, too few points, a product sent by post without
     * an address.
     */
    static Reply addOrder(Request req, Store store) {
        JsonObject m = member(store, req.intParam("memberId", 0));
        if (m == null) return Reply.fail("401", "请先登录");
        JsonObject p = store.byId("products", req.intParam("commodityId", -1));
        if (p == null) return Reply.fail("404", "商品不存在");
        int number = req.intParam("commodityNumber", 1);
        if (number < 1) return Reply.fail("400", "数量有误");
        if (Store.num(p, "stock", 0) < number) return Reply.fail("400", "库存不足");
        int cost = Store.num(p, "points", 0) * number;
        if (Store.num(m, "score", 0) < cost) return Reply.fail("400", "积分不足");
        boolean post = Store.num(p, "commodityType", 1) == 1 && Store.num(p, "deliveryType", 1) == 2;
        String address = req.param("address", "");
        if (post && address.isEmpty()) return Reply.fail("400", "地址不能为空");
        m.addProperty("score", Store.num(m, "score", 0) - cost);
        p.addProperty("stock", Store.num(p, "stock", 0) - number);
        JsonArray orders = store.array("orders");
        int id = 1;
        for (JsonElement e : orders) id = Math.max(id, Store.num(e.getAsJsonObject(), "id", 0) + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("memberId", Store.num(m, "id", 0));
        o.addProperty("serialNumber", String.format("JF%08d", id));
        o.addProperty("authenticationCode", String.format("%06d", (id * 7919) % 1000000));
        o.addProperty("commodityId", Store.num(p, "id", 0));
        o.addProperty("commodityName", Store.str(p, "name", ""));
        o.addProperty("commodityDetail", Store.str(p, "detail", ""));
        o.addProperty("picUrl", Store.str(p, "imgUrl", ""));
        o.addProperty("price", Store.num(p, "points", 0));
        o.addProperty("commodityNumber", number);
        o.addProperty("commodityType", Store.num(p, "commodityType", 1));
        o.addProperty("deliveryType", Store.num(p, "deliveryType", 1));
        o.addProperty("deliveryAddress", post ? address : "");
        o.addProperty("pickUpAddress", Store.str(p, "pickUpAddress", ""));
        o.addProperty("linkMan", req.param("linkMan", ""));
        o.addProperty("phoneNumber", req.param("phoneNumber", ""));
        o.addProperty("expressName", "");
        o.addProperty("expressSerialNumber", "");
        o.addProperty("status", 1);
        o.addProperty("orderFormTime", LocalDateTime.now().format(TIME));
        o.addProperty("deliveryTime", "");
        o.addProperty("exchangeTime", "");
        orders.add(o);
        return Reply.ok(null);
    }

    /** memberId, pageNo, pageSize: the member's orders, newest first (IntegralOrderListBean). */
    static Reply listOrders(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.list("orders")) if (Store.num(o, "memberId", 0) == memberId) mine.add(0, o);
        JsonArray list = new JsonArray();
        int from = Math.min(mine.size(), (pageNo - 1) * pageSize);
        for (JsonObject o : mine.subList(from, Math.min(mine.size(), from + pageSize))) list.add(o.deepCopy());
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", mine.size());
        return Reply.ok(data);
    }

    static Reply orderDetail(Request req, Store store) {
        JsonObject o = store.byId("orders", req.intParam("orderFormId", -1));
        return o == null ? Reply.fail("404", "订单不存在") : Reply.ok(o.deepCopy());
    }

    /** Marks the order received (status 3) with the time; an unknown order is refused. */
    static Reply confirmDelivery(Request req, Store store) {
        JsonObject o = store.byId("orders", req.intParam("orderFormId", -1));
        if (o == null) return Reply.fail("404", "订单不存在");
        o.addProperty("status", 3);
        o.addProperty("exchangeTime", LocalDateTime.now().format(TIME));
        return Reply.ok(o.deepCopy());
    }

    // ---------------------------------------------------------------- tip-offs

    /** type: the tip-off channels of that category (CategoryCode data.list[] id, name). */
    static Reply discloseChannels(Request req, Store store) {
        String type = req.param("type", "");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.list("discloseChannels")) {
            if (!type.isEmpty() && !type.equals(Store.str(c, "type", ""))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(c, "id", 0));
            o.addProperty("name", Store.str(c, "name", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * Query memberId, type; body the tip-off JSON (title, description, channelId, contactPhone,
     * openOrAnonymity, address, longitude, latitude, source, pictureIdList[], streamId). Stored
     * waiting for review. Refused: a body that is not JSON, an empty description, an unknown
     * channel, a picture id that was never uploaded.
     */
    static Reply addDisclose(Request req, Store store) {
        JsonObject in;
        try {
            in = JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("400", "请求体须为爆料 JSON");
        }
        if (Store.str(in, "description", "").trim().isEmpty()) return Reply.fail("400", "留言内容不能为空");
        if (store.byId("discloseChannels", Store.num(in, "channelId", -1)) == null) return Reply.fail("400", "频道不存在");
        JsonArray pictures = in.has("pictureIdList") ? in.getAsJsonArray("pictureIdList") : new JsonArray();
        for (JsonElement id : pictures) {
            if (store.byId("uploads", id.getAsInt()) == null) return Reply.fail("400", "图片不存在: " + id);
        }
        JsonArray all = store.array("discloseMaterials");
        JsonObject m = in.deepCopy();
        m.addProperty("id", all.size() + 1);
        m.addProperty("memberId", req.intParam("memberId", 0));
        m.addProperty("type", req.param("type", ""));
        m.addProperty("checkStatus", 0);
        m.addProperty("createTime", LocalDateTime.now().format(TIME));
        all.add(m);
        return Reply.ok(null);
    }

    private static final Pattern PART_FILE = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("name=\"type\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)");

    /**
     * The multipart upload (PushFileManager.pushFile: form field "file" and "type"): keeps the
     * file's name and size and answers PushImageFileResponse data (fileName, fileSize, width,
     * height, fileUrl), or for type "video" PushVideoFileResponse data (the file as its one
     * stream, to be saved with saveUploadStreamButch). The file's bytes are kept in
     * "uploadedFiles" (name, base64; a later upload of the same name replaces them) and served at
     * fileUrl.
     */
    static Reply uploadFile(Request req, Store store) {
        Matcher m = PART_FILE.matcher(req.body);
        if (!m.find()) return Reply.fail("400", "没有文件");
        String fileName = m.group(1);
        // the same part in the body read byte for byte (ISO-8859-1 keeps offsets), so a picture's bytes stay whole
        String bin = new String(req.raw, StandardCharsets.ISO_8859_1);
        Matcher part = PART_FILE.matcher(bin);
        int start = part.find() ? bin.indexOf("\r\n\r\n", part.end()) : -1;
        int end = start < 0 ? -1 : bin.indexOf("\r\n--", start + 4);
        byte[] bytes = start < 0 || end < 0 ? new byte[0] : Arrays.copyOfRange(req.raw, start + 4, end);
        long size = bytes.length;
        JsonArray files = store.array("uploadedFiles");
        for (int i = files.size() - 1; i >= 0; i--) {
            if (fileName.equals(Store.str(files.get(i).getAsJsonObject(), "name", ""))) files.remove(i);
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("name", fileName);
        kept.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        files.add(kept);
        Matcher type = PART_TYPE.matcher(req.body);
        JsonObject data = new JsonObject();
        data.addProperty("fileSize", size);
        data.addProperty("fileUrl", "{base}uploads/" + fileName);
        if (type.find() && "video".equals(type.group(1).trim())) {
            data.addProperty("absoluteFullPath", "uploads/" + fileName);
            data.addProperty("originalFilename", fileName);
            data.addProperty("duration", 0);
            data.add("posterUrls", new JsonArray());
            JsonObject params = new JsonObject();
            params.addProperty("format", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "");
            for (String k : new String[]{"audiobitrate", "videobitrate", "width", "height"}) params.addProperty(k, 0);
            JsonObject stream = new JsonObject();
            stream.addProperty("transcodeFileUrl", "{base}uploads/" + fileName);
            stream.addProperty("transcodeName", "原画");
            stream.addProperty("fileName", fileName);
            stream.addProperty("key", fileName);
            stream.add("params", params);
            JsonArray streams = new JsonArray();
            streams.add(stream);
            JsonObject transcode = new JsonObject();
            transcode.addProperty("code", "");
            transcode.addProperty("nodeUserId", 0);
            transcode.add("streams", streams);
            data.add("transcodeConfigInfo", transcode);
            return Reply.ok(data);
        }
        data.addProperty("fileName", fileName);
        data.addProperty("width", 0);
        data.addProperty("height", 0);
        return Reply.ok(data);
    }

    /** uploads/NAME: the bytes last uploaded under NAME, typed by its extension. */
    static Reply uploaded(Request req, Store store) {
        String name = URLDecoder.decode(req.path.substring("uploads/".length()).replace("+", "%2B"), StandardCharsets.UTF_8);
        for (JsonObject f : store.list("uploadedFiles")) {
            if (!name.equals(Store.str(f, "name", ""))) continue;
            String type = URLConnection.guessContentTypeFromName(name);
            return Reply.bytes(type == null ? "application/octet-stream" : type, Base64.getDecoder().decode(Store.str(f, "base64", "")));
        }
        return Reply.notFound("没有该文件: " + name);
    }

    /**
     * The video record after an upload: the JSON array body (one entry per stream: fileName,
     * fileSize, accessUrl, picAccessUrl, ...) is stored in "uploads"; their ids are the answer's
     * top-level streamIds, as saveVideo reads them. Refused: a body that is not a non-empty array.
     */
    static Reply saveStreams(Request req, Store store) {
        JsonArray in;
        try {
            in = JsonParser.parseString(req.body).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("400", "请求体须为视频流 JSON 数组");
        }
        if (in.size() == 0) return Reply.fail("400", "没有视频流");
        JsonArray uploads = store.array("uploads");
        JsonArray ids = new JsonArray();
        for (JsonElement e : in) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = new JsonObject();
            u.addProperty("id", uploads.size() + 1);
            u.addProperty("fileName", Store.str(s, "fileName", ""));
            u.addProperty("fileSize", Store.num(s, "fileSize", 0));
            u.addProperty("url", Store.str(s, "accessUrl", ""));
            u.addProperty("coverUrl", Store.str(s, "picAccessUrl", ""));
            u.addProperty("isVideo", true);
            uploads.add(u);
            ids.add(Store.num(u, "id", 0));
        }
        JsonObject env = Reply.envelope(true, "200", "成功");
        env.add("streamIds", ids);
        return Reply.json(env);
    }

    /** The picture record after an upload: stored in "uploads"; resourceId and url at the top of the answer, as saveImage reads them. */
    static Reply savePicture(Request req, Store store) {
        String url = req.param("url", "");
        if (url.isEmpty()) return Reply.fail("400", "缺少图片地址");
        JsonArray uploads = store.array("uploads");
        JsonObject u = new JsonObject();
        u.addProperty("id", uploads.size() + 1);
        u.addProperty("fileName", req.param("fileName", ""));
        u.addProperty("fileSize", req.intParam("fileSize", 0));
        u.addProperty("url", url);
        uploads.add(u);
        JsonObject env = Reply.envelope(true, "200", "成功");
        env.addProperty("resourceId", Store.num(u, "id", 0));
        env.addProperty("url", url);
        return Reply.json(env);
    }

    // ---------------------------------------------------------------- version

    /** appCode: the newest version of the app (highest versionNum); the app compares it with its own. */
    static Reply versionMode(Request req, Store store) {
        String appCode = req.param("appCode", "");
        JsonObject newest = null;
        for (JsonObject v : store.list("appVersions")) {
            if (!appCode.equals(Store.str(v, "appCode", ""))) continue;
            if (newest == null || Store.num(v, "versionNum", 0) > Store.num(newest, "versionNum", 0)) newest = v;
        }
        if (newest == null) return Reply.fail("404", "应用编码不存在: " + appCode);
        JsonObject data = newest.deepCopy();
        data.remove("appCode");
        return Reply.ok(data);
    }
}
