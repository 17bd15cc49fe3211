/*
 * Node orderings used by smart selection, one per variant: 9 orders by measured latency (arg is the
 * nodeId to milliseconds map; unmeasured nodes last), 10 is arg then lower usage ratio, 11 is arg
 * then higher weight, and 12 orders by the value arg (a Function1) gives for each node.
 */
package unnamed;

import com.at.arknet.speed.entity.NodeDto;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NodeSortLambda implements Comparator<Object> {
    public final int variant;
    public final Object arg;

    public NodeSortLambda(int variant, Object arg) {
        this.variant = variant;
        this.arg = arg;
    }

    /* Latency of node in latencies, or Integer.MAX_VALUE when it was never measured. */
    static int latencyOf(Map latencies, NodeDto node) {
        Object value = latencies.get(node.getNodeId());
        return value instanceof Integer ? (Integer) value : Integer.MAX_VALUE;
    }

    @Override
    public int compare(Object first, Object second) {
        NodeDto a = (NodeDto) first;
        NodeDto b = (NodeDto) second;
        switch (variant) {
            case 9:
                return Integer.compare(latencyOf((Map) arg, a), latencyOf((Map) arg, b));
            case 10: {
                int previous = ((Comparator) arg).compare(a, b);
                return previous != 0 ? previous : Integer.compare(a.getUsageRatio(), b.getUsageRatio());
            }
            case 11: {
                int previous = ((Comparator) arg).compare(a, b);
                return previous != 0 ? previous : Integer.compare(b.getWeight(), a.getWeight());
            }
            case 12: {
                Function1 selector = (Function1) arg;
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            }
            default:
                throw new IllegalStateException("Unknown node ordering " + variant);
        }
    }
}
