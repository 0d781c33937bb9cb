package unnamed;

import net.syronix.metatrader4.terminal.TerminalPublisher;

/**
 * Terminal events for the screens: a refresh request, or an event with its data.
 */
public final class UiEvents {
    // Event id of a screens refresh; status and error carry its two flags (1 = set).
    private static final int UPDATE = 1000;

    private UiEvents() {
    }

    public static void update(boolean servers, boolean accounts) {
        // servers true and accounts false pumps (1000, 1, 0, null).
        TerminalPublisher.pumpMessage(UPDATE, servers ? 1 : 0, accounts ? 1 : 0, null);
    }

    public static void publish(short event, Object data) {
        // The short event widens to int; status and error are always 0.
        TerminalPublisher.pumpMessage(event, 0, 0, data);
    }
}
