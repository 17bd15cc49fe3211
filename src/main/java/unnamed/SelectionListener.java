/* The tab bar's selection listener: the tab host whose tabs a selected menu item switches. */
package unnamed;

public final class SelectionListener {
    public final Object owner;

    public SelectionListener(Object owner) {
        this.owner = owner;
    }
}
