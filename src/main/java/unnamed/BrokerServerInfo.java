/*
 * Holds one trade server's description in fields set once in the constructor and read through
 * getters. The three lists are stored as the references passed in, so a caller who changes one of
 * them afterwards changes what its getter returns.
 */
package unnamed;

import java.util.List;

/**
 * A broker's trade server: name, port, flags, access point addresses, and the permissions and
 * protections it grants.
 */
public class BrokerServerInfo {
    private final String name;
    private final int port;
    /**
     * Kept as a raw int; nothing in this class interprets it.
     */
    private final int flags;
    private final List<String> addresses;
    private final List<Integer> permissions;
    private final List<String> protections;

    public BrokerServerInfo(String name, int port, int flags, List<String> addresses,
                            List<Integer> permissions, List<String> protections) {
        this.name = name;
        this.port = port;
        this.flags = flags;
        this.addresses = addresses;
        this.permissions = permissions;
        this.protections = protections;
    }

    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public int getFlags() {
        return flags;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<String> getProtections() {
        return protections;
    }
}
