package unnamed;

import java.util.List;

import net.syronix.channels.ChatDialog;
import net.syronix.channels.ChatMessage;

/**
 * Only declares the operations; behavior for a zero limit or count belongs to the implementation.
 */
public interface DialogListOps {
    List<Object> sliceObjects(List<Object> objects, int limit);

    List<ChatDialog> toDialogs(List<ChatMessage> messages, int count);

    List<Object> collectDialogs(ChatDialog[] dialogs, List<Object> target);

    void clearItems(List<Object> items);

    List<ChatDialog> limitDialogs(List<ChatDialog> dialogs, int limit);
}
