package net.syronix.metatrader4.ui.otp;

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
import unnamed.OTPPasswordComponent;

/**
 * Injection base for OTPPassword. It mirrors HiltFragmentBase but injects through
 * OTPPasswordComponent.
 */
abstract class HiltOTPPasswordBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager managerInstance;
  private final Object managerLock = new Object();
  private boolean injected = false;

  HiltOTPPasswordBase() {
    super();
  }

  HiltOTPPasswordBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltOTPPasswordBase(boolean hasMenu) {
    super(hasMenu);
  }

  HiltOTPPasswordBase(int contentLayoutId, boolean hasMenu) {
    super(contentLayoutId, hasMenu);
  }

  /**
   * Created once and reused for the fragment's lifetime. This is why re-attaching to a different
   * activity is rejected in onAttach(Activity).
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. managerInstance is volatile so other threads see a fully built
    // manager.
    if (managerInstance == null) {
      synchronized (managerLock) {
        if (managerInstance == null) {
          managerInstance = createComponentManager();
        }
      }
    }
    return managerInstance;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
    * Inject the fragment if it has not already been injected.
   */
  protected void injectIfNeeded() {
    // The flag is set before injecting, so the injection happens at most once even though both
    // onAttach methods call this method.
    if (!injected) {
      injected = true;
      ((OTPPasswordComponent) generatedComponent()).injectOTPPassword((OTPPassword) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the wrapper before ensureContextWrapper runs. It is null only on the first attach, so
    // the check applies only to later attaches.
    final ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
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
    // Returns null while detached, unless FragmentGetContextFix is disabled for the context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so views inflated from it see the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrap the default view model factory
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
