/*
 * Defines CREATE_SEGMENT, one shared function object taking two arguments. Given a Long index and
 * a previous m63, it builds a new m63 with flag 0. The super constructor receives arity 2, the
 * owner class l63, and the name and JVM signature this reference stands for.
 */
package unnamed;

public final class SegmentFactory extends o01 implements sz0 {
    public static final SegmentFactory CREATE_SEGMENT;

    static {
        SegmentFactory segmentFactory = new SegmentFactory(2, l63.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
        CREATE_SEGMENT = segmentFactory;
    }

    @Override
    public final Object j(Object object, Object object2) {
        long l = ((Number)object).longValue();
        m63 prev = (m63)object2;
        int n = l63.a;
        return new m63(l, prev, 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
