package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The one store of the stand-in server: the seed data file read into a JSON tree that handlers
 * read and change. The server runs each handler while holding this object's lock, so handlers
 * need no locking of their own.
 */
public final class Store {
    public static final String SEED = "/standin/server/seed.json";
    /** Further seed files of the job areas, merged in when present: arrays appended, other keys added. */
    static final String[] MORE_SEEDS = {"seed-news.json", "seed-user.json", "seed-video.json", "seed-modules.json",
            "seed-baoliao.json", "seed-media.json", "seed-service.json", "seed-study.json", "seed-raffle.json", "seed-account.json",
            "seed-mine.json"};

    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    /** The store filled from the seed file on the class path. */
    public static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException("seed not on the class path: " + SEED);
            Store store = fromReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String more : MORE_SEEDS) {
                try (InputStream extra = Store.class.getResourceAsStream("/standin/server/" + more)) {
                    if (extra != null) store.merge(JsonParser.parseReader(new InputStreamReader(extra, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
            return store;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + SEED, e);
        }
    }

    public static Store fromReader(Reader reader) {
        return new Store(JsonParser.parseReader(reader).getAsJsonObject());
    }

    private void merge(JsonObject more) {
        for (String key : more.keySet()) {
            if (root.has(key) && root.get(key).isJsonArray() && more.get(key).isJsonArray()) {
                root.getAsJsonArray(key).addAll(more.getAsJsonArray(key));
            } else {
                root.add(key, more.get(key));
            }
        }
    }

    public JsonObject root() {
        return root;
    }

    public JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A top-level collection; an absent one is created empty so handlers can add to it. */
    public JsonArray array(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The record of a collection with this "id", or null. */
    public JsonObject byId(String name, int id) {
        for (JsonElement e : array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsInt() == id) return o;
        }
        return null;
    }

    // ---- small readers for records whose fields may be absent ----

    public static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    public static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    public static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    public static boolean hasInt(JsonArray a, int value) {
        if (a == null) return false;
        for (JsonElement e : a) if (e.getAsInt() == value) return true;
        return false;
    }
}
