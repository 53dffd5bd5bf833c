package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the baoliao screens: the published tip-offs (BaoliaoNewListFragment ->
 * listDiscloseMaterialByPublish), the member's own (BaoliaoMyListFragment ->
 * listDiscloseMaterialByMemberId) and one tip-off's detail (NewBaoliaoDetailActivity ->
 * getDiscloseMaterialInfo). All read the store's "discloseMaterials", where addDiscloseMaterial
 * (ModulesRoutes) puts a new tip-off with checkStatus 0 (waiting for review); checkStatus 1 is a
 * reviewed, published one. Pictures are the "uploads" records its pictureIdList names.
 */
public final class BaoliaoRoutes {
    static final String AMC = "member/anonymous/amc/";

    private BaoliaoRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "listDiscloseMaterialByPublish", BaoliaoRoutes::published);
        routes.put(AMC + "listDiscloseMaterialByMemberId", BaoliaoRoutes::memberList);
        routes.put(AMC + "getDiscloseMaterialInfo", BaoliaoRoutes::detail);
    }

    private static boolean isPublished(JsonObject m) {
        return Store.num(m, "checkStatus", 0) == 1;
    }

    /** type (when given) and channelId (0 or absent = every channel): published ones, newest first, paged. */
    static Reply published(Request req, Store store) {
        String type = req.param("type", "");
        int channelId = req.intParam("channelId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.list("discloseMaterials")) {
            if (!isPublished(m)) continue;
            if (!type.isEmpty() && !type.equals(Store.str(m, "type", ""))) continue;
            if (channelId != 0 && Store.num(m, "channelId", 0) != channelId) continue;
            found.add(m);
        }
        return page(req, found);
    }

    /**
     * memberId, type (when given): the member's tip-offs whatever their review state, newest
     * first, paged. No memberId (nobody signed in): an empty list.
     */
    static Reply memberList(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        String type = req.param("type", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.list("discloseMaterials")) {
            if (memberId <= 0 || Store.num(m, "memberId", 0) != memberId) continue;
            if (!type.isEmpty() && !type.equals(Store.str(m, "type", ""))) continue;
            found.add(m);
        }
        return page(req, found);
    }

    private static Reply page(Request req, List<JsonObject> found) {
        found.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "createTime", "")).reversed());
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 10);
        if (pageSize <= 0) pageSize = 10;
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        int to = Math.min(found.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject m : found.subList(from, to)) list.add(row(m));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        return Reply.ok(data);
    }

    /** A list row (NewBaoLiaoContent.DataBean.ListBean). */
    private static JsonObject row(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(m, "id", 0));
        o.addProperty("title", Store.str(m, "title", ""));
        o.addProperty("description", Store.str(m, "description", ""));
        o.addProperty("createTime", Store.str(m, "createTime", ""));
        return o;
    }

    /**
     * id; memberId when signed in. A published tip-off to anyone, one under review only to its
     * own member. Data: the row's fields, address, channelName, the picture URLs and the
     * newsroom's reply (replyContent, empty until there is one).
     */
    static Reply detail(Request req, Store store) {
        JsonObject m = store.byId("discloseMaterials", req.intParam("id", 0));
        if (m == null) return Reply.fail("404", "爆料不存在");
        int memberId = req.intParam("memberId", 0);
        if (!isPublished(m) && (memberId <= 0 || memberId != Store.num(m, "memberId", 0))) {
            return Reply.fail("403", "该爆料尚未公开");
        }
        JsonObject o = row(m);
        o.addProperty("address", Store.str(m, "address", ""));
        o.addProperty("channelName", Store.str(store.byId("discloseChannels", Store.num(m, "channelId", 0)), "name", ""));
        JsonArray pictures = new JsonArray();
        if (m.has("pictureIdList")) {
            for (JsonElement id : m.getAsJsonArray("pictureIdList")) {
                JsonObject upload = store.byId("uploads", id.getAsInt());
                if (upload != null) pictures.add(Store.str(upload, "url", ""));
            }
        }
        o.add("pictureUrls", pictures);
        o.addProperty("replyContent", Store.str(m, "replyContent", ""));
        return Reply.ok(o);
    }
}
