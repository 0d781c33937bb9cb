package net.syronix.metatrader4.ui.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

import net.syronix.metatrader4.terminal.TerminalInstance;

import unnamed.AccountManager;
import unnamed.ActivityComponentBase;
import unnamed.Credentials;
import unnamed.PushSettings;

/**
 * Base of the app's activities: its activity component is built from the application's graph and
 * injects the activity before its fragments are restored.
 */
public class MetaTraderBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    PushSettings pushSettings;
    AccountManager accountManager;
    Set<Credentials> credentials;
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Each activity holds a reference on the terminal while it exists; a configuration change
     * keeps the terminal alive for the activity that replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        TerminalInstance.create(this, null);
    }

    @Override
    protected void onDestroy() {
        TerminalInstance.release(isChangingConfigurations());
        super.onDestroy();
    }

    protected final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActivityComponentBase) generatedComponent()).injectMetaTraderBaseActivity(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
