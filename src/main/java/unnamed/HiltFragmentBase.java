package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v;

import dagger.hilt.android.internal.managers.a;

/**
 * Fragment base that wraps its context for Hilt and injects once on attach.
 */
abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager
{
    private ContextWrapper contextWrapper;
    private boolean getContextFallback;
    private volatile a componentManager;
    private final Object componentLock;
    private boolean injected;

    HiltFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Built lazily on first use; the fallback flag records whether the raw context was already a
     * Hilt context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a.b(super.getContext(), this);
            getContextFallback = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextwrapper = contextWrapper;
        // Rejects reattaching to a different activity: the wrapper holds the first one, so a
        // retained fragment would keep a stale context.
        Preconditions.checkArgument(contextwrapper == null || a.d(contextwrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Before attach this returns null unless the fallback flag was set earlier.
        if (super.getContext() == null && !getContextFallback) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    public final a getComponentManager() {
        // Double-checked locking; the volatile field makes the finished manager visible to other
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected a createComponentManager() {
        return new a(this);
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so repeated attach calls inject only once.
        if (!injected) {
            injected = true;
            ((ComponentHolder) getComponent()).inject((FragmentInjector) InjectorProvider.createInjector(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over the wrapped context, so inflated views see the Hilt context.
        return inflater.cloneInContext(a.c(inflater, this));
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().g();
    }

    @Override
    public v.b getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
