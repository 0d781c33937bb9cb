package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Chat members screen; the fragment component sets these fields.
 */
public class ChatMembersFragment extends Fragment {
    /**
     * Package-private so ChatMembersInjector can set them; they are null until then.
     */
    AccountManager accountManager;
    Toaster toaster;
    Config config;
    ChatSettings chatSettings;
    ChatDialogs chatDialogs;
}
