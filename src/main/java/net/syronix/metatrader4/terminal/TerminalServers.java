/*
 * Manages the broker servers base held in native code. loadServers subscribes a listener that
 * refreshes the UI on event 101, then initializes the base from servers.dat in the bases directory
 * with ServerNames.getAll() as the ignored list; stopServers and saveState shut the base down or
 * write it out. Adding or updating a server flattens a BrokerServerInfo into address, permission
 * and protection arrays for the native calls, and filterServers derives two search strings from
 * the user's pattern before the native filter runs.
 */
package net.syronix.metatrader4.terminal;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import net.syronix.metatrader4.MT4Application;
import net.syronix.metatrader4.network.BrokerInfo;
import net.syronix.metatrader4.types.ServerLabelInfo;
import net.syronix.metatrader4.types.ServerRecord;

import unnamed.PermissionsConverter;
import unnamed.BrokerServerInfo;
import unnamed.ProtectionsConverter;
import unnamed.ServerNames;
import unnamed.TerminalPaths;
import unnamed.UiEvents;
import unnamed.TerminalListener;

/**
 * {@link TerminalNetwork} subclass that holds the brokers servers information.
 */
@SuppressWarnings({"JniMissingFunction", "SameParameterValue"})
public abstract class TerminalServers extends TerminalNetwork {
    // listener and constructor
    protected TerminalServers(Context context) {
        super(context);
    }

    // local
    private final TerminalListener listener = new TerminalListener() {
        @Override
        public void onEvent(int status, int error, Object data) {
            // Refreshes the UI for any servers event, whatever its status or data.
            UiEvents.update(true, false);
        }
    };

    // Turns '+' and '_' into spaces, e.g. "Demo+Server_1" becomes "Demo Server 1".
    public static String normalizeName(String name) {
        return name.replace('+', ' ').replace('_', ' ');
    }

    // Returns null for null input, otherwise a new list in the same order.
    public static List<String> normalizeNames(List<String> names) {
        if (names == null)
            return null;
        List<String> result = new LinkedList<>();
        for (String name : names)
            result.add(normalizeName(name));
        return result;
    }

    // The context is not used; only the native servers base is shut down.
    public void stopServers(Context context) {
        serversBaseShutdown();
    }

    // Writes the servers base, with the servers added or updated since it was loaded, to its file.
    @Override
    public void saveState() {
        serversBaseSave();
    }

    // natives
    private native void serversBaseShutdown();
    private native void serversBaseSave();
    private native int serversBaseInitialize(String filename, List<String> ignoredServers);
    public native byte[] getServerHash(String serverNameOrHash);
    // Builds the same arrays as addServerInfo but hands them to the native updateServer instead of
    // addServer.
    public boolean updateServerInfo(String company, String website, String whiteLabel, BrokerServerInfo serverInfo) {
        String[] addresses = serverInfo.getAddresses().toArray(new String[] {});
        int[] permissions = new PermissionsConverter().toArray(serverInfo.getPermissions());
        String[] protections = new ProtectionsConverter().toArray(serverInfo.getProtections());
        return updateServer(company, website, whiteLabel,
            serverInfo.getName(), serverInfo.getPort(), serverInfo.getFlags(), addresses, permissions, protections);
    }
    private native boolean updateServer(String company, String website, String whiteLabel, String server,
        int port, int flags, String[] addresses, int[] permissions, String[] protections);

    // Only a broker's first listed server is added; a null broker, a null or empty server list or
    // a null first entry returns false, and the broker's logoHash goes into the whiteLabel
    // argument.
    public boolean addBrokerServer(final BrokerInfo broker) {
        if (broker == null || broker.getServers() == null || broker.getServers().isEmpty())
            return false;
        BrokerServerInfo server = broker.getServers().get(0);
        if (server == null)
            return false;
        return addServerInfo(broker.getCompany(), broker.website, broker.logoHash, server);
    }

    // serverInfo and its address list are dereferenced, so neither may be null.
    public boolean addServerInfo(String company, String website, String whiteLabel, BrokerServerInfo serverInfo) {
        String[] addresses = serverInfo.getAddresses().toArray(new String[0]);
        int[] permissions = new PermissionsConverter().toArray(serverInfo.getPermissions());
        String[] protections = new ProtectionsConverter().toArray(serverInfo.getProtections());
        return addServer(company, website, whiteLabel,
            serverInfo.getName(), serverInfo.getPort(), serverInfo.getFlags(), addresses, permissions, protections);
    }

    private native boolean addServer(String company, String website, String whiteLabel, String server,
        int port, int flags, String[] addresses, int[] permissions, String[] protections);
    public static native ServerRecord get(byte[] hash);
    public final native boolean serversGet(List<ServerRecord> servers);
    public final native ServerRecord serversGet(String hash);
    public final native ServerRecord serversFind(String prefix);
    public final native boolean serversFilter(String firstTag, String matchTag, List<ServerRecord> servers,
                                         boolean flag);
    public final native ServerLabelInfo serversGetLabelInfo(byte[] hash);
    public final native int filteredCount();
    public final native ServerRecord filteredAt(int index);
    public final native void serversPreferential(List<String> servers);
    public final native ServerRecord seversGetForAccount(long login);

    // Load servers
    /**
     * Initializes the servers base from servers.dat
     *
     * @param context is a context of handling activity
     * @return true in success
     */
    public boolean loadServers(Context context) {
        if (!MT4Application.isNativeLoaded())
            return false;
        subscribe((short)101, listener);
        StringBuilder filename = TerminalPaths.getBasesDir(context);
        if (filename == null) {
            return false;
        }
        filename.append("servers.dat");
        // The native initializer returns -1 on failure; any other value counts as success.
        return serversBaseInitialize(filename.toString(), ServerNames.getAll()) != -1;
    }

    /**
     * Filters servers by a search pattern.
     *
     * @param prefix is a search pattern
     * @param servers is a result or null
     * @param isAlternative is passed to the native filter
     * @return true in success
     */
    public final boolean filterServers(String prefix, List<ServerRecord> servers, boolean isAlternative) {
        // A null pattern sends two empty strings to the native filter.
        if (null == prefix)
            return serversFilter("", "", servers, isAlternative);
        // The match tag drops '-', turns '_' into a space, strips everything except word
        // characters and spaces, then squeezes runs of spaces: "A-B__C.1" becomes "AB C1", while
        // the first tag is normalizeName's "A-B  C.1".
        String matchTag = prefix.replace("-", "").replace("_", " ").replaceAll("[^\\w ]", "").replaceAll("[ ]{2,}", " ");
        return serversFilter(normalizeName(prefix), matchTag, servers, isAlternative);
    }
}
