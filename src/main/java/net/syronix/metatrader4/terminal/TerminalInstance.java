/*
 * Keeps one process-wide terminal shared by a reference count, with all lifecycle state in static
 * fields guarded by a single lock. create builds it on first use and then restores the bases,
 * either on a RestoreThread that reports through RestoreCallback or inline; later calls only raise
 * the count. release lowers the count and at zero either shuts down at once or saves charts and
 * posts a ShutdownTask three minutes out, which the next create cancels. Link parameters wait in
 * pendingParams until handleUrlParams logs in, adds symbols and sets the chart, and a static
 * listener forwards network availability to the live instance.
 */
package net.syronix.metatrader4.terminal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Locale;

import net.syronix.channels.Publisher;
import net.syronix.finteza.FintezaConnect;
import net.syronix.metatrader4.MT4Application;
import net.syronix.metatrader4.tools.ExceptionHandler;
import net.syronix.metatrader4.tools.Journal;
import net.syronix.metatrader4.tools.MQString;
import net.syronix.metatrader4.tools.Settings;
import net.syronix.metatrader4.types.AccountRecord;
import net.syronix.metatrader4.types.ServerRecord;

import unnamed.ChartPeriods;
import unnamed.AccountLookup;
import unnamed.DeviceTokenProvider;
import unnamed.ServerNames;
import unnamed.UiEvents;
import unnamed.TerminalListener;
import unnamed.NetworkMonitor;

public final class TerminalInstance extends TerminalMail {

    /**
     * Guards instance, refCount and shutdownTask; create, release, ShutdownTask, RestoreThread.run
     * and the network listener all take it, and restoreBases and shutdownInstance expect it held.
     */
    private static final Object lock = new Object();
    private static TerminalInstance instance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of create calls not yet matched by release; set to 1 only once a first create gets
     * past every failure point, and reset to 0 whenever the instance is torn down.
     */
    private static int refCount;
    /**
     * Last link parameters given to applyUrlParams; passed to the restore thread by a first
     * create, and cleared only when handleUrlParams gets through to its end.
     */
    private static UrlParams pendingParams = null;
    /**
     * Non-null while a delayed shutdown is queued on mainHandler, so create and the restore paths
     * know there is a callback to remove.
     */
    private static ShutdownTask shutdownTask = null;

    /**
     * Fields are public and mutable, and handleUrlParams rewrites login in place; login -1 means
     * no login was given, while login 0 skips the login step entirely.
     */
    public static class UrlParams {
        public long login;
        public String server;
        public String password;
        public String window;
        public String symbols;
        public String period;
        public String extraSymbols;

        public UrlParams(long login, String password, String server, String window, String symbols, String period, String extraSymbols) {
            this.login = login;
            this.password = password;
            this.server = server;
            this.window = window;
            this.symbols = symbols;
            this.period = period;
            this.extraSymbols = extraSymbols;
        }
    }

    /**
     * Native initialize failing is reported as ClassNotFoundException, which create turns into a
     * null result; the saved OTP time delta defaults to 0.
     */
    protected TerminalInstance(Context context) throws ClassNotFoundException {
        super(context);
        if (!initialize(context)) {
            throw new ClassNotFoundException();
        }
        // initialize
        attachContext(context);
        setUnixTimeDelta(Settings.getLong("OTP.TimeDelta",0));
    }

    /**
     * Reads under the lock so other threads see the current instance; null before the first create
     * and after shutdown.
     */
    public static TerminalInstance getInstance() {
        synchronized (lock) {
            return instance;
        }
    }

    public static UrlParams getPendingParams() {
        return pendingParams;
    }

    /**
     * Returns the country name written by storeCountryStatus, or defaultValue if none was stored.
     */
    public static String getStatus(String defaultValue) {
        return Settings.getString("Status", defaultValue);
    }

