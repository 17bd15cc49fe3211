/*
 * Copy of the base media player (Media3 BasePlayer): isCommandAvailable tells whether the
 * player currently offers a command, from its set of available commands.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class BasePlayer implements Player {
    public final Set<Integer> availableCommands = new HashSet<>();

    public boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }
}
