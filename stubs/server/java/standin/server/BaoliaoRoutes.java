package standin.server;

import java.util.Map;

/**
 * Endpoints of the baoliao screens (filled in by that area's work).
 */
public final class BaoliaoRoutes {
    private BaoliaoRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