    /**
     * Compares the first two letters case-insensitively with every available locale's country and
     * stores the English country name plus the current time; null, empty or one-letter codes
     * change nothing. The loop does not stop at a match, so a later matching locale overwrites an
     * earlier one; for example "usa" is cut to "us" and each locale with country US rewrites the
     * same name.
     */
    public static void storeCountryStatus(final String countryCode) {
        final Locale[] locales = Locale.getAvailableLocales();
        if (null != countryCode && !TextUtils.isEmpty(countryCode) && countryCode.length() >= 2) {
            final String twoLetters = countryCode.substring(0, 2);
            for (int i = 0; i < locales.length; ++i) {
                if (twoLetters.compareToIgnoreCase(locales[i].getCountry()) == 0) {
                    Settings.setString("Status", locales[i].getDisplayCountry(Locale.ENGLISH));
                    Settings.setLong("Status.RequestTIme", System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Always parks the params as pending; with now false it returns false at once, otherwise it
     * returns false when there is no live terminal or handleUrlParams fails.
     */
    public static boolean applyUrlParams(UrlParams params, boolean now) {
        pendingParams = params;
        if (!now)
            return false;
        TerminalInstance terminal = getInstance();
        return terminal != null && terminal.handleUrlParams(params);
    }

    private static boolean hasUtmParams() {
        return Settings.getString("Preferential.UtmSource", null) != null ||
                Settings.getString("Preferential.UtmCampaign", null) != null;
    }

    public static void trackCampaign(String source, String campaign)
    {
        trackCampaignForServer(source, campaign, null);
    }

    public static void trackCampaignForServer(String source, String campaign, String server)
    {
        trackCampaignParams(source, campaign, server, false);
    }

    /**
     * Saves the source and campaign only once: if either UTM value is already stored, later calls
     * do nothing unless force is true. When a terminal exists and serversFind returns a record for
     * server, the campaign is reported with that record's company and server, otherwise without
     * them.
     */
    public static void trackCampaignParams(String source, String campaign, String server, boolean force)
    {
        if (hasUtmParams() && !force)
            return;

        Settings.setString("Preferential.UtmSource", source);
        Settings.setString("Preferential.UtmCampaign", campaign);

        TerminalServers terminalServers = TerminalInstance.getInstance();
        ServerRecord data = terminalServers == null ? null : terminalServers.serversFind(server);

        if (data != null) {
            FintezaConnect.setCampaignParams(campaign, source, data.company, data.server);
        } else {
            FintezaConnect.setCampaignParams(campaign, source);
        }
    }

    public boolean isConnected() {
        // State 3 is the only one counted as connected; handleUrlParams also treats any state
        // below 3 as needing a login.
        return networkConnectionState() == 3;
    }

    /**
     * Removes any queued delayed shutdown first, so reopening within the grace period reuses the
     * live instance and just increments refCount. On first use it returns null if native code is
     * not loaded, native init fails, or an inline base restore fails, and refCount is 0 in each of
     * those cases.
     */
    public static TerminalInstance create(Context context, RestoreCallback callback) {
        synchronized (lock) {
            // cancel pending shutdown
            if (shutdownTask != null) {
                mainHandler.removeCallbacks(shutdownTask);
                shutdownTask = null;
            }
            if (context instanceof Activity) {
                ExceptionHandler.setActivityName(context.getClass().getSimpleName());
            }

            if (instance == null) {
                // If MQString's static initialization throws, the error is swallowed here and
                // createTable still runs.
                try {
                    MQString.clearTable();
                } catch (ExceptionInInitializerError e) {
                    // ignored
                }
                MQString.createTable();

                // Stays 0 until every step below succeeds, so an early return leaves no count
                // behind.
                refCount = 0;
                if (!MT4Application.isNativeLoaded())
                    return null;
                // create terminal
                try {
                    Journal.initialize();
                    // initialize terminal itself
                    instance = new TerminalInstance(context);
                } catch (ClassNotFoundException e) {
                    instance = null;
                    return null;
                }

                // The saved GCM.UID is passed on even when it is null.
                String uid = Settings.getString("GCM.UID", null);
                instance.setGcmUid(uid);
                // store device token
                String deviceToken = new DeviceTokenProvider(context).getToken();
                if (deviceToken != null)
                    instance.setDeviceToken(deviceToken);

                // Store last Utm
                String campaign = Settings.getString("Preferential.UtmCampaign", null);
                instance.setUtmCampaign(campaign);

                // Network listener
                NetworkMonitor.register(context.getApplicationContext());
                // Event 32766 drives networkListener; the same id is unsubscribed in
                // shutdownInstance and in a failed restore.
                instance.subscribe((short) 32766, networkListener);
                // Pushes the current availability now instead of waiting for the first event.
                instance.networkSetAvailable(NetworkMonitor.isAvailable());

                // log message
                Journal.add("Terminal", "Terminal instance created");

                // With a callback the restore runs in the background and create returns at once
                // with refCount 1; without one it runs inline under the lock, and a failure
                // returns null.
                if (callback != null) {
                    new RestoreThread(context, callback, pendingParams).start();
                } else if (!RestoreThread.restoreBases(context)) {
                    // can't restore bases
                    return null;
                }
                refCount = 1;
            } else {
                refCount++;
            }
            return instance;
        }
    }

    /**
     * Does nothing when no reference is counted or there is no instance. When the last reference
     * goes, keepAlive false shuts down immediately; keepAlive true saves the charts and posts a
     * shutdown 180000 ms later, which a create in the meantime cancels.
     */
    public static void release(boolean keepAlive) {
        synchronized (lock) {

            if (refCount == 0)
                return;
            
            if (instance == null)
                return;

            --refCount;
            if (refCount <= 0) {
                refCount = 0;
                if (!keepAlive) {
                    shutdownInstance();
                    return;
                }
                // keep alive, save charts
                instance.historyChartSave();
                // schedule a delayed shutdown
                if (shutdownTask == null) {
                    shutdownTask = new ShutdownTask();
                }
                // shutdown in three minutes
                mainHandler.postDelayed(shutdownTask,  3 * 60 * 1000);
            }
        }
    }

    // Callback of the asynchronous bases restore
    public interface RestoreCallback {

        void onNoAccount(TerminalInstance instance);

        void onAccountNotFound(TerminalInstance instance, long login, String server);

        void onRestored(TerminalInstance instance);
    }

    /**
     * Runs on the main looper; takes the lock and shuts down only if the instance still exists.
     */
    private static class ShutdownTask implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                if (instance != null)
                    shutdownInstance();
            }
        }
    }

    /**
     * Callers hold the lock. The listener is removed and everything is closed before the servers
     * base is stopped and the native instance is freed; then the static fields and the app context
     * are cleared so the next create starts afresh.
     */
    private static void shutdownInstance() {
        if (instance == null)
            return;

        // remove listener
        instance.unsubscribe((short) 32766, networkListener);
        instance.closeAll(true);
        instance.stopServers(TerminalNative._sAppContext);

        // log
        Journal.add("Terminal", "Terminal instance shutdown");
        // clear instance
        instance.shutdown();
        instance = null;
        // clear shutdownTask
        shutdownTask = null;
        // cancel network checker
        Context context = TerminalNative._sAppContext;
        if (context != null)
            NetworkMonitor.unregister(context);
        // clear context
        TerminalNative._sAppContext = null;
    }

    /**
     * Holds the context weakly; if the context has been collected by the time the thread runs,
     * nothing is restored and no callback fires.
     */
    private static class RestoreThread extends Thread {

        private final RestoreCallback callback;
        private final WeakReference<Context> contextRef;
        private final UrlParams params;

        private RestoreThread(Context context, RestoreCallback callback, UrlParams params) {
            this.callback = callback;
            this.contextRef = new WeakReference<>(context);
            this.params = params;
            setName("RestoreThread");
        }

        /**
         * Callers hold the lock. If servers fail to load, the half-made instance is torn down, its
         * count reset, the network monitor unregistered and the context dropped, so the next
         * create starts again.
         */
        private static boolean restoreBases(Context context) {
            if (instance == null) {
                return false;
            }
            // load servers
            if (!instance.loadServers(context)) {
                Journal.add("Terminal", "Can't restore bases.");
                // destroy terminal
                instance.unsubscribe((short) 32766, networkListener);
                instance.shutdown();
                instance = null;
                refCount = 0;
                NetworkMonitor.unregister(context);
                TerminalNative._sAppContext = null;
                if (shutdownTask != null) {
                    mainHandler.removeCallbacks(shutdownTask);
                    shutdownTask = null;
                }
                return false;
            }
            return true;
        }

        @Override
        public void run() {
            Context context = contextRef.get();
            if (context == null)
                return;

            // Everything below, the callbacks included, runs under the lock on this background
            // thread, so create and release wait until it finishes.
            synchronized (lock) {
                // The instance was shut down before this thread got the lock, so any queued
                // shutdown and the count are reset and nothing is restored.
                if (instance == null) {
                    if (shutdownTask != null) {
                        mainHandler.removeCallbacks(shutdownTask);
                        shutdownTask = null;
                    }
                    refCount = 0;
                    return;
                }
                if (!restoreBases(context)) {
                    return;
                }

                if (callback != null) {
                    callback.onRestored(TerminalInstance.instance);

                    // Account selection runs only when at least one account is stored; with none,
                    // onRestored is the only callback.
                    if (instance.accountsTotal() != 0) {
                        // get which account to update
                        long accountNum = Settings.getLong("Main.LastAccount", 0);
                        if (null != params) {
                            if (params.login != -1)
                                accountNum = params.login;
                            else if (!TextUtils.isEmpty(params.server))
                            {
                                AccountRecord data = AccountLookup.find(getInstance(), params.server, accountNum);
                                if (data != null)
                                    accountNum = data.login;
                            }
                        }

                        // 0 means no account could be chosen, so the user is asked for one.
                        if (accountNum != 0) {
                            // restore last account
                            if (instance.accountsGet(accountNum) != null) {
                                // Copied to a final local for the Runnable, which selects the
                                // account off this thread so the lock is released first.
                                final long lastAccountNum = accountNum;
                                // update account in other thread, unless the terminal was
                                // released before it runs
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TerminalInstance terminal = getInstance();
                                        if (terminal != null)
                                            terminal.selectAccount(lastAccountNum);
                                    }
                                }).start();
                            } else if (null != params) {
                                callback.onAccountNotFound(instance, accountNum, params.server);
                            }
                        } else {
                            // ask for account number
                            callback.onNoAccount(instance);
                        }
                    }
                }
                UiEvents.update(false, false);
            }
        }
    }

    /**
     * Returns true when a login was started or the parameters were fully applied, false when the
     * params are rejected or the login cannot go ahead. If the requested account or server differs
     * from the current one, or the link is down, it tries to log in; an unknown server is
     * requested by name and the flow falls through to adding symbols and setting the chart.
     */
    public boolean handleUrlParams(UrlParams urlParams) {

        if (urlParams == null) {
            return false;
        }
        TerminalInstance terminal = getInstance();
        if (terminal == null)
            return false;

        // Check parameters validity
        if (urlParams.login != 0 && urlParams.login != -1
                && TextUtils.isEmpty(urlParams.server)) {
            Journal.add("UrlScheme", "server is not specified");
            return false;
        }

        // No login and no server: fall back to the last used account, which keeps -1 when none was
        // saved.
        if (urlParams.login == -1 && TextUtils.isEmpty(urlParams.server)) {
            urlParams.login = Settings.getLong("Main.LastAccount", urlParams.login);
        }
        // A found record supplies the real login number, so a link carrying only a server can
        // resolve to a stored account on it.
        AccountRecord data = AccountLookup.find(this, urlParams.server, urlParams.login);
        if (data != null)
            urlParams.login = data.login;

        // Still -1 with a server means no stored account matched it; this is published with code
        // -1 and nothing is applied.
        if (urlParams.login == -1 && !TextUtils.isEmpty(urlParams.server)) {
            Journal.add("UrlScheme", "no accounts found for %1s", urlParams.server);
            Publisher.publish(3, -1, 0,
                    new Publisher.AccountInfo(0, null));
            return false;
        }

        // Try to login
        if (urlParams.login != 0 &&
                (urlParams.login != currentLogin()
                || (urlParams.server != null && !TextUtils.equals(currentServer(), urlParams.server))
                || terminal.networkConnectionState() < 3)) {
            byte[] hash = terminal.getServerHash(urlParams.server);
            // A known server has a non-empty hash; an empty server name skips this check.
            if (TextUtils.isEmpty(urlParams.server) || (hash != null && hash.length != 0)) {

                // Logs in with a given password or a saved one; otherwise it publishes the login
                // and server with code 1 and returns false.
                if (!TextUtils.isEmpty(urlParams.password) || (data != null && data.passwordSaved)) {
                    selectAccount(urlParams.login);
                    return true;
                }

                Publisher.publish(3, 1,
                        0, new Publisher.AccountInfo(urlParams.login, urlParams.server));
                return false;
            }

            // Request the unknown server
            {
                // Unknown server: its name is requested and event 51 carries the account, then
                // execution goes on to apply the remaining parameters.
                ServerNames.request(Collections.singletonList(urlParams.server));
                UiEvents.publish((short) 51,
                        new Publisher.AccountInfo(urlParams.login, urlParams.server));
            }
        }

        // Apply parameters
        final StringBuilder sb = new StringBuilder();
        // For example login 123, server "Demo" and period "H1" log "params login=123, server=Demo,
        // period=H1"; a login of -1 is left out.
        sb.append("params");
        if (urlParams.login != -1) {
            sb.append(" login=").append(urlParams.login);
        }
        if (urlParams.server != null) {
            sb.append(", server=").append(urlParams.server);
        }
        if (urlParams.window != null) {
            sb.append(", window=").append(urlParams.window);
        }
        if (urlParams.symbols != null) {
            sb.append(", symbols=").append(urlParams.symbols);
        }
        if (urlParams.period != null) {
            sb.append(", period=").append(urlParams.period);
        }
        Journal.add("UrlScheme", "%1s", sb.toString());

        // Extra symbols are split on commas and each is added separately, while symbols is added
        // as a single name.
        if (urlParams.extraSymbols != null) {
            String[] extras = urlParams.extraSymbols.split(",");
            for (String extra : extras)
                marketWatchAdd(extra);
        }
        if (urlParams.symbols != null) {
            // add symbols to Market Watch
            marketWatchAdd(urlParams.symbols);
        }
        if (urlParams.period != null) {
            int period = ChartPeriods.parse(urlParams.period);
            // A period that ChartPeriods.parse maps to 0 leaves the chart period unchanged.
            if (period != 0) {
                historyChartPeriod(period);
            }
        }
        // Only the chart window changes the chart symbol, using the whole symbols string as the
        // name.
        if ("chart".equals(urlParams.window) && urlParams.symbols != null) {
            MQString symbol = new MQString();
            symbol.set(urlParams.symbols);
            historyChartSymbol(symbol);
            symbol.release();
        }

        // Cleared only here, so every early return above leaves the params pending.
        pendingParams = null;
        return true;
    }

    // ------- Network listener, tracks the network state and applies it immediately --------- //
    private final static TerminalListener networkListener = new TerminalListener() {
        @Override
        public void onEvent(int status, int error, Object data) {
            // Status 1 means available and any other status unavailable; skipped when there is no
            // instance or native code is not loaded.
            synchronized (lock) {
                if (instance != null && MT4Application.isNativeLoaded()) {
                    instance.networkSetAvailable(status == 1);
                }
            }
        }
    };
}
