package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Wraps a FragmentManager: its back stack depth, and results a destination sends back under a key
 * (the value is stored in the result bundle under that same key).
 */
public class FragmentManagerWrapper {

    private final FragmentManager fragmentManager;

    public FragmentManagerWrapper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * A new view on each call; getEntryCount reads the live count every time.
     */
    public BackStack getBackStack() {
        return new BackStack();
    }

    public Transaction beginTransaction() {
        return new Transaction();
    }

    public class BackStack {
        public int getEntryCount() {
            return fragmentManager.getBackStackEntryCount();
        }
    }

    public class Transaction {
        /**
         * Only makes the result entry for key; no transaction is begun or committed.
         */
        public ResultEntry addToBackStack(String key) {
            return new ResultEntry(key);
        }
    }

    public class ResultEntry {
        private final String key;

        ResultEntry(String key) {
            this.key = key;
        }

        public void observe(LifecycleOwner owner, Observer<Object> observer) {
            // One listener per key: a new observe replaces the previous one, and it is dropped
            // when the owner is destroyed. The observer gets null when the bundle holds no
            // Serializable under the key.
            fragmentManager.setFragmentResultListener(key, owner,
                    (requestKey, result) -> observer.onChanged(result.getSerializable(requestKey)));
        }
    }
}
