package unnamed;

/** A run placed by the solver through these steps (what BarrierAnchor names ConstraintLayout's WidgetRun). */
abstract class LayoutRun extends WidgetRun {
    /** The group of runs this run was solved in. */
    PathSlack target;

    LayoutRun(LayoutWidget widget) {
        // Passes -1 where HorizontalRun passes 0.
        super(widget, -1);
    }

    public abstract void resolve(NodeDependency dependency);

    abstract void applyBarrier();

    public abstract void applyDimension();

    abstract void reset();

    abstract boolean allowsSolve();
}
