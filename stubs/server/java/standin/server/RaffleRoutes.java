package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The raffles ("摇一摇"/抽奖): the list (ShakeListActivity -> tjbase BaseModel.listDrawRaffle ->
 * JsonParser.listDrawRaffle), one raffle (OpenHandler.openByIdShakeActivity -> findOneDrawRaffleById
 * -> JsonParser.getDrawRaffleItem), its prizes and a member's remaining draws (ShakeActivity ->
 * listAwardByDrawRaffleId / getDrawRaffleTimes), a draw (doDrawRaffle: picks a prize by its odds
 * from those still in stock and records it in "raffleDraws"), a chance earned by an action
 * (ShakeChanceHandler -> getDrawRaffleChance, one per member or device, raffle and content), and a
 * member's wins (MyLotteryRecordActivity -> listAwardLogsByMemberId). Also the questionnaires
 * (SurveyDetailActivity -> getQuestionnaireDetail / getQuestionnaireSubjects).
 */
public final class RaffleRoutes {
    private static final String AMC = StartRoutes.AMC;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Random RANDOM = new Random();

    private RaffleRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "listDrawRaffle", RaffleRoutes::list);
        routes.put(AMC + "findOneDrawRaffleById", RaffleRoutes::one);
        routes.put(AMC + "listAwardByDrawRaffleId", RaffleRoutes::awards);
        routes.put(AMC + "getDrawRaffleTimes", RaffleRoutes::times);
        routes.put(AMC + "doDrawRaffle", RaffleRoutes::draw);
        routes.put(AMC + "getDrawRaffleChance", RaffleRoutes::chance);
        routes.put(AMC + "listAwardLogsByMemberId", RaffleRoutes::wins);
        routes.put(AMC + "getQuestionnaireDetail", RaffleRoutes::questionnaire);
        routes.put(AMC + "getQuestionnaireSubjects", RaffleRoutes::subjects);
    }

    /** The raffle record as getDrawRaffleItem and listDrawRaffle read it. */
    private static JsonObject view(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(r, "id", 0));
        for (String k : new String[]{"raffleName", "startDate", "endDate", "nodeCode", "resourceUrl", "subhead", "details",
                "nickName", "editorId", "contentCreationTime"}) {
            o.addProperty(k, Store.str(r, k, ""));
        }
        for (String k : new String[]{"raffleType", "raffleForm", "nodeUserId", "resourceId", "backgroundMusicId", "status"}) {
            o.addProperty(k, Store.num(r, k, 0));
        }
        return o;
    }

    /** Raffles newest first, paged (pageNo from 1, pageSize 10 by default). */
    static Reply list(Request req, Store store) {
        List<JsonObject> all = store.list("raffles");
        all.sort((a, b) -> Store.str(b, "startDate", "").compareTo(Store.str(a, "startDate", "")));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(all.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject r : all.subList(from, Math.min(all.size(), from + size))) list.add(view(r));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /**
     * One raffle. An unknown one is refused still in the raffle's shape (getDrawRaffleItem reads
     * data's keys whatever suc says), with the reason as its details.
     */
    static Reply one(Request req, Store store) {
        JsonObject r = store.byId("raffles", req.intParam("id", 0));
        if (r != null) return Reply.ok(view(r));
        JsonObject refused = new JsonObject();
        refused.addProperty("id", req.intParam("id", 0));
        refused.addProperty("details", "抽奖活动不存在");
        JsonObject env = Reply.envelope(false, "404", "抽奖活动不存在");
        env.add("data", view(refused));
        return Reply.json(env);
    }

    static Reply awards(Request req, Store store) {
        JsonObject r = store.byId("raffles", req.intParam("drawRaffleId", 0));
        if (r == null) return Reply.fail("404", "抽奖活动不存在");
        JsonArray awards = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("awards")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("awardName", Store.str(a, "awardName", ""));
            o.addProperty("details", Store.str(a, "details", ""));
            o.addProperty("resourceUrl", Store.str(a, "resourceUrl", ""));
            awards.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("awards", awards);
        return Reply.ok(data);
    }

    /** Draws left: the raffle's times per member plus the chances earned, less the draws made. */
    private static int timesLeft(Store store, JsonObject raffle, int memberId) {
        int id = Store.num(raffle, "id", 0);
        int left = Store.num(raffle, "timesPerMember", 1);
        for (JsonObject c : store.list("raffleChances")) {
            if (Store.num(c, "raffleId", 0) == id && Store.num(c, "memberId", -1) == memberId) left++;
        }
        for (JsonObject d : store.list("raffleDraws")) {
            if (Store.num(d, "raffleId", 0) == id && Store.num(d, "memberId", -1) == memberId) left--;
        }
        return Math.max(0, left);
    }

    static Reply times(Request req, Store store) {
        JsonObject r = store.byId("raffles", req.intParam("drawRaffleId", 0));
        if (r == null) return Reply.fail("404", "抽奖活动不存在");
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("drawRaffleId", Store.num(r, "id", 0));
        data.addProperty("surplusTimes", timesLeft(store, r, memberId));
        return Reply.ok(data);
    }

    private static boolean running(JsonObject r) {
        String now = LocalDateTime.now().format(TIME);
        return Store.num(r, "status", 0) == 1 && now.compareTo(Store.str(r, "startDate", "")) >= 0
                && now.compareTo(Store.str(r, "endDate", "9")) <= 0;
    }

    /**
     * One draw of a signed-in member with draws left on a running raffle. Each prize in stock wins
     * with its odds (percent); the rest of the hundred is no prize. The draw is recorded either way.
     */
    static Reply draw(Request req, Store store) {
        JsonObject r = store.byId("raffles", req.intParam("drawRaffleId", 0));
        if (r == null) return Reply.fail("404", "抽奖活动不存在");
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        if (!running(r)) return Reply.fail("403", "抽奖活动未开始或已结束");
        if (timesLeft(store, r, memberId) <= 0) return Reply.fail("403", "您的抽奖次数已用完");

        int id = Store.num(r, "id", 0);
        List<JsonObject> inStock = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("awards")) {
            JsonObject a = e.getAsJsonObject();
            int won = 0;
            for (JsonObject d : store.list("raffleDraws")) {
                if (Store.num(d, "raffleId", 0) == id && Store.num(d, "awardId", 0) == Store.num(a, "id", 0)) won++;
            }
            if (won < Store.num(a, "stock", 0)) inStock.add(a);
        }
        int roll = RANDOM.nextInt(100);
        JsonObject prize = null;
        for (JsonObject a : inStock) {
            roll -= Store.num(a, "odds", 0);
            if (roll < 0) {
                prize = a;
                break;
            }
        }

        JsonArray draws = store.array("raffleDraws");
        JsonObject record = new JsonObject();
        record.addProperty("id", draws.size() + 1);
        record.addProperty("raffleId", id);
        record.addProperty("memberId", memberId);
        record.addProperty("awardId", prize == null ? 0 : Store.num(prize, "id", 0));
        record.addProperty("drawTime", LocalDateTime.now().format(TIME));
        if (prize != null) {
            record.addProperty("awardName", Store.str(prize, "awardName", ""));
            record.addProperty("award", Store.str(prize, "awardName", "") + "（" + Store.str(prize, "details", "") + "）");
            record.addProperty("awardRule", Store.str(prize, "awardRule", ""));
            record.addProperty("resourceUrl", Store.str(prize, "resourceUrl", ""));
            record.addProperty("luckerStatus", 0);
        }
        draws.add(record);

        JsonObject data = new JsonObject();
        data.addProperty("drawRaffleId", id);
        data.addProperty("surplusTimes", timesLeft(store, r, memberId));
        data.addProperty("result", prize == null ? 0 : 1);
        data.addProperty("raffleType", Store.num(r, "raffleType", 0));
        data.addProperty("raffleForm", Store.num(r, "raffleForm", 0));
        data.addProperty("awardid", prize == null ? "" : String.valueOf(Store.num(prize, "id", 0)));
        data.addProperty("awardName", prize == null ? "" : Store.str(prize, "awardName", ""));
        data.addProperty("awardType", prize == null ? 0 : Store.num(prize, "awardType", 0));
        data.addProperty("coins", prize == null ? 0 : Store.num(prize, "coins", 0));
        return Reply.ok(data);
    }

    /**
     * A chance earned by an action on a content (contentType 3 vote, 5 work upload, 6 live comment):
     * one per raffle, content and member (or device). data.result 1 = earned, 0 = not (already
     * earned, or the raffle is not running); data.daffleForm is the raffle's form.
     */
    static Reply chance(Request req, Store store) {
        JsonObject r = store.byId("raffles", req.intParam("raffleId", 0));
        if (r == null) return Reply.fail("404", "抽奖活动不存在");
        int memberId = req.intParam("memberId", 0);
        String who = memberId > 0 ? "m" + memberId : "d" + req.param("deviceId", "");
        int contentId = req.intParam("contentId", 0);
        int contentType = req.intParam("contentType", 0);
        boolean earned = running(r);
        for (JsonObject c : store.list("raffleChances")) {
            if (Store.num(c, "raffleId", 0) == Store.num(r, "id", 0) && who.equals(Store.str(c, "who", ""))
                    && Store.num(c, "contentId", 0) == contentId && Store.num(c, "contentType", 0) == contentType) {
                earned = false;
            }
        }
        if (earned) {
            JsonObject c = new JsonObject();
            c.addProperty("raffleId", Store.num(r, "id", 0));
            c.addProperty("who", who);
            if (memberId > 0) c.addProperty("memberId", memberId);
            c.addProperty("contentId", contentId);
            c.addProperty("contentType", contentType);
            store.array("raffleChances").add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", earned ? "1" : "0");
        data.addProperty("daffleForm", String.valueOf(Store.num(r, "raffleForm", 0)));
        return Reply.ok(data);
    }

    /** The member's winning draws, newest first, paged; shape of JsonParser.listAwardLogsByMemberId. */
    static Reply wins(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (memberId <= 0) return Reply.fail("401", "请先登录");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : store.list("raffleDraws")) {
            if (Store.num(d, "memberId", -1) == memberId && Store.num(d, "awardId", 0) > 0) mine.add(d);
        }
        mine.sort((a, b) -> Store.str(b, "drawTime", "").compareTo(Store.str(a, "drawTime", "")));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(mine.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject d : mine.subList(from, Math.min(mine.size(), from + size))) {
            JsonObject raffle = store.byId("raffles", Store.num(d, "raffleId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(d, "id", 0));
            o.addProperty("raffleName", Store.str(raffle, "raffleName", ""));
            o.addProperty("drawTime", Store.str(d, "drawTime", ""));
            o.addProperty("awardId", String.valueOf(Store.num(d, "awardId", 0)));
            o.addProperty("awardName", Store.str(d, "awardName", ""));
            o.addProperty("award", Store.str(d, "award", ""));
            o.addProperty("resourceUrl", Store.str(d, "resourceUrl", ""));
            o.addProperty("luckerStatus", Store.num(d, "luckerStatus", 0));
            o.addProperty("awardRule", Store.str(d, "awardRule", ""));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- questionnaires

    /** One questionnaire (id) in the shape JsonParser.getQuestionnaireDetail reads. */
    static Reply questionnaire(Request req, Store store) {
        JsonObject q = store.byId("questionnaires", req.intParam("id", 0));
        if (q == null) return Reply.fail("404", "问卷不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(q, "id", 0));
        for (String k : new String[]{"title", "introduction", "description", "startTime", "endTime", "focusPicUrl", "shareUrl",
                "editor", "editorId", "text"}) {
            o.addProperty(k, Store.str(q, k, ""));
        }
        o.addProperty("startDate", Store.str(q, "startTime", "").split(" ")[0]);
        o.addProperty("endDate", Store.str(q, "endTime", "").split(" ")[0]);
        for (String k : new String[]{"focusPictureId", "involvementNumber", "relatedSubmitDrawid", "drawMingrade", "relatedGradeDrawid",
                "status", "participateNumber"}) {
            o.addProperty(k, Store.num(q, k, 0));
        }
        for (String k : new String[]{"isMultiagent", "isSubmitDraw", "isGrade", "isMemberInfo"}) {
            o.addProperty(k, Store.bool(q, k, false));
        }
        return Reply.ok(o);
    }

    /** The questions of a questionnaire (questionnaireId) in order, as JsonParser.getQuestionnaireSubjects reads them. */
    static Reply subjects(Request req, Store store) {
        JsonObject q = store.byId("questionnaires", req.intParam("questionnaireId", 0));
        if (q == null) return Reply.fail("404", "问卷不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("subjectId", Store.num(s, "subjectId", 0));
            o.addProperty("questionnaireId", Store.num(q, "id", 0));
            o.addProperty("title", Store.str(s, "title", ""));
            o.addProperty("fillingTitle", Store.str(s, "fillingTitle", ""));
            o.addProperty("supportPicture", Store.bool(s, "supportPicture", false));
            o.addProperty("isAnswer", false);
            for (String k : new String[]{"mostOptions", "maxWordcount", "minWordcount", "score", "type"}) {
                o.addProperty(k, Store.num(s, k, 0));
            }
            JsonArray options = new JsonArray();
            for (JsonElement oe : s.getAsJsonArray("options")) {
                JsonObject src = oe.getAsJsonObject();
                JsonObject opt = new JsonObject();
                opt.addProperty("itemId", Store.num(src, "itemId", 0));
                opt.addProperty("itemTitle", Store.str(src, "itemTitle", ""));
                opt.addProperty("dataResourceid", Store.num(src, "dataResourceid", 0));
                opt.addProperty("dataPath", Store.str(src, "dataPath", ""));
                options.add(opt);
            }
            o.add("options", options);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }
}
