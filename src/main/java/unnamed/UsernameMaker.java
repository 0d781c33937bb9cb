package unnamed;

import java.util.Locale;

/**
 * Makes a chat username from an e-mail address: the part before "@", in lower case, with every
 * character a username may not hold replaced by "_", no dot at either end, at most 32 characters.
 */
public class UsernameMaker {
    public String fromEmail(String email) {
        if (email == null)
            return null;
        int at = email.indexOf('@');
        // Without "@" the whole address is used; Locale.ROOT keeps lower-casing independent of the
        // device language.
        String name = (at >= 0 ? email.substring(0, at) : email).toLowerCase(Locale.ROOT);
        // Example: "John.Doe+x@mail" gives "john.doe_x"; "..a.." gives "a".
        name = name.replaceAll("[^\\-._a-z0-9]", "_").replaceAll("^\\.+|\\.+$", "");
        // "@mail" or an all-dot name gives an empty string.
        return name.length() > 32 ? name.substring(0, 32) : name;
    }
}
