/*
 * The dispatcher that DispatchableInputs register with (navigation-event dispatch as
 * DispatchableInput reads it): state is its DispatcherState, runner its DispatchRunner, and inputs
 * maps each added input to what it dispatches to.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Dispatcher {
    public final DispatcherState state;
    public final DispatchRunner runner;
    public final Map<DispatchableInput, Object> inputs = new LinkedHashMap<>();

    public Dispatcher(DispatcherState state, DispatchRunner runner) {
        this.state = state;
        this.runner = runner;
    }

    /* Points input at target; a null target detaches the input. */
    public void updateInput(DispatchableInput input, Object target) {
        if (target == null) {
            inputs.remove(input);
        } else {
            inputs.put(input, target);
        }
    }
}
