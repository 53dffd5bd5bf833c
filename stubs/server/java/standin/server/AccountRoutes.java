package standin.server;

import java.util.Map;

/**
 * Endpoints of the account screens (filled in by that area's work).
 */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
