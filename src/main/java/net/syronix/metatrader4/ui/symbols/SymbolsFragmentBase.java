/*
 * Supplies the Hilt setup beneath SymbolsFragment. On attach it wraps the host context, builds one
 * FragmentComponentManager on first use and injects the fragment once through the component cast
 * to SymbolsFragmentGeneratedInjector, which fills navigator and filterChannel. getContext and the
 * cloned layout inflater carry the wrapped context, so views and lookups resolve through this
 * fragment's component. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package net.syronix.metatrader4.ui.symbols;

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

import unnamed.BaseFragment;
import unnamed.SymbolsFragmentGeneratedInjector;

abstract class SymbolsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null host context and kept for the instance's life, including while
     * the fragment is detached.
     */
    private ContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper; it controls what getContext returns while the fragment
     * is detached.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile for the double-checked build in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures a single injection even when several attach callbacks fire.
     */
    private boolean injected = false;

    SymbolsFragmentBase() {}

    SymbolsFragmentBase(boolean hasMenu) {
        super(hasMenu);
    }

    SymbolsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    SymbolsFragmentBase(int contentLayoutId, boolean hasMenu) {
        super(contentLayoutId, hasMenu);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() gives the raw host context and does not recurse into the override
            // below.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock keeps racing threads from creating two managers.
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

    protected void injectOnce() {
        // Marked before injecting, so an injection that throws is never retried.
        if (!injected) {
            injected = true;
            ((SymbolsFragmentGeneratedInjector) generatedComponent())
                    .injectSymbolsFragment((SymbolsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // No wrapper yet on the first attach, so it passes; reattaching to a different activity
        // throws IllegalStateException.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        // When both onAttach overloads run for one attach, the second does nothing.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless FragmentGetContextFix is disabled for the context, in
        // which case the old wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper here if getContext is called before onAttach has built it.
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get the wrapper as their context and can be injected from this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory remains the fallback inside Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
