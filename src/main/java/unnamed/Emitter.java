/* Hands each lifecycle change of the tunnel service to every registered observer. */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Emitter {
    public final CopyOnWriteArrayList<ServiceEventCallback> observers = new CopyOnWriteArrayList<>();
    public BoxServiceController controller;

    public Emitter() {
    }

    /* Follows a tunnel service's state: each change reaches every observer as its ordinal. */
    public Emitter(ServiceStateHolder state, BoxServiceController controller) {
        this.controller = controller;
        state.observe(new ActionLambda(15, this));
    }

    /* Calls action once per observer, in registration order. */
    public void notifyObservers(Action action) {
        for (ServiceEventCallback observer : observers) {
            action.invoke(observer);
        }
    }
}
