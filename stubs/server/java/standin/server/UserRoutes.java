/*
 * Registers handlers that answer member requests from the shared Store and change its collections
 * in place: sign-in writes "authCodes", "members" and "tokens"; following an account writes
 * "mediaSubscriptions" and that account's fans count; saving chosen services replaces the member's
 * "memberServices" entry; and casting a vote adds to "ballots" and to its options' counts. The
 * calls must come in order. The SMS path of token needs a code that authCode stored for that
 * phone. memberByToken finds a member only through an unexpired token that token issued. The paged
 * lists count pageNo from 1 and give an empty page for an offset past the end.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The member side: sign-in by SMS code (UserLoginActivity: getAuthCode, then oauth/token with
 * verifyCodeType 1) or by a third-party identity whose password is RSA-encrypted with the app's
 * public key (oauth/token with verifyCodeType 0), and the signed-in member
 * (getMemberByToken, read by JsonParser.memberLogin in UserLoginActivity and MineFragment).
 */
public final class UserRoutes {
    static final String AMC = StartRoutes.AMC;
    /** How long an SMS code and an access token stay good. */
    static final long CODE_MILLIS = 5 * 60_000L;
    static final int TOKEN_SECONDS = 7200;
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put(AMC + "getAuthCode", UserRoutes::authCode);
        routes.put("oauth/token", UserRoutes::token);
        routes.put(AMC + "getMemberByToken", UserRoutes::memberByToken);
        routes.put(AMC + "listAllSelfMediaRecommend", UserRoutes::recommendedAccounts);
        routes.put(AMC + "getMySubscribeSelfMedia", UserRoutes::myAccounts);
        routes.put(AMC + "findSelfMediaContentRecommend", UserRoutes::accountContents);
        routes.put(AMC + "getSelfMediaFreChannel", UserRoutes::accountDetail);
        routes.put(AMC + "isSubscribe", UserRoutes::isSubscribed);
        routes.put(AMC + "subscribeSelfMedia", (req, store) -> subscribe(req, store, true));
        routes.put(AMC + "unSubscribeSelfMedia", (req, store) -> subscribe(req, store, false));
        routes.put("member/anonymous/template/listAllServiceInfo", UserRoutes::serviceHall);
        routes.put("member/anonymous/template/saveServiceOptional", UserRoutes::saveMyServices);
        routes.put(AMC + "listBallot", UserRoutes::votes);
        routes.put(AMC + "ballotDetailed", UserRoutes::voteDetail);
        routes.put(AMC + "addBallotData", UserRoutes::castVote);
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * mobilephone gets a new six-digit code (an earlier one of that number is dropped), good for
     * five minutes. The "SMS" is this server's console line.
     */
    static Reply authCode(Request req, Store store) {
        String phone = req.param("mobilephone", "");
        if (!phone.matches("1\\d{10}")) return Reply.fail("400", "手机号码格式不正确");
        dropCodes(store, phone);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        sent.addProperty("expiresAt", System.currentTimeMillis() + CODE_MILLIS);
        store.array("authCodes").add(sent);
        System.out.println("[stand-in SMS] to " + phone + ": 您的验证码是 " + code + "，5分钟内有效。");
        return Reply.ok(null);
    }

    private static void dropCodes(Store store, String phone) {
        for (Iterator<?> it = store.array("authCodes").iterator(); it.hasNext(); ) {
            if (phone.equals(Store.str(((com.google.gson.JsonElement) it.next()).getAsJsonObject(), "phone", ""))) it.remove();
        }
    }

