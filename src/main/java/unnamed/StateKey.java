/* Names a navigation state; DEFAULT_KEY is the state with no gesture in progress. */
package unnamed;

public final class StateKey {
    public static final StateKey DEFAULT_KEY = new StateKey("default");

    public final String name;

    public StateKey(String name) {
        this.name = name;
    }
}
