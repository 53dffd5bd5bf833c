package standin.server;

import java.util.Map;

/**
 * Endpoints of the media screens (filled in by that area's work).
 */
public final class MediaRoutes {
    private MediaRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
