package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInService extends SignInServiceStub {
    private final Context context;

    public SignInService(Context c) {
        context = c;
    }

    /**
     * Each public entry point calls this first. A binder caller whose UID is not Play services
     * gets a SecurityException.
     */
    private final void checkCallerIsPlayServices() {
        // Gives the remote UID only while this binder call is being handled.
        int callingUid = Binder.getCallingUid();
        boolean result = PlayServicesUids.isPlayServicesUid(context, callingUid);
        if (result) {
            return;
        } else {
            throw new SecurityException("Calling UID " + callingUid + " is not Google Play services.");
        }
    }

    @Override
    public final void clearStoredState() {
        checkCallerIsPlayServices();
        SignInStore store = SignInStore.forContext(context);
        store.clear();
    }

    @Override
    public final void revokeOrSignOut() {
        checkCallerIsPlayServices();
        SignInStorage storage = SignInStorage.getInstance(context);
        GoogleSignInAccount googleSignInAccount = storage.getSavedAccount();
        // Default options are used when no account is saved; saved options apply only when an
        // account exists.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.x;
        if (googleSignInAccount != null)
            googleSignInOptions = storage.getSavedOptions();
        GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);
        // Which client call runs depends on whether an account was saved.
        if (googleSignInAccount != null)
            client.q();
        else
            client.r();
    }
}
