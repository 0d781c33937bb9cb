/*
 * Builds a new ContextProvider around the given Context on each create call.
 */
package unnamed;

import android.content.Context;

public class ContextScopedModule {
   public ContextScopedProvider create(Context context) {
      return new ContextProvider(context);
   }
}
