/*
 * Declares list operations on chat dialogs and messages: building lists under a limit or count,
 * excluding duplicates, sorting and copying.
 */
package unnamed;

import java.util.List;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.ChatMessage;

public interface DialogListOps {
    List<Object> buildDialogList(List<Object> objects, int limit);

    List<ChatDialog> buildDialogsFromMessages(List<ChatMessage> messages, int count);

    List<Object> excludeDuplicates(ChatDialog[] dialogs, List<Object> target);

    void sortDialogs(List<Object> items);

    List<ChatDialog> copyDialogsOfType(List<ChatDialog> dialogs, int limit);
}
