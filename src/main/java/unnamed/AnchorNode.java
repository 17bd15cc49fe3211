/*
 * One position in a widget run (start, end or baseline) for the layout solver: the nodes it is
 * placed from (dependencies) with a margin, or a margin taken as a factor of another size
 * (marginFactor, marginDependency), and the nodes placed from it (targets). Resolving it tells
 * each target to update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AnchorNode implements Dependency {
    public final WidgetRun run;
    public final List<AnchorNode> dependencies = new ArrayList<>();
    public final List<Dependency> targets = new ArrayList<>();
    public int margin;
    public int marginFactor = 1;
    public SizeNode marginDependency;
    public boolean resolved;
    public int value;

    public AnchorNode(WidgetRun run) {
        this.run = run;
    }

    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Dependency target : targets) {
            target.update();
        }
    }

    /** Resolves from the nodes it depends on, once they all are. */
    @Override
    public void update() {
        for (AnchorNode node : dependencies) {
            if (!node.resolved) {
                return;
            }
        }
        if (dependencies.isEmpty()) {
            return;
        }
        int offset = marginDependency != null
                ? (marginDependency.resolved ? marginFactor * marginDependency.value : Integer.MIN_VALUE)
                : margin;
        if (offset != Integer.MIN_VALUE) {
            resolve(dependencies.get(0).value + offset);
        }
    }
}
