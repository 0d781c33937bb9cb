/*
 * Binder-side service whose two operations first check that the calling UID belongs to Google Play
 * services and throw SecurityException if it does not. clearStoredState calls zbd on the zbn
 * instance for this context. revokeOrSignOut loads the saved default account. If one exists, it
 * revokes access using the saved options; if none is saved, it signs out using DEFAULT_SIGN_IN.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class SignInService extends SignInServiceStub {
    private final Context context;

    public SignInService(Context c) {
        context = c;
    }

    private final void checkCallerIsPlayServices() {
        // getCallingUid reports the process behind the binder call currently being handled, so the
        // check only means something inside such a call.
        int callingUid = Binder.getCallingUid();
        boolean result = GooglePlayServicesUtilLight.isGooglePlayServicesUid(context, callingUid);
        if (result) {
            return;
        } else {
            throw new SecurityException("Calling UID " + callingUid + " is not Google Play services.");
        }
    }

    @Override
    public final void clearStoredState() {
        checkCallerIsPlayServices();
        zbn store = zbn.zbc(context);
        store.zbd();
    }

    @Override
    public final void revokeOrSignOut() {
        checkCallerIsPlayServices();
        Storage storage = Storage.getInstance(context);
        GoogleSignInAccount googleSignInAccount = storage.getSavedDefaultGoogleSignInAccount();
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        // Saved options replace DEFAULT_SIGN_IN only when a saved account exists.
        if (googleSignInAccount != null)
            googleSignInOptions = storage.getSavedDefaultGoogleSignInOptions();
        GoogleSignInClient client = GoogleSignIn.getClient(context, googleSignInOptions);
        // Both calls return Tasks that are not awaited here.
        if (googleSignInAccount != null)
            client.revokeAccess();
        else
            client.signOut();
    }
}
