package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * Class that connects to the Play Store service and retrieves install referrer details.
 */
public abstract class ReferrerClient {

    /**
     * Builder for instances of the install referrer client.
     */
    public static final class Builder {
        private final Context context;

        /**
         * The constructor is private so instances come only from builder(Context).
         */
        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Creates an instance of the install referrer client.
         *
         * @return an instance of the install referrer client.
         */
        public ReferrerClient build() {
            // A null context fails at build time, not when builder is called.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Only ReferrerClientImpl is created; this class only declares the contract.
            return new ReferrerClientImpl(context);
        }
    }

    /**
     * Creates an {@link Builder} for a {@link ReferrerClient} instance.
     *
     * @param context to access application resources.
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * Starts connection to the install referrer service.
     *
     * @param listener {@link ReferrerStateListener} to listen to state changes.
     */
    public abstract void startConnection(ReferrerStateListener listener);

    /**
     * Get install referrer details.
     */
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    /**
     * Ends the connection to the install referrer service.
     */
    public abstract void endConnection();

}
