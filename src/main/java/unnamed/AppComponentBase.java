package unnamed;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import net.syronix.metatrader4.MT4Application;

/**
 * The application-wide Hilt component: the Hilt runtime reaches the retained-activity and service
 * builders and the fragment context flag through it.
 */
public abstract class AppComponentBase implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * The only inject method here, which fills the application object's own members.
     */
    public abstract void injectMT4Application(MT4Application application);
}
