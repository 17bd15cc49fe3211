/*
 * The sign-in session as the settings screens ask for it. It holds no state of its own: the
 * instance is the account service ("/mine/service", UpdateChecker), so both answer the same.
 */
package unnamed;

import com.at.arknet.export.mine.IMineService;

public final class SessionManager {
    private SessionManager() {
    }

    public static IMineService getInstance() {
        return MineServiceRouter.getMineService();
    }
}
