package net.syronix.channels;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import unnamed.ComponentOwner;
import unnamed.Conditions;
import unnamed.ContextChecker;
import unnamed.FragmentInjectionComponent;
import unnamed.FragmentViewModelFactories;
import unnamed.InjectionFinder;

/**
 * Base fragment that wraps its context with the component manager and injects fields once per
 * instance.
 */
abstract class HiltBaseFragment extends androidx.fragment.app.c implements ComponentOwner {

    private ContextWrapper contextWrapper;
    /**
     * When true, P() builds the wrapper even when the host context is null.
     */
    private boolean disableGetContext;

    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltBaseFragment() {
    }

    HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Created once; later calls keep the first wrapper, which is why attaching to a
            // different activity is rejected.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.P(), this);
            disableGetContext = ContextChecker.shouldDisableGetContext(super.P());
        }
    }

    /**
     * Returns the component manager, creating it once.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void inject() {
        // The guard prevents a second injection, since both attach callbacks call this method.
        if (!injected) {
            injected = true;
            FragmentInjectionComponent component = (FragmentInjectionComponent) generatedComponent();
            component.injectFragment((FragmentInjector) InjectionFinder.find(this));
        }
    }

    @Override
    public void M0(Activity activity) {
        super.M0(activity);

        ContextWrapper contextWrapper = this.contextWrapper;

        // A retained fragment reattached to a new activity would keep the old wrapper; this check
        // fails fast in that case.
        Conditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void N0(Context context) {
        super.N0(context);

        initializeComponentContext();
        inject();
    }

    @Override
    public Context P() {
        // Returns null while detached unless the disable flag was set.
        if (super.P() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater Z0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.Z0(savedInstanceState);
        // The inflater is cloned so inflated views receive the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public v.b l() {
        // Wraps the default factory so view models get injected dependencies.
        return FragmentViewModelFactories.createFactory(this, super.l());
    }
}
