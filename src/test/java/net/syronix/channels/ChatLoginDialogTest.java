package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import chatserver.ChatServer;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;

/** The chat login dialog on MainActivity, against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginDialogTest {
    private static ChatServer server;
    private NavController navController;
    private ChatLoginDialog dialog;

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

    /** Opens the dialog in MainActivity's NavHostFragment, so the app's graph injects it. */
    private View open(boolean registration) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        navController = host.getNavController();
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
    public void switchingModeReplacesTheDialog() {
        View root = open(false);
        NavHostFragment navHost = (NavHostFragment) dialog.getParentFragment();
        root.findViewById(R.id.switch_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> dialogs = new ArrayList<>();
        for (Fragment fragment : navHost.getChildFragmentManager().getFragments())
            if (fragment instanceof ChatLoginDialog)
                dialogs.add(fragment);
        assertEquals(1, dialogs.size());
        root = dialogs.get(0).requireView();
        type(root, R.id.login_layout, "switcher");
        type(root, R.id.email_layout, "switcher@example.com");
        clickAndWait(root, R.id.register_button, R.id.register_progress);
        // only the dialog shown handles the result: one "registered" alert
        int alerts = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView title = shown.findViewById(androidx.appcompat.R.id.alertTitle);
            if (title != null && dialog.getString(R.string.chat_registered_title).equals(title.getText().toString()))
                alerts++;
        }
        assertEquals(1, alerts);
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
