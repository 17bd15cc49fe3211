/*
 * Orders nodes by the given comparator first and, on a tie, by measured latency from latencies
 * (nodeId to milliseconds; unmeasured nodes last).
 */
package unnamed;

import com.at.arknet.speed.entity.NodeDto;

import java.util.Comparator;
import java.util.Map;

public final class LatencyComparator implements Comparator<Object> {
    public final Comparator comparator;
    public final Map latencies;

    public LatencyComparator(Comparator comparator, Map latencies) {
        this.comparator = comparator;
        this.latencies = latencies;
    }

    @Override
    public int compare(Object first, Object second) {
        int order = comparator.compare(first, second);
        if (order != 0) {
            return order;
        }
        return Integer.compare(NodeSortLambda.latencyOf(latencies, (NodeDto) first), NodeSortLambda.latencyOf(latencies, (NodeDto) second));
    }
}
