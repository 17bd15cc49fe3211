/*
 * Container node in a box tree, tagged with a type and a timestamp, that keeps its leaf boxes and
 * nested containers in separate lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerBox extends BoxBase {
    public final long timestamp;
    public final ArrayList leaves;
    public final ArrayList containers;

    public ContainerBox(int type, long timestamp) {
        super(type, 2);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    public final ContainerBox findContainer(int type) {
        ArrayList arrayList = this.containers;
        int size = arrayList.size();
        // Linear search returning the first direct child container of the type, in insertion
        // order, or null; nested containers are not searched.
        for (int i2 = 0; i2 < size; i2++) {
            ContainerBox containerBox = (ContainerBox) arrayList.get(i2);
            if (containerBox.type == type) {
                return containerBox;
            }
        }
        return null;
    }

    public final LeafBox findLeaf(int type) {
        ArrayList arrayList = this.leaves;
        int size = arrayList.size();
        // Same search over the leaf list: first direct leaf of the type in insertion order, or
        // null when there is none.
        for (int i2 = 0; i2 < size; i2++) {
            LeafBox leafBox = (LeafBox) arrayList.get(i2);
            if (leafBox.type == type) {
                return leafBox;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints the type name via typeToString, then both child lists in insertion order.
        return typeToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
