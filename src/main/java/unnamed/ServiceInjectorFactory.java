package unnamed;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builds the component of one service.
 */
public interface ServiceInjectorFactory extends ServiceComponentBuilder {
}
