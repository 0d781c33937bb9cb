package unnamed;

/**
 * A barrier (ConstraintLayout's Barrier): a line at the outermost side of its widgets. Types: 0
 * left, 1 right, 2 top, 3 bottom.
 */
class BarrierWidget extends LayoutWidget {
    LayoutWidget[] widgets = new LayoutWidget[0];
    int widgetCount;
    int barrierType;
    int margin;
    /**
     * Defaults to true, as in ConstraintLayout's Barrier, so gone widgets still count toward its
     * position.
     */
    boolean allowsGoneWidget = true;

    int getBarrierType() {
        return barrierType;
    }

    int getMargin() {
        return margin;
    }

    boolean allowsGoneWidget() {
        return allowsGoneWidget;
    }
}
