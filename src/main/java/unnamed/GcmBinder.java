/*
 * Background job that registers this device's push token with a notification server and stores the
 * UID the server returns. run opens a terminal instance, calls the inherited loadData, and
 * afterwards releases the instance. getUrl builds the request from the device id, the stored push
 * token, any previous UID and device details. onDataLoaded takes a body of the form uid=VALUE and
 * writes the value to settings, the terminal and the account store, and onHttpError reports
 * failures. The endpoint is picked once at construction: HMS when HmsAvailability reports it
 * available, GCM otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import net.syronix.metatrader4.terminal.TerminalNative;
import net.syronix.metatrader4.terminal.TerminalPublisher;
import net.syronix.metatrader4.tools.ExceptionHandler;
import net.syronix.metatrader4.tools.Journal;
import net.syronix.metatrader4.tools.Settings;

/**
 * Background task which sends the push notification bind request and stores the received UID.
 */

public class GcmBinder extends HttpLoader implements BackgroundJob {

    /**
     * Set by run and read by getUrl and onDataLoaded. While it is null, getUrl returns null and no
     * terminal UID is updated.
     */
    private net.syronix.metatrader4.terminal.TerminalInstance terminalAccounts = null;
    private final BindType bindType;
    private final AccountManager userStore;

    public GcmBinder(Context context, AccountManager accountStore) {
        super(context);
        userStore = accountStore;
        // Picked only here, so a later change in availability does not switch the endpoint,
        // although getUrl re-checks availability when it looks up the token.
        bindType = detectBindType(context);
    }

    private BindType detectBindType(Context context) {
        return HmsAvailability.isAvailable(context) ? BindType.HMS : BindType.GCM;
    }

    private String getBindUrl() {
        switch (bindType) {
            case HMS:
                return "https://notify.vendor.example/hms/bind/mt4";
            default:
                return "https://notify.vendor.example/gcm/bind/mt4";
        }

    }

    @Override
    public void run() {
        terminalAccounts = net.syronix.metatrader4.terminal.TerminalInstance.create(appContext, null);
        Journal.debug("GCM: Bind request started");
        loadData();
        Journal.debug("GCM: Bind request finished");
        // Released only when create produced an instance, and only after the load has finished.
        if (terminalAccounts != null)
            net.syronix.metatrader4.terminal.TerminalInstance.release(false);
    }

    @Override
    protected String getUrl() {
        StringBuilder url = new StringBuilder(getBindUrl());
        // The previously stored UID, appended as uid only when it is non-empty.
        String oldUID = Settings.getNotifyUid();
        try {
            // Chooses which stored push token to send; it is evaluated on each call rather than
            // taken from bindType.
            boolean isHms = HmsAvailability.isAvailable(appContext);
            if (terminalAccounts != null) {
                String token = TerminalNative.getDeviceID();
                // Without a device id or a push token there is nothing to bind, so null is
                // returned instead of a URL.
                if (token == null) return null;
                String tokenGcm = Settings.getPushToken(isHms);
                if (TextUtils.isEmpty(tokenGcm)) return null;
                url.append("?");
                url.append("hid=");
                url.append(token);
                url.append("&token=");
                // The token and the device strings are URL-encoded, while hid, uid and lang are
                // appended as they are.
                url.append(URLEncoder.encode(tokenGcm, "UTF-8"));
                if (!TextUtils.isEmpty(oldUID)) {
                    url.append("&uid=");
                    url.append(oldUID);
                }
                url.append("&user=");
                url.append(URLEncoder.encode(Build.MODEL, "UTF-8"));
                url.append("&device=");
                url.append(URLEncoder.encode(Build.BRAND, "UTF-8"));
                url.append("&os_build=");
                url.append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
                url.append("&app_build=");
                url.append(URLEncoder.encode(String.valueOf(ExceptionHandler.getBuildNumber()), "UTF-8"));
                url.append("&lang=");
                url.append(Locale.getDefault().getLanguage());
                return url.toString();
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
        }
        // Reached when no terminal instance exists or when encoding throws.
        return null;
    }

    @Override
    protected void onHttpError(int statusCode, String response) {
        // getUrl is called again to build the report, so the message reflects the current
        // settings, which may differ from the request actually sent.
        ExceptionHandler.report(new Exception("Bind failure. " + getUrl() + ", HTTP code: " + statusCode + ", body: " + response));
    }

    @Override
    synchronized protected void onDataLoaded(String string) {
        // A null body is ignored without any report.
        if (string == null) {
            return;
        }
        // Any body without the uid= prefix is reported and leaves all stored state unchanged.
        if (!string.startsWith("uid=")) {
            Exception exception = new Exception("Bind response is success but body is not starts with \"uid=\" [" + string + "]: " + getUrl());
            ExceptionHandler.report(exception);
            return;
        }
        // Read before the write below so the change check compares the old value with the new one.
        final String oldUID = Settings.getNotifyUid();
        // Strips the four-character uid= prefix; e.g. uid=abc123 yields abc123, and a bare uid=
        // yields an empty UID.
        final String newUID = string.substring(4);
        // Stores the UID, resets GCM.Status to 0 and sets GCM.BindBackoff to 2000.
        Settings.setString("GCM.UID", newUID);
        Settings.setInt("GCM.Status", 0);
        Settings.setLong("GCM.BindBackoff", 2000L);
        if (terminalAccounts != null) {
            terminalAccounts.setGcmUid(newUID);
        }
        userStore.onNotifyUidChanged(newUID);
        // NotifySync is told only about a non-empty UID that differs from the one stored before.
        if (!TextUtils.isEmpty(newUID) && !newUID.equals(oldUID)) {
            NotifySync.onUidChanged(0, newUID);
        }
        // Message 1009 is pumped only after every store above has been updated.
        TerminalPublisher.pumpMessage(1009, 0, 0, null);
    }

    public enum BindType {
        GCM,
        HMS
    }
}
