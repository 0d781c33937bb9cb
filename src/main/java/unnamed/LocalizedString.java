package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * Immutable serializable pair of a text value and its locale; toString returns only the text, so
 * the locale is lost when the object is printed or concatenated.
 */
public class LocalizedString implements Serializable {

    private final String value;
    private final Locale locale;

    public LocalizedString(String value, Locale locale) {
        this.value = value;
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
