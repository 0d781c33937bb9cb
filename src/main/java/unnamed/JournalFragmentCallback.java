package unnamed;

import net.syronix.metatrader4.ui.journal.JournalFragment;

/**
 * Single-method callback through which a JournalFragment is handed to a listener.
 */
public interface JournalFragmentCallback {
    void onJournalFragmentReady(JournalFragment fragment);
}
