package standin.server;

import java.util.Map;

/**
 * Endpoints of the raffle screens (filled in by that area's work).
 */
public final class RaffleRoutes {
    private RaffleRoutes() {
    }

    public static void register(Map<String, Handler> routes) {
    }
}
