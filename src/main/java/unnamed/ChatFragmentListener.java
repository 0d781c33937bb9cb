/*
 * Callback contract that receives a ChatFragmentOld instance to act on.
 */
package unnamed;

import net.syronix.channels.ChatFragmentOld;

public interface ChatFragmentListener {
   void handleChatFragment(ChatFragmentOld fragment);
}
