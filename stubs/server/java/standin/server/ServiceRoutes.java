package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the service hall needs besides UserRoutes' hall list and saved choice: a service's detail
 * (ServiceDetailHelper, RecommendServiceViewHolder -> getServiceInfoDetail), the services of a
 * classify and the services matching a search word (AppChildrenServiceFragment,
 * AppServiceSearchActivity -> listServiceInfo), the hall's banner and child classifies (added to
 * UserRoutes' listAllServiceInfo groups by {@link #hall}) and a column's recommended-service row
 * (the serviceJson block of listContentByColumn, NewsListFragment -> JsonParser.parseRecommendService).
 *
 * Store: "services" (id, name, iconUrl, typeId, typeName, linkUrl, homePage; here also enctype,
 * contentId, contentType, banner, largePictureUrl), "serviceClassifies" (id, name, pictureUrl,
 * parentId: a child classify, shown inside its parent's group), "columnServices" (columnId,
 * servicePageNo, servicePagePlace, serviceShowDisplayed, serviceIds), "otherUrls" (type, name, url: the
 * outside link of a type, CisApi.getOtherUrl -> SinaWeiboActivity, OpenHandler.getWebUrl).
 */
public final class ServiceRoutes {
    private static final String TEMPLATE = "member/anonymous/template/";
    /** The hall's top banner group (AppServiceListAdapter's ITEM_TOP_BANNER). */
    static final int BANNER_CLASSIFY = -2;
    static final int PAGE_SIZE = 20;

