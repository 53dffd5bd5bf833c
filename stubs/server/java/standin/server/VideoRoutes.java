package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What the video area needs: the video tab's columns (VideoChannelViewModel ->
 * listMemberSubscribe with contentType 1), a video's and a short video's detail
 * (NewsVideoDetailUpDownActivity, OpenHandler -> getVideoContentById), an audio's detail
 * (AudioDetailVerticalActivity -> getAudionContentById), the play counter every opened content
 * reports (OpenHandler -> statistics/clickPlayCount, answered by NewsRoutes), a live room (LiveRoomTemplateActivity ->
 * getLiveroomInfo, getOnAirLiveRoomPartData) and the TV/radio channels (TVListFragment ->
 * listChannel, TVDetailActivity -> getChannelInfo) and an anchor's live replay (LiveReviewActivity ->
 * getAnchorLiveInfoById, getTextBarrageLogList) and a column's news read aloud (the home 有声 button ->
 * AudioPlayerHelper.getHomeAudioList -> findBaiduAudiosByChannelId), and the sites (cities) a user may
 * switch to (home.CityFragment -> listNode).
 */
public final class VideoRoutes {
    private static final String AMC = StartRoutes.AMC;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The listMemberSubscribe navigation the video tab asks for; "0" is the home tab's. */
    static final int VIDEO_NAV = 1;
    static final int RELATED_MAX = 6;

