package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server (the one behind net.BaseApi, tjbase net.service.BaseApi and
 * the xUtils request classes), for running the app here. Serves on 127.0.0.1 only, from one
 * store seeded from seed.json; every answer is computed from the store and the request.
 *
 * All three request layers resolve their paths against one root, which is what {@link #start}
 * returns ("http://127.0.0.1:PORT/api/", trailing slash as Retrofit needs it): give it to the app
 * as the TJBase host. Retrofit paths such as "member/anonymous/amc/getStartAdHb" land below it;
 * xUtils calls that build host + "member/anonymous/amc/" + name land on the same routes.
 *
 * Endpoints are a map from the path below the root to a {@link Handler}; a later job adds its
 * own XxxRoutes.register(routes) line in the constructor. Unknown paths answer 404 and are
 * printed, so a missing endpoint shows.
 */
public final class AppServer {
    public static final String ROOT = "/api/";

    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public AppServer(Store store) {
        this.store = store;
        StartRoutes.register(routes);
        StartRoutes.registerPrefixes(prefixes);
        ModulesRoutes.registerPrefixes(prefixes);
        NewsRoutes.registerPrefixes(prefixes);
        UserRoutes.register(routes);
        NewsRoutes.register(routes);
        ModulesRoutes.register(routes);
        VideoRoutes.register(routes);
        BaoliaoRoutes.register(routes);
        MediaRoutes.register(routes);
        ServiceRoutes.register(routes);
        StudyRoutes.register(routes);
        RaffleRoutes.register(routes);
        AccountRoutes.register(routes);
        MineRoutes.register(routes);
    }

    public AppServer() {
        this(Store.fromSeed());
    }

    public Store store() {
        return store;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the root URL, e.g. http://127.0.0.1:41234/api/. */
    public synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        Reply reply;
        String path = null;
        try {
            if (rawPath.startsWith(ROOT)) {
                path = rawPath.substring(ROOT.length());
                byte[] body;
                try (InputStream in = ex.getRequestBody()) {
                    body = in.readAllBytes();
                }
                Request req = new Request(method, path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, ex.getRemoteAddress().getAddress().getHostAddress());
                Handler h = find(path);
                if (h == null) {
                    reply = Reply.notFound("没有该接口: " + path);
                } else {
                    synchronized (store) {
                        reply = h.handle(req, store);
                    }
                }
            } else {
                reply = Reply.notFound("不在 " + ROOT + " 之下: " + rawPath);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("500", "服务器错误: " + e);
        }
        String query = ex.getRequestURI().getRawQuery();
        System.out.println("[stand-in server] " + method + " " + rawPath + (query == null ? "" : "?" + query)
                + " -> " + (reply.status == 404 ? "404 NO ENDPOINT" : reply.status));
        byte[] bytes = reply.json != null ? reply.json.replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8) : reply.bytes;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> p : prefixes.entrySet()) {
            if (path.startsWith(p.getKey())) return p.getValue();
        }
        return null;
    }

    /**
     * Port from the first argument, else the system property standin.server.port, else 0 (any
     * free port). Prints the root URL and serves until the process ends.
     */
    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("standin.server.port", "0");
        AppServer app = new AppServer();
        String url = app.start(Integer.parseInt(port.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(app::stop));
        System.out.println("[stand-in server] serving the app's server API at " + url);
        System.out.println("[stand-in server] " + app.routes.size() + " endpoints; set this URL as the TJBase host");
        Thread.currentThread().join();
    }
}
