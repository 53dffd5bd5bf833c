/*
 * Answers the self-media endpoints from the JSON collections of a Store: register maps each path
 * under AMC to a handler, and each handler builds its reply from the store it is given. An account
 * matches a category when that category is the account's own or any ancestor, found by walking
 * parentId links upward for at most ten hops. Content lists gather ids from accounts; for a
 * column, only the ids the account also holds are kept. They then keep the published contents,
 * sort them by publishTime text, newest first, and cut a page from pageNo and pageSize.
 * batchSubscribe checks every id before it adds any subscription, then raises the fans count of
 * each account newly followed.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The self-media (湖北号) side beyond UserRoutes' accounts and subscriptions: account categories
 * (mediaCategories, parentId 0 = top level), the accounts of a category, account search, batch
 * subscribe, the followed accounts' contents, and an account's own content columns
 * (mediaContentCategories) and contents. Accounts, subscriptions and their item shape are
 * UserRoutes'.
 */
public final class MediaRoutes {
    static final String AMC = StartRoutes.AMC;

    private MediaRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "getSelfMediaCategoryListByParenId", (req, store) -> categories(store, req.intParam("parenId", 0)));
        routes.put(AMC + "getSelfMediaCategory", (req, store) -> categories(store, req.intParam("flag", 0)));
        routes.put(AMC + "listSelfMediaFreChannel", MediaRoutes::categoryAccounts);
        routes.put(AMC + "searchSelfMedia", MediaRoutes::searchAccounts);
        routes.put(AMC + "batchSubscribeSelfMedia", MediaRoutes::batchSubscribe);
        routes.put(AMC + "findMySelfMedioAndSelfMedioContent", MediaRoutes::followedContents);
        routes.put(AMC + "getSelfContentCategoryList", MediaRoutes::contentColumns);
        routes.put(AMC + "findContentPageByFreChannelId", MediaRoutes::accountContents);
        routes.put(AMC + "getSelfContentList", MediaRoutes::accountContents);
    }

    /** CategoryDataBean: the categories under parentId, as CategoryBean (id, name, categoryName). */
    static Reply categories(Store store, int parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.list("mediaCategories")) {
            if (Store.num(c, "parentId", 0) != parentId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(c, "id", 0));
            o.addProperty("name", Store.str(c, "name", ""));
            o.addProperty("categoryName", Store.str(c, "name", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** A category and the categories below it (0 = every category). */
    private static boolean inCategory(Store store, int accountCategory, int categoryId) {
        for (int c = accountCategory, hops = 0; c != 0 && hops < 10; hops++) {
            if (c == categoryId) return true;
            c = Store.num(store.byId("mediaCategories", c), "parentId", 0);
        }
        return categoryId == 0;
    }

    private static int from(Request req, int size) {
        return (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
    }

    /** MediaListDataBean of the accounts in categoryId (or parenId, MediaSubApi.getColumnList), paged, with userId's isSubscribe. */
    static Reply categoryAccounts(Request req, Store store) {
        int categoryId = req.intParam("categoryId", req.intParam("parenId", 0));
        List<JsonObject> accounts = new ArrayList<>();
        for (JsonObject a : store.list("mediaAccounts")) {
            if (inCategory(store, Store.num(a, "categoryId", 0), categoryId)) accounts.add(a);
        }
        int size = Math.max(1, req.intParam("pageSize", 20));
        return UserRoutes.accountList(accounts, store, UserRoutes.memberId(req), from(req, size), size);
    }

    /** MediaListDataBean of the accounts whose name or introduction holds keyWord, paged. */
    static Reply searchAccounts(Request req, Store store) {
        String word = req.param("keyWord", "").trim();
        if (word.isEmpty()) return Reply.fail("400", "请输入关键字");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : store.list("mediaAccounts")) {
            if (Store.str(a, "name", "").contains(word) || Store.str(a, "intro", "").contains(word)) found.add(a);
        }
        int size = Math.max(1, req.intParam("pageSize", 20));
        return UserRoutes.accountList(found, store, UserRoutes.memberId(req), from(req, size), size);
    }

    /** userId follows every account of ids ("3,7,12") not followed yet; each one's fans count follows. */
    static Reply batchSubscribe(Request req, Store store) {
        int memberId = UserRoutes.memberId(req);
        if (memberId <= 0 || store.byId("members", memberId) == null) return Reply.fail("401", "请先登录");
        List<JsonObject> accounts = new ArrayList<>();
        for (String id : req.param("ids", "").split(",")) {
            JsonObject a = id.trim().matches("\\d+") ? store.byId("mediaAccounts", Integer.parseInt(id.trim())) : null;
            if (a == null) return Reply.fail("404", "该自媒体不存在");
            accounts.add(a);
        }
        for (JsonObject a : accounts) {
            int id = Store.num(a, "id", 0);
            if (UserRoutes.subscribed(store, memberId, id)) continue;
            JsonObject s = new JsonObject();
            s.addProperty("memberId", memberId);
            s.addProperty("mediaId", id);
            store.array("mediaSubscriptions").add(s);
            a.addProperty("fans", Store.num(a, "fans", 0) + 1);
        }
        return Reply.ok(new JsonObject());
    }

    private static JsonArray page(Store store, List<JsonObject> contents, Request req, int defaultSize, boolean detail, JsonObject account) {
        contents.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());
        int size = Math.max(1, req.intParam("pageSize", defaultSize));
        int from = Math.min(contents.size(), from(req, size));
        JsonArray list = new JsonArray();
        for (JsonObject c : contents.subList(from, Math.min(contents.size(), from + size))) {
            list.add(detail ? detailItem(store, c, account) : ContentViews.listItem(store, c, null));
        }
        return list;
    }

    private static List<JsonObject> contentsOf(Store store, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (Store.bool(c, "published", true) && Store.hasInt(ids, Store.num(c, "id", 0))) out.add(c);
        }
        return out;
    }

    /** The contents of the accounts userId follows, newest first, paged (data.list, ContentBeanNews). */
    static Reply followedContents(Request req, Store store) {
        int memberId = UserRoutes.memberId(req);
        JsonArray ids = new JsonArray();
        for (JsonObject s : store.list("mediaSubscriptions")) {
            JsonObject a = Store.num(s, "memberId", 0) == memberId ? store.byId("mediaAccounts", Store.num(s, "mediaId", 0)) : null;
            if (a != null && a.has("contentIds")) ids.addAll(a.getAsJsonArray("contentIds"));
        }
        JsonObject data = new JsonObject();
        data.add("list", page(store, contentsOf(store, ids), req, 10, false, null));
        return Reply.ok(data);
    }

    /** The content columns (tabs) of account id: MediaDetailColumnBean (id, name). */
    static Reply contentColumns(Request req, Store store) {
        int mediaId = req.intParam("id", 0);
        if (store.byId("mediaAccounts", mediaId) == null) return Reply.fail("404", "该自媒体不存在");
        JsonArray list = new JsonArray();
        for (JsonObject cc : store.list("mediaContentCategories")) {
            if (Store.num(cc, "mediaId", 0) != mediaId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(cc, "id", 0));
            o.addProperty("name", Store.str(cc, "name", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * The contents of account frechannelId, newest first, paged; with contentCategoryId only that
     * column's. Items in the shape MediaSubJsonParser.getfindMySelfMedioContentBeanNews reads.
     */
    static Reply accountContents(Request req, Store store) {
        JsonObject account = store.byId("mediaAccounts", req.intParam("frechannelId", 0));
        if (account == null) return Reply.fail("404", "该自媒体不存在");
        JsonArray ids = account.has("contentIds") ? account.getAsJsonArray("contentIds") : new JsonArray();
        int columnId = req.intParam("contentCategoryId", 0);
        if (columnId != 0) {
            JsonObject column = store.byId("mediaContentCategories", columnId);
            if (column == null || Store.num(column, "mediaId", 0) != Store.num(account, "id", 0)) return Reply.fail("404", "栏目不存在");
            JsonArray inColumn = new JsonArray();
            for (com.google.gson.JsonElement id : column.getAsJsonArray("contentIds")) {
                if (Store.hasInt(ids, id.getAsInt())) inColumn.add(id);
            }
            ids = inColumn;
        }
        JsonObject data = new JsonObject();
        data.add("list", page(store, contentsOf(store, ids), req, 20, true, account));
        return Reply.ok(data);
    }

    /** The list item plus the detail keys (sort, times, frechannelId, editor, picList, publishTimeStr...). */
    private static JsonObject detailItem(Store store, JsonObject c, JsonObject account) {
        JsonObject o = ContentViews.listItem(store, c, null);
        String time = Store.str(c, "publishTime", "");
        o.addProperty("sort", 0);
        o.addProperty("createdTime", time);
        o.addProperty("modifiedTime", time);
        o.addProperty("publishTimeStr", time);
        o.addProperty("frechannelId", Store.num(account, "id", 0));
        o.addProperty("editor", Store.str(c, "editorName", ""));
        o.addProperty("sourceURL", "");
        o.addProperty("smallPicUrl", Store.str(c, "imgUrl", ""));
        JsonArray picList = new JsonArray();
        for (com.google.gson.JsonElement url : o.getAsJsonArray("pictureUrls")) {
            JsonObject p = new JsonObject();
            p.addProperty("url", url.getAsString());
            picList.add(p);
        }
        o.add("picList", picList);
        o.addProperty("picTotal", picList.size());
        return o;
    }
}
