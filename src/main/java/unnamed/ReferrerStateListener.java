package unnamed;

/**
 * Told how a ReferrerClient connection went.
 */
public interface ReferrerStateListener {
    /** 0 when connected, 1 when the service is unavailable, 3 when the client cannot connect now. */
    void onInstallReferrerSetupFinished(int responseCode);

    /**
     * After this, getInstallReferrer throws until the service connects again.
     */
    void onInstallReferrerServiceDisconnected();
}
