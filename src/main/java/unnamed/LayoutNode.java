package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One edge of a widget run (ConstraintLayout's DependencyNode under BarrierAnchor's names): its
 * position, the nodes it depends on (targets) and the nodes depending on it.
 */
class LayoutNode implements NodeDependency {
    enum Side { LEFT, RIGHT, TOP, BOTTOM }

    final List<LayoutNode> dependents = new ArrayList<>();
    final List<LayoutNode> targets = new ArrayList<>();
    int value;
    boolean delegated;
    Side type;

    void resolve(int value) {
        // Only the position changes; targets, dependents and delegated are left as they are.
        this.value = value;
    }

    void clear() {
        // Empties both lists and resets value and delegated, but keeps type.
        targets.clear();
        dependents.clear();
        value = 0;
        delegated = false;
    }
}
