package unnamed;

/**
 * The lifecycle handle of one view model, a required input of its component. The Hilt runtime on
 * the classpath has no such input, so DispatchingInjectorFactory supplies a new one per view model.
 */
public final class ViewModelRegistry {
}
