/*
 * Defines CREATE_SEGMENT, one shared function object taking two arguments. Given a Long index and
 * a previous SemaphoreSegment, it builds a new SemaphoreSegment with flag 0. The super constructor
 * receives arity 2, the owner class SemaphoreSettings, and the name and JVM signature this
 * reference stands for.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentFactory extends FunctionReferenceImpl implements Function2 {
    public static final SegmentFactory CREATE_SEGMENT;

    static {
        SegmentFactory segmentFactory = new SegmentFactory(2, SemaphoreSettings.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
        CREATE_SEGMENT = segmentFactory;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        long l = ((Number)object).longValue();
        SemaphoreSegment prev = (SemaphoreSegment)object2;
        int n = SemaphoreSettings.SEGMENT_SIZE;
        return new SemaphoreSegment(l, prev, 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
