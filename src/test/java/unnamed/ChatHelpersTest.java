/*
 * Tests chat helpers: DialogListProcessor filtering, sorting and section titles over mixed dialog
 * lists, GoogleAuthResultHandler publishing results, and text and tab listeners that forward to
 * chat fragments. `dialog` builds ChatDialog objects that differ only in id, type and time. Auth
 * outcomes are collected by a Publisher subscriber on channel 1020, which is removed at the end of
 * the test.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;
import com.google.android.material.tabs.TabLayout;
import java.io.IOException;
import java.util.*;
import net.syronix.channels.*;
import net.syronix.channels.ChatMessage;
import net.syronix.metatrader4pro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ChatHelpersTest {

    /**
     * Only the id, the type and the time vary; the name is "chat " plus the id, and every other
     * field is fixed.
     */
    private static ChatDialog dialog(long id, int type, long time) {
        return new ChatDialog("chat " + id, "last", 11L, 5L, 0L, 0, null, null, null, "about", null, null, id, 5L, 0L,
                time, type, 0L, 0, 7L, 12, 11L, "en");
    }

    /**
     * Filtered lists start with a SectionHeader, whose title is a string resource id.
     */
    private static int title(List<?> list) {
        return ((SectionHeader) list.get(0)).getTitle();
    }

    @Test
    public void dialogListProcessorFiltersSortsAndTitlesAMixedList() {
        ChatDialog channelOld = dialog(1, 3, 100), group = dialog(2, 2, 300), channelNew = dialog(3, 3, 200);
        ChatDialog privateChat = dialog(4, 1, 50);
        PushDialogItem push = new PushDialogItem(new ChatMessage(9, 7, "hi", 250));
        List<Object> all = Arrays.asList(channelOld, group, push, channelNew, privateChat);
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        DialogListProcessor processor = new DialogListProcessor(account);

        // With -1 nothing is filtered and no header is added, and items are ordered by time,
        // newest first: 300, 250, 200, 100, 50.
        assertEquals(Arrays.asList(group, push, channelNew, channelOld, privateChat), processor.buildDialogList(all, -1));
        List<Object> channels = processor.buildDialogList(all, 3);
        assertEquals(R.string.chat_channels, title(channels));
        assertEquals(Arrays.asList(channelNew, channelOld), channels.subList(1, 3));
        assertEquals(R.string.chat_groups, title(processor.buildDialogList(all, 2)));
        // A type that no dialog has gives an empty list, without a header.
        assertTrue(processor.buildDialogList(all, 5).isEmpty());

        // Dialogs whose id appears in the second list, here id 2, are dropped, and the rest get
        // the "other dialogs" header.
        List<Object> others = processor.excludeDuplicates(new ChatDialog[] {channelOld, group}, Arrays.asList(dialog(2, 2, 1), push));
        assertEquals(R.string.chat_other_dialogs, title(others));
        assertEquals(Arrays.asList(channelOld), others.subList(1, others.size()));

        // Registers chat 1 with the account manager, whose name "chat 1" the built dialog takes
        // below.
        account.putChat(channelOld);
        List<ChatDialog> found = processor.buildDialogsFromMessages(Arrays.asList(new ChatMessage(21, 1, "first", 10),
                new ChatMessage(22, 99, "unknown chat", 15), new ChatMessage(23, 1, "second", 20)), 3);
        assertEquals(2, found.size());
        ChatDialog newest = found.get(0);
        // The first dialog takes its title and description text from message 23 and 20 from it as
        // its time, with the registered chat's name.
        assertEquals(Arrays.asList("second", "second", 23L, 20L, "chat 1"),
                Arrays.asList(newest.titleMessage, newest.description, newest.lastAccess, newest.time, newest.name));

        List<ChatDialog> copies = processor.copyDialogsOfType(Arrays.asList(channelOld, group, channelNew), 3);
        // Dialogs of type 3 come back as copies with flags 64, while the group of type 2 below is
        // returned as the same object.
        assertEquals(Arrays.asList(1L, 64L, 3L, 64L), Arrays.asList(copies.get(0).id, copies.get(0).flags, copies.get(1).id, copies.get(1).flags));
        assertSame(group, processor.copyDialogsOfType(Arrays.asList(channelOld, group), 2).get(0));
    }

    @Test
    public void googleAuthResultHandlerPublishesTheOutcome() {
        int[] status = {-1};
        List<String> events = new ArrayList<>();
        // Each published event is recorded as "type:result".
        EventListener listener = (type, result, data) -> events.add(type + ":" + result);
        GoogleAuthResultHandler handler = new GoogleAuthResultHandler(token -> {
            if (status[0] == 0) {
                throw new IOException("offline");
            }
            return token.equals("id-token") ? status[0] : 401;
        }, new Logger(), new Analytics());
        Publisher.subscribe(1020, listener);
        // Anything other than GoogleAuthData is refused and publishes nothing.
        assertFalse(handler.handle("not auth data"));
        assertTrue(handler.handle(new GoogleAuthData("id-token", "ann", 0)));
        handler.handle(new GoogleAuthData("id-token", "ann", -4));
        for (int answer : new int[] {-4, 500, 7, 0}) {
            status[0] = answer;
            handler.handle(new GoogleAuthData("id-token", "ann", 0));
        }
        Publisher.unsubscribe(1020, listener);
        // Six calls publish six events of type 8: result 6 for the first, 8 when the data carries
        // -4, 4 for a -4 status, and 0 for 500, for 7 and for the IOException.
        assertEquals(Arrays.asList("8:6", "8:8", "8:4", "8:0", "8:0", "8:0"), events);
    }

    @Test
    public void textAndTabListenersReachTheirFragments() {
        ChatCreateFragment create = new ChatCreateFragment();
        // The listener passes the changed text to the create fragment as its chat name.
        new ChatCreateTextListener(create).onTextChanged("Traders", 0, 0, 7);
        assertEquals("Traders", create.getChatName());
        ChatPropertiesFragment properties = new ChatPropertiesFragment();
        new ChatPropertiesTextWatcher(properties).onTextChanged("Renamed", 0, 7, 7);
        assertEquals("Renamed", properties.getChatName());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        TabLayout tabs = new TabLayout(activity);
        for (int i = 0; i < 3; i++) {
            tabs.addTab(tabs.newTab());
        }
        ChatCreateFragmentNew createNew = new ChatCreateFragmentNew();
        ChatTabListener tabListener = new ChatTabListener(createNew);
        tabListener.onSelected(tabs.getTabAt(2));
        tabListener.onUnselected(tabs.getTabAt(2));
        tabListener.onReselected(tabs.getTabAt(1));
        // Only onSelected changes the tab, so unselecting tab 2 and reselecting tab 1 leave tab 2
        // selected.
        assertEquals(2, createNew.getSelectedTab());
    }
}
