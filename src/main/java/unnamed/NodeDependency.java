package unnamed;

/** The dependency whose change makes a {@link LayoutRun} resolve (what BarrierAnchor names ConstraintLayout's Dependency). */
interface NodeDependency {
}