    private VideoRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        for (String who : new String[]{"anonymous", "unanonymous"}) {
            String path = "member/" + who + "/member/listMemberSubscribe";
            Handler home = routes.get(path);
            routes.put(path, (req, store) -> req.intParam("contentType", 0) == VIDEO_NAV
                    ? videoColumns(req, store) : home.handle(req, store));
        }
        routes.put(AMC + "getVideoContentById", VideoRoutes::videoDetail);
        routes.put(AMC + "getAudionContentById", VideoRoutes::audioDetail);
        routes.put(AMC + "getLiveroomInfo", VideoRoutes::liveRoom);
        routes.put(AMC + "getOnAirLiveRoomPartData", VideoRoutes::liveRoomCount);
        routes.put(AMC + "getRewardLogByliveroomId", VideoRoutes::liveRoomTally);
        routes.put(AMC + "listGuestReviewByLiveroomidAndSpeechId", VideoRoutes::guestSpeeches);
        routes.put(AMC + "listChannel", VideoRoutes::channels);
        routes.put(AMC + "getChannelInfo", VideoRoutes::channel);
        routes.put(AMC + "getAnchorLiveInfoById", VideoRoutes::anchorLive);
        routes.put(AMC + "getTextBarrageLogList", VideoRoutes::anchorLiveBarrages);
        routes.put(AMC + "findBaiduAudiosByChannelId", VideoRoutes::columnAudios);
        routes.put(AMC + "listNode", VideoRoutes::sites);
    }

    // ---------------------------------------------------------------- the video tab's columns

    /**
     * The columns of the video navigation (store "videoTab".columnIds, in that order), in the
     * shape of the home list (JsonParser.getHomeColumnList): data.isEdit, data.list[].
     */
    static Reply videoColumns(Request req, Store store) {
        if (!req.param("code", "").equals(Store.str(store.object("app"), "code", ""))) {
            return Reply.fail("404", "应用编码不存在: " + req.param("code", ""));
        }
        JsonArray list = new JsonArray();
        JsonArray ids = store.object("videoTab").getAsJsonArray("columnIds");
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject c = store.byId("columns", id.getAsInt());
            if (c == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("channelId", Store.num(c, "id", 0));
            o.addProperty("channelName", Store.str(c, "name", ""));
            o.addProperty("channelContentType", Store.num(c, "contentType", 0));
            o.addProperty("channelType", Store.num(c, "channelType", 1));
            o.addProperty("imageUrl", Store.str(c, "imageUrl", ""));
            o.addProperty("isShowImageResource", 0);
            o.addProperty("existSubcolumn", Store.bool(c, "existSubcolumn", false));
            o.addProperty("subscribed", 2);
            o.add("theme", new JsonObject());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isEdit", false);
        data.add("list", list);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- video and audio details

    /**
     * data as JsonParser.getVideoContentById (and getShortVideoDetail) read it: the content's
     * fields, channelJson (the publishing self-media account), videoList[] (one segment with
     * the stored stream), relatedList[] (other published videos of its columns, newest first)
     * and templateStyle. Not a published video: "内容不存在".
     */
    static Reply videoDetail(Request req, Store store) {
        JsonObject c = published(store, req.intParam("contentId", -1), 9);
        if (c == null) return Reply.fail("404", "内容不存在");
        JsonObject data = detail(store, c, req);
        data.add("videoList", segment(c, "videoUrl"));
        data.add("relatedList", related(store, c));
        JsonObject style = new JsonObject();
        style.addProperty("isDisplayCollection", true);
        style.addProperty("isDisplayShare", true);
        style.addProperty("isSupportComment", true);
        style.addProperty("isSupportRelatedVideo", true);
        style.addProperty("isSupportDescription", true);
        data.add("templateStyle", style);
        return Reply.ok(data);
    }

    /** data as JsonParser.getAudionContentById reads it: audioList[], relatedList[] (audios), templateStyle. */
    static Reply audioDetail(Request req, Store store) {
        JsonObject c = published(store, req.intParam("contentId", -1), 11);
        if (c == null) return Reply.fail("404", "内容不存在");
        JsonObject data = detail(store, c, req);
        data.add("audioList", segment(c, "audioUrl"));
        data.add("relatedList", related(store, c));
        JsonObject style = new JsonObject();
        style.addProperty("isSupportRelatedAudio", true);
        data.add("templateStyle", style);
        return Reply.ok(data);
    }

    private static JsonObject published(Store store, int id, int contentType) {
        JsonObject c = store.byId("contents", id);
        if (c == null || Store.num(c, "contentType", 0) != contentType || !Store.bool(c, "published", true)) return null;
        return c;
    }

    private static JsonObject detail(Store store, JsonObject c, Request req) {
        int id = Store.num(c, "id", 0);
        JsonArray columns = c.getAsJsonArray("columns");
        JsonObject column = columns == null || columns.size() == 0 ? null : store.byId("columns", columns.get(0).getAsInt());
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("contentId", id);
        d.addProperty("code", "c" + id);
        d.addProperty("contentType", Store.num(c, "contentType", 0));
        d.addProperty("type", Store.num(c, "type", 0));
        d.addProperty("channelId", column == null ? "" : String.valueOf(Store.num(column, "id", 0)));
        d.addProperty("channelName", column == null ? "" : Store.str(column, "name", ""));
        d.addProperty("contentCreationTime", Store.str(c, "publishTime", ""));
        d.addProperty("publishTime", Store.str(c, "publishTime", ""));
        d.addProperty("editor", Store.str(c, "editorName", ""));
        d.addProperty("editorId", Store.str(c, "editorId", ""));
        d.addProperty("title", Store.str(c, "title", ""));
        d.addProperty("subtitle", Store.str(c, "subtitle", ""));
        d.addProperty("introduce", Store.str(c, "summary", ""));
        d.addProperty("summary", Store.str(c, "summary", ""));
        d.addProperty("text", Store.str(c, "text", Store.str(c, "summary", "")));
        d.addProperty("imgUrl", Store.str(c, "imgUrl", ""));
        d.addProperty("source", Store.str(c, "source", ""));
        d.addProperty("topCount", Store.num(c, "topCount", 0));
        d.addProperty("commentCount", Store.num(c, "commentCount", 0));
        d.addProperty("playCount", Store.num(c, "playCount", 0));
        d.addProperty("allowComment", true);
        d.addProperty("likesSupport", 1);
        d.addProperty("likeType", "09");
        d.addProperty("userLikes", 0);
        d.addProperty("isCollect", 0);
        d.addProperty("points", 0);
        d.addProperty("duration", Store.str(c, "duration", ""));
        d.addProperty("shareUrl", "{base}h5/content/" + id);
        d.addProperty("sharePictureUrl", Store.str(c, "imgUrl", ""));
        JsonObject account = ContentViews.accountOf(store, id);
        JsonObject channelJson = new JsonObject();
        channelJson.addProperty("id", account == null ? "" : String.valueOf(Store.num(account, "id", 0)));
        channelJson.addProperty("name", account == null ? "" : Store.str(account, "name", ""));
        channelJson.addProperty("lconImagePath", account == null ? "" : Store.str(account, "headUrl", ""));
        d.add("channelJson", channelJson);
        return d;
    }

    /** One segment named after the content, holding its stream ("标清"). */
    private static JsonArray segment(JsonObject c, String urlKey) {
        JsonArray list = new JsonArray();
        String url = Store.str(c, urlKey, "");
        if (url.isEmpty()) return list;
        JsonObject stream = new JsonObject();
        stream.addProperty("bitStreamName", "标清");
        stream.addProperty("playUrl", url);
        stream.addProperty("coverUrl", Store.str(c, "imgUrl", ""));
        JsonArray streams = new JsonArray();
        streams.add(stream);
        JsonObject seg = new JsonObject();
        seg.addProperty("title", Store.str(c, "title", ""));
        seg.add("playUrls", streams);
        list.add(seg);
        return list;
    }

    /** Published contents of the same type (and video kind) sharing a column, newest first, at most RELATED_MAX. */
    private static JsonArray related(Store store, JsonObject c) {
        int id = Store.num(c, "id", 0);
        JsonArray columns = c.getAsJsonArray("columns");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.list("contents")) {
            if (Store.num(o, "id", 0) == id || !Store.bool(o, "published", true)) continue;
            if (Store.num(o, "contentType", 0) != Store.num(c, "contentType", 0)) continue;
            if (Store.num(o, "type", 0) != Store.num(c, "type", 0)) continue;
            boolean shared = false;
            for (JsonElement col : o.getAsJsonArray("columns")) shared |= Store.hasInt(columns, col.getAsInt());
            if (shared) found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "publishTime", "")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(RELATED_MAX, found.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("id", Store.num(o, "id", 0));
            r.addProperty("contentId", Store.num(o, "id", 0));
            r.addProperty("contentType", Store.num(o, "contentType", 0));
            r.addProperty("title", Store.str(o, "title", ""));
            r.addProperty("duration", Store.str(o, "duration", ""));
            r.addProperty("publishTime", Store.str(o, "publishTime", ""));
            r.addProperty("playCount", Store.num(o, "playCount", 0));
            r.addProperty("imgUrl", Store.str(o, "imgUrl", ""));
            r.addProperty("fromFlag", 0);
            out.add(r);
        }
        return out;
    }

    // ---------------------------------------------------------------- live room

    /**
     * Live status from the room's times: 1 not started, 2 on air, 3 ended (JsonParser.getLiveroomInfo,
     * LiveRoomTemplateActivity).
     */
    static int liveStatus(JsonObject room, LocalDateTime now) {
        LocalDateTime start = LocalDateTime.parse(Store.str(room, "startTime", "2000-01-01 00:00:00"), TIME);
        LocalDateTime end = LocalDateTime.parse(Store.str(room, "endTime", "2999-12-31 23:59:59"), TIME);
        if (now.isBefore(start)) return 1;
        return now.isAfter(end) ? 3 : 2;
    }

    /**
     * data as JsonParser.getLiveroomInfo and getLiveTable read it for liveroomId (the live
     * content's id): room fields, status, partCount, playUrl/replayUrl, tabPages[] (the room's
     * "tabs", default info and comments), and the gift/donation/ad blocks (none seeded: off, empty).
     */
    static Reply liveRoom(Request req, Store store) {
        JsonObject room = published(store, req.intParam("liveroomId", -1), 4);
        if (room == null) return Reply.fail("404", "直播间不存在");
        JsonObject d = detail(store, room, req);
        int status = liveStatus(room, LocalDateTime.now());
        d.addProperty("status", status);
        d.addProperty("startTime", Store.str(room, "startTime", ""));
        d.addProperty("partCount", Store.num(room, "participantsNumber", 0));
        d.addProperty("playUrl", status == 2 ? Store.str(room, "videoUrl", "") : "");
        d.addProperty("replayUrl", Store.str(room, "replayUrl", ""));
        d.addProperty("description", Store.str(room, "summary", ""));
        d.addProperty("introductionHtml", Store.str(room, "introduction", Store.str(room, "summary", "")));
        d.add("backers", new JsonArray());
        JsonObject vote = new JsonObject();
        vote.addProperty("relatedVoteId", 0);
        vote.addProperty("relatedVoteRaffleId", 0);
        d.add("vote", vote);
        JsonObject comment = new JsonObject();
        comment.addProperty("relatedRaffleId", 0);
        comment.addProperty("relatedRaffleChance", 0);
        d.add("comment", comment);
        d.addProperty("bindRaffleId", 0);
        d.addProperty("bindRaffleForm", 0);
        d.addProperty("supportFlowers", false);
        d.add("flowersOption", new JsonArray());
        d.addProperty("supportDonation", false);
        JsonObject donation = new JsonObject();
        donation.addProperty("supportCustom", false);
        donation.add("options", new JsonArray());
        d.add("donationOption", donation);
        d.addProperty("supportBarrage", true);
        d.addProperty("payType", "");
        d.add("ads", new JsonArray());
        JsonArray tabs = new JsonArray();
        JsonArray stored = room.getAsJsonArray("tabs");
        for (JsonElement t : stored == null ? defaultTabs() : stored) {
            JsonObject tab = t.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("name", Store.str(tab, "name", ""));
            o.addProperty("label", Store.str(tab, "name", ""));
            o.addProperty("tabType", Store.num(tab, "tabType", 0));
            o.addProperty("category", Store.str(tab, "category", ""));
            tabs.add(o);
        }
        d.add("tabPages", tabs);
        return Reply.ok(d);
    }

    private static JsonArray defaultTabs() {
        JsonArray tabs = new JsonArray();
        String[][] kinds = {{"简介", "info", "1"}, {"评论", "comment", "2"}};
        for (String[] k : kinds) {
            JsonObject t = new JsonObject();
            t.addProperty("name", k[0]);
            t.addProperty("category", k[1]);
            t.addProperty("tabType", Integer.parseInt(k[2]));
            tabs.add(t);
        }
        return tabs;
    }

    /**
     * The "tw" tab of a live room (JsonParser.listGuestReviewByLiveroomid): data.list[] of the
     * guests' speeches in room liveroomId ("guestSpeeches"), newest first.
     */
    static Reply guestSpeeches(Request req, Store store) {
        int roomId = req.intParam("liveroomId", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sp : store.list("guestSpeeches")) {
            if (Store.num(sp, "liveroomId", 0) == roomId) found.add(0, sp);
        }
        JsonArray list = new JsonArray();
        for (JsonObject sp : found) {
            JsonObject o = sp.deepCopy();
            o.addProperty("speechId", String.valueOf(Store.num(sp, "id", 0)));
            if (!o.has("pictureList")) o.add("pictureList", new JsonArray());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** LiveRoomNumBean: data.participantsNumber, data.isShowPartNum for room id. */
    static Reply liveRoomCount(Request req, Store store) {
        JsonObject room = published(store, req.intParam("id", -1), 4);
        if (room == null) return Reply.fail("404", "直播间不存在");
        JsonObject d = new JsonObject();
        d.addProperty("participantsNumber", Store.num(room, "participantsNumber", 0));
        d.addProperty("isShowPartNum", true);
        return Reply.ok(d);
    }

    /**
     * The room's tallies as LiveRoomTemplateActivity reads them: flowerTimes, donationTimes,
     * topTimes (likes), partCount (viewers), viewTimes (plays).
     */
    static Reply liveRoomTally(Request req, Store store) {
        JsonObject room = published(store, req.intParam("liveroomId", -1), 4);
        if (room == null) return Reply.fail("404", "直播间不存在");
        JsonObject d = new JsonObject();
        d.addProperty("flowerTimes", Store.num(room, "flowerTimes", 0));
        d.addProperty("donationTimes", Store.num(room, "donationTimes", 0));
        d.addProperty("topTimes", Store.num(room, "topCount", 0));
        d.addProperty("partCount", Store.num(room, "participantsNumber", 0));
        d.addProperty("viewTimes", Store.num(room, "playCount", 0));
        return Reply.ok(d);
    }

    // ---------------------------------------------------------------- TV and radio channels

    /**
     * JsonParser.listChannel reads the top level: videoList[] (type 1, TV) and audioList[] (type 2,
     * radio), each id, name, imageUrl, currentProgram, nextProgram, nextTime.
     */
    static Reply channels(Request req, Store store) {
        JsonObject body = Reply.envelope(true, "200", "成功");
        JsonArray tv = new JsonArray();
        JsonArray radio = new JsonArray();
        for (JsonObject ch : store.list("tvChannels")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "imageUrl", "currentProgram", "nextProgram", "nextTime"}) {
                o.addProperty(k, Store.str(ch, k, ""));
            }
            o.addProperty("id", Store.num(ch, "id", 0));
            (Store.num(ch, "type", 1) == 2 ? radio : tv).add(o);
        }
        body.add("videoList", tv);
        body.add("audioList", radio);
        return Reply.json(body);
    }

    /** JsonParser.getChannelInfo (top level): id, name, currentProgram, amcShareUrl, streamList[], commentCount. */
    static Reply channel(Request req, Store store) {
        JsonObject ch = store.byId("tvChannels", req.intParam("channelId", -1));
        if (ch == null) return Reply.fail("404", "频道不存在");
        JsonObject body = Reply.envelope(true, "200", "成功");
        body.addProperty("id", Store.num(ch, "id", 0));
        body.addProperty("name", Store.str(ch, "name", ""));
        body.addProperty("currentProgram", Store.str(ch, "currentProgram", ""));
        body.addProperty("amcShareUrl", "{base}h5/channel/" + Store.num(ch, "id", 0));
        body.addProperty("commentCount", Store.num(ch, "commentCount", 0));
        JsonArray streams = new JsonArray();
        JsonArray stored = ch.getAsJsonArray("streams");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            JsonObject s = stored.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("displayName", Store.str(s, "name", ""));
            o.addProperty("isdefault", i == 0);
            o.addProperty("streamURL", Store.str(s, "url", ""));
            streams.add(o);
        }
        body.add("streamList", streams);
        return Reply.json(body);
    }

    // ---------------------------------------------------------------- an anchor's live replay

    /** LiveInformBean of anchorLiveId ("anchorLives"): id, anchorliveName, imageUrl, replayUrl, playCount, topCount. */
    static Reply anchorLive(Request req, Store store) {
        JsonObject live = store.byId("anchorLives", req.intParam("anchorLiveId", -1));
        if (live == null) return Reply.fail("404", "直播不存在");
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.num(live, "id", 0));
        d.addProperty("anchorliveName", Store.str(live, "name", ""));
        d.addProperty("imageUrl", Store.str(live, "imgUrl", ""));
        d.addProperty("replayUrl", Store.str(live, "replayUrl", ""));
        d.addProperty("playCount", Store.num(live, "playCount", 0));
        d.addProperty("topCount", Store.num(live, "topCount", 0));
        return Reply.ok(d);
    }

    /**
     * AnchorPaser.getTextBarrageLogList: data.list[] of the live's text barrages ("textBarrages"),
     * in the order they were sent, paged (pageNo, pageSize), each with its member's nickName and
     * picture; data.total counts them all.
     */
    static Reply anchorLiveBarrages(Request req, Store store) {
        int liveId = req.intParam("anchorLiveId", -1);
        if (store.byId("anchorLives", liveId) == null) return Reply.fail("404", "直播不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.list("textBarrages")) {
            if (Store.num(b, "anchorLiveId", 0) == liveId) found.add(b);
        }
        found.sort(Comparator.comparing((JsonObject b) -> Store.str(b, "createTime", "")));
        JsonArray list = new JsonArray();
        for (JsonObject b : NewsRoutes.page(found, req)) {
            JsonObject member = store.byId("members", Store.num(b, "memberId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(b, "id", 0));
            o.addProperty("memberId", Store.num(b, "memberId", 0));
            o.addProperty("memberNickName", Store.str(member, "nickName", ""));
            o.addProperty("portraitUrl", Store.str(member, "resourceUrl", ""));
            o.addProperty("content", Store.str(b, "content", ""));
            o.addProperty("createTime", Store.str(b, "createTime", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- news read aloud

    /**
     * JsonParser.getNewsAudioList: data.id (the column) and data.list[] (id, title, playUrl) of the
     * published contents of column channelId that have a reading ("newsAudios"), newest first as
     * the column lists them.
     */
    static Reply columnAudios(Request req, Store store) {
        int columnId = req.intParam("channelId", -1);
        if (store.byId("columns", columnId) == null) return Reply.fail("404", "栏目不存在");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (Store.bool(c, "published", true) && Store.hasInt(c.getAsJsonArray("columns"), columnId)) found.add(c);
        }
        found.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            for (JsonObject a : store.list("newsAudios")) {
                if (Store.num(a, "contentId", 0) != Store.num(c, "id", 0)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.num(c, "id", 0));
                o.addProperty("title", Store.str(c, "title", ""));
                o.addProperty("playUrl", Store.str(a, "playUrl", ""));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", columnId);
        data.add("list", list);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- sites (cities)

    /** JsonParser.listNode: data.list[] (nodeCode, name, mmsurl, mmsToken) of the sites ("nodes") below parentId, 0 all. */
    static Reply sites(Request req, Store store) {
        int parentId = req.intParam("parentId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject n : store.list("nodes")) {
            if (parentId != 0 && Store.num(n, "parentId", 0) != parentId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("nodeCode", Store.str(n, "nodeCode", ""));
            o.addProperty("name", Store.str(n, "name", ""));
            o.addProperty("mmsurl", Store.str(n, "mmsurl", ""));
            o.addProperty("mmsToken", Store.str(n, "mmsToken", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
