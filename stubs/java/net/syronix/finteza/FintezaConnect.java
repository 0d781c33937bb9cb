package net.syronix.finteza;

/**
 * Stand-in for the Finteza analytics SDK, which can't be had: it sends nothing and keeps the
 * last campaign parameters it was given.
 */
public final class FintezaConnect {
    private static String[] campaignParams;

    private FintezaConnect() {
    }

    public static synchronized void setCampaignParams(String campaign, String source) {
        campaignParams = new String[] {campaign, source};
    }

    public static synchronized void setCampaignParams(String campaign, String source, String company, String server) {
        campaignParams = new String[] {campaign, source, company, server};
    }

    public static synchronized String[] getCampaignParams() {
        return campaignParams;
    }
}
