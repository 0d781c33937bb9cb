package net.syronix.metatrader4.ui.otp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.v;

import unnamed.BaseFragment;
import unnamed.OTPPasswordComponent;
import unnamed.cl0;
import unnamed.ei1;
import unnamed.o60;
import unnamed.pi0;
import unnamed.t92;

/**
 * Injection base for OTPPassword. It mirrors HiltFragmentBase but injects through
 * OTPPasswordComponent.
 */
abstract class HiltOTPPasswordBase extends BaseFragment implements cl0 {
  private ContextWrapper contextWrapper;
  private boolean isHiltContext;

  private volatile dagger.hilt.android.internal.managers.a managerInstance;
  private final Object managerLock = new Object();
  private boolean injected = false;

  HiltOTPPasswordBase() {
    super();
  }

  HiltOTPPasswordBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltOTPPasswordBase(boolean enableSavedState) {
    super(enableSavedState);
  }

  HiltOTPPasswordBase(int contentLayoutId, boolean enableSavedState) {
    super(contentLayoutId, enableSavedState);
  }

  /**
   * Created once and reused for the fragment's lifetime. This is why re-attaching to a different
   * activity is rejected in M0.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.a.b(super.P(), this);
      isHiltContext = pi0.a(super.P());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final dagger.hilt.android.internal.managers.a getComponentManager() {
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
  protected dagger.hilt.android.internal.managers.a createComponentManager() {
    return new dagger.hilt.android.internal.managers.a(this);
  }

  /**
    * Inject the fragment if it has not already been injected.
   */
  protected void injectIfNeeded() {
    // The flag is set before injecting, so the injection happens at most once even though both M0
    // and N0 call this method.
    if (!injected) {
      injected = true;
      ((OTPPasswordComponent) g()).inject((OTPPassword) t92.a(this));
    }
  }

  @Override
  public void M0(Activity activity) {
    super.M0(activity);
    // Reads the wrapper before ensureContextWrapper runs. It is null only on the first attach, so
    // the check applies only to later attaches.
    final ContextWrapper wrapper = contextWrapper;
    ei1.c(
        wrapper == null || dagger.hilt.android.internal.managers.a.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
  @Override
  public void N0(Context context) {
    super.N0(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public Context P() {
    // Returns null while detached, unless the base context was recognized by pi0.a.
    if (super.P() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater Z0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.Z0(savedInstanceState);
    // The inflater is cloned so views inflated from it see the wrapped context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.a.c(inflater, this));
  }

  @Override
  public final Object g() {
    return getComponentManager().g();
  }

  @Override
  public v.b l() {
    // Wrap the default view model factory
    return o60.b(this, super.l());
  }
}
