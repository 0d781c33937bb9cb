package unnamed;

import java.util.Locale;

/** Gives the locale the chat screens are shown in. */
public class LocaleProvider {
    public Locale e() {
        return Locale.getDefault();
    }
}
