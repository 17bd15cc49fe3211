/*
 * Base of a provider that answers with fixed values; keeps the value passed in by its subclass.
 */
package unnamed;

public class SentinelBase {
    public final long value;

    public SentinelBase(long value) {
        this.value = value;
    }
}
