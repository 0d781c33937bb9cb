package unnamed;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4.ui.common.MetaTraderBaseActivity;

/**
 * The Hilt component of one activity: it injects the activity and builds the components of its
 * fragments, which FragmentComponentManager finds through the activity.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * One method per activity class; each fills the injected members declared for that class.
     */
    public abstract void injectMetaTraderBaseActivity(MetaTraderBaseActivity activity);

    public abstract void injectMainActivity(MainActivity activity);
}
