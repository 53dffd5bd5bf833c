package standin.server;

import java.util.Map;

/**
 * Endpoints of the service screens (filled in by that area's work).
 */
public final class ServiceRoutes {
    private ServiceRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
