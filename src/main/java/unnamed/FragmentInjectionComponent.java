package unnamed;

import net.syronix.channels.ChatLoginDialog;

/** The fragment component's member injector for the chat login dialog (implemented by AppComponent). */
public interface FragmentInjectionComponent {
    /**
     * Same signature as FragmentComponentBase's method, so one implementation serves both.
     */
    void injectChatLoginDialog(ChatLoginDialog dialog);
}
