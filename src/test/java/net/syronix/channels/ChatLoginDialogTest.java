package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import chatserver.ChatServer;
import net.syronix.metatrader4pro.R;
import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.ChatService;
import unnamed.DialogNavigator;
import unnamed.FragmentInjectionComponent;
import unnamed.LocaleFormatter;
import unnamed.LocaleProvider;
import unnamed.Logger;
import unnamed.NavigationHelper;
import unnamed.NetworkHelper;
import unnamed.Preferences;
import unnamed.ScreenNavigator;

/** The chat login dialog against the chat server stand-in, on a Hilt host with the chat's navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatLoginDialogTest.HostApp.class)
public class ChatLoginDialogTest {
    private static ChatServer server;
    private NavController navController;
    private ChatLoginDialog dialog;

    /** Hilt's application side: no fragment getContext() fix flag. */
    public static class HostApp extends Application implements GeneratedComponentManager<Object> {
        interface Component extends GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        }

        @Override
        public Object generatedComponent() {
            return (Component) Collections::emptySet;
        }
    }

    /** Hilt's activity side: the fragment component sets the login dialog's members as the app's graph does. */
    public static class HostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
        interface Builders extends GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        }

        interface Fragments extends GeneratedComponent, FragmentComponent, FragmentInjectionComponent {
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Object generatedComponent() {
            Fragments fragments = dialog -> {
                ChatLoginInjector.injectNavigator(dialog, new DialogNavigator(this));
                ChatLoginInjector.injectNavigationHelper(dialog, new NavigationHelper(this, new NetworkHelper(this)));
                ChatLoginInjector.injectLogger(dialog, new Logger());
                ChatLoginInjector.injectAnalytics(dialog, new Analytics());
                ChatLoginInjector.injectPreferences(dialog, new Preferences(this));
                ChatLoginInjector.injectAccountManager(dialog, new AccountManager(getApplicationContext()));
                ChatLoginInjector.injectChatServiceProvider(dialog, () -> new ChatService(null, null, null));
                ChatLoginInjector.injectLocaleProvider(dialog, new LocaleProvider());
                ChatLoginInjector.injectAccountsChecker(dialog, new AccountsChecker(this));
                ChatLoginInjector.injectLocaleFormatter(dialog, new LocaleFormatter());
                ChatLoginInjector.injectScreenNavigator(dialog, new ScreenNavigator(null, null, null));
            };
            return (Builders) () -> new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return fragments;
                }
            };
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ChatServer(0);
        server.start();
        System.setProperty("chat.server.url", server.url());
        // the account the sign-in test uses, registered on the server beforehand
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/register").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("login=alice&email=alice@example.com&password=s3cret".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("chat.server.url");
        server.stop();
    }

    /** Opens the dialog over the chat list, as the app's graph has them (nav_chat_list, nav_chat_login). */
    private View open(boolean registration) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        navController = host.getNavController();
        NavigatorProvider navigators = navController.getNavigatorProvider();
        NavGraph graph = new NavGraph(navigators.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination list = new FragmentNavigator.Destination(navigators);
        list.setId(R.id.nav_chat_list);
        list.setClassName(ChatDialogsFragmentMt5.class.getName());
        DialogFragmentNavigator.Destination login = new DialogFragmentNavigator.Destination(navigators);
        login.setId(R.id.nav_chat_login);
        login.setClassName(ChatLoginDialog.class.getName());
        graph.addDestinations(list, login);
        graph.setStartDestination(R.id.nav_chat_list);
        navController.setGraph(graph);
        Bundle args = new Bundle();
        args.putBoolean("registration", registration);
        navController.navigate(R.id.nav_chat_login, args);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : host.getChildFragmentManager().getFragments())
            if (fragment instanceof ChatLoginDialog)
                dialog = (ChatLoginDialog) fragment;
        return dialog.requireView();
    }

    private static void type(View root, int layoutId, String text) {
        ((TextInputLayout) root.findViewById(layoutId)).getEditText().setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and waits until the request's progress view is hidden again. */
    private static void clickAndWait(View root, int buttonId, int progressId) {
        root.findViewById(buttonId).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (root.findViewById(progressId).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signIn() {
        View root = open(false);
        type(root, R.id.login_layout, "");
        root.findViewById(R.id.login_button).performClick();
        assertEquals(dialog.getString(R.string.chat_invalid_login), text(root, R.id.login_message));

        type(root, R.id.login_layout, "alice");
        type(root, R.id.password_layout, "wrong");
        clickAndWait(root, R.id.login_button, R.id.login_progress);
        assertEquals(dialog.getString(R.string.chat_wrong_password), text(root, R.id.status));
        assertEquals(R.id.nav_chat_login, navController.getCurrentDestination().getId());

        type(root, R.id.password_layout, "s3cret");
        clickAndWait(root, R.id.login_button, R.id.login_progress);
        assertEquals(R.id.nav_chat_list, navController.getCurrentDestination().getId());
        assertEquals("alice", dialog.accountManager.w());
    }

    @Test
    public void register() {
        View root = open(true);
        type(root, R.id.login_layout, "newbie");
        type(root, R.id.email_layout, "newbie@example.com");
        clickAndWait(root, R.id.register_button, R.id.register_progress);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getString(R.string.chat_registered_title), title.getText().toString());

        // logins are compared without case: "Alice" is taken by "alice"
        root = open(true);
        type(root, R.id.login_layout, "Alice");
        type(root, R.id.email_layout, "other@example.com");
        clickAndWait(root, R.id.register_button, R.id.register_progress);
        assertEquals(dialog.getString(R.string.chat_login_exists), text(root, R.id.status));
    }
}
