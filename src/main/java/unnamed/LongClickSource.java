/*
 * A clickable item holder that carries the listener its click handlers report to.
 */
package unnamed;

public class LongClickSource {
    public ItemListener itemListener;
}
