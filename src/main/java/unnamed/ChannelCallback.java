package unnamed;

/**
 * Callback handed a ChatChannel instance.
 */
public interface ChannelCallback {
    void onChannel(net.syronix.channels.ChatChannel channel);
}
