/*
 * Holds a process-wide Provider, set at first to a NoOpProvider. Nothing in this class reassigns
 * it, so getInstance returns that default.
 */
package unnamed;

public final class ServiceLocator {
   private static final Provider defaultInstance = new NoOpProvider(null);
   private static volatile Provider instance;

   static {
      instance = defaultInstance;
   }

   public static Provider getInstance() {
      return instance;
   }
}
