package net.syronix.metatrader4;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import chatserver.ChatServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric with its stand-ins and prints what the screen shows:
 * {@code mvn -B -q test -Dtest=StartApp [-Dscreen=symbols|otp|chat-login|chat-messages]}.
 * Without a screen it prints the first screen; {@code symbols} is the first folder's, opened as a tap on
 * the first screen opens it. It prints once the start has restored the last account. The app starts with a user's data from an earlier run
 * of the app, {@code stubs/data/} (servers, accounts and symbols bases and the last account setting),
 * copied into the app's data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The keys are the only values -Dscreen accepts. An unknown value fails the run and lists
     * these keys.
     */
    private static final Map<String, Integer> SCREENS = Map.of("symbols", R.id.nav_symbols, "otp", R.id.nav_otp_password,
            "chat-login", R.id.nav_chat_login, "chat-messages", R.id.nav_chat_messages);

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. Its URL goes into a system property before the
        // activity is built, so the app's chat client reaches this server.
        ChatServer server = new ChatServer(0);
        server.start();
        System.setProperty("chat.server.url", server.url());
        try {
            // The data is copied before the activity is created, so the start finds the earlier
            // run's bases and last account setting. Files already there are overwritten.
            copy(Paths.get("stubs", "data"), RuntimeEnvironment.getApplication().getDataDir().toPath());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            // The start restores the last account on threads of its own: the screens refresh event
            // with its accounts flag set tells that the account and its bases are loaded.
            AtomicBoolean selected = new AtomicBoolean();
            // The listener is subscribed before start(), or the refresh event could fire before
            // anyone listens. With no instance yet, nothing subscribes and the wait below runs to
            // its timeout.
            TerminalInstance terminal = TerminalInstance.getInstance();
            if (terminal != null) {
                // compareAndSet only writes while the flag is false. After one event with the
                // accounts flag at 1, later events cannot clear it.
                terminal.subscribe((short) 1000, (status, accounts, data) -> selected.compareAndSet(false, accounts == 1));
            }
            controller.start().postCreate(null).resume().visible();
            MainActivity activity = controller.get();
            // This waits at most 10 s in 10 ms steps, running main-looper work each round. If the
            // event never comes, whatever is shown after the timeout is printed.
            for (long end = System.currentTimeMillis() + 10_000; !selected.get() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            // One more pass runs work the refresh event posted to the main looper.
            ShadowLooper.idleMainLooper();
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.content);
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                Integer destination = SCREENS.get(screen);
                if (destination == null) {
                    throw new IllegalArgumentException("screen: one of " + SCREENS.keySet());
                }
                if (destination == R.id.nav_symbols) {
                    // the first folder, as a tap on the first screen opens it
                    ListView folders = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                            .findViewById(R.id.symbols_list);
                    // A tap on row 0 opens the first folder the same way a user tap would. No row
                    // view is passed.
                    folders.performItemClick(null, 0, 0);
                } else {
                    host.getNavController().navigate(destination);
                }
                // This lets the navigation or tap take effect before the screen is read.
                ShadowLooper.idleMainLooper();
            }
            // The screen on top: a dialog destination is added above the primary fragment.
            List<Fragment> shown = host.getChildFragmentManager().getFragments();
            print(activity, shown.get(shown.size() - 1));
            // The activity is destroyed before the finally block stops the chat server, so it does
            // not outlive the server it talks to.
            controller.destroy();
        } finally {
            server.stop();
        }
    }

    private static void copy(Path from, Path to) throws IOException {
        // Files.walk lists a folder before its entries, so each target folder exists before its
        // files are copied. The try block closes the walk's open directories.
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // The relative path is resolved as a string, which also works when the two paths
                // are on different file systems.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void print(AppCompatActivity activity, Fragment fragment) {
        System.out.println("MT4Application: native engine " + (MT4Application.isNativeLoaded() ? "loaded" : "missing"));
        System.out.println("MainActivity: " + activity.getSupportActionBar().getTitle());
        System.out.println("Screen: " + fragment.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        // A dialog's content lives in its own window, not in fragment.getView().
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        collect(dialog != null ? dialog.getWindow().getDecorView() : fragment.getView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone views are skipped together with their children, so only what the user
        // sees is printed.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint, so empty inputs still show up in the output.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
