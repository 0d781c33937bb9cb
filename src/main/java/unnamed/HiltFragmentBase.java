/*
 * Base fragment that wires Hilt dependency injection into the fragment lifecycle. Attaching
 * creates a component-aware context wrapper once and runs member injection once. getContext and
 * the layout inflater hand out that wrapped context, so views and lookups see the fragment
 * component. The component manager is created lazily under double-checked locking, and the default
 * view-model factory is routed through Hilt's fragment factory.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object>
{
    private ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag check. When true, getContext keeps returning the wrapper even after
     * the base context has become null.
     */
    private boolean getContextFallback;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    /**
     * Set before injecting, so repeated attach calls inject only once.
     */
    private boolean injected;

    HiltFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextwrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity, so a fragment instance
        // reattached to another activity is rejected.
        Preconditions.checkArgument(contextwrapper == null || FragmentComponentManager.findActivity(contextwrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !getContextFallback) {
            // A detached fragment without the fallback flag reports no context, as the base
            // Fragment does.
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field lets readers skip the lock once the
            // manager is published, and the second null check stops two threads from each creating
            // a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        // The flag is raised before inject runs. The generated component must implement
        // HiltFragmentGeneratedInjector, or the cast fails with ClassCastException.
        if (!injected) {
            injected = true;
            ((HiltFragmentGeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper, so views it inflates can be injected
        // from the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
