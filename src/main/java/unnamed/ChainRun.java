package unnamed;

/** A chain of widgets along one axis, headed by {@code widget} (ConstraintLayout's ChainRun). */
class ChainRun extends WidgetRun {
    /**
     * Passes the head widget and the axis straight to WidgetRun.
     */
    ChainRun(LayoutWidget widget, int orientation) {
        super(widget, orientation);
    }
}
