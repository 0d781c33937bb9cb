/*
 * Holds an account manager and a navigator given at construction; it exposes no methods.
 */
package unnamed;

/**
 * Servers store.
 */
public class ServersStore {
    private final AccountManager accountManager;
    private final Navigator navigator;

    public ServersStore(AccountManager accountManager, Navigator navigator) {
        this.accountManager = accountManager;
        this.navigator = navigator;
    }
}
