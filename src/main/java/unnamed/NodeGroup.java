/* A group of nodes on the node selection screen: its id ("smart" for the automatic choice) and nodes. */
package unnamed;

import com.at.arknet.speed.entity.NodeDto;

import java.util.List;

public final class NodeGroup {
    public final String id;
    public final List<NodeDto> nodes;

    public NodeGroup(String id, List<NodeDto> nodes) {
        this.id = id;
        this.nodes = nodes;
    }
}
