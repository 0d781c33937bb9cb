/*
 * Static provider for the credentials binding that checks LifecycleModule's result.
 */
package unnamed;

import dagger.internal.Preconditions;

/**
 * Factory of LifecycleModule's credentials binding.
 */
public final class CredentialsFactory {
    private CredentialsFactory() {}

    public static Credentials provideCredentials(LifecycleModule module, PushSettings pushSettings) {
        // A null from the module makes this throw instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.provideCredentials(pushSettings));
    }
}
