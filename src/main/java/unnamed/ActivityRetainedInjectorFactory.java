package unnamed;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the retained component of one activity.
 */
public interface ActivityRetainedInjectorFactory extends ActivityRetainedComponentBuilder {
}
