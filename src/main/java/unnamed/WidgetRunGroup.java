/*
 * Widget runs the layout solver measures together, such as a chain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WidgetRunGroup {
    public final List<WidgetRun> runs = new ArrayList<>();

    public void add(WidgetRun run) {
        runs.add(run);
        run.dimension = this;
    }
}
