/*
 * Binder interface with one call that sends a named command plus Bundle extras and a callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteCommandService extends IInterface {
    public void sendCommand(String command, Bundle extras, CommandCallback callback);
}
