package unnamed;

/**
 * A widget's run along one axis (ConstraintLayout's WidgetRun): its start and end nodes, which
 * BarrierAnchor calls anchor and endAnchor.
 */
abstract class WidgetRun {
    final LayoutWidget widget;
    /**
     * 0 is horizontal; any other value reads as vertical in getWrapDimension.
     */
    final int orientation;
    final DependencyNode start = new DependencyNode(this);
    final DependencyNode end = new DependencyNode(this);
    /**
     * The same objects as start and end under other names, so both names reach one node.
     */
    final LayoutNode anchor = start;
    final LayoutNode endAnchor = end;

    WidgetRun(LayoutWidget widget, int orientation) {
        this.widget = widget;
        this.orientation = orientation;
    }

    /** The widget's size along this run's axis: 0 horizontal, 1 vertical. */
    long getWrapDimension() {
        return orientation == 0 ? widget.width : widget.height;
    }
}
