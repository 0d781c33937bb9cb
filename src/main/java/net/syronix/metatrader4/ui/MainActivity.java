package net.syronix.metatrader4.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import net.syronix.channels.FilterChannel;
import net.syronix.channels.NotificationsBase;
import net.syronix.metatrader4.ui.common.MetaTraderBaseActivity;
import net.syronix.metatrader4pro.R;

import unnamed.AccountManager;
import unnamed.ActivityComponentBase;
import unnamed.ChatMediaHelper;
import unnamed.Notifier;
import unnamed.ScreenNavigator;
import unnamed.TaskRunner;

/**
 * The launcher activity: hosts the app's screens in the navigation host R.id.content.
 */
public class MainActivity extends MetaTraderBaseActivity {
    ScreenNavigator screenNavigator;
    NotificationsBase notificationsBase;
    AccountManager accountManager;
    Notifier notifier;
    FilterChannel filterChannel;
    ChatMediaHelper chatMediaHelper;
    TaskRunner taskRunner;
    /**
     * This is separate from the base class's private flag, which this override never sets.
     */
    private boolean injected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * A query typed in the search the screens start goes to the screens listening on the filter channel.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // getStringExtra gives null when the intent has no query, and that null is sent on as
            // is.
            filterChannel.send(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    /**
     * MainActivity's injection also sets the members of MetaTraderBaseActivity.
     */
    @Override
    protected void inject() {
        // Guards against a second injection. The base onCreate calls this before super.onCreate,
        // so members are set before fragments are restored.
        if (!injected) {
            injected = true;
            ((ActivityComponentBase) generatedComponent()).injectMainActivity(this);
        }
    }
}
