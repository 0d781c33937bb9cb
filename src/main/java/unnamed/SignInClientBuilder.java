package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInClientBuilder extends ApiDescriptor.ClientBuilder {
    @Override
    public final ApiDescriptor.Client buildClient(

            Context context,
            Looper looper,
            ClientConfig clientSettings,
            Object options,
            ApiClient.ConnectedCallback listener,
            ApiClient.ConnectionFailedCallback connectionFailedListener) {
        // options must be a GoogleSignInOptions; any other type throws ClassCastException here.
        return new SignInClientImpl(context, looper, clientSettings, (GoogleSignInOptions) options, listener, connectionFailedListener);
    }

}
