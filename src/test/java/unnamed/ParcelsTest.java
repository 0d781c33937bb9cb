package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;



import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.internal.measurement.zzcl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static byte[] bytes(android.os.Parcelable value) {
        return written(value).marshall();
    }

    @Test
    public void creatorsReadBackWhatTheLibraryWrote() {
        TelemetryData telemetry = new TelemetryData(3, Arrays.asList(
                new MethodInvocation(1, 2, 3, 4L, 5L, "m", "n", 6), new MethodInvocation(7, 8, 9, 10L, 11L, null, null, 12)));
        TelemetryData readTelemetry = (TelemetryData) new TelemetryDataCreator().createFromParcel(written(telemetry));
        assertEquals(3, readTelemetry.zaa());
        assertArrayEquals(bytes(telemetry), bytes(readTelemetry));

        PendingIntent intent = PendingIntent.getActivity(context, 1, new Intent("save"), PendingIntent.FLAG_IMMUTABLE);
        SavePasswordResult result = (SavePasswordResult) new SavePasswordResultCreator()
                .createFromParcel(written(new SavePasswordResult(intent)));
        assertEquals(intent, result.getPendingIntent());

        assertEquals(new zzad(true), new BooleanParcelCreator().createFromParcel(written(new zzad(true))));
        assertEquals(new zzad(false), new BooleanParcelCreator().createFromParcel(written(new zzad(false))));
        assertEquals(2, new BooleanParcelCreator().newArray(2).length);
    }

    @Test
    public void measurementEventSkipsUnknownFieldsAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 8, "origin", false);
        SafeParcelWriter.writeLong(parcel, 1, 42L);
        SafeParcelWriter.writeInt(parcel, 99, 7);
        SafeParcelWriter.writeBoolean(parcel, 3, true);
        SafeParcelWriter.writeString(parcel, 5, "app", false);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        SafeParcelWriter.writeBundle(parcel, 7, extras, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        zzcl event = (zzcl) new MeasurementEventCreator().createFromParcel(parcel);
        assertEquals(42L, event.zza);
        assertEquals(0L, event.zzb);
        assertTrue(event.zzc);
        assertNull(event.zzd);
        assertEquals("app", event.zze);
        assertNull(event.zzf);
        assertEquals("v", event.zzg.getString("k"));
        assertEquals("origin", event.zzh);
    }

    @Test
    public void bundleReceiverStubHandsOverTheBundleOnlyForCode1() throws RemoteException {
        List<Bundle> received = new ArrayList<>();
        BundleReceiverStub stub = new BundleReceiverStub() {
            @Override
            public void onBundleReceived(Bundle bundle) {
                received.add(bundle);
            }
        };
        assertSame(stub, stub.asBinder());
        Bundle bundle = new Bundle();
        bundle.putLong("r", 77L);
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(1, call(bundle, false), reply, 0));
        assertEquals(77L, received.get(0).getLong("r"));
        reply.readException();
        assertFalse(stub.transact(2, call(bundle, false), Parcel.obtain(), 0));
        // Left-over data fails the call before the callback; the binder sends the exception back.
        Parcel failed = Parcel.obtain();
        stub.transact(1, call(bundle, true), failed, 0);
        try {
            failed.readException();
            fail();
        } catch (BadParcelableException expected) {
            assertEquals(1, received.size());
        }
    }

    private static Parcel call(Bundle bundle, boolean extra) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        if (extra) {
            data.writeInt(5);
        }
        return data;
    }

    /** A remote service: code 1 answers twice the int it gets, code 2 fails. */
    private static final Binder DOUBLER = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (code == 2) {
                reply.writeException(new SecurityException("denied"));
                return true;
            }
            reply.writeNoException();
            reply.writeInt(2 * data.readInt());
            return true;
        }
    };

    @Test
    public void advertisingIdProxyTransactsWithTheInterfaceToken() throws RemoteException {
        AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(DOUBLER, "ignored");
        assertSame(DOUBLER, proxy.asBinder());
        Parcel data = proxy.newParcelWithToken();
        data.writeInt(21);
        assertEquals(42, proxy.transactAndReadException(1, data).readInt());
        try {
            proxy.transactAndReadException(2, proxy.newParcelWithToken());
            fail();
        } catch (SecurityException expected) {
            assertEquals("denied", expected.getMessage());
        }
    }

    @Test
    public void installReferrerServiceIsReachedThroughItsBinder() throws RemoteException {
        Binder store = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                reply.writeNoException();
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                return true;
            }
        };
        InstallReferrerService service = InstallReferrerServiceStub.asInterface(store);
        Bundle request = new Bundle();
        request.putString("package_name", "demo");
        assertEquals("utm_source=demo", service.getInstallReferrer(request).getString("install_referrer"));
        assertSame(store, service.asBinder());
    }

    @Test
    public void referrerClientNeedsAContextAndAConnection() throws RemoteException {
        try {
            ReferrerClient.builder(null).build();
            fail();
        } catch (IllegalArgumentException expected) {
            // expected
        }
        ReferrerClient client = ReferrerClient.builder(context).build();
        int[] codes = {-1};
        ReferrerStateListener listener = new ReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                codes[0] = responseCode;
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                codes[0] = -2;
            }
        };
        // No store app is installed here, so the service is unavailable.
        client.startConnection(listener);
        assertEquals(1, codes[0]);
        try {
            client.getInstallReferrer();
            fail();
        } catch (IllegalStateException expected) {
            // expected
        }
        client.endConnection();
        client.startConnection(listener);
        assertEquals(3, codes[0]);
    }

    @Test
    public void signInServiceRefusesCallersOtherThanPlayServices() {
        SignInService service = new SignInService(context);
        for (Runnable call : new Runnable[] {service::revokeOrSignOut, service::clearStoredState}) {
            try {
                call.run();
                fail();
            } catch (SecurityException expected) {
                assertTrue(expected.getMessage().endsWith("is not Google Play services."));
            }
        }
    }

    @Test
    public void signInClientBuilderMakesASignInClientForSignInOptionsOnly() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("client-id").build();
        ClientSettings settings = ClientSettings.createDefault(context);
        SignInClientBuilder builder = new SignInClientBuilder();
        Object callbacks = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ConnectionCallbacks.class, OnConnectionFailedListener.class}, (p, m, a) -> null);
        zbe client = (zbe) builder.buildClient(context, Looper.getMainLooper(), settings, options,
                (ConnectionCallbacks) callbacks, (OnConnectionFailedListener) callbacks);
        assertTrue(client.providesSignIn());
        assertEquals("client-id", client.zba().getServerClientId());
        try {
            builder.buildClient(context, Looper.getMainLooper(), settings, "not options",
                    (ConnectionCallbacks) callbacks, (OnConnectionFailedListener) callbacks);
            fail();
        } catch (ClassCastException expected) {
            // expected
        }
    }
}
