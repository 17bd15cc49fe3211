/*
 * A ValueProvider with fixed answers: zero offset for any base, a timeout of -1, and a priority
 * one above Integer.MIN_VALUE; the constructor passes its value to SentinelBase.
 */
package unnamed;

public final class SentinelValueProvider extends SentinelBase implements ValueProvider {
    @Override
    public long getOffset(long baseValue) {
        return 0L;
    }

    @Override
    public long getTimeout() {
        return -1L;
    }

    @Override
    public int getPriority() {
        // Evaluates to -2147483647.
        return Integer.MIN_VALUE + 1;
    }

    public SentinelValueProvider(long value) {
        super(value);
    }
}
