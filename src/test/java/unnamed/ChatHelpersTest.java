package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.syronix.channels.ChatCreateFragment;
import net.syronix.channels.ChatCreateFragmentNew;
import net.syronix.channels.ChatDialog;
import net.syronix.channels.ChatMessage;
import net.syronix.channels.ChatPropertiesFragment;
import net.syronix.channels.Publisher;
import net.syronix.channels.PushDialogItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatHelpersTest {

    private static ChatDialog dialog(long id, int type, long time) {
        return new ChatDialog("chat " + id, "last", 11L, 5L, 0L, 0, null, null, null, "about", null, null, id, 5L, 0L,
                time, type, 0L, 0, 7L, 12, 11L, "en");
    }

    private static int title(Object header) {
        return ((SectionHeader) header).getTitle();
    }

    @Test
    public void dialogListProcessorFiltersSortsAndTitlesAMixedList() {
        ChatDialog channelOld = dialog(1, 3, 100);
        ChatDialog group = dialog(2, 2, 300);
        ChatDialog channelNew = dialog(3, 3, 200);
        ChatDialog privateChat = dialog(4, 1, 50);
        PushDialogItem push = new PushDialogItem(new ChatMessage(9, 7, "hi", 250));
        List<Object> all = Arrays.asList(channelOld, group, push, channelNew, privateChat);
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        DialogListProcessor processor = new DialogListProcessor(account);

        assertEquals(Arrays.asList(group, push, channelNew, channelOld, privateChat), processor.buildDialogList(all, -1));
        List<Object> channels = processor.buildDialogList(all, 3);
        assertEquals(Labels.channels, title(channels.get(0)));
        assertEquals(Arrays.asList(channelNew, channelOld), channels.subList(1, 3));
        assertEquals(Labels.groups, title(processor.buildDialogList(all, 2).get(0)));
        assertEquals(Labels.chats, title(processor.buildDialogList(all, 1).get(0)));
        assertTrue(processor.buildDialogList(all, 5).isEmpty());

        // Found dialogs without those already listed, under their own header.
        List<Object> others = processor.excludeDuplicates(new ChatDialog[] {channelOld, group}, Arrays.asList(dialog(2, 2, 1), push));
        assertEquals(Labels.other_dialogs, title(others.get(0)));
        assertEquals(Collections.singletonList(channelOld), others.subList(1, others.size()));
        assertEquals(3, processor.excludeDuplicates(new ChatDialog[] {channelOld, group}, null).size());

        // Messages of known chats become dialogs, newest first.
        account.putChat(channelOld);
        List<ChatDialog> found = processor.buildDialogsFromMessages(Arrays.asList(
                new ChatMessage(21, 1, "first", 10), new ChatMessage(22, 99, "unknown chat", 15),
                new ChatMessage(23, 1, "second", 20)), 3);
        assertEquals(2, found.size());
        assertEquals("second", found.get(0).titleMessage);
        assertEquals("second", found.get(0).description);
        assertEquals(23, found.get(0).lastAccess);
        assertEquals(20, found.get(0).time);
        assertEquals(channelOld.name, found.get(0).name);
        assertEquals("first", found.get(1).titleMessage);

        // Copies of one type: groups are shared, others copied with flag 64.
        List<ChatDialog> copies = processor.copyDialogsOfType(Arrays.asList(channelOld, group, channelNew), 3);
        assertEquals(2, copies.size());
        assertNotSame(channelOld, copies.get(0));
        assertEquals(channelOld.id, copies.get(0).id);
        assertEquals(64L, copies.get(0).flags);
        assertSame(group, processor.copyDialogsOfType(Arrays.asList(channelOld, group), 2).get(0));
    }

    @Test
    public void googleAuthResultHandlerPublishesTheOutcome() {
        int[] status = {-1};
        boolean[] offline = {false};
        List<String> tokens = new ArrayList<>();
        List<String> events = new ArrayList<>();
        EventListener listener = (type, result, data) -> events.add(type + ":" + result);
        GoogleAuthResultHandler handler = new GoogleAuthResultHandler(token -> {
            tokens.add(token);
            if (offline[0]) {
                throw new IOException("offline");
            }
            return status[0];
        }, new Logger(), new Analytics());
        Publisher.subscribe(1020, listener);
        try {
            assertFalse(handler.handle("not auth data"));
            assertTrue(handler.handle(new GoogleAuthData("id-token", "ann", 0)));
            handler.handle(new GoogleAuthData("id-token", "ann", -4));
            status[0] = -4;
            handler.handle(new GoogleAuthData("id-token", "ann", 0));
            status[0] = 500;
            handler.handle(new GoogleAuthData("id-token", "ann", 0));
            status[0] = 7;
            handler.handle(new GoogleAuthData("id-token", "ann", 0));
            offline[0] = true;
            handler.handle(new GoogleAuthData("id-token", "ann", 0));
        } finally {
            Publisher.unsubscribe(1020, listener);
        }
        assertEquals(Arrays.asList("8:6", "8:8", "8:4", "8:0", "8:0", "8:0"), events);
        assertEquals(Collections.nCopies(6, "id-token"), tokens);
    }

    @Test
    public void textAndTabListenersReachTheirFragments() {
        ChatCreateFragment create = new ChatCreateFragment();
        ChatCreateTextListener createListener = new ChatCreateTextListener(create);
        createListener.beforeTextChanged("", 0, 0, 7);
        createListener.onTextChanged("Traders", 0, 0, 7);
        createListener.afterTextChanged(null);
        assertEquals("Traders", create.getChatName());

        ChatPropertiesFragment properties = new ChatPropertiesFragment();
        new ChatPropertiesTextWatcher(properties).onTextChanged("Renamed", 0, 7, 7);
        assertEquals("Renamed", properties.getChatName());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(net.syronix.metatrader4pro.R.style.AppTheme);
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        ChatCreateFragmentNew createNew = new ChatCreateFragmentNew();
        ChatTabListener tabListener = new ChatTabListener(createNew);
        tabListener.onSelected(tabs.getTabAt(2));
        assertEquals(2, createNew.getSelectedTab());
        tabListener.onUnselected(tabs.getTabAt(2));
        tabListener.onReselected(tabs.getTabAt(1));
        assertEquals(2, createNew.getSelectedTab());
    }
}
