package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the component behind one view model from its SavedStateHandle and its registry.
 */
public interface ViewModelInjectorFactory extends ViewModelComponentBuilder {
    @Override
    ViewModelInjectorFactory savedStateHandle(SavedStateHandle handle);

    /**
     * Needed with the handle; DispatchingInjectorFactory passes a new registry for each view
     * model.
     */
    ViewModelInjectorFactory viewModelRegistry(ViewModelRegistry registry);
}
