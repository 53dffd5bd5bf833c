package standin.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as a handler sees it: the path below the root, the method, and the parameters of
 * the query string and of a form body merged (Retrofit sends @QueryMap on a POST in the query
 * string, @FieldMap in a form body, xUtils either). A JSON or other body stays in {@link #body}.
 */
public final class Request {
    public final String method;
    /** Path below the root, without leading slash, e.g. "member/anonymous/amc/getStartAdHb". */
    public final String path;
    public final Map<String, String> params;
    public final String body;
    /** The body's bytes as they came (an uploaded file's own bytes). */
    public final byte[] raw;

    Request(String method, String path, String rawQuery, String contentType, byte[] raw) {
        this.method = method;
        this.raw = raw;
        String body = new String(raw, StandardCharsets.UTF_8);
        this.path = path;
        this.params = new LinkedHashMap<>();
        parseForm(rawQuery, params);
        boolean form = contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded");
        if (form) {
            parseForm(body, params);
            this.body = "";
        } else {
            this.body = body;
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** An int parameter; absent, empty or not a number gives the fallback. */
    public int intParam(String name, int fallback) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean boolParam(String name, boolean fallback) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return fallback;
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }
}
