package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Study and ask-an-expert endpoints.
 *
 * Study (MineStudyActivity's tabs, StudyScoreActivity, NewsDetailTemplateActivity.onClickStudyEnd):
 * store "studyContents" (id, contentId of the content to study, title, score, minutes,
 * createTime) and "studyRecords" (memberId, studyId, createTime), one per finished study.
 *
 * Ask an expert (ProfessorDetialActivity, AnswerDetialActivity, the "答题" tab): an expert is a
 * disclose channel of type "12" (store "discloseChannels", listed by ModulesRoutes); the questions
 * put to experts are store "questions" (id, channelId, memberId, title, description, reply,
 * replyTime, createTime); one with a reply is published. The two disclose paths are shared with
 * the tip-offs (type "11"): a request that is not about an expert goes on to the tip-off area's
 * handler when one is registered.
 */
public final class StudyRoutes {
    static final String AMC = "member/anonymous/amc/";
    static final String EXPERT = "12";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StudyRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "listStudyContent", StudyRoutes::studyContents);
        routes.put("listStudyScore", StudyRoutes::studyScores);
        routes.put(AMC + "finishStudy", StudyRoutes::finishStudy);

        Handler tipOffs = routes.get(AMC + "listDiscloseMaterialByPublish");
        routes.put(AMC + "listDiscloseMaterialByPublish", (req, store) ->
                tipOffs != null && !aboutExperts(req, store) ? tipOffs.handle(req, store) : answeredQuestions(req, store));
        Handler tipOffDetail = routes.get(AMC + "getDiscloseMaterialInfo");
        routes.put(AMC + "getDiscloseMaterialInfo", (req, store) ->
                tipOffDetail != null && store.byId("questions", req.intParam("id", -1)) == null
                        ? tipOffDetail.handle(req, store) : question(req, store));
        routes.put(AMC + "addQuestionAnswer", StudyRoutes::addQuestion);
    }

    // ---------------------------------------------------------------- study

    private static <T> List<T> page(List<T> all, Request req) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = req.intParam("pageSize", 20);
        if (pageSize <= 0) pageSize = 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private static boolean isMember(Store store, int memberId) {
        return memberId > 0 && store.byId("members", memberId) != null;
    }

    /** The study material, newest first: data[] of MineStudyBean (id, title, createTime). Members only. */
    static Reply studyContents(Request req, Store store) {
        if (!isMember(store, req.intParam("memberId", 0))) return Reply.fail("401", "请先登录");
        List<JsonObject> all = store.list("studyContents");
        all.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "createTime", "")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject s : page(all, req)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(s, "id", 0));
            o.addProperty("title", Store.str(s, "title", ""));
            o.addProperty("createTime", Store.str(s, "createTime", ""));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * StudyScoreDataBean, not enveloped: suc, studyScore (sum over all the member's records),
     * totalTime (their minutes, worded), data[] of the page's records (title, score, createTime),
     * newest first. Query userId (the signed-in member).
     */
    static Reply studyScores(Request req, Store store) {
        int memberId = req.intParam("userId", 0);
        if (!isMember(store, memberId)) return Reply.fail("401", "请先登录");
        List<JsonObject> rows = new ArrayList<>();
        int score = 0;
        int minutes = 0;
        for (JsonObject r : store.list("studyRecords")) {
            if (Store.num(r, "memberId", 0) != memberId) continue;
            JsonObject s = store.byId("studyContents", Store.num(r, "studyId", 0));
            if (s == null) continue;
            score += Store.num(s, "score", 0);
            minutes += Store.num(s, "minutes", 0);
            JsonObject o = new JsonObject();
            o.addProperty("title", Store.str(s, "title", ""));
            o.addProperty("score", Store.num(s, "score", 0));
            o.addProperty("createTime", Store.str(r, "createTime", ""));
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createTime", "")).reversed());
        JsonObject body = Reply.envelope(true, "200", "成功");
        body.addProperty("studyScore", score);
        body.addProperty("totalTime", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟");
        JsonArray data = new JsonArray();
        for (JsonObject o : page(rows, req)) data.add(o);
        body.add("data", data);
        return Reply.json(body);
    }

    /**
     * The member finished studying a content (contentId, memberId): one record per member and
     * study item; a second finish is still a success but earns nothing more. Refused: no
     * member, a content that is not study material.
     */
    static Reply finishStudy(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (!isMember(store, memberId)) return Reply.fail("401", "请先登录");
        int contentId = req.intParam("contentId", -1);
        JsonObject study = null;
        for (JsonObject s : store.list("studyContents")) {
            if (Store.num(s, "contentId", 0) == contentId) study = s;
        }
        if (study == null) return Reply.fail("404", "该内容不是学习资料");
        int studyId = Store.num(study, "id", 0);
        for (JsonObject r : store.list("studyRecords")) {
            if (Store.num(r, "memberId", 0) == memberId && Store.num(r, "studyId", 0) == studyId) return Reply.ok(null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("memberId", memberId);
        r.addProperty("studyId", studyId);
        r.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.array("studyRecords").add(r);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- ask an expert

    private static boolean isExpert(Store store, int channelId) {
        return EXPERT.equals(Store.str(store.byId("discloseChannels", channelId), "type", ""));
    }

    /** An expert's channel named, or no tip-off type given (the member's own questions). */
    private static boolean aboutExperts(Request req, Store store) {
        return isExpert(store, req.intParam("channelId", -1)) || req.param("type", "").isEmpty();
    }

    private static JsonObject questionView(JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(q, "id", 0));
        o.addProperty("channelId", Store.num(q, "channelId", 0));
        o.addProperty("title", Store.str(q, "title", ""));
        o.addProperty("description", Store.str(q, "description", ""));
        o.addProperty("createTime", Store.str(q, "createTime", ""));
        o.addProperty("reply", Store.str(q, "reply", ""));
        o.addProperty("replyTime", Store.str(q, "replyTime", ""));
        return o;
    }

    /**
     * Answered questions, newest first, of one expert (channelId) and/or one member (memberId):
     * data.list[] as ProfessorDataBean reads it.
     */
    static Reply answeredQuestions(Request req, Store store) {
        int channelId = req.intParam("channelId", 0);
        int memberId = req.intParam("memberId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : store.list("questions")) {
            if (Store.str(q, "reply", "").isEmpty()) continue;
            if (channelId > 0 && Store.num(q, "channelId", 0) != channelId) continue;
            if (memberId > 0 && Store.num(q, "memberId", 0) != memberId) continue;
            found.add(q);
        }
        found.sort(Comparator.comparing((JsonObject q) -> Store.str(q, "createTime", "")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject q : page(found, req)) list.add(questionView(q));
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** A question with the expert's answer (id); one not answered yet is not shown. */
    static Reply question(Request req, Store store) {
        JsonObject q = store.byId("questions", req.intParam("id", -1));
        if (q == null || Store.str(q, "reply", "").isEmpty()) return Reply.fail("404", "该问答不存在");
        return Reply.ok(questionView(q));
    }

    /**
     * A member's question to an expert (memberId, channelId, title, description), stored
     * unanswered. Refused: no member, a channel that is not an expert's, an empty question.
     */
    static Reply addQuestion(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (!isMember(store, memberId)) return Reply.fail("401", "请先登录");
        int channelId = req.intParam("channelId", -1);
        if (!isExpert(store, channelId)) return Reply.fail("404", "专家不存在");
        String title = req.param("title", "").trim();
        if (title.isEmpty()) return Reply.fail("400", "问题不能为空");
        int id = 0;
        for (JsonObject q : store.list("questions")) id = Math.max(id, Store.num(q, "id", 0));
        JsonObject q = new JsonObject();
        q.addProperty("id", id + 1);
        q.addProperty("channelId", channelId);
        q.addProperty("memberId", memberId);
        q.addProperty("title", title);
        q.addProperty("description", req.param("description", ""));
        q.addProperty("createTime", LocalDateTime.now().format(TIME));
        store.array("questions").add(q);
        return Reply.ok(null);
    }
}
