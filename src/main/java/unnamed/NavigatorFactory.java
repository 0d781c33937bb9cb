/*
 * Supplies the Navigator from LifecycleModule's provideNavigator with the push settings, and fails
 * through Dagger's Preconditions if that method returns null.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * Factory of LifecycleModule's navigator binding.
 */
public final class NavigatorFactory {
    private NavigatorFactory() {}

    public static Navigator provideNavigator(LifecycleModule module, PushSettings pushSettings) {
        return Preconditions.checkNotNullFromProvides(module.provideNavigator(pushSettings));
    }
}
