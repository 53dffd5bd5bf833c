package standin.server;

import java.util.Map;

/**
 * Endpoints of the study screens (filled in by that area's work).
 */
public final class StudyRoutes {
    private StudyRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
