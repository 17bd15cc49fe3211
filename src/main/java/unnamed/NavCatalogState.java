/* The navigation state key a Dispatcher is in; updateState publishes a new key. */
package unnamed;

public final class NavCatalogState {
    public StateKey value = StateKey.DEFAULT_KEY;

    /* Publishes value whatever the state held before when expected is null, else only over expected. */
    public void updateState(StateKey expected, StateKey value) {
        if (expected == null || this.value == expected) {
            this.value = value;
        }
    }
}
