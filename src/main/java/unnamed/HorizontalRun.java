package unnamed;

/** A widget's horizontal run (ConstraintLayout's HorizontalWidgetRun). */
class HorizontalRun extends WidgetRun {
    HorizontalRun(LayoutWidget widget) {
        // 0 is the value LayoutWidget.getBiasPercent reads as horizontal; LayoutRun passes -1 here
        // instead.
        super(widget, 0);
    }
}
