package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The news jobs: an article's detail (NewsDetailTemplateActivity -> getImageTextContentById,
 * getImageTextContentOthersById; the view goes to addHistoryRecord, the click to clickPlayCount),
 * its comments (CommentFragment -> listCommentByContentIdAndType, CommentEditTextActivity ->
 * addCommentData), collecting (CollectHelper -> addMemberCollect / cancelMemberCollect,
 * MineCollectActivity -> listMemberCollect) and search (SearchVideoFrament -> getApiKey, then
 * searchContentToken signed with that key), and the web pages the seed's links and the share
 * links name (h5/...).
 */
public final class NewsRoutes {
    static final String AMC = "member/anonymous/amc/";
    /** The fixed part of the search signature: md5(apiKey + SALT + requestTime + word). */
    static final String SALT = "TOKEN_SALT_PLACEHOLDER";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private NewsRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "getImageTextContentById", NewsRoutes::article);
        routes.put(AMC + "getImageTextContentOthersById", NewsRoutes::articleOthers);
        routes.put(AMC + "getAtlasContentById", NewsRoutes::gallery);
        routes.put(AMC + "getSpecialContentById", NewsRoutes::special);
        routes.put(AMC + "statistics/addHistoryRecord", NewsRoutes::addHistory);
        routes.put(AMC + "statistics/clickPlayCount", NewsRoutes::clickPlayCount);
        routes.put(AMC + "findUserLikesByContentIdAndMemberOrDeviceId", NewsRoutes::likeState);
        routes.put(AMC + "addTopDataByContent", NewsRoutes::addLike);
        routes.put(AMC + "deleteTopDataByContent", NewsRoutes::deleteLike);
        routes.put(AMC + "addTopDataComment", NewsRoutes::likeComment);
        routes.put(AMC + "unifiedScore", NewsRoutes::unifiedScore);
        routes.put(AMC + "listCommentByContentIdAndType", NewsRoutes::comments);
        routes.put(AMC + "addCommentData", NewsRoutes::addComment);
        routes.put(AMC + "addMemberCollect", NewsRoutes::addCollect);
        routes.put(AMC + "cancelMemberCollect", NewsRoutes::cancelCollect);
        routes.put(AMC + "listMemberCollect", NewsRoutes::collects);
        routes.put(AMC + "getApiKey", NewsRoutes::apiKey);
        routes.put("member/anonymous/member/listFreeMemberSubscribe", NewsRoutes::freeColumns);
        routes.put("member/unanonymous/member/listFreeMemberSubscribe", NewsRoutes::freeColumns);
        routes.put(AMC + "searchContentToken", NewsRoutes::search);
        routes.put(AMC + "listHotSearchWord", NewsRoutes::hotWords);
        routes.put(AMC + "listCommentsWithChildsByContentIdAndTypeAndParentId", NewsRoutes::commentsWithReplies);
        routes.put("member/anonymous/template/getChildrenByParentId", NewsRoutes::childColumns);
        routes.put(AMC + "listChannelByParentId", NewsRoutes::childChannels);
        routes.put(AMC + "getOuterLinkById", NewsRoutes::outerLink);
        routes.put(AMC + "getPlAdInfo", NewsRoutes::adInfo);
    }

    public static void registerPrefixes(Map<String, Handler> prefixes) {
        prefixes.put("h5/", NewsRoutes::webPage);
    }

    // ---------------------------------------------------------------- article

    /** A published content of the store by the request's contentId, or null. */
    private static JsonObject published(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("contentId", -1));
        return c != null && Store.bool(c, "published", true) ? c : null;
    }

    /**
     * JsonParser.getImageTextContentById: the article with its text, counts, share fields, the
     * publishing account (channelJson: id, name, lconImagePath), relatedList[] (the other published
     * articles of its first column, which the page lists), ads[] and an empty vote.
     */
    static Reply article(Request req, Store store) {
        JsonObject c = published(req, store);
        if (c == null) return Reply.fail("404", "该稿件不存在或已下线");
        int id = Store.num(c, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("contentId", id);
        o.addProperty("code", "c" + id);
        o.addProperty("title", Store.str(c, "title", ""));
        o.addProperty("subtitle", Store.str(c, "subtitle", ""));
        o.addProperty("introduction", Store.str(c, "summary", ""));
        o.addProperty("imgUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("source", Store.str(c, "source", ""));
        o.addProperty("publishTime", Store.str(c, "publishTime", ""));
        o.addProperty("contentCreationTime", Store.str(c, "publishTime", ""));
        o.addProperty("text", Store.str(store.object("articleTexts"), String.valueOf(id), "<p>" + Store.str(c, "summary", "") + "</p>"));
        o.addProperty("topCount", Store.num(c, "topCount", 0));
        o.addProperty("commentCount", commentCount(store, id));
        o.addProperty("isCollect", collected(store, req, id) ? 1 : 0);
        o.addProperty("shareUrl", "{base}h5/content/" + id);
        o.addProperty("sharePictureUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("points", 0);
        o.addProperty("allowComment", Store.bool(c, "allowComment", true));
        o.addProperty("allowLikes", true);
        o.addProperty("editor", Store.str(c, "editorName", ""));
        o.addProperty("editorId", Store.str(c, "editorId", ""));
        JsonObject column = firstColumn(store, c);
        o.addProperty("channelId", column == null ? "" : String.valueOf(Store.num(column, "id", 0)));
        o.addProperty("channelName", column == null ? "" : Store.str(column, "name", ""));
        JsonObject account = ContentViews.accountOf(store, id);
        JsonObject channelJson = new JsonObject();
        channelJson.addProperty("id", account == null ? "" : String.valueOf(Store.num(account, "id", 0)));
        channelJson.addProperty("name", account == null ? "" : Store.str(account, "name", ""));
        channelJson.addProperty("lconImagePath", account == null ? "" : Store.str(account, "headUrl", ""));
        o.add("channelJson", channelJson);
        o.add("relatedList", related(store, c, column));
        o.add("ads", new JsonArray());
        JsonObject vote = new JsonObject();
        vote.addProperty("voteId", 0);
        vote.addProperty("title", "");
        vote.add("subtopicList", new JsonArray());
        o.add("vote", vote);
        return Reply.ok(o);
    }

    /**
     * JsonParser.getAtlasContentById: a published gallery (contentType 6) with pictureList[]
     * (imagePath, desc: the seed's "galleryCaptions" by id, else empty) and relatedList[] (the other
     * published galleries of its first column; templateStyle.isSupportRelatedAtlas when there are any).
     */
    static Reply gallery(Request req, Store store) {
        JsonObject c = published(req, store);
        if (c == null || Store.num(c, "contentType", 0) != 6) return Reply.fail("404", "该图集不存在或已下线");
        int id = Store.num(c, "id", 0);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "contentId"}) o.addProperty(k, id);
        o.addProperty("code", "c" + id);
        o.addProperty("title", Store.str(c, "title", ""));
        o.addProperty("subtitle", Store.str(c, "summary", ""));
        o.addProperty("imgUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("publishTime", Store.str(c, "publishTime", ""));
        o.addProperty("contentCreationTime", Store.str(c, "publishTime", ""));
        o.addProperty("shareUrl", "{base}h5/content/" + id);
        o.addProperty("sharePictureUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("topCount", Store.num(c, "topCount", 0));
        o.addProperty("commentCount", commentCount(store, id));
        o.addProperty("isCollect", collected(store, req, id) ? 1 : 0);
        o.addProperty("points", 0);
        o.addProperty("allowComment", true);
        o.addProperty("likesSupport", 1);
        o.addProperty("likeType", "09");
        o.addProperty("editor", Store.str(c, "editorName", ""));
        o.addProperty("editorId", Store.str(c, "editorId", ""));
        JsonObject column = firstColumn(store, c);
        o.addProperty("channelId", column == null ? "" : String.valueOf(Store.num(column, "id", 0)));
        o.addProperty("channelName", column == null ? "" : Store.str(column, "name", ""));
        JsonObject account = ContentViews.accountOf(store, id);
        JsonObject channelJson = new JsonObject();
        channelJson.addProperty("id", account == null ? "" : String.valueOf(Store.num(account, "id", 0)));
        channelJson.addProperty("name", account == null ? "" : Store.str(account, "name", ""));
        channelJson.addProperty("lconImagePath", account == null ? "" : Store.str(account, "headUrl", ""));
        o.add("channelJson", channelJson);
        JsonArray captions = store.object("galleryCaptions").has(String.valueOf(id))
                ? store.object("galleryCaptions").getAsJsonArray(String.valueOf(id)) : new JsonArray();
        JsonArray pictures = c.has("pictures") ? c.getAsJsonArray("pictures") : new JsonArray();
        JsonArray pictureList = new JsonArray();
        for (int i = 0; i < pictures.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("imagePath", pictures.get(i).getAsString());
            p.addProperty("desc", i < captions.size() ? captions.get(i).getAsString() : "");
            pictureList.add(p);
        }
        o.add("pictureList", pictureList);
        o.addProperty("imgCount", pictureList.size());
        JsonArray related = related(store, c, column);
        o.add("relatedList", related);
        JsonObject templateStyle = new JsonObject();
        templateStyle.addProperty("isSupportRelatedAtlas", related.size() > 0);
        o.add("templateStyle", templateStyle);
        return Reply.ok(o);
    }

    /**
     * relatedList[]: the other published contents of c's type in its first column, with the keys
     * NewsDetailTemplateActivity.onClickRelatedContent reads (id, contentId, title, imgUrl,
     * publishTime, contentType, fromFlag).
     */
    private static JsonArray related(Store store, JsonObject c, JsonObject column) {
        int type = Store.num(c, "contentType", 0);
        JsonArray related = new JsonArray();
        for (JsonObject r : store.list("contents")) {
            if (r == c || Store.num(r, "contentType", 0) != type || !Store.bool(r, "published", true)) continue;
            if (column != null && !Store.hasInt(r.getAsJsonArray("columns"), Store.num(column, "id", 0))) continue;
            JsonObject ro = new JsonObject();
            ro.addProperty("id", Store.num(r, "id", 0));
            ro.addProperty("contentId", Store.num(r, "id", 0));
            ro.addProperty("contentType", type);
            ro.addProperty("fromFlag", 0);
            ro.addProperty("title", Store.str(r, "title", ""));
            ro.addProperty("imgUrl", Store.str(r, "imgUrl", ""));
            ro.addProperty("publishTime", Store.str(r, "publishTime", ""));
            related.add(ro);
        }
        return related;
    }

    /**
     * JsonParser.getSpecialContentById: the special (contentType 7) by "id" with its classify
     * columns (the seed's "specialClassifies" by id: classifyId, classifyName, contents ids; none
     * there gives one column "全部" of the special's members), each column's published contents
     * as list items plus the special parser's own keys.
     */
    static Reply special(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("id", -1));
        if (c == null || Store.num(c, "contentType", 0) != 7 || !Store.bool(c, "published", true)) {
            return Reply.fail("404", "该专题不存在或已下线");
        }
        int id = Store.num(c, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("contentId", id);
        o.addProperty("contentType", 7);
        o.addProperty("specialTitle", Store.str(c, "title", ""));
        o.addProperty("createTime", Store.str(c, "publishTime", ""));
        o.addProperty("bigResouceUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("imgUrl", Store.str(c, "imgUrl", ""));
        o.addProperty("introduction", Store.str(c, "summary", ""));
        o.addProperty("shareUrl", "{base}h5/content/" + id);
        o.addProperty("sharePictureUrl", Store.str(c, "imgUrl", ""));
        JsonArray classifies = store.object("specialClassifies").has(String.valueOf(id))
                ? store.object("specialClassifies").getAsJsonArray(String.valueOf(id)) : null;
        if (classifies == null) {
            JsonObject all = new JsonObject();
            all.addProperty("classifyId", 0);
            all.addProperty("classifyName", "全部");
            all.add("contents", c.has("members") ? c.getAsJsonArray("members") : new JsonArray());
            classifies = new JsonArray();
            classifies.add(all);
        }
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : classifies) {
            JsonObject k = e.getAsJsonObject();
            JsonObject col = new JsonObject();
            col.addProperty("classifyId", Store.num(k, "classifyId", 0));
            col.addProperty("classifyName", Store.str(k, "classifyName", ""));
            JsonArray contents = new JsonArray();
            for (com.google.gson.JsonElement m : k.getAsJsonArray("contents")) {
                JsonObject member = store.byId("contents", m.getAsInt());
                if (member == null || !Store.bool(member, "published", true)) continue;
                JsonObject item = ContentViews.listItem(store, member, firstColumn(store, member));
                item.addProperty("contentTitle", Store.str(member, "title", ""));
                item.addProperty("subhead", Store.str(member, "subtitle", ""));
                item.addProperty("createdTime", Store.str(member, "publishTime", ""));
                item.addProperty("appPublishTime", Store.str(member, "publishTime", ""));
                // this parser reads playInfo as JSON text, "" for none
                JsonObject play = item.getAsJsonObject("playInfo");
                item.addProperty("playInfo", play.size() == 0 ? "" : play.toString());
                contents.add(item);
            }
            col.add("contents", contents);
            out.add(col);
        }
        o.add("contentClassifys", out);
        return Reply.ok(o);
    }

    /** ImageTextContentOthersByIdBean: data.commentCount and data.isCollect for this caller. */
    static Reply articleOthers(Request req, Store store) {
        JsonObject c = published(req, store);
        if (c == null) return Reply.fail("404", "该稿件不存在或已下线");
        int id = Store.num(c, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("commentCount", commentCount(store, id));
        o.addProperty("isCollect", collected(store, req, id) ? 1 : 0);
        return Reply.ok(o);
    }

    private static JsonObject firstColumn(Store store, JsonObject c) {
        JsonArray cols = c.getAsJsonArray("columns");
        return cols == null || cols.size() == 0 ? null : store.byId("columns", cols.get(0).getAsInt());
    }

    /** addHistoryRecord: "data" is the JSON of AddHistoryParams; kept as it came, newest last. */
    static Reply addHistory(Request req, Store store) {
        String data = req.param("data", "");
        if (data.isEmpty()) return Reply.fail("400", "缺少浏览记录");
        JsonObject h = com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        h.addProperty("time", LocalDateTime.now().format(TIME));
        store.array("history").add(h);
        return Reply.ok(null);
    }

    /** clickPlayCount: one more view of the content (contentId). */
    static Reply clickPlayCount(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("contentId", -1));
        if (c == null) return Reply.fail("404", "该稿件不存在");
        c.addProperty("playCount", Store.num(c, "playCount", 0) + 1);
        return Reply.ok(null);
    }

    /**
     * TopHandler.queryZanState: data.userLikes (1 when this member or device liked contentId, by
     * the "likes" records {owner, contentId}) and data.topCount of the content.
     */
    static Reply likeState(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("contentId", -1));
        if (c == null) return Reply.fail("404", "该稿件不存在");
        String owner = owner(req);
        int liked = 0;
        for (JsonObject l : store.list("likes")) {
            if (owner.equals(Store.str(l, "owner", "")) && Store.num(l, "contentId", -1) == Store.num(c, "id", 0)) liked = 1;
        }
        JsonObject o = new JsonObject();
        o.addProperty("userLikes", liked);
        o.addProperty("topCount", Store.num(c, "topCount", 0));
        return Reply.ok(o);
    }

    /**
     * TopHandler.addZan: this member or device likes contentId once ("likes" {owner, contentId});
     * the content's topCount counts the likes. data.topCount is the total after the add.
     */
    static Reply addLike(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("contentId", -1));
        if (c == null) return Reply.fail("404", "该稿件不存在");
        String owner = owner(req);
        int contentId = Store.num(c, "id", 0);
        if (likeOf(store, owner, contentId) == null) {
            JsonObject l = new JsonObject();
            l.addProperty("owner", owner);
            l.addProperty("contentId", contentId);
            store.array("likes").add(l);
            c.addProperty("topCount", Store.num(c, "topCount", 0) + 1);
        }
        return topCount(Store.num(c, "topCount", 0));
    }

    /** TopHandler.cancleZan: takes this member's or device's like of contentId back. */
    static Reply deleteLike(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("contentId", -1));
        if (c == null) return Reply.fail("404", "该稿件不存在");
        JsonObject l = likeOf(store, owner(req), Store.num(c, "id", 0));
        if (l != null) {
            store.array("likes").remove(l);
            c.addProperty("topCount", Math.max(0, Store.num(c, "topCount", 0) - 1));
        }
        return topCount(Store.num(c, "topCount", 0));
    }

    /** TopCommentHandler: one more like of comment commentId; data.topCount is its new count. */
    static Reply likeComment(Request req, Store store) {
        JsonObject cm = store.byId("comments", req.intParam("commentId", -1));
        if (cm == null) return Reply.fail("404", "评论不存在");
        cm.addProperty("topCount", Store.num(cm, "topCount", 0) + 1);
        return topCount(Store.num(cm, "topCount", 0));
    }

    /**
     * tjbase http.BaseApi.addUnifiedScore: a signed-in member earns the points of the action code
     * ("scoreRules" {code, score}) once per content; data.score is what this call gave (0 when
     * already given or the code has no rule) and data.totalScore the member's points.
     */
    static Reply unifiedScore(Request req, Store store) {
        JsonObject m = store.byId("members", req.intParam("memberId", 0));
        if (m == null) return Reply.fail("401", "请先登录");
        String code = req.param("code", "");
        String key = Store.num(m, "id", 0) + "/" + code + "/" + req.param("contentId", "");
        int score = 0;
        for (JsonObject rule : store.list("scoreRules")) {
            if (code.equals(Store.str(rule, "code", ""))) score = Store.num(rule, "score", 0);
        }
        JsonArray given = store.array("scoreLogs");
        for (JsonElement e : given) {
            if (key.equals(e.getAsString())) score = 0;
        }
        if (score > 0) {
            given.add(key);
            m.addProperty("score", Store.num(m, "score", 0) + score);
        }
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        o.addProperty("totalScore", Store.num(m, "score", 0));
        return Reply.ok(o);
    }

    private static JsonObject likeOf(Store store, String owner, int contentId) {
        for (JsonObject l : store.list("likes")) {
            if (owner.equals(Store.str(l, "owner", "")) && Store.num(l, "contentId", -1) == contentId) return l;
        }
        return null;
    }

    private static Reply topCount(int topCount) {
        JsonObject o = new JsonObject();
        o.addProperty("topCount", topCount);
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- comments

    private static int commentCount(Store store, int contentId) {
        int n = 0;
        for (JsonObject cm : store.list("comments")) {
            if (Store.num(cm, "contentId", -1) == contentId) n++;
        }
        return n;
    }

    /**
     * JsonParser.listCommentByContentIdAndType / parseCommentTotal: data.list[] (id, userId,
     * memberName, portrait, comment, createdTime, topCount), newest first, paged by pageNo/pageSize,
     * and data.totalCount.
     */
    static Reply comments(Request req, Store store) {
        int contentId = req.intParam("contentId", -1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject cm : store.list("comments")) {
            if (Store.num(cm, "contentId", -1) == contentId) all.add(cm);
        }
        all.sort(Comparator.comparing((JsonObject cm) -> Store.str(cm, "createdTime", ""))
                .thenComparing(cm -> Store.num(cm, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(Store.num(cm, "id", 0)));
            o.addProperty("userId", Store.num(cm, "memberId", 0));
            o.addProperty("memberName", Store.str(cm, "memberName", ""));
            o.addProperty("portrait", Store.str(cm, "portrait", ""));
            o.addProperty("comment", Store.str(cm, "comment", ""));
            o.addProperty("createdTime", Store.str(cm, "createdTime", ""));
            o.addProperty("topCount", Store.num(cm, "topCount", 0));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalCount", all.size());
        return Reply.ok(data);
    }

    /** One stored comment in the list shape of listCommentByContentIdAndType. */
    private static JsonObject commentView(JsonObject cm) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(Store.num(cm, "id", 0)));
        o.addProperty("parentId", Store.str(cm, "parentId", "0"));
        o.addProperty("userId", Store.num(cm, "memberId", 0));
        o.addProperty("memberName", Store.str(cm, "memberName", ""));
        o.addProperty("portrait", Store.str(cm, "portrait", ""));
        o.addProperty("comment", Store.str(cm, "comment", ""));
        o.addProperty("createdTime", Store.str(cm, "createdTime", ""));
        o.addProperty("topCount", Store.num(cm, "topCount", 0));
        return o;
    }

    /**
     * getCommentById (the comment pages of the article and video details, HtmlCommentReplyActivity):
     * the comments of contentId whose parentId is the request's ("0" = top level, else the
     * replies to that comment), newest first, paged; each with childs[] (its replies, oldest
     * first) and childCount. data.list[] and data.totalCount, as listCommentByContentIdAndType.
     */
    static Reply commentsWithReplies(Request req, Store store) {
        int contentId = req.intParam("contentId", -1);
        String parentId = req.param("parentId", "0");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject cm : store.list("comments")) {
            if (Store.num(cm, "contentId", -1) == contentId && parentId.equals(Store.str(cm, "parentId", "0"))) all.add(cm);
        }
        all.sort(Comparator.comparing((JsonObject cm) -> Store.str(cm, "createdTime", ""))
                .thenComparing(cm -> Store.num(cm, "id", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(all, req)) {
            JsonObject o = commentView(cm);
            JsonArray childs = new JsonArray();
            for (JsonObject r : store.list("comments")) {
                if (String.valueOf(Store.num(cm, "id", 0)).equals(Store.str(r, "parentId", "0"))) childs.add(commentView(r));
            }
            o.add("childs", childs);
            o.addProperty("childCount", childs.size());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalCount", all.size());
        return Reply.ok(data);
    }

    /**
     * addCommentData: a signed-in member (memberId) comments on a published content (contentId)
     * with non-empty text (comment); parentId other than "0" names the comment replied to, which
     * must exist. Stored at once and counted.
     */
    static Reply addComment(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) return Reply.fail("400", "评论内容不能为空");
        JsonObject c = published(req, store);
        if (c == null) return Reply.fail("404", "该稿件不存在或已下线");
        String parentId = req.param("parentId", "0");
        if (!"0".equals(parentId) && store.byId("comments", parseInt(parentId)) == null) {
            return Reply.fail("404", "回复的评论不存在");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("id", nextId(store, "comments", 1));
        cm.addProperty("contentId", Store.num(c, "id", 0));
        cm.addProperty("contentType", Store.num(c, "contentType", 5));
        cm.addProperty("parentId", parentId);
        cm.addProperty("memberId", memberId);
        cm.addProperty("memberName", req.param("memberNickname", req.param("memberName", "")));
        cm.addProperty("portrait", "");
        cm.addProperty("comment", text);
        cm.addProperty("createdTime", LocalDateTime.now().format(TIME));
        cm.addProperty("topCount", 0);
        store.array("comments").add(cm);
        c.addProperty("commentCount", commentCount(store, Store.num(c, "id", 0)));
        JsonObject env = Reply.envelope(true, "200", "评论成功");
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.num(cm, "id", 0));
        data.addProperty("points", 0);
        env.add("data", data);
        return Reply.json(env);
    }

    // ---------------------------------------------------------------- collections

    /** Whose collection: the member when signed in (memberId > 0), else the device. */
    private static String owner(Request req) {
        int memberId = req.intParam("memberId", 0);
        return memberId > 0 ? "m" + memberId : "d" + req.param("deviceId", "");
    }

    private static JsonObject collectOf(Store store, String owner, int contentId) {
        for (JsonObject k : store.list("collects")) {
            if (owner.equals(Store.str(k, "owner", "")) && Store.num(k, "contentId", -1) == contentId) return k;
        }
        return null;
    }

    private static boolean collected(Store store, Request req, int contentId) {
        return collectOf(store, owner(req), contentId) != null;
    }

    /** addMemberCollect: contentId of a published content, once per owner. */
    static Reply addCollect(Request req, Store store) {
        JsonObject c = published(req, store);
        if (c == null) return Reply.fail("404", "该稿件不存在或已下线");
        String owner = owner(req);
        int id = Store.num(c, "id", 0);
        if (collectOf(store, owner, id) != null) return Reply.fail("409", "已收藏");
        JsonObject k = new JsonObject();
        k.addProperty("owner", owner);
        k.addProperty("contentId", id);
        k.addProperty("isSpecial", req.intParam("isSpecial", 0));
        k.addProperty("time", LocalDateTime.now().format(TIME));
        k.addProperty("seq", nextSeq(store));
        store.array("collects").add(k);
        return Reply.ok(null);
    }

    /** cancelMemberCollect: removes the owner's collect of contentId; none there is refused. */
    static Reply cancelCollect(Request req, Store store) {
        JsonObject k = collectOf(store, owner(req), req.intParam("contentId", -1));
        if (k == null) return Reply.fail("404", "未收藏该稿件");
        store.array("collects").remove(k);
        return Reply.ok(null);
    }

    /**
     * JsonParser.getMineCollectList: data.collectArray[] of the owner's collected contents, newest
     * collect first, paged; each the list item plus picUrl, isSpecial and isExistStream.
     */
    static Reply collects(Request req, Store store) {
        String owner = owner(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject k : store.list("collects")) {
            if (owner.equals(Store.str(k, "owner", ""))) mine.add(k);
        }
        mine.sort(Comparator.comparing((JsonObject k) -> Store.num(k, "seq", 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject k : page(mine, req)) {
            JsonObject c = store.byId("contents", Store.num(k, "contentId", -1));
            if (c == null) continue;
            JsonObject o = ContentViews.listItem(store, c, firstColumn(store, c));
            o.addProperty("picUrl", Store.str(c, "imgUrl", ""));
            o.addProperty("isSpecial", Store.num(k, "isSpecial", 0));
            o.addProperty("isExistStream", false);
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("collectArray", out);
        data.addProperty("total", mine.size());
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- column subscription

    /**
     * listFreeMemberSubscribe: the app's (code) columns not subscribed now, in the shape of
     * listMemberSubscribe (JsonParser.getHomeColumnList: data.isEdit, data.list[] with channelId,
     * channelName, channelContentType, channelType, imageUrl, isShowImageResource, existSubcolumn,
     * subscribed 0, theme).
     */
    static Reply freeColumns(Request req, Store store) {
        String code = req.param("code", "");
        if (!code.equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + code);
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : store.list("columns")) {
            if (Store.num(c, "subscribed", 0) > 0 || c.has("parentId")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("channelId", Store.num(c, "id", 0));
            o.addProperty("channelName", Store.str(c, "name", ""));
            o.addProperty("channelContentType", Store.num(c, "contentType", 0));
            o.addProperty("channelType", Store.num(c, "channelType", 1));
            o.addProperty("imageUrl", Store.str(c, "imageUrl", ""));
            o.addProperty("isShowImageResource", Store.num(c, "isShowImageResource", 0));
            o.addProperty("existSubcolumn", Store.bool(c, "existSubcolumn", false));
            o.addProperty("subscribed", 0);
            o.add("theme", new JsonObject());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isEdit", Store.bool(store.object("app"), "columnsEditable", true));
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * MultiColumnFragment's getChildrenByParentId (JsonParser.getMultiHomeColumnList): the columns
     * whose parentId is the request's, in the stored order: data.isEdit, data.list[] of columnId,
     * columnName, channelContentType, channelType, imageUrl, isShowImageResource, existSubcolumn,
     * theme, tag.
     */
    static Reply childColumns(Request req, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store, req.intParam("parentId", -1))) {
            JsonObject o = new JsonObject();
            o.addProperty("columnId", Store.num(c, "id", 0));
            o.addProperty("columnName", Store.str(c, "name", ""));
            o.addProperty("channelContentType", Store.num(c, "contentType", 0));
            o.addProperty("channelType", Store.num(c, "channelType", 1));
            o.addProperty("imageUrl", Store.str(c, "imageUrl", ""));
            o.addProperty("isShowImageResource", Store.num(c, "isShowImageResource", 0));
            o.addProperty("existSubcolumn", Store.bool(c, "existSubcolumn", false));
            o.add("theme", c.has("theme") ? c.getAsJsonObject("theme").deepCopy() : new JsonObject());
            o.addProperty("tag", Store.num(c, "tag", 0));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isEdit", false);
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * MultipleColumnListActivity's listChannelByParentId (JsonParser.listChannelByParentId): the
     * columns below parentId as data.list[] of columnId, columnName, contentType, imageUrl,
     * existSubcolumn, subscribed, tag.
     */
    static Reply childChannels(Request req, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store, req.intParam("parentId", -1))) {
            JsonObject o = new JsonObject();
            o.addProperty("columnId", Store.num(c, "id", 0));
            o.addProperty("columnName", Store.str(c, "name", ""));
            o.addProperty("contentType", Store.num(c, "contentType", 0));
            o.addProperty("imageUrl", Store.str(c, "imageUrl", ""));
            o.addProperty("existSubcolumn", Store.bool(c, "existSubcolumn", false));
            o.addProperty("subscribed", Store.num(c, "subscribed", 0));
            o.addProperty("tag", Store.num(c, "tag", 0));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    private static List<JsonObject> children(Store store, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.list("columns")) {
            if (Store.num(c, "parentId", 0) == parentId) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- outer links and ads

    /**
     * WebLinkActivity's getOuterLinkById (JsonParser.getOuterLinkById): the published outer-link
     * content (contentType 12) contentId: data.id, title, linkUrl, contentType, shareUrl, editor,
     * editorId.
     */
    static Reply outerLink(Request req, Store store) {
        JsonObject c = published(req, store);
        if (c == null || Store.num(c, "contentType", 0) != 12) return Reply.fail("404", "该外链不存在或已下线");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(c, "id", 0));
        o.addProperty("title", Store.str(c, "title", ""));
        o.addProperty("linkUrl", Store.str(c, "linkUrl", ""));
        o.addProperty("contentType", 12);
        o.addProperty("shareUrl", Store.str(c, "linkUrl", ""));
        o.addProperty("editor", Store.str(c, "editorName", ""));
        o.addProperty("editorId", Store.str(c, "editorId", ""));
        return Reply.ok(o);
    }

    /**
     * OpenHandler.openAd's getPlAdInfo (JsonParser.getPlAdInfo): the ad content (contentType 8)
     * adId: data.adId, title, type (adType: 1 link, 7 inner link, other rich text), isLinkShare,
     * editor, editorId, resultContent (the link, the linked content's record {contentId,
     * contentType, cId, classfyStyleMode, indexMode, raffleForm}, or the rich text adText).
     */
    static Reply adInfo(Request req, Store store) {
        JsonObject c = store.byId("contents", req.intParam("adId", -1));
        if (c == null || Store.num(c, "contentType", 0) != 8 || !Store.bool(c, "published", true)) {
            return Reply.fail("404", "该广告不存在或已下线");
        }
        int adType = Store.num(c, "adType", 1);
        JsonObject o = new JsonObject();
        o.addProperty("adId", Store.num(c, "id", 0));
        o.addProperty("title", Store.str(c, "title", ""));
        o.addProperty("type", adType);
        o.addProperty("isLinkShare", 0);
        o.addProperty("editor", Store.str(c, "editorName", ""));
        o.addProperty("editorId", Store.str(c, "editorId", ""));
        JsonObject linked = store.byId("contents", Store.num(c, "linkContentId", -1));
        if (adType == 7 && linked != null) {
            JsonObject r = ContentViews.linkRecord(linked);
            r.addProperty("cId", 0);
            r.addProperty("raffleForm", 0);
            o.add("resultContent", r);
        } else {
            o.addProperty("resultContent", adType == 1 ? Store.str(c, "linkUrl", "") : Store.str(c, "adText", ""));
        }
        return Reply.ok(o);
    }

    // ---------------------------------------------------------------- web pages

    /** The records the share links h5/KIND/ID name (content: ContentViews and the detail answers, media: UserRoutes, channel: VideoRoutes). */
    private static final Map<String, String> SHARED = Map.of("content", "contents", "media", "mediaAccounts", "channel", "tvChannels");

    /**
     * h5/...: the web pages the seed's links (services', buttons' and ads' linkUrl, outer links,
     * otherUrls) and the share links name, as plain HTML. A share link h5/KIND/ID shows its
     * published record's title or name (a content also its text), another link the name or title
     * of the seeded item that holds it, or of the nearest item around it (a start ad's picture:
     * the ad's title).
     */
    static Reply webPage(Request req, Store store) {
        String[] kindId = req.path.substring("h5/".length()).split("/");
        String title = null;
        String text = "";
        if (kindId.length == 2 && SHARED.containsKey(kindId[0])) {
            JsonObject r = store.byId(SHARED.get(kindId[0]), parseInt(kindId[1]));
            if (r != null && Store.bool(r, "published", true)) {
                title = Store.str(r, "title", Store.str(r, "name", ""));
                if (kindId[0].equals("content")) {
                    text = Store.str(store.object("articleTexts"), kindId[1], "<p>" + Store.str(r, "summary", "") + "</p>");
                }
            }
        } else {
            title = holderName(store.root(), "{base}" + req.path, null);
        }
        if (title == null) return Reply.notFound("没有该页面: " + req.path);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + text + "</body></html>";
        return Reply.bytes("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The name or title of the object holding the value link (or of the nearest one around it with either); null for none. */
    private static String holderName(JsonElement e, String link, String around) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String found = holderName(x, link, around);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String name = Store.str(o, "name", Store.str(o, "title", around));
            for (String key : o.keySet()) {
                String found = holderName(o.get(key), link, name);
                if (found != null) return found;
            }
        } else if (e.isJsonPrimitive() && link.equals(e.getAsString())) {
            return around;
        }
        return null;
    }

    // ---------------------------------------------------------------- search

    /** getApiKey: a fresh key as data; searchContentToken accepts signatures made with it. */
    static Reply apiKey(Request req, Store store) {
        String key = UUID.randomUUID().toString().replace("-", "");
        store.array("apiKeys").add(key);
        JsonObject env = Reply.envelope(true, "200", "成功");
        env.addProperty("data", key);
        return Reply.json(env);
    }

    /**
     * searchContentToken: word, requestTime and token = md5(apiKey + SALT + requestTime + word)
     * for a key getApiKey gave out (a wrong signature is refused). data.list[] of the published
     * contents whose title or summary holds the word, newest first, paged; data.total.
     */
    static Reply search(Request req, Store store) {
        String word = req.param("word", "");
        String expectedTail = SALT + req.param("requestTime", "") + word;
        String token = req.param("token", "");
        boolean signed = false;
        for (com.google.gson.JsonElement k : store.array("apiKeys")) {
            if (md5(k.getAsString() + expectedTail).equals(token)) signed = true;
        }
        if (!signed) return Reply.fail("403", "签名错误");
        countHotWord(store, word.trim());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (!Store.bool(c, "published", true) || word.trim().isEmpty()) continue;
            if (Store.str(c, "title", "").contains(word) || Store.str(c, "summary", "").contains(word)) found.add(c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : page(found, req)) {
            JsonObject o = ContentViews.listItem(store, c, firstColumn(store, c));
            o.addProperty("isExistStream", false);
            // 1 marks an outer-link hit, which the result list draws with the link layout
            o.addProperty("isSourceShow", Store.str(c, "linkUrl", "").isEmpty() ? 0 : 1);
            o.addProperty("height", 0);
            o.addProperty("redirectLabelText", "");
            o.addProperty("url", Store.str(c, "linkUrl", ""));
            o.addProperty("fromFlag", 0);
            o.add("frechannelJSON", o.get("channelJson").deepCopy());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    /** One more search of word in the "hotWords" records {word, count}; a new word starts at 1. */
    private static void countHotWord(Store store, String word) {
        if (word.isEmpty()) return;
        for (JsonObject h : store.list("hotWords")) {
            if (word.equals(Store.str(h, "word", ""))) {
                h.addProperty("count", Store.num(h, "count", 0) + 1);
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("word", word);
        h.addProperty("count", 1);
        store.array("hotWords").add(h);
    }

    /**
     * JsonParser.listHotSearchWord: data.listWord[] ({word}) of the words searched most
     * ("hotWords" counts), most first, at most pageSize (default 10).
     */
    static Reply hotWords(Request req, Store store) {
        List<JsonObject> words = store.list("hotWords");
        words.sort(Comparator.comparing((JsonObject h) -> Store.num(h, "count", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject h : words.subList(0, Math.min(words.size(), Math.max(1, req.intParam("pageSize", 10))))) {
            JsonObject o = new JsonObject();
            o.addProperty("word", Store.str(h, "word", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("listWord", list);
        return Reply.ok(data);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The page pageNo (1 = first) of pageSize items (default 20). */
    static <T> List<T> page(List<T> all, Request req) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static int nextId(Store store, String name, int first) {
        int max = first - 1;
        for (JsonObject o : store.list(name)) max = Math.max(max, Store.num(o, "id", 0));
        return max + 1;
    }

    private static int nextSeq(Store store) {
        int max = 0;
        for (JsonObject o : store.list("collects")) max = Math.max(max, Store.num(o, "seq", 0));
        return max + 1;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
