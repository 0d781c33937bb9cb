/*
 * Dagger factory that produces Store instances. get pulls a Context, a name and a version from
 * their providers on every call and builds a fresh Store, with no caching. The static create and
 * newInstance helpers build the factory or a Store directly.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<Store> {
   private final Provider<Context> contextProvider;
   private final Provider<String> nameProvider;
   private final Provider<Integer> versionProvider;

   public StoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
      this.contextProvider = contextProvider;
      this.nameProvider = nameProvider;
      this.versionProvider = versionProvider;
   }

   public static StoreFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
      return new StoreFactory(contextProvider, nameProvider, versionProvider);
   }

   public static Store newInstance(Context context, String name, int version) {
      return new Store(context, name, version);
   }

   @Override
   public Store get() {
      Context context = this.contextProvider.get();
      String name = this.nameProvider.get();
      // Unboxes the version, so a provider that returns null throws NullPointerException.
      int version = this.versionProvider.get().intValue();
      return newInstance(context, name, version);
   }
}
