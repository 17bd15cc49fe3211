/*
 * Returns the version-check service registered under "/mine/version", the same way
 * MineServiceRouter hands out "/mine/service": null (and an error logged) before Router.init or
 * when no class is registered under the path.
 */
package unnamed;

import com.at.arknet.export.mine.IVersionService;

public final class VersionServiceRouter {
    private VersionServiceRouter() {
    }

    public static IVersionService getVersionService() {
        if (!Router.initialized) {
            RouterLog.error("Router::Init::Invoke init(context) first!");
            return null;
        }
        Object service = RouteRequest.navigate(Router.build("/mine/version"), null, 3);
        return service instanceof IVersionService ? (IVersionService) service : null;
    }
}