    /**
     * grant_type password. verifyCodeType 1: username is the phone, verifyCode the SMS code; a
     * right, unexpired code is used up and signs in the member of that phone (a new number
     * becomes a new member). verifyCodeType 0: password is the RSA-encrypted third-party id
     * (weixinUnionid), signing in the member bound to it on platformFlag (a new one is made).
     * Answer: the TokenBean fields; a refusal has no access_token (error, error_description).
     */
    static Reply token(Request req, Store store) {
        if (!"password".equals(req.param("grant_type", ""))) return refuse("unsupported_grant_type", "不支持的授权方式");
        JsonObject member;
        if (req.intParam("verifyCodeType", 0) == 1) {
            String phone = req.param("username", "");
            String code = req.param("verifyCode", "");
            JsonObject sent = null;
            for (JsonObject c : store.list("authCodes")) {
                if (phone.equals(Store.str(c, "phone", ""))) sent = c;
            }
            if (sent == null || !code.equals(Store.str(sent, "code", ""))) return refuse("invalid_grant", "验证码错误");
            dropCodes(store, phone);
            if (sent.get("expiresAt").getAsLong() < System.currentTimeMillis()) return refuse("invalid_grant", "验证码已过期");
            member = memberBy(store, "mobilePhone", phone);
            if (member == null) {
                member = newMember(store, "用户" + phone.substring(phone.length() - 4));
                member.addProperty("mobilePhone", phone);
            }
        } else {
            String unionid = req.param("weixinUnionid", "");
            String password;
            try {
                password = decrypt(req.param("password", ""));
            } catch (Exception e) {
                return refuse("invalid_grant", "密码无法解密");
            }
            if (unionid.isEmpty() || !unionid.equals(password)) return refuse("invalid_grant", "账号或密码错误");
            int platform = req.intParam("platformFlag", 0);
            member = null;
            for (JsonObject m : store.list("members")) {
                for (JsonObject t : list(m.getAsJsonArray("thirdPlatform"))) {
                    if (Store.num(t, "platformFlag", 0) == platform && unionid.equals(Store.str(t, "openid", ""))) member = m;
                }
            }
            if (member == null) {
                member = newMember(store, req.param("username", "用户"));
                member.addProperty("resourceUrl", req.param("headerimg", ""));
                member.addProperty("sex", req.intParam("gender", 0));
                JsonObject bound = new JsonObject();
                bound.addProperty("platformFlag", platform);
                bound.addProperty("openid", unionid);
                bound.addProperty("nickName", req.param("username", ""));
                member.getAsJsonArray("thirdPlatform").add(bound);
            }
        }
        String access = randomToken();
        JsonObject issued = new JsonObject();
        issued.addProperty("token", access);
        issued.addProperty("memberId", Store.num(member, "id", 0));
        issued.addProperty("expiresAt", System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        store.array("tokens").add(issued);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("token_type", "bearer");
        out.addProperty("refresh_token", randomToken());
        out.addProperty("expires_in", TOKEN_SECONDS);
        out.addProperty("scope", "all");
        out.addProperty("id", Store.num(member, "id", 0));
        return Reply.json(out);
    }

    private static Reply refuse(String error, String message) {
        JsonObject body = Reply.envelope(false, "400", message);
        body.addProperty("error", error);
        body.addProperty("error_description", message);
        return Reply.json(body);
    }

    private static JsonObject memberBy(Store store, String key, String value) {
        for (JsonObject m : store.list("members")) {
            if (value.equals(Store.str(m, key, null))) return m;
        }
        return null;
    }

    private static JsonObject newMember(Store store, String nickName) {
        int id = 1;
        for (JsonObject m : store.list("members")) id = Math.max(id, Store.num(m, "id", 0) + 1);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("nickName", nickName);
        m.addProperty("mobilePhone", "");
        m.addProperty("sex", 0);
        m.addProperty("score", 0);
        m.addProperty("userType", 1);
        m.add("thirdPlatform", new JsonArray());
        store.array("members").add(m);
        return m;
    }

    private static String randomToken() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static Iterable<JsonObject> list(JsonArray a) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** RSA/PKCS#1 decryption with the private half of the app's public key (app_rsa_public_key). */
    static String decrypt(String base64) throws Exception {
        String pem;
        try (InputStream in = UserRoutes.class.getResourceAsStream("/standin/server/rsa_private_key.pem")) {
            pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the signed-in member

    /** The member of a live token, from Authorization ("Bearer TOKEN", as a query parameter or header). */
    static JsonObject signedIn(Request req, Store store) {
        String auth = req.param("Authorization", "");
        String token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth;
        for (JsonObject t : store.list("tokens")) {
            if (token.equals(Store.str(t, "token", "")) && t.get("expiresAt").getAsLong() > System.currentTimeMillis()) {
                return store.byId("members", Store.num(t, "memberId", 0));
            }
        }
        return null;
    }

    /**
     * data.userType and data.memberInfo as JsonParser.memberLogin reads them; signToday is the
     * JSON text whose signMsg MineFragment shows.
     */
    static Reply memberByToken(Request req, Store store) {
        JsonObject m = signedIn(req, store);
        if (m == null) return Reply.fail("401", "登录已失效，请重新登录");
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.num(m, "id", 0));
        for (String k : new String[]{"mobilePhone", "nickName", "resourceUrl", "pictureId", "email", "province", "city",
                "county", "invitationCode", "inviterInvitationCode", "shareUrl"}) {
            info.addProperty(k, Store.str(m, k, ""));
        }
        for (String k : new String[]{"sex", "score", "isStudyMember", "unStudyCount", "anchorId"}) {
            info.addProperty(k, Store.num(m, k, 0));
        }
        boolean signed = LocalDate.now().toString().equals(Store.str(m, "lastSignDate", ""));
        JsonObject sign = new JsonObject();
        sign.addProperty("isSign", signed ? 1 : 0);
        sign.addProperty("signMsg", signed ? "已签到" : "签到");
        info.addProperty("signToday", sign.toString());
        info.add("thirdPlatform", m.has("thirdPlatform") ? m.get("thirdPlatform").deepCopy() : new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("userType", Store.num(m, "userType", 1));
        data.add("memberInfo", info);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- self-media accounts

    /** The asking member: userId, else memberId (0 = nobody signed in). */
    static int memberId(Request req) {
        return req.intParam("userId", req.intParam("memberId", 0));
    }

    static boolean subscribed(Store store, int memberId, int accountId) {
        for (JsonObject s : store.list("mediaSubscriptions")) {
            if (Store.num(s, "memberId", 0) == memberId && Store.num(s, "mediaId", 0) == accountId) return true;
        }
        return false;
    }

    /** MeidaListBean: id, name, lconImagePath, introduce, isSubscribe (1 = the member follows it). */
    static JsonObject accountItem(Store store, JsonObject a, int memberId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(a, "id", 0));
        o.addProperty("name", Store.str(a, "name", ""));
        o.addProperty("lconImagePath", Store.str(a, "headUrl", ""));
        o.addProperty("introduce", Store.str(a, "intro", ""));
        o.addProperty("fans", Store.num(a, "fans", 0));
        o.addProperty("isSubscribe", subscribed(store, memberId, Store.num(a, "id", 0)) ? 1 : 0);
        return o;
    }

    static Reply accountList(java.util.List<JsonObject> accounts, Store store, int memberId, int from, int count) {
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(accounts.size(), from + count); i++) list.add(accountItem(store, accounts.get(i), memberId));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", accounts.size());
        return Reply.ok(data);
    }

    /** Up to redisRandomMenber accounts (default 6), the ones the member does not follow yet first, most fans first. */
    static Reply recommendedAccounts(Request req, Store store) {
        int memberId = memberId(req);
        java.util.List<JsonObject> accounts = store.list("mediaAccounts");
        accounts.sort(java.util.Comparator.comparing((JsonObject a) -> subscribed(store, memberId, Store.num(a, "id", 0)))
                .thenComparing(a -> -Store.num(a, "fans", 0)));
        return accountList(accounts, store, memberId, 0, req.intParam("redisRandomMenber", 6));
    }

    /** The accounts userId follows, in the order followed, paged (pageNo from 1). */
    static Reply myAccounts(Request req, Store store) {
        int memberId = memberId(req);
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject s : store.list("mediaSubscriptions")) {
            JsonObject a = Store.num(s, "memberId", 0) == memberId ? store.byId("mediaAccounts", Store.num(s, "mediaId", 0)) : null;
            if (a != null) mine.add(a);
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        return accountList(mine, store, memberId, (Math.max(1, req.intParam("pageNo", 1)) - 1) * size, size);
    }

    /**
     * The accounts' published contents, newest first, paged; MediaSubJsonParser reads "list" at
     * the top level, the typed twin (ContentDataBean) data.list, so both carry it.
     */
    static Reply accountContents(Request req, Store store) {
        java.util.List<JsonObject> contents = new java.util.ArrayList<>();
        for (JsonObject c : store.list("contents")) {
            if (Store.bool(c, "published", true) && ContentViews.accountOf(store, Store.num(c, "id", 0)) != null) contents.add(c);
        }
        contents.sort(java.util.Comparator.comparing((JsonObject c) -> Store.str(c, "publishTime", "")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.min(contents.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject c : contents.subList(from, Math.min(contents.size(), from + size))) list.add(ContentViews.listItem(store, c, null));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", contents.size());
        JsonObject env = Reply.envelope(true, "200", "成功");
        env.add("list", list.deepCopy());
        env.add("data", data);
        return Reply.json(env);
    }

    /**
     * MediaDetialsDataBean of account id for userId: the account item plus shareUrl and its categoryList (tabs);
     * MediaSelfSubDetailBean (TjMediaDetailActivity) also reads subscribeNum, isShowSubscribeNum and pubContentsCount.
     */
    static Reply accountDetail(Request req, Store store) {
        JsonObject a = store.byId("mediaAccounts", req.intParam("id", 0));
        if (a == null) return Reply.fail("404", "该自媒体不存在");
        JsonObject o = accountItem(store, a, memberId(req));
        o.addProperty("shareUrl", "{base}h5/media/" + Store.num(a, "id", 0));
        o.addProperty("subscribeNum", Store.num(a, "fans", 0));
        o.addProperty("isShowSubscribeNum", 1);
        o.addProperty("pubContentsCount", a.has("contentIds") ? a.getAsJsonArray("contentIds").size() : 0);
        o.add("categoryList", a.has("categoryList") ? a.get("categoryList").deepCopy() : new JsonArray());
        return Reply.ok(o);
    }

    /**
     * When userId follows account id: suc 1 and data.isSubscribe 1, else suc 0 and data.isSubscribe 0
     * (the app's MediaSubHandler reads suc, tjbase's BaseJsonParser.isSuccessMediaIsSub both).
     */
    static Reply isSubscribed(Request req, Store store) {
        boolean follows = subscribed(store, memberId(req), req.intParam("id", 0));
        JsonObject env = Reply.envelope(follows, follows ? "200" : "0", follows ? "已订阅" : "未订阅");
        JsonObject data = new JsonObject();
        data.addProperty("isSubscribe", follows ? 1 : 0);
        env.add("data", data);
        return Reply.json(env);
    }

    /** userId follows (or stops following) account id; the account's fans count follows. */
    static Reply subscribe(Request req, Store store, boolean follow) {
        int memberId = memberId(req);
        JsonObject a = store.byId("mediaAccounts", req.intParam("id", 0));
        if (a == null) return Reply.fail("404", "该自媒体不存在");
        if (memberId <= 0 || store.byId("members", memberId) == null) return Reply.fail("401", "请先登录");
        int id = Store.num(a, "id", 0);
        if (subscribed(store, memberId, id) == follow) return Reply.fail("400", follow ? "已订阅" : "未订阅");
        if (follow) {
            JsonObject s = new JsonObject();
            s.addProperty("memberId", memberId);
            s.addProperty("mediaId", id);
            store.array("mediaSubscriptions").add(s);
        } else {
            for (Iterator<com.google.gson.JsonElement> it = store.array("mediaSubscriptions").iterator(); it.hasNext(); ) {
                JsonObject s = it.next().getAsJsonObject();
                if (Store.num(s, "memberId", 0) == memberId && Store.num(s, "mediaId", 0) == id) it.remove();
            }
        }
        a.addProperty("fans", Math.max(0, Store.num(a, "fans", 0) + (follow ? 1 : -1)));
        return Reply.json(Reply.envelope(true, "200", follow ? "订阅成功" : "取消订阅成功"));
    }

    // ---------------------------------------------------------------- service hall

    /** FloorServiceDetailBean fields of a service button; a link service opens as a web page (enctype 0101). */
    private static JsonObject serviceButton(JsonObject sv) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(sv, "id", 0));
        o.addProperty("name", Store.str(sv, "name", ""));
        o.addProperty("logoPictureUrl", Store.str(sv, "iconUrl", ""));
        o.addProperty("pictureUrl", Store.str(sv, "iconUrl", ""));
        o.addProperty("url", Store.str(sv, "linkUrl", ""));
        o.addProperty("enctype", Store.str(sv, "enctype", "0101"));
        o.addProperty("classifyId", Store.num(sv, "typeId", 0));
        o.addProperty("serviceClassifyId", Store.num(sv, "typeId", 0));
        o.addProperty("publish", 1);
        return o;
    }

    private static JsonObject serviceGroup(int classifyId, String name, JsonArray buttons) {
        JsonObject g = new JsonObject();
        g.addProperty("classifyId", classifyId);
        g.addProperty("classifyName", name);
        g.add("serviceInfoArray", buttons);
        g.add("childClassifyArray", new JsonArray());
        return g;
    }

    /**
     * AppFindServiceBean groups (BaseResponse, code "200"): first the member's own choice
     * (classifyId -1; memberId's saved services, else the home-page ones), then one group per
     * service type in seed order.
     */
    static Reply serviceHall(Request req, Store store) {
        JsonObject saved = null;
        for (JsonObject m : store.list("memberServices")) {
            if (Store.num(m, "memberId", -1) == req.intParam("memberId", 0)) saved = m;
        }
        JsonArray mine = new JsonArray();
        if (saved != null) {
            for (com.google.gson.JsonElement id : saved.getAsJsonArray("serviceIds")) {
                JsonObject sv = store.byId("services", id.getAsInt());
                if (sv != null) mine.add(serviceButton(sv));
            }
        } else {
            for (JsonObject sv : store.list("services")) if (Store.bool(sv, "homePage", false)) mine.add(serviceButton(sv));
        }
        JsonArray groups = new JsonArray();
        groups.add(serviceGroup(-1, "我的服务", mine));
        java.util.Map<Integer, JsonObject> byType = new java.util.LinkedHashMap<>();
        for (JsonObject sv : store.list("services")) {
            int type = Store.num(sv, "typeId", 0);
            byType.computeIfAbsent(type, t -> {
                JsonObject g = serviceGroup(t, Store.str(sv, "typeName", ""), new JsonArray());
                groups.add(g);
                return g;
            }).getAsJsonArray("serviceInfoArray").add(serviceButton(sv));
        }
        return Reply.ok(ServiceRoutes.hall(store, groups));
    }

    /** memberId's own services become data's serviceId entries in their sort order (unknown ids skipped). */
    static Reply saveMyServices(Request req, Store store) {
        int memberId = req.intParam("memberId", 0);
        if (store.byId("members", memberId) == null) return Reply.fail("401", "请先登录");
        java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
        try {
            com.google.gson.JsonParser.parseString(req.param("data", "[]")).getAsJsonArray().forEach(e -> chosen.add(e.getAsJsonObject()));
        } catch (RuntimeException e) {
            return Reply.fail("400", "data 须为服务数组");
        }
        chosen.sort(java.util.Comparator.comparingInt(o -> Store.num(o, "sort", 0)));
        JsonArray ids = new JsonArray();
        for (JsonObject o : chosen) {
            int id = Store.num(o, "serviceId", 0);
            if (store.byId("services", id) != null && !Store.hasInt(ids, id)) ids.add(id);
        }
        store.array("memberServices").remove(store.list("memberServices").stream()
                .filter(m -> Store.num(m, "memberId", -1) == memberId).findFirst().orElse(null));
        JsonObject m = new JsonObject();
        m.addProperty("memberId", memberId);
        m.add("serviceIds", ids);
        store.array("memberServices").add(m);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- votes

    /** 0 not started, 1 running, 2 ended (startTime/endTime of the vote). */
    private static int voteStatus(JsonObject v) {
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (now.compareTo(Store.str(v, "startTime", "2000-01-01 00:00:00")) < 0) return 0;
        return now.compareTo(Store.str(v, "endTime", "2999-12-31 23:59:59")) > 0 ? 2 : 1;
    }

    private static boolean voted(Store store, int memberId, int voteId) {
        for (JsonObject b : store.list("ballots")) {
            if (Store.num(b, "memberId", 0) == memberId && Store.num(b, "voteId", 0) == voteId) return true;
        }
        return false;
    }

    /** JsonParser.listBallot: data.list[] (id, title, startTime, endTime, imgUrl, status), newest end first, paged. */
    static Reply votes(Request req, Store store) {
        java.util.List<JsonObject> all = store.list("votes");
        all.sort(java.util.Comparator.comparing((JsonObject v) -> Store.str(v, "endTime", "")).reversed());
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = Math.min(all.size(), (Math.max(1, req.intParam("pageNo", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject v : all.subList(from, Math.min(all.size(), from + size))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(v, "id", 0));
            o.addProperty("title", Store.str(v, "title", ""));
            o.addProperty("startTime", Store.str(v, "startTime", ""));
            o.addProperty("endTime", Store.str(v, "endTime", ""));
            o.addProperty("imgUrl", Store.str(v, "imgUrl", ""));
            o.addProperty("status", voteStatus(v));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        return Reply.ok(data);
    }

    /**
     * JsonParser.ballotDetailed reads data.data: the vote, count (all votes cast, the percent
     * base), sum (voters), isBalloted for memberId, itemList[] (itemId, itemTitle, imagePath, amount).
     */
    static Reply voteDetail(Request req, Store store) {
        JsonObject v = store.byId("votes", req.intParam("id", 0));
        if (v == null) return Reply.fail("404", "该投票不存在");
        int voteId = Store.num(v, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", voteId);
        o.addProperty("title", Store.str(v, "title", ""));
        o.addProperty("description", Store.str(v, "description", ""));
        o.addProperty("subtopicTitle", Store.str(v, "title", ""));
        o.addProperty("ballotImagePath", Store.str(v, "imgUrl", ""));
        o.addProperty("status", voteStatus(v));
        int maxChoices = Store.num(v, "maxChoices", 1);
        o.addProperty("multipleChoise", maxChoices > 1 ? 1 : 0);
        o.addProperty("multiselectNumber", maxChoices);
        o.addProperty("drawRaffleId", 0);
        o.addProperty("editor", "");
        o.addProperty("editorId", "");
        o.addProperty("isBalloted", voted(store, req.intParam("memberId", 0), voteId));
        int count = 0;
        JsonArray items = new JsonArray();
        for (JsonObject opt : list(v.getAsJsonArray("options"))) {
            JsonObject it = new JsonObject();
            it.addProperty("itemId", Store.num(opt, "id", 0));
            it.addProperty("itemTitle", Store.str(opt, "title", ""));
            it.addProperty("imagePath", Store.str(opt, "imgUrl", ""));
            it.addProperty("amount", Store.num(opt, "count", 0));
            it.addProperty("isDefault", 0);
            count += Store.num(opt, "count", 0);
            items.add(it);
        }
        int voters = 0;
        for (JsonObject b : store.list("ballots")) if (Store.num(b, "voteId", 0) == voteId) voters++;
        o.addProperty("count", count);
        o.addProperty("sum", voters);
        o.add("itemList", items);
        JsonObject data = new JsonObject();
        data.add("data", o);
        return Reply.ok(data);
    }

    /**
     * memberId votes on ballotId for itemIds (comma separated, 1..maxChoices of its options):
     * once per member, only while the vote runs. JsonParser.addBallotData reads data.suc, the
     * screen data.message.
     */
    static Reply castVote(Request req, Store store) {
        JsonObject v = store.byId("votes", req.intParam("ballotId", 0));
        int memberId = req.intParam("memberId", 0);
        String refused = null;
        java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
        if (v == null) {
            refused = "该投票不存在";
        } else if (memberId <= 0 || store.byId("members", memberId) == null) {
            refused = "请先登录";
        } else if (voteStatus(v) != 1) {
            refused = voteStatus(v) == 0 ? "投票未开始" : "投票已结束";
        } else if (voted(store, memberId, Store.num(v, "id", 0))) {
            refused = "您已投过票";
        } else {
            for (String itemId : req.param("itemIds", "").split(",")) {
                for (JsonObject opt : list(v.getAsJsonArray("options"))) {
                    if (itemId.trim().equals(String.valueOf(Store.num(opt, "id", 0))) && !chosen.contains(opt)) chosen.add(opt);
                }
            }
            if (chosen.isEmpty() || chosen.size() > Store.num(v, "maxChoices", 1)) refused = "请选择1至" + Store.num(v, "maxChoices", 1) + "项";
        }
        JsonObject data = new JsonObject();
        data.addProperty("suc", refused == null ? 1 : 0);
        data.addProperty("message", refused == null ? "投票成功" : refused);
        if (refused == null) {
            for (JsonObject opt : chosen) opt.addProperty("count", Store.num(opt, "count", 0) + 1);
            JsonObject b = new JsonObject();
            b.addProperty("memberId", memberId);
            b.addProperty("voteId", Store.num(v, "id", 0));
            store.array("ballots").add(b);
        }
        return Reply.ok(data);
    }
}
