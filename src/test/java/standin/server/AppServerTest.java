/*
 * Starts a fresh AppServer before each test and stops it after each one. Over real HTTP, it checks
 * that the anonymous column-list endpoint answers a JSON envelope built from the seed data, and
 * that an unknown path gives 404.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppServerTest {
    private final AppServer server = new AppServer();
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 is passed to start, which returns the base URL. Request paths are appended to it
        // without a leading slash, so base must end with one.
        base = server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void columnListComesFromTheSeedAndUnknownPathIs404() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "member/anonymous/member/listMemberSubscribe"
                + "?code=ecdc5307-888e-4322-8817-f04bd81a7e82&contentType=0&showTheme=true").openConnection();
        // The parameters travel in the query string, and the POST sends no body.
        c.setRequestMethod("POST");
        JsonObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals("200", answer.get("code").getAsString());
        JsonObject first = answer.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("推荐", first.get("channelName").getAsString());
        // unsubscribed seed columns (直播, 湖北号) and sub-columns (of 乡村) are not home tabs
        assertEquals(8, answer.getAsJsonObject("data").getAsJsonArray("list").size());
        assertTrue(first.getAsJsonObject("theme").has("modTopStyle"));

        // The response code is read directly because getInputStream throws on a 404 response.
        HttpURLConnection missing = (HttpURLConnection) new URL(base + "member/anonymous/amc/noSuchThing").openConnection();
        assertEquals(404, missing.getResponseCode());
    }
}
