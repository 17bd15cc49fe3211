/* The site list screen's state holder; state.items are the rows shown, by position. */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SiteCatalog {
    public State state = new State(Collections.emptyList());

    public static final class State {
        public final List<Object> items;

        public State(List<Object> items) {
            this.items = items;
        }
    }
}
