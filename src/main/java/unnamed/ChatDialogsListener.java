/*
 * Single-method callback receiving a chat dialogs fragment on each notification.
 */
package unnamed;

import net.syronix.channels.ChatDialogsFragmentMt5;

public interface ChatDialogsListener {
    void onDialogsChanged(ChatDialogsFragmentMt5 fragment);
}
