/* What the account page's menu needs from its host screen. */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface MineContext {
    /* True when the user must sign in first; the host then starts the sign-in itself. */
    boolean needsLogin();

    Activity hostActivity();

    Context hostContext();

    String string(int resId);
}
