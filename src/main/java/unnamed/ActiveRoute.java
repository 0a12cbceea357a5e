package unnamed;

import java.util.List;

/**
 * AR camera frames taken from another app's service rather than a local camera. The routes are
 * the configured (package, service action) pairs; routeKey is the one a client named last.
 */
public class ActiveRoute implements ArCamera {
    public static volatile RouteKey routeKey;

    private final List<RouteKey> routeKeys;

    public ActiveRoute(List<RouteKey> routeKeys) {
        this.routeKeys = routeKeys;
    }

    public static class RouteKey {
        private final String apkName;
        private final String serviceAction;

        public RouteKey(String apkName, String serviceAction) {
            this.apkName = apkName;
            this.serviceAction = serviceAction;
        }
    }
}
