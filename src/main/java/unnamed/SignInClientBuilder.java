/*
 * Google Play services client builder that creates the sign-in client zbe. It casts the generic
 * options argument to GoogleSignInOptions and passes the context, looper, settings and both
 * listeners through unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(

            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            GoogleApiClient.ConnectionCallbacks listener,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type cause a ClassCastException here.
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) options, listener, connectionFailedListener);
    }

}
