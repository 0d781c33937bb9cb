/*
 * Implemented by objects that are handed a ChatPropertiesFragment when its chat properties change.
 */
package unnamed;

import net.syronix.channels.ChatPropertiesFragment;

public interface ChatPropertiesListener
{
  void onChatPropertiesChanged(ChatPropertiesFragment fragment);
}
