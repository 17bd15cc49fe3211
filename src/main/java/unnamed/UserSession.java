/*
 * The signed-in user of this process: AppUtils' device report reads its user id, which is empty
 * while nobody is signed in.
 */
package unnamed;

public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private volatile String userId = "";

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }
}
