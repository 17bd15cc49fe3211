/* Holds the listener that a list's clicks go to (a result-click action or a folder listener). */
package unnamed;

public final class ListenerHolder {
    public Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
