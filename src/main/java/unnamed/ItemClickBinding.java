/*
 * Binds an item view to its tap callback. The callback is kept untyped and is cast to
 * ItemCallback when the tap happens.
 */
package unnamed;

public final class ItemClickBinding {
    public final Object callback;

    public ItemClickBinding(Object callback) {
        this.callback = callback;
    }

}
