/*
 * Node scores for smart selection, one per variant. Variant 19 is the load score of an autoSelect
 * candidate: its usage ratio per unit of weight (a weight below 1 counts as 1), lower is better.
 */
package unnamed;

import com.at.arknet.speed.entity.NodeDto;

import kotlin.jvm.functions.Function1;

public final class NodeScoreLambda implements Function1<Object, Object> {
    public final int variant;

    public NodeScoreLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object item) {
        if (variant != 19) {
            throw new IllegalStateException("Unknown node score " + variant);
        }
        NodeDto node = (NodeDto) item;
        return Double.valueOf((double) node.getUsageRatio() / Math.max(1, node.getWeight()));
    }
}
