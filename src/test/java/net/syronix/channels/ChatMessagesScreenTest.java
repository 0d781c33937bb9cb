/*
 * Exercises ChatMessagesFragment inside MainActivity against a fresh ChatServer for each test.
 * startServer registers an account and signs it in through AccountManager. The tests then seed
 * chats and messages directly through MessageRepository and open the screen with open, which
 * navigates with "chat_id" and "forward_message_id" arguments. Every activity controller created
 * is kept so stopServer can destroy them before the server stops. Loading, sending and the
 * screen's checks for new messages complete asynchronously, so waitFor sleeps and advances the
 * main looper's clock until the expected view state appears.
 */
package net.syronix.channels;

import static net.syronix.channels.ChatLoginDialogTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import chatserver.ChatServer;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;
import unnamed.AccountManager;
import unnamed.ChatMessage;
import unnamed.MessageRepository;

@RunWith(RobolectricTestRunner.class)
public class ChatMessagesScreenTest {
    /**
     * Each open adds its controller here; the list is emptied only when the test instance is
     * discarded.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private ChatServer server;
    private Context context;
    private MessageRepository repository;

    @Before
    public void startServer() throws Exception {
        server = new ChatServer(0);
        server.start();
        // Set before the repository is built and before any request, since call builds its URLs
        // from it.
        System.setProperty("chat.server.url", server.url());
        context = RuntimeEnvironment.getApplication();
        repository = new MessageRepository(context);
        // signed in as alice through the app's account manager, with the password the server mailed
        call("/api/register", "login=alice&email=alice@example.com");
        AccountManager accounts = new AccountManager(context);
        // The sign-in uses the password the server mailed for the new account.
        accounts.signIn("alice", call("/api/mail?email=alice@example.com", null).getString("password"));
        // The sign-in completes asynchronously, so the login is polled until AccountManager
        // reports it.
        waitFor(() -> "alice".equals(accounts.getLogin()));
    }

    @After
    public void stopServer() {
        // The activities are destroyed first, so no screen is still started when the property is
        // cleared and the server stops.
        for (ActivityController<MainActivity> controller : controllers) {
            controller.destroy();
        }
        System.clearProperty("chat.server.url");
        server.stop();
    }

    /**
     * A chat with joined set is subscribed through the repository. An unjoined chat makes the
     * screen offer its join button instead of the input.
     */
    private long createChat(String name, boolean joined) throws Exception {
        long chatId = call("/api/chats", "name=" + name).getLong("id");
        if (joined) {
            repository.subscribe(chatId);
        }
        return chatId;
    }

    private ChatMessagesFragment open(long chatId) {
        // -1 stands for no message to forward, the same way send takes -1 for no reply target.
        return open(chatId, -1);
    }

