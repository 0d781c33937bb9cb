/*
 * Provides a static log method whose body ignores both arguments.
 */
package unnamed;

public final class LogHelper<T> {
    public static void log(LogTarget target, Object bundle) {}
}
