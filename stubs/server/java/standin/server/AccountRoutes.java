package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the account screens: sign-out (RevokeToken/revoke, UserSettingActivity), binding a
 * phone with its SMS code (boundMobilephone, UserBindPhoneActivity), an inviter's invitation code
 * (bindInviterInvitationCode, InputCodeActivity), feedback (saveFeedback, UserFeedbackActivity),
 * and the member's delivery addresses (the "addresses" store ModulesRoutes.listAddress reads;
 * AddUserAddressActivity, UserAddressActivity) with the province/city/county tree of the area
 * picker (getTotalAmcAreaList, store "areas").
 */
public final class AccountRoutes {
    static final String AMC = StartRoutes.AMC;

    private AccountRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
        routes.put("RevokeToken/revoke", AccountRoutes::revoke);
        routes.put(AMC + "boundMobilephone", AccountRoutes::bindPhone);
        routes.put(AMC + "bindInviterInvitationCode", AccountRoutes::bindInviter);
        routes.put(AMC + "saveFeedback", AccountRoutes::saveFeedback);
        routes.put(AMC + "getTotalAmcAreaList", AccountRoutes::areas);
        routes.put(AMC + "addAddress", (req, store) -> saveAddress(req, store, false));
        routes.put(AMC + "updateAddress", (req, store) -> saveAddress(req, store, true));
        routes.put(AMC + "deleteAddress", AccountRoutes::deleteAddress);
        routes.put(AMC + "updateDefaultAddress", AccountRoutes::defaultAddress);
    }

    private static JsonObject member(Request req, Store store) {
        int id = req.intParam("memberId", 0);
        return id > 0 ? store.byId("members", id) : null;
    }

    /** token: that access token stops working (BaseResponse envelope). */
    static Reply revoke(Request req, Store store) {
        String token = req.param("token", "");
        boolean found = store.array("tokens").remove(store.list("tokens").stream()
                .filter(t -> token.equals(Store.str(t, "token", ""))).findFirst().orElse(null));
        return found ? Reply.ok(null) : Reply.fail("400", "令牌无效");
    }

    /**
     * memberId, mobilephone, verifyCode: the last code sent to that phone (getAuthCode), unexpired,
     * is used up and the phone becomes the member's. Refused: no member, a wrong or old code, a
     * phone another member already has.
     */
    static Reply bindPhone(Request req, Store store) {
        JsonObject m = member(req, store);
        if (m == null) return Reply.fail("401", "请先登录");
        String phone = req.param("mobilephone", "");
        JsonObject sent = null;
        for (JsonObject c : store.list("authCodes")) {
            if (phone.equals(Store.str(c, "phone", ""))) sent = c;
        }
        if (sent == null || !req.param("verifyCode", "").equals(Store.str(sent, "code", ""))) {
            return Reply.fail("400", "验证码错误");
        }
        store.array("authCodes").remove(sent);
        if (sent.get("expiresAt").getAsLong() < System.currentTimeMillis()) return Reply.fail("400", "验证码已过期");
        for (JsonObject other : store.list("members")) {
            if (other != m && phone.equals(Store.str(other, "mobilePhone", ""))) return Reply.fail("400", "该手机号已绑定其他账号");
        }
        m.addProperty("mobilePhone", phone);
        return Reply.ok(null);
    }

    /**
     * memberId, inviterInvitationCode: the member with that invitation code becomes the inviter
     * (once). Answer: CodeSuccessResponse (suc, message).
     */
    static Reply bindInviter(Request req, Store store) {
        JsonObject m = member(req, store);
        if (m == null) return Reply.fail("401", "请先登录");
        String code = req.param("inviterInvitationCode", "").trim();
        if (!Store.str(m, "inviterInvitationCode", "").isEmpty()) return Reply.fail("400", "已绑定过邀请码");
        JsonObject inviter = null;
        for (JsonObject o : store.list("members")) {
            if (code.equalsIgnoreCase(Store.str(o, "invitationCode", ""))) inviter = o;
        }
        if (inviter == null) return Reply.fail("400", "邀请码不存在");
        if (inviter == m) return Reply.fail("400", "不能填写自己的邀请码");
        m.addProperty("inviterInvitationCode", Store.str(inviter, "invitationCode", ""));
        return Reply.ok(null);
    }

    /** memberId, nodeCode, content: kept in "feedbacks". */
    static Reply saveFeedback(Request req, Store store) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) return Reply.fail("400", "反馈内容不能为空");
        JsonObject f = new JsonObject();
        f.addProperty("id", store.array("feedbacks").size() + 1);
        f.addProperty("memberId", req.intParam("memberId", 0));
        f.addProperty("nodeCode", req.param("nodeCode", ""));
        f.addProperty("content", content);
        f.addProperty("time", System.currentTimeMillis());
        store.array("feedbacks").add(f);
        return Reply.ok(null);
    }

    /** AreaListResponse: suc and datas, the provinces with their cities and districts (code, name, children). */
    static Reply areas(Request req, Store store) {
        JsonObject out = Reply.envelope(true, "200", "成功");
        out.add("datas", store.array("areas").deepCopy());
        return Reply.json(out);
    }

    /**
     * memberId, nice, phone, province, city, county, address, isDefaultAddress (1 = default, which
     * clears the member's other default); updateAddress also addressId, one of the member's own.
     */
    static Reply saveAddress(Request req, Store store, boolean update) {
        JsonObject m = member(req, store);
        if (m == null) return Reply.fail("401", "请先登录");
        int memberId = Store.num(m, "id", 0);
        JsonObject ad;
        if (update) {
            ad = store.byId("addresses", req.intParam("addressId", 0));
            if (ad == null || Store.num(ad, "memberId", 0) != memberId) return Reply.fail("404", "地址不存在");
        } else {
            int id = 1;
            for (JsonObject o : store.list("addresses")) id = Math.max(id, Store.num(o, "id", 0) + 1);
            ad = new JsonObject();
            ad.addProperty("id", id);
            ad.addProperty("memberId", memberId);
            store.array("addresses").add(ad);
        }
        for (String k : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            ad.addProperty(k, req.param(k, ""));
        }
        boolean isDefault = req.intParam("isDefaultAddress", 0) == 1;
        if (isDefault) clearDefault(store, memberId);
        ad.addProperty("isDefaultAddress", isDefault ? 1 : 0);
        return Reply.ok(null);
    }

    private static void clearDefault(Store store, int memberId) {
        for (JsonObject o : store.list("addresses")) {
            if (Store.num(o, "memberId", 0) == memberId) o.addProperty("isDefaultAddress", 0);
        }
    }

    /** addressId: that address is gone. */
    static Reply deleteAddress(Request req, Store store) {
        JsonObject ad = store.byId("addresses", req.intParam("addressId", 0));
        if (ad == null) return Reply.fail("404", "地址不存在");
        store.array("addresses").remove(ad);
        return Reply.ok(null);
    }

    /** isDefault ("1" sets, else clears), addressId, memberId: the member's default address. */
    static Reply defaultAddress(Request req, Store store) {
        JsonObject ad = store.byId("addresses", req.intParam("addressId", 0));
        int memberId = req.intParam("memberId", 0);
        if (ad == null || Store.num(ad, "memberId", 0) != memberId) return Reply.fail("404", "地址不存在");
        boolean on = "1".equals(req.param("isDefault", ""));
        if (on) clearDefault(store, memberId);
        ad.addProperty("isDefaultAddress", on ? 1 : 0);
        return Reply.ok(null);
    }
}
