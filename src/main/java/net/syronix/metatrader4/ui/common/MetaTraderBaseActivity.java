package net.syronix.metatrader4.ui.common;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Set;

import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.tools.Journal;
import net.syronix.metatrader4pro.R;

import unnamed.AccountManager;
import unnamed.ActivityComponentBase;
import unnamed.Credentials;
import unnamed.PushSettings;

/**
 * Base of the app's activities: its activity component is built from the application's graph and
 * injects the activity before its fragments are restored.
 */
public class MetaTraderBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>,
        TerminalInstance.RestoreCallback {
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
        // Must come before super.onCreate, because that call restores fragments, which may read
        // injected members.
        inject();
        super.onCreate(savedInstanceState);
        // Paired with the release in onDestroy, so each activity's create is matched by one
        // release.
        TerminalInstance.create(this, this);
    }

    /**
     * The terminal's restore tells of its end from its own thread; the user is told on the main
     * thread when there is no last account to select, or the one asked for is unknown.
     */
    @Override
    public void onNoAccount(TerminalInstance instance) {
        toast(getString(R.string.terminal_no_account));
    }

    @Override
    public void onAccountNotFound(TerminalInstance instance, long login, String server) {
        toast(getString(R.string.terminal_account_not_found, login, server));
    }

    @Override
    public void onRestored(TerminalInstance instance) {
        Journal.add("Terminal", "Bases restored");
    }

    private void toast(final String text) {
        // Callable from any thread. On the main thread, runOnUiThread runs the toast at once.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    @Override
    protected void onDestroy() {
        // isChangingConfigurations tells the terminal whether a replacing activity will take over
        // the reference.
        TerminalInstance.release(isChangingConfigurations());
        super.onDestroy();
    }

    protected final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field publishes the built manager to other threads,
        // and the lock ensures only one is built.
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

    /**
     * Runs once per instance. An override, as in MainActivity, must inject these members through
     * its own component call.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActivityComponentBase) generatedComponent()).injectMetaTraderBaseActivity(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that view models with injected constructors can
        // be built.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
