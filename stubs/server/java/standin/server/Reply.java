package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An answer: HTTP status, content type and bytes. JSON answers use the app's envelope.
 *
 * The app reads two success conventions from the same servers: "suc" (1 = success) with
 * "message" (JsonParser.isSuccess/getResult/getSuc, BaseOldResponse), and "code" ("200" =
 * success) with "text" (JsonParser/BaseJsonParser.getNewResult, BaseResponse). Both read "data".
 * Which one a given endpoint's caller checks differs, so every envelope carries both pairs with
 * the same meaning; a parser reads the pair it knows.
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] bytes;
    /** JSON text before {base} is filled in; null for binary answers. */
    final String json;

    private Reply(int status, String contentType, byte[] bytes, String json) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.json = json;
    }

    /** Success envelope around data (an object, array, or null for none). */
    public static Reply ok(JsonElement data) {
        JsonObject env = envelope(true, "200", "成功");
        if (data != null) env.add("data", data);
        return json(env);
    }

    /** Failure envelope: suc 0, the given code and the message in both "message" and "text". */
    public static Reply fail(String code, String message) {
        return json(envelope(false, code, message));
    }

    public static JsonObject envelope(boolean success, String code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("suc", success ? 1 : 0);
        env.addProperty("message", message);
        env.addProperty("code", code);
        env.addProperty("text", message);
        return env;
    }

    /** Any JSON document, written as it is (with {base} filled in). */
    public static Reply json(JsonElement body) {
        return new Reply(200, "application/json;charset=UTF-8", null, body.toString());
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes, null);
    }

    public static Reply notFound(String what) {
        JsonObject body = envelope(false, "404", what);
        return new Reply(404, "application/json;charset=UTF-8", null, body.toString());
    }
}
