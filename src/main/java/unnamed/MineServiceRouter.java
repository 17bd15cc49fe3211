/*
 * Returns the service registered under "/mine/service", creating the Router singleton on first
 * use.
 */
package unnamed;

import com.at.arknet.export.mine.IMineService;

/**
 * Router 入口
 */
public final class MineServiceRouter {
    public static final MineServiceRouter instance = new MineServiceRouter();

    public static IMineService getMineService() {
        // Before Router init this reports the problem and returns null, so callers must handle
        // null.
        if (!Router.initialized) {
            RouterLog.error("Router::Init::Invoke init(context) first!");
            return null;
        }
        // Double-checked locking ensures only one Router is created when threads race here.
        if (Router.instance == null) {
            synchronized (Router.class) {
                if (Router.instance == null) {
                    Router.instance = new Router(0);
                }
            }
        }
        Router.instance.getClass();
        Object service = RouteRequest.navigate(Router.build("/mine/service"), null, 3);
        service.getClass();
        return (IMineService) service;
    }
}
