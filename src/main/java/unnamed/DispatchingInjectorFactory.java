package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

/**
 * Creates the factory factory through which activities and fragments obtain their view models.
 * The Hilt runtime only sets the SavedStateHandle on the builder, so each handle comes with a new
 * ViewModelRegistry here. No Application is given: the fragments and activities always pass their
 * default factory as the delegate.
 */
public final class DispatchingInjectorFactory {
    private DispatchingInjectorFactory() {}

    public static DefaultViewModelFactories.InternalFactoryFactory create(Set<String> keys,
            ViewModelInjectorFactory builder) {
        // The Application is null; see the class comment.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(null, keys,
                new ViewModelComponentBuilder() {
                    @Override
                    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                        // Each handle gets a new registry, so two view-model components never
                        // share one.
                        builder.savedStateHandle(handle).viewModelRegistry(new ViewModelRegistry());
                        // Returns this wrapper, not the inner builder, so chained calls stay on
                        // the wrapper.
                        return this;
                    }

                    @Override
                    public ViewModelComponent build() {
                        // The component comes from the inner builder, with the handle and registry
                        // set above.
                        return builder.build();
                    }
                });
    }
}
