package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives one Bundle from the measurement service and hands it to a waiting caller.
 */
final class EventIdCallback extends BundleReceiverStub {
    /**
     * Count 1: after the first bundle, every later wait returns at once.
     */
    private final CountDownLatch received = new CountDownLatch(1);
    private volatile Bundle bundle;

    @Override
    public void onBundleReceived(Bundle bundle) {
        // Stored before countDown, so a released waiter sees it. A later call replaces it.
        this.bundle = bundle;
        received.countDown();
    }

    /** The received bundle, waiting at most timeoutMillis; null when none came in time. */
    Bundle getBundle(long timeoutMillis) {
        try {
            // A timeout returns false and the bundle stays null.
            received.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt status for the caller.
            Thread.currentThread().interrupt();
            return null;
        }
        return bundle;
    }
}
