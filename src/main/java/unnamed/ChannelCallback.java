package unnamed;

/**
 * Callback handed a chat channel (a ChatDialog of type 3).
 */
public interface ChannelCallback {
    void onChannel(net.syronix.channels.ChatDialog channel);
}
