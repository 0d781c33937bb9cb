package unnamed;

import net.syronix.channels.ChatPropertiesViewModel;

import java.util.Locale;

/** Gives the locale the chat screens are shown in. */
public class LocaleProvider {
    /** View model key: the class name under which the view model component maps ChatPropertiesViewModel. */
    public static String provide() {
        return ChatPropertiesViewModel.class.getName();
    }

    public Locale getLocale() {
        // Read on every call, so a change to the default locale shows on the next call.
        return Locale.getDefault();
    }
}
