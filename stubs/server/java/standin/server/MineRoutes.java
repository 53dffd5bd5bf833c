package standin.server;

import java.util.Map;

/**
 * Endpoints of the mine screens (filled in by that area's work).
 */
public final class MineRoutes {
    private MineRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
