/*
 * Builds the chat list, which mixes ChatDialog and PushDialogItem entries with SectionHeader rows.
 * buildDialogList filters by dialog type and calls sortDialogs, newest first through
 * compareByRecency, before a header is inserted. excludeDuplicates drops dialogs already in a list
 * and always puts a header first. buildDialogsFromMessages looks up each message's dialog in the
 * AccountManager and makes one copy per message, and copyDialogsOfType keeps one type, copying all
 * but type 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.ChatMessage;
import net.syronix.channels.PushDialogItem;
import net.syronix.metatrader4pro.R;

public class DialogListProcessor implements DialogListOps {

    /**
     * Source of ChatDialog lookups by dialog id for buildDialogsFromMessages.
     */
    private final AccountManager repository;

    public DialogListProcessor(AccountManager manager) {
        this.repository = manager;
    }

    /**
     * Sorts newest first: for timestamps a=100 and b=200, Long.compare(200, 100) is positive, so b
     * comes before a. Anything that is not a ChatDialog is cast to PushDialogItem, so a
     * SectionHeader in the list throws ClassCastException.
     */
    private static int compareByRecency(Object a, Object b) {
        long aTs = a instanceof ChatDialog ? ((ChatDialog) a).time
                : ((PushDialogItem) a).getLastMessage().getTs();
        long bTs = b instanceof ChatDialog ? ((ChatDialog) b).time
                : ((PushDialogItem) b).getLastMessage().getTs();
        return Long.compare(bTs, aTs);
    }

    @Override
    public List<Object> buildDialogList(List<Object> allDialogs, int type) {
        List<Object> result = new ArrayList<>();

        // A type of -1 keeps every item, including PushDialogItem entries; any other type keeps
        // only ChatDialog objects of that type.
        boolean showAll = type == -1;
        if (showAll) {
            result.addAll(allDialogs);
        } else {
            for (Object o : allDialogs) {
                if (o instanceof ChatDialog && ((ChatDialog) o).type == type) {
                    result.add(o);
                }
            }
        }

        // Sorting happens before the header goes in, because compareByRecency cannot handle a
        // SectionHeader.
        sortDialogs(result);

        // Add a divider
        if (!showAll && !result.isEmpty()) {
            SectionHeader divider = new SectionHeader();
            // Type 3 gets the channels title, 2 gets groups, and any other type gets chats. A
            // filtered list that ends up empty gets no header.
            if (type == 3) {
                divider.setTitle(R.string.chat_channels);
            } else if (type == 2) {
                divider.setTitle(R.string.chat_groups);
            } else {
                divider.setTitle(R.string.chat_chats);
            }
            result.add(0, divider);
        }

        return result;
    }

    @Override
    public List<ChatDialog> buildDialogsFromMessages(List<ChatMessage> messages, int filterType) {
        List<ChatDialog> result = new ArrayList<>();
        for (ChatMessage message : messages) {
            ChatDialog dialog = this.repository.getDialog(message.dialogId);
            if (dialog == null) {
                continue;
            }
            result.add(new ChatDialog(dialog.name, message.payload, dialog.titleMessageId, dialog.titleUser, dialog.titleMessageFlags, dialog.titleType, dialog.titleMime, dialog.avatarHash, dialog.avatar, message.payload, dialog.links, dialog.inviteLink, dialog.id, dialog.author, message.id, message.time, dialog.type, 0L, 0, dialog.permissions, dialog.totalUsers, dialog.titleMessageId, dialog.language));
        }
        // Reversing puts the last message of the input first, e.g. messages m1, m2, m3 give
        // dialogs for m3, m2, m1.
        Collections.reverse(result);
        return result;
    }

    @Override
    public List<Object> excludeDuplicates(ChatDialog[] dialogs, List<Object> existing) {
        // Arrays.asList is fixed-size, so the copy into an ArrayList lets the iterator remove
        // matches.
        List<Object> result = new ArrayList<>(Arrays.asList(dialogs));

        // Every match is removed; the inner loop stops at the first match, so an item is removed
        // once even when existing holds its id twice.
        if (!result.isEmpty() && existing != null && !existing.isEmpty()) {
            ListIterator<Object> resultIt = result.listIterator();
            while (resultIt.hasNext()) {
                Object resultItem = resultIt.next();
                for (Object existingItem : existing) {
                    if (!(existingItem instanceof ChatDialog))
                        continue;
                    if ((resultItem instanceof ChatDialog) && ((ChatDialog) resultItem).id == ((ChatDialog) existingItem).id) {
                        resultIt.remove();
                        break;
                    }
                }
            }
        }

        // Add a header
        SectionHeader divider = new SectionHeader();
        divider.setTitle(R.string.chat_other_dialogs);
        result.add(0, divider);
        return result;
    }

    @Override
    public void sortDialogs(List<Object> dialogs) {
        // Collections.sort is stable, so dialogs with equal timestamps keep their input order.
        Collections.sort(dialogs, (a, b) -> compareByRecency(a, b));
    }

    @Override
    public List<ChatDialog> copyDialogsOfType(List<ChatDialog> source, int type) {
        List<ChatDialog> result = new ArrayList<>();
        for (ChatDialog dialog : source) {
            if (dialog.type != type)
                continue;
            // Type 2 dialogs are added as the same objects held in source. Other types are new
            // copies in which the two constructor values after type become 64L and 0.
            if (dialog.type == 2) {
                result.add(dialog);
            } else {
                result.add(new ChatDialog(dialog.name, dialog.titleMessage, dialog.titleMessageId, dialog.titleUser, dialog.titleMessageFlags, dialog.titleType, dialog.titleMime, dialog.avatarHash, dialog.avatar, dialog.description, dialog.links, dialog.inviteLink, dialog.id, dialog.author, dialog.lastAccess, dialog.time, dialog.type, 64L, 0, dialog.permissions, dialog.totalUsers, dialog.titleMessageId, dialog.language));
            }
        }
        return result;
    }

}
