package net.syronix.metatrader4.network;

import java.util.List;

import unnamed.BrokerServerInfo;

/**
 * A broker as the broker search gives it: its company, web site, logo and trade servers.
 */
public class BrokerInfo {
    private final String company;
    public final String website;
    public final String logoHash;
    private final List<BrokerServerInfo> servers;

    public BrokerInfo(String company, String website, String logoHash, List<BrokerServerInfo> servers) {
        this.company = company;
        this.website = website;
        this.logoHash = logoHash;
        // The server list is kept as passed, so changes made through getServers() affect this
        // broker too.
        this.servers = servers;
    }

    public String getCompany() {
        return company;
    }

    public List<BrokerServerInfo> getServers() {
        return servers;
    }
}
