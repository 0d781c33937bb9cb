/*
 * Clock that reports wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed;

public class SystemClock implements Clock {
    @Override
    public long now() {
        return java.lang.System.currentTimeMillis();
    }
}
