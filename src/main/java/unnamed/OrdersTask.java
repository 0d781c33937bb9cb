/*
 * Stores the context, accounts store and image loader that the chat list fragments' orders task is
 * built with; the constructor only assigns them.
 */
package unnamed;

import android.content.Context;

/**
 * Orders task of the chat list fragments.
 */
public class OrdersTask {
    private final Context context;
    private final AccountsStore accountsStore;
    private final ImageLoader imageLoader;

    public OrdersTask(Context context, AccountsStore accountsStore, ImageLoader imageLoader) {
        this.context = context;
        this.accountsStore = accountsStore;
        this.imageLoader = imageLoader;
    }
}
