/*
 * Copy of the base media player (Media3 BasePlayer, named zp0 here): u(command) tells whether the
 * player currently offers a command (isCommandAvailable), from its set of available commands.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class zp0 implements ci2 {
    public final Set<Integer> availableCommands = new HashSet<>();

    public boolean u(int command) {
        return availableCommands.contains(command);
    }
}
