/*
 * Stores the chat permissions, context and auth provider passed to its constructor in final fields
 * for the message menu.
 */
package unnamed;

import android.content.Context;

/**
 * Menu helper of the message menu.
 */
public class MenuHelper {
    private final ChatPermissions chatPermissions;
    private final Context context;
    private final AuthProvider authProvider;

    public MenuHelper(ChatPermissions chatPermissions, Context context, AuthProvider authProvider) {
        this.chatPermissions = chatPermissions;
        this.context = context;
        this.authProvider = authProvider;
    }
}
