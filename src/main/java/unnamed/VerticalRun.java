package unnamed;

/** A widget's vertical run (ConstraintLayout's VerticalWidgetRun). */
class VerticalRun extends WidgetRun {
    VerticalRun(LayoutWidget widget) {
        // Orientation 1 makes getWrapDimension return the widget's height.
        super(widget, 1);
    }
}