    private ServiceRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(TEMPLATE + "getServiceInfoDetail", ServiceRoutes::detail);
        routes.put(TEMPLATE + "listServiceInfo", ServiceRoutes::services);
        routes.put(StartRoutes.AMC + "getOtherUrl", ServiceRoutes::otherUrl);
        String column = StartRoutes.AMC + "listContentByColumn";
        Handler contents = routes.get(column);
        routes.put(column, (req, store) -> withRecommendedServices(contents.handle(req, store), req, store));
    }

    /** The link configured for type, in "url" at the answer's top level as CisApi's callers read it; "" when none is. */
    static Reply otherUrl(Request req, Store store) {
        String url = "";
        for (JsonObject o : store.list("otherUrls")) {
            if (Store.num(o, "type", -1) == req.intParam("type", -1)) url = Store.str(o, "url", "");
        }
        JsonObject env = Reply.envelope(true, "200", "成功");
        env.addProperty("url", url);
        return Reply.json(env);
    }

    /** FloorServiceDetailBean of service id; a link service opens as a web page (enctype 0101). */
    static Reply detail(Request req, Store store) {
        JsonObject sv = store.byId("services", req.intParam("id", 0));
        if (sv == null) return Reply.fail("404", "服务不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(sv, "id", 0));
        o.addProperty("name", Store.str(sv, "name", ""));
        o.addProperty("enctype", Store.str(sv, "enctype", "0101"));
        o.addProperty("url", Store.str(sv, "linkUrl", ""));
        o.addProperty("logoPictureUrl", Store.str(sv, "iconUrl", ""));
        o.addProperty("pictureUrl", Store.str(sv, "iconUrl", ""));
        o.addProperty("largePictureUrl", Store.str(sv, "largePictureUrl", ""));
        o.addProperty("contentId", Store.num(sv, "contentId", 0));
        o.addProperty("contentType", Store.num(sv, "contentType", 0));
        o.addProperty("classifyId", Store.num(sv, "typeId", 0));
        o.addProperty("serviceClassifyId", Store.num(sv, "typeId", 0));
        o.addProperty("publish", 1);
        return Reply.ok(o);
    }

    /**
     * FloorServiceBean: list[] of the services of serviceClassifyId and/or whose name holds
     * keywords (type 2; id and serviceId both the service's id), childClassifyArray[] of the
     * classifies under serviceClassifyId (type 1). currentPage 0 and 1 are both the first page.
     */
    static Reply services(Request req, Store store) {
        int classify = req.intParam("serviceClassifyId", 0);
        String words = req.param("keywords", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sv : store.list("services")) {
            if (classify != 0 && Store.num(sv, "typeId", 0) != classify) continue;
            if (!words.isEmpty() && !Store.str(sv, "name", "").contains(words)) continue;
            found.add(sv);
        }
        int size = Math.max(1, req.intParam("pageSize", PAGE_SIZE));
        int from = Math.min(found.size(), (Math.max(1, req.intParam("currentPage", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject sv : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(sv, "id", 0));
            o.addProperty("serviceId", Store.num(sv, "id", 0));
            o.addProperty("type", 2);
            o.addProperty("name", Store.str(sv, "name", ""));
            o.addProperty("logoPictureUrl", Store.str(sv, "iconUrl", ""));
            o.addProperty("classifyId", Store.num(sv, "typeId", 0));
            o.addProperty("classifyName", Store.str(sv, "typeName", ""));
            list.add(o);
        }
        JsonArray children = new JsonArray();
        if (classify != 0) {
            for (JsonObject c : store.list("serviceClassifies")) {
                if (Store.num(c, "parentId", 0) == classify) children.add(childClassify(c));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("childClassifyArray", children);
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    private static JsonObject childClassify(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(c, "id", 0));
        o.addProperty("type", 1);
        o.addProperty("classifyId", Store.num(c, "id", 0));
        o.addProperty("classifyName", Store.str(c, "name", ""));
        o.addProperty("classifyPictureUrl", Store.str(c, "pictureUrl", ""));
        return o;
    }

    /**
     * The hall's groups as UserRoutes builds them (one per service type), rearranged: a child
     * classify's group moves into its parent group's childClassifyArray, and the banner services
     * (banner true) head the list as group -2.
     */
    static JsonArray hall(Store store, JsonArray groups) {
        for (JsonObject c : store.list("serviceClassifies")) {
            JsonObject own = group(groups, Store.num(c, "id", 0));
            JsonObject parent = group(groups, Store.num(c, "parentId", 0));
            if (parent == null) continue;
            if (own != null) groups.remove(own);
            parent.getAsJsonArray("childClassifyArray").add(childClassify(c));
        }
        JsonArray banner = new JsonArray();
        for (JsonObject sv : store.list("services")) {
            if (!Store.bool(sv, "banner", false)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(sv, "id", 0));
            o.addProperty("name", Store.str(sv, "name", ""));
            o.addProperty("pictureUrl", Store.str(sv, "iconUrl", ""));
            o.addProperty("largePictureUrl", Store.str(sv, "largePictureUrl", ""));
            o.addProperty("enctype", Store.str(sv, "enctype", "0101"));
            banner.add(o);
        }
        if (banner.size() == 0) return groups;
        JsonObject top = new JsonObject();
        top.addProperty("classifyId", BANNER_CLASSIFY);
        top.addProperty("classifyName", "热门服务");
        top.add("serviceInfoArray", banner);
        top.add("childClassifyArray", new JsonArray());
        JsonArray out = new JsonArray();
        out.add(top);
        out.addAll(groups);
        return out;
    }

    private static JsonObject group(JsonArray groups, int classifyId) {
        for (JsonElement g : groups) {
            if (Store.num(g.getAsJsonObject(), "classifyId", 0) == classifyId) return g.getAsJsonObject();
        }
        return null;
    }

    /**
     * A column's answer with its recommended-service row (store columnServices of that column) as
     * the serviceJson text: servicePageNo, servicePagePlace, serviceShowDisplayed,
     * serviceJsonArray[] (id, name, logoPictureUrl).
     */
    static Reply withRecommendedServices(Reply reply, Request req, Store store) {
        if (reply.json == null) return reply;
        JsonObject body = com.google.gson.JsonParser.parseString(reply.json).getAsJsonObject();
        if (!body.has("data") || !body.get("data").isJsonObject()) return reply;
        for (JsonObject row : store.list("columnServices")) {
            if (Store.num(row, "columnId", 0) != req.intParam("column", -1)) continue;
            JsonArray services = new JsonArray();
            for (JsonElement id : row.getAsJsonArray("serviceIds")) {
                JsonObject sv = store.byId("services", id.getAsInt());
                if (sv == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.num(sv, "id", 0));
                o.addProperty("name", Store.str(sv, "name", ""));
                o.addProperty("logoPictureUrl", Store.str(sv, "iconUrl", ""));
                services.add(o);
            }
            JsonObject block = new JsonObject();
            block.addProperty("servicePageNo", Store.num(row, "servicePageNo", 1));
            block.addProperty("servicePagePlace", Store.num(row, "servicePagePlace", 1));
            block.addProperty("serviceShowDisplayed", Store.num(row, "serviceShowDisplayed", 1));
            block.add("serviceJsonArray", services);
            body.getAsJsonObject("data").addProperty("serviceJson", block.toString());
        }
        return Reply.json(body);
    }
}
