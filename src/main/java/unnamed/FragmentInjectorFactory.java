package unnamed;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the component of one fragment.
 */
public interface FragmentInjectorFactory extends FragmentComponentBuilder {
}
