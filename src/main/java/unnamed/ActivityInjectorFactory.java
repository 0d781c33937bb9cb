package unnamed;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the component of one activity.
 */
public interface ActivityInjectorFactory extends ActivityComponentBuilder {
}
