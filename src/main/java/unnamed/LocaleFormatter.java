package unnamed;

import java.util.Locale;

/** Turns a locale into the language part of the site's paths, e.g. "en" or "zh". */
public class LocaleFormatter {
    public String format(Locale locale) {
        String language = locale.getLanguage();
        // An empty language, as with Locale.ROOT, falls back to "en".
        return language.isEmpty() ? "en" : language;
    }
}
