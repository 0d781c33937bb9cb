/*
 * A Closeable whose close() does nothing, so closing never fails.
 */
package unnamed;

import java.io.Closeable;

class CloseableHandle implements Closeable {
    @Override
    public void close() {}
}