    /** Opens the chat screen in MainActivity's NavHostFragment, built from the app's Hilt graph. */
    private ChatMessagesFragment open(long chatId, long forwardMessageId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        // R.id.content holds MainActivity's NavHostFragment.
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        Bundle args = new Bundle();
        args.putLong("chat_id", chatId);
        args.putLong("forward_message_id", forwardMessageId);
        host.getNavController().navigate(R.id.nav_chat_messages, args);
        // Idling runs the navigation, so the fragment and its view exist before the cast below.
        shadowOf(Looper.getMainLooper()).idle();
        // The chat screen is the host's primary navigation fragment once the navigation has run.
        return (ChatMessagesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms real sleep plus 50 ms of looper time, so about 10 s real
        // and 50 s simulated. Advancing the clock lets delayed callbacks, such as periodic checks,
        // run.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Another 500 ms of looper time runs even when the condition already held, letting
        // follow-up callbacks settle before the final check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A timeout surfaces here as an assertion failure.
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView list(ChatMessagesFragment fragment) {
        return fragment.requireView().findViewById(R.id.messages_list);
    }

    /** The message texts the list shows, top to bottom. */
    private static String shown(ChatMessagesFragment fragment) {
        RecyclerView list = list(fragment);
        StringBuilder texts = new StringBuilder();
        // Texts are joined in child-index order, and child 0 holds the newest message. Three
        // messages sent as one, two, three give "three,two,one".
        for (int i = 0; i < list.getChildCount(); i++) {
            // A comma only separates items, so an empty list gives "".
            texts.append(texts.length() == 0 ? "" : ",")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.message_text)).getText());
        }
        return texts.toString();
    }

    @Test
    public void showsSendsAndRepliesToMessages() throws Exception {
        long chatId = createChat("General", true);
        for (String text : new String[]{"one", "two", "three"}) {
            // -1 sends each message without a reply target.
            repository.send(chatId, "alice", text, -1, null);
        }
        ChatMessagesFragment fragment = open(chatId);
        waitFor(() -> list(fragment).getChildCount() == 3);
        // Reversed layout: the newest message at the bottom.
        assertEquals("three,two,one", shown(fragment));
        assertEquals("General", ((AppCompatActivity) fragment.requireActivity()).getSupportActionBar().getTitle());
        View root = fragment.requireView();
        assertEquals(View.GONE, root.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.input_panel).getVisibility());
        ChatMessagesLayoutManager layout = (ChatMessagesLayoutManager) list(fragment).getLayoutManager();
        // Position 0 holds the newest message; with three items, positions 0 to 2 are visible and
        // position 3 does not exist.
        assertEquals(0, layout.getFirstVisiblePosition());
        assertTrue(layout.isPositionVisible(2));
        assertFalse(layout.isPositionVisible(3));
        assertTrue(layout.isLastVisibleAtOrAfter(2));

        EditText input = root.findViewById(R.id.message_input);
        input.setText("four");
        root.findViewById(R.id.send_button).performClick();
        waitFor(() -> list(fragment).getChildCount() == 4);
        // A successful send clears the input field.
        assertEquals("", input.getText().toString());
        assertEquals("four", ((TextView) list(fragment).getChildAt(0).findViewById(R.id.message_text)).getText());
        // With -1 as the starting point, the newest stored message comes first, so index 0 is the
        // message just sent.
        List<ChatMessage> stored = repository.getMessages(chatId, -1, 10);
        assertEquals(4, stored.size());
        assertEquals("four", stored.get(0).getText());

        // A long press opens the message menu; "reply" makes the message the reply target.
        list(fragment).findViewHolderForAdapterPosition(3).itemView.performLongClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The test calls the popup's listener with the reply item, as a tap on that item would.
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_reply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.reply_panel).getVisibility());
        // The reply panel shows the target as "author: text".
        assertEquals("alice: one", ((TextView) root.findViewById(R.id.reply_text)).getText().toString());
        input.setText("answer");
        root.findViewById(R.id.send_button).performClick();
        // The adapter's item count is checked rather than the child count, so messages scrolled
        // out of view still count.
        waitFor(() -> list(fragment).getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, root.findViewById(R.id.reply_panel).getVisibility());
        // The newest message is the answer, and getReplyTo carries the message it quotes.
        ChatMessage answer = repository.getMessages(chatId, -1, 1).get(0);
        assertEquals("one", answer.getReplyTo().getText());
    }

    @Test
    public void emptyAndUnjoinedChats() throws Exception {
        ChatMessagesFragment fragment = open(createChat("Quiet", true));
        View root = fragment.requireView();
        waitFor(() -> root.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // An empty chat finishes loading with no items and its loading view hidden.
        assertEquals(0, list(fragment).getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.loading).getVisibility());

        // A chat not joined yet offers "Join" instead of the input; joining brings the input.
        ChatMessagesFragment other = open(createChat("News", false));
        View otherRoot = other.requireView();
        // The join button appears only after the screen learns that the chat is not joined.
        waitFor(() -> otherRoot.findViewById(R.id.close_search).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, otherRoot.findViewById(R.id.input_panel).getVisibility());
        otherRoot.findViewById(R.id.close_search).performClick();
        waitFor(() -> otherRoot.findViewById(R.id.input_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, otherRoot.findViewById(R.id.close_search).getVisibility());
        // Joining confirms with a toast.
        assertEquals(context.getString(R.string.msg_subscribe_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteTapLoadsOlderPagesToTheQuotedMessage() throws Exception {
        long chatId = createChat("History", true);
        // The first message's id becomes the reply target of the last one.
        long first = repository.send(chatId, "alice", "m1", -1, null).getId();
        // Sends m2 to m75; with m1 and m76 that makes 76 messages.
        for (int i = 2; i < 76; i++) {
            repository.send(chatId, "alice", "m" + i, -1, null);
        }
        // m76 quotes m1 and is marked read, so the screen opens at the newest messages with m1 not
        // yet loaded.
        repository.markRead(chatId, repository.send(chatId, "alice", "m76", first, null).getId());
        ChatMessagesFragment fragment = open(chatId);
        RecyclerView list = list(fragment);
        waitFor(() -> list.getChildCount() > 0);
        // Tapping the quote of the first message loads the older pages until that message is in.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_reply).performClick();
        // All 76 items present means older pages were fetched until m1 was loaded.
        waitFor(() -> list.getAdapter().getItemCount() == 76);
    }

    @Test
    public void showsMessagesOthersPostWhileOpen() throws Exception {
        long chatId = createChat("Live", true);
        ChatMessagesFragment fragment = open(chatId);
        // Waiting for the empty view makes sure the first load finished before the other author
        // posts.
        waitFor(() -> fragment.requireView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The server pushes nothing: the screen asks it for changes while it is started.
        repository.send(chatId, "bob", "hello from bob", -1, null);
        // The clock advance in waitFor lets the screen's periodic check for changes run.
        waitFor(() -> "hello from bob".equals(shown(fragment)));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
    }

    /** Picks a file through the attach menu and the file picker's result. */
    private static void attach(ChatMessagesFragment fragment, File file) {
        fragment.requireView().findViewById(R.id.attach_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The attach menu is expected to be the only child fragment, so it is taken at index 0.
        DialogFragment menu = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity activity = shadowOf(fragment.requireActivity());
        // getNextStartedActivityForResult removes the recorded intent, so each call sees the next
        // start.
        Intent picker = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the picker a file URI as a successful result, as the picker app would.
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void sendsAttachments() throws Exception {
        long chatId = createChat("Files", true);
        ChatMessagesFragment fragment = open(chatId);
        waitFor(() -> fragment.requireView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        File notes = new File(context.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        attach(fragment, notes);
        // The send button is pressed with an empty input, so the message carries only the
        // attachment.
        fragment.requireView().findViewById(R.id.send_button).performClick();
        waitFor(() -> list(fragment).getChildCount() == 1);
        TextView attachment = list(fragment).getChildAt(0).findViewById(R.id.message_attachment);
        assertEquals("notes.txt", attachment.getText());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.empty_view).getVisibility());
        // A tap hands a viewer app the file's address, which it opens without the session cookie.
        attachment.performClick();
        // The viewer intent is recorded on the application, not on the activity.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file's body must come back as the five bytes written above.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void forwardsAMessageFromAnotherChat() throws Exception {
        long from = createChat("From", true);
        long to = createChat("To", true);
        long messageId = repository.send(from, "alice", "pass it on", -1, null).getId();
        // Opening the target chat with a forward id is expected to post that message there, so the
        // list shows it without any typing.
        ChatMessagesFragment fragment = open(to, messageId);
        waitFor(() -> list(fragment).getChildCount() == 1);
        assertEquals("pass it on", shown(fragment));
    }
}
