package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One edge of a widget run under PathSlack's names (ConstraintLayout's DependencyNode): the run it
 * belongs to, its margin, and the dependencies it notifies.
 */
class DependencyNode extends LayoutNode implements Dependency {
    final WidgetRun run;
    /**
     * Starts empty; the nodes to notify are added after construction.
     */
    final List<Dependency> dependencies = new ArrayList<>();
    /**
     * Zero until set.
     */
    int margin;

    DependencyNode(WidgetRun run) {
        this.run = run;
    }
}
