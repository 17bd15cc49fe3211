/* What runs when a bound item is tapped. */
package unnamed;

public interface ItemCallback {
    void invoke();
}
