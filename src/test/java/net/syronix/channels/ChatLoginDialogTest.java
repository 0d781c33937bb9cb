/*
 * Drives the chat login dialog inside a real MainActivity under Robolectric, against one
 * ChatServer that serves the whole class. startServer registers two accounts and reads their
 * mailed passwords through call. It also publishes the server's base URL in the chat.server.url
 * system property, which call builds its requests from. Each test opens the dialog through open,
 * which navigates the activity's NavController and leaves host, navController and dialog in fields
 * that later helpers and assertions read. Results arrive asynchronously, so clickAndWait and
 * waitFor sleep and idle the main looper until the UI settles or a 10-second deadline passes.
 */
package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import chatserver.ChatServer;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;
import unnamed.MessageRepository;

/** The chat login dialog on MainActivity, against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginDialogTest {
    /**
     * Shared by every test in the class: started once in startServer and stopped once in
     * stopServer, so accounts and chats made by one test stay visible to the next.
     */
    private static ChatServer server;
    /**
     * Filled in startServer from the mailbox answer rather than chosen by the test.
     */
    private static String alicePassword;
    private static String bobPassword;
    /**
     * Overwritten by each call to open, so these always refer to the most recently opened activity
     * and dialog.
     */
    private NavHostFragment host;
    private NavController navController;
    private ChatLoginDialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ChatServer(0);
        server.start();
        // Set before the registrations below, because call builds every URL from this property.
        System.setProperty("chat.server.url", server.url());
        // the accounts the tests sign in with, registered beforehand; the passwords come by mail
        call("/api/register", "login=alice&email=alice@example.com");
        // The mailbox lookup is a GET (null form) whose JSON answer carries the account's password
        // in its "password" field.
        alicePassword = call("/api/mail?email=alice@example.com", null).getString("password");
        call("/api/register", "login=bob&email=bob@example.com");
        bobPassword = call("/api/mail?email=bob@example.com", null).getString("password");
    }

    /** A request to the stand-in's own calls (register, mailbox, new chat); its JSON answer. */
    static JSONObject call(String path, String form) throws Exception {
        // The URL is the property followed by path, so path must start with "/" and may carry a
        // query string, as the mail lookups do.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("chat.server.url") + path)
                .openConnection();
        // With a null form the request stays a GET; turning on output and writing a body makes
        // HttpURLConnection send a POST.
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // The form is written as given, without URL-encoding, so its values must not
                // contain "&" or "=" of their own.
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, and the JSONObject constructor throws if
        // the body is not one JSON object, so a failed call fails the test or the class setup.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later classes in the same JVM do not pick up this server's
        // address.
        System.clearProperty("chat.server.url");
        server.stop();
    }

    /** Opens the dialog in MainActivity's NavHostFragment, so the app's graph injects it. */
    private View open(boolean registration) {
        // setup() takes the activity through create, start and resume, so its NavHostFragment is
        // in place before navigating.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        navController = host.getNavController();
        Bundle args = new Bundle();
        // Chooses the form the dialog starts on: register passes true, every other caller passes
        // false.
        args.putBoolean("registration", registration);
        navController.navigate(R.id.nav_chat_login, args);
        // Idling runs the pending navigation transaction, so the dialog fragment is attached
        // before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by type among the host's children; if several match, the last one in
        // list order is kept.
        for (Fragment fragment : host.getChildFragmentManager().getFragments())
            if (fragment instanceof ChatLoginDialog)
                dialog = (ChatLoginDialog) fragment;
        // requireView throws if the dialog's view was not created.
        return dialog.requireView();
    }

    /**
     * getEditText returns null when the layout has no EditText child, which would fail here with a
     * NullPointerException.
     */
    private static void type(View root, int layoutId, String text) {
        ((TextInputLayout) root.findViewById(layoutId)).getEditText().setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and waits until the request's progress view is hidden again. */
    private static void clickAndWait(View root, int buttonId, int progressId) {
        root.findViewById(buttonId).performClick();
        // A 10-second deadline; on timeout the loop just ends and the caller's assertions report
        // the failure.
        long end = System.currentTimeMillis() + 10000;
        // The loop stops as soon as the progress view is not VISIBLE. If the click never showed
        // it, the loop returns at once.
        while (root.findViewById(progressId).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            SystemClock.sleep(20);
            // The sleep gives the request time to complete; idling then runs the main-thread
            // callbacks that update the views and hide the progress.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signIn() {
        View root = open(false);
        type(root, R.id.login_layout, "");
        // An empty login is rejected before any request is made, so a plain click is enough and
        // the message can be read at once.
        root.findViewById(R.id.login_button).performClick();
        assertEquals(dialog.getString(R.string.chat_invalid_login), text(root, R.id.login_message));

        type(root, R.id.login_layout, "alice");
        type(root, R.id.password_layout, "wrong");
        clickAndWait(root, R.id.login_button, R.id.login_progress);
        // A wrong password reaches the server, and its answer is shown in the status view rather
        // than in login_message.
        assertEquals(dialog.getString(R.string.chat_wrong_password), text(root, R.id.status));
        assertEquals(R.id.nav_chat_login, navController.getCurrentDestination().getId());
        // the failed sign-in leaves the register form hidden
        assertEquals(View.GONE, root.findViewById(R.id.register_form).getVisibility());

        type(root, R.id.password_layout, alicePassword);
        clickAndWait(root, R.id.login_button, R.id.login_progress);
        // A successful sign-in navigates away to the chat list, and the injected account manager
        // then reports the signed-in login.
        assertEquals(R.id.nav_chat_list, navController.getCurrentDestination().getId());
        assertEquals("alice", dialog.accountManager.getLogin());
    }

    @Test
    public void switchingModeReplacesTheDialog() {
        View root = open(false);
        // Kept because the dialog field still points at the dialog that the switch replaces.
        NavHostFragment navHost = (NavHostFragment) dialog.getParentFragment();
        // The switch link replaces the dialog; idling lets that transaction finish before the
        // fragments are counted.
        root.findViewById(R.id.switch_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> dialogs = new ArrayList<>();
        for (Fragment fragment : navHost.getChildFragmentManager().getFragments())
            if (fragment instanceof ChatLoginDialog)
                dialogs.add(fragment);
        // Exactly one ChatLoginDialog must remain, so the old one was removed rather than left
        // underneath the new one.
        assertEquals(1, dialogs.size());
        // root still belongs to the replaced dialog, so the form is filled on the new dialog's
        // view.
        root = dialogs.get(0).requireView();
        type(root, R.id.login_layout, "switcher");
        type(root, R.id.email_layout, "switcher@example.com");
        clickAndWait(root, R.id.register_button, R.id.register_progress);
        // only the dialog shown handles the result: one "registered" alert
        int alerts = 0;
        // getShownDialogs lists every dialog shown in this test. A count of 2 would mean the
        // replaced dialog also reacted to the registration.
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
        // The registration alert is expected to be the latest dialog shown.
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(dialog.getString(R.string.chat_registered_title), title.getText().toString());
        // registered: the dialog turns to signing in, with only the login form shown
        assertEquals(View.GONE, root.findViewById(R.id.register_form).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_form).getVisibility());

        // a taken login
        root = open(true);
        type(root, R.id.login_layout, "alice");
        type(root, R.id.email_layout, "other@example.com");
        clickAndWait(root, R.id.register_button, R.id.register_progress);
        // A login already registered in startServer is refused, and the refusal is shown in the
        // status view.
        assertEquals(dialog.getString(R.string.chat_login_exists), text(root, R.id.status));
    }

    private static void waitFor(BooleanSupplier condition) {
        // Same deadline as clickAndWait, but it ends with assertTrue, so a timeout fails at the
        // wait itself.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            SystemClock.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in from the dialog, then opens the chat, joins it and sends text; the chat's list. */
    private RecyclerView signInAndSend(String login, String password, long chatId, String text) {
        View root = open(false);
        type(root, R.id.login_layout, login);
        type(root, R.id.password_layout, password);
        clickAndWait(root, R.id.login_button, R.id.login_progress);
        Bundle args = new Bundle();
        args.putLong("chat_id", chatId);
        // The chat screen takes the chat's id as its "chat_id" argument.
        navController.navigate(R.id.nav_chat_messages, args);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the primary navigation fragment of the host is the chat screen just
        // navigated to.
        View chat = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // each user joins for themselves: "Join" is offered though the other one joined
        waitFor(() -> chat.findViewById(R.id.close_search).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.close_search).performClick();
        waitFor(() -> chat.findViewById(R.id.input_panel).getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.message_input)).setText(text);
        chat.findViewById(R.id.send_button).performClick();
        RecyclerView list = chat.findViewById(R.id.messages_list);
        // Child 0 is checked because the list shows the newest message there.
        waitFor(() -> list.getChildCount() > 0 && text.equals(text(list.getChildAt(0), R.id.message_text)));
        return list;
    }

    @Test
    public void messagesShowUnderTheSignedInAuthor() throws Exception {
        // The chat is created directly on the server, so neither user has joined it yet.
        long chatId = call("/api/chats", "name=General").getLong("id");
        MessageRepository repository = new MessageRepository(RuntimeEnvironment.getApplication());
        // A message sent with only an author name and no sign-in is expected to be refused with
        // ServerException.
        assertThrows(MessageRepository.ServerException.class, () -> repository.send(chatId, "alice", "unsigned", -1, null));

        signInAndSend("alice", alicePassword, chatId, "from alice");
        // The second call opens a new activity signed in as the other user; its list returns both
        // messages.
        RecyclerView list = signInAndSend("bob", bobPassword, chatId, "from bob");
        assertEquals(2, list.getChildCount());
        // Child 0 holds the newest message, which is the second user's.
        assertEquals("bob", text(list.getChildAt(0), R.id.message_author));
        assertEquals("alice", text(list.getChildAt(1), R.id.message_author));
    }
}
