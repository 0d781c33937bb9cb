package unnamed;

/** Something a {@link DependencyNode} notifies when it is resolved (ConstraintLayout's Dependency). */
interface Dependency {
}
