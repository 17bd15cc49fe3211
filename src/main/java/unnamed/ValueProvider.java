/*
 * Gives an offset for a base value, a timeout and a priority.
 */
package unnamed;

public interface ValueProvider {
    long getOffset(long baseValue);

    long getTimeout();

    int getPriority();
}
