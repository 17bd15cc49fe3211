/*
 * Binder callback handed to RemoteCommandService.sendCommand.
 */
package unnamed;

import android.os.IInterface;

public interface CommandCallback extends IInterface {
}
