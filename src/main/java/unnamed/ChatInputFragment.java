package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Chat input panel; the fragment component sets its file helper and toaster.
 */
public class ChatInputFragment extends Fragment {
    /**
     * Package-private so ChatInputInjector can set it; it is null until then.
     */
    FileHelper fileHelper;
    Toaster toaster;
}
