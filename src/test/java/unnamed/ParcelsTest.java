/*
 * Robolectric tests for Parcel-based code: parcel creators, a bundle receiver stub, binder
 * proxies, the install referrer client and sign-in helpers. The written helper serializes a
 * Parcelable and rewinds the parcel so a creator can read it from the start, and call builds the
 * data parcel that the bundle receiver reads. Local Binder subclasses answer the proxies
 * in-process, so each request and reply passes through a real Parcel without another process. The
 * referrer and sign-in tests run with no store app and from an ordinary caller, and they check the
 * failures that follow.
 */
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
import android.os.Parcelable;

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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private static Parcel written(Parcelable value) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Without the rewind, reading would start at the end of the written data.
    parcel.setDataPosition(0);
    return parcel;
  }

  @Test
  public void creatorsReadBackWhatTheLibraryWrote() {
    TelemetryData telemetry = new TelemetryData(3, List.of(new MethodInvocation(1, 2, 3, 4L, 5L, "m", "n", 6)));
    TelemetryData read = (TelemetryData) new TelemetryDataCreator().createFromParcel(written(telemetry));
    // The objects are compared by their marshalled bytes: writing the read-back object must give
    // exactly the bytes of the original.
    assertArrayEquals(written(telemetry).marshall(), written(read).marshall());

    // FLAG_IMMUTABLE states the intent's mutability, which newer Android versions require for
    // every PendingIntent.
    PendingIntent intent = PendingIntent.getActivity(context, 1, new Intent("save"), PendingIntent.FLAG_IMMUTABLE);
    assertEquals(intent, ((SavePasswordResult) new SavePasswordResultCreator()
        .createFromParcel(written(new SavePasswordResult(intent)))).getPendingIntent());

    // The creator must rebuild an object equal to zzad(true).
    assertEquals(new zzad(true), new BooleanParcelCreator().createFromParcel(written(new zzad(true))));
  }

  @Test
  public void measurementEventSkipsUnknownFieldsAndKeepsDefaults() {
    Parcel parcel = Parcel.obtain();
    // beginObjectHeader returns the header's position, so that finishObjectHeader can fill in the
    // total length once all fields are written.
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    // The fields go in out of id order, and id 99 matches no field, so the reader must find each
    // field by its id and skip the rest.
    SafeParcelWriter.writeString(parcel, 8, "origin", false);
    SafeParcelWriter.writeLong(parcel, 1, 42L);
    SafeParcelWriter.writeInt(parcel, 99, 7);
    SafeParcelWriter.writeBoolean(parcel, 3, true);
    Bundle extras = new Bundle();
    extras.putString("k", "v");
    SafeParcelWriter.writeBundle(parcel, 7, extras, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
    parcel.setDataPosition(0);
    zzcl event = (zzcl) new MeasurementEventCreator().createFromParcel(parcel);
    // Field 1 lands in zza, field 3 in zzc, field 7 in zzg and field 8 in zzh, while zzb was never
    // written and keeps 0.
    assertEquals(List.of(42L, 0L, true, "v", "origin"), List.of(event.zza, event.zzb, event.zzc,
        event.zzg.getString("k"), event.zzh));
    // zzd was not written either, so it stays null.
    assertNull(event.zzd);
  }

  private static Parcel call(Bundle bundle) {
    Parcel data = Parcel.obtain();
    // The interface token comes first, then 1 to mark that a bundle follows, then the bundle
    // itself.
    data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    data.writeInt(1);
    bundle.writeToParcel(data, 0);
    return data;
  }

  @Test
  public void bundleReceiverStubHandsOverTheBundleOnlyForCode1() throws Exception {
    List<Bundle> received = new ArrayList<>();
    BundleReceiverStub stub = new BundleReceiverStub() {
      @Override
      public void onBundleReceived(Bundle bundle) {
        received.add(bundle);
      }
    };
    Bundle bundle = new Bundle();
    bundle.putLong("r", 77L);
    // Code 1 is handled: transact returns true and the bundle reaches the callback.
    assertTrue(stub.transact(1, call(bundle), Parcel.obtain(), 0));
    assertEquals(77L, received.get(0).getLong("r"));
    // Left-over data fails the call before the callback; the binder sends the exception back.
    Parcel extra = call(bundle);
    extra.writeInt(5);
    Parcel failed = Parcel.obtain();
    stub.transact(1, extra, failed, 0);
    assertThrows(BadParcelableException.class, failed::readException);
    // The callback still ran only once, for the first call.
    assertEquals(1, received.size());
  }

  @Test
  public void proxiesCallRemoteServicesThroughTheirBinders() throws Exception {
    // A remote service that doubles the int it gets, or fails with code 2.
    AdvertisingIdServiceProxy proxy = new AdvertisingIdServiceProxy(new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // This check fails unless the caller wrote this descriptor first, which newParcelWithToken
        // does.
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (code == 2) {
          reply.writeException(new SecurityException("denied"));
        } else {
          reply.writeNoException();
          reply.writeInt(2 * data.readInt());
        }
        return true;
      }
    }, "ignored");
    // newParcelWithToken writes the interface token, and the test then appends the argument.
    Parcel data = proxy.newParcelWithToken();
    data.writeInt(21);
    // The exception header of the reply is read and passed over, so the next int is the answer, 2
    // × 21.
    assertEquals(42, proxy.transactAndReadException(1, data).readInt());
    // An exception written into the reply is thrown again to the caller with its message.
    assertEquals("denied", assertThrows(SecurityException.class,
        () -> proxy.transactAndReadException(2, proxy.newParcelWithToken())).getMessage());
    Binder echo = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
        in.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // 1 marks that a bundle follows, and the echo then writes 1 and the same bundle back.
        Bundle request = in.readInt() == 1 ? Bundle.CREATOR.createFromParcel(in) : null;
        reply.writeNoException();
        reply.writeInt(1);
        request.writeToParcel(reply, 0); // the answer echoes the request
        return true;
      }
    };
    Bundle request = new Bundle();
    request.putString("package_name", "demo");
    // asInterface wraps the binder in a proxy, and the package name that was sent is read back
    // from the reply.
    assertEquals("demo", InstallReferrerServiceStub.asInterface(echo).getInstallReferrer(request)
        .getString("package_name"));
  }

  @Test
  public void referrerClientNeedsAContextAndAConnection() throws Exception {
    // A null context is refused when the client is built.
    assertThrows(IllegalArgumentException.class, () -> ReferrerClient.builder(null).build());
    ReferrerClient client = ReferrerClient.builder(context).build();
    List<Object> codes = new ArrayList<>();
    // Logs each callback, as its first argument or as the method name when it has none.
    ReferrerStateListener listener = (ReferrerStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ReferrerStateListener.class}, (p, m, args) -> codes.add(args == null ? m.getName() : args[0]));
    // No store app is installed here, so the service is unavailable.
    client.startConnection(listener);
    // Asking for the referrer without a connection fails.
    assertThrows(IllegalStateException.class, client::getInstallReferrer);
    client.endConnection();
    client.startConnection(listener);
    assertEquals(List.of(1, 3), codes);
  }

  @Test
  public void signInServiceChecksItsCallerAndBuilderMakesSignInClients() {
    SignInService service = new SignInService(context);
    // Both calls check the caller first and refuse this test process.
    assertThrows(SecurityException.class, service::revokeOrSignOut);
    assertThrows(SecurityException.class, service::clearStoredState);

    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("client-id").build();
    // One proxy object serves as both listeners, and every call on it returns null.
    Object callbacks = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ConnectionCallbacks.class, OnConnectionFailedListener.class}, (p, m, a) -> null);
    zbe client = (zbe) new SignInClientBuilder().buildClient(context, Looper.getMainLooper(),
        ClientSettings.createDefault(context), options, (ConnectionCallbacks) callbacks,
        (OnConnectionFailedListener) callbacks);
    // The client id requested for the id token in the options can still be read through the built
    // client.
    assertEquals("client-id", client.zba().getServerClientId());
  }
}
