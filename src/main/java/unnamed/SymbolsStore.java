/*
 * Holds an account manager, serializer, hasher and scheduler given at construction; it exposes no
 * methods, so nothing reads these fields.
 */
package unnamed;

/**
 * Symbols store.
 */
public class SymbolsStore {
    private final AccountManager accountManager;
    private final Serializer serializer;
    private final Hasher hasher;
    private final Scheduler scheduler;

    public SymbolsStore(AccountManager accountManager, Serializer serializer, Hasher hasher, Scheduler scheduler) {
        this.accountManager = accountManager;
        this.serializer = serializer;
        this.hasher = hasher;
        this.scheduler = scheduler;
    }
}
