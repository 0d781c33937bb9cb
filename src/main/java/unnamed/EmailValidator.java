package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Supplier;

import net.syronix.metatrader4pro.R;

/**
 * Checks an e-mail address: not empty, at least 6 characters, an address pattern, and not a
 * throw-away mailbox domain (listed in the chat_fake_email_domains resource).
 */
public class EmailValidator {
    private static final int MIN_LENGTH = 6;

    private final Supplier<Context> contextSupplier;
    private final Logger logger;

    public EmailValidator(Supplier<Context> contextSupplier, Logger logger) {
        this.contextSupplier = contextSupplier;
        this.logger = logger;
    }

    public EmailError validate(String email) {
        // TextUtils.isEmpty is true for null too, so null gives ERR_EMPTY.
        if (TextUtils.isEmpty(email))
            return EmailError.ERR_EMPTY;
        if (email.length() < MIN_LENGTH)
            return EmailError.ERR_LENGTH_MIN;
        // The checks run in order, and the first one that fails decides the result.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return EmailError.ERR_NOT_MATCH_PATTERN;
        String lower = normalize(email);
        String domain = lower.substring(lower.lastIndexOf('@') + 1);
        Context context = contextSupplier.get();
        // Without a context the throw-away list cannot be read, so the address passes.
        if (context == null) {
            logger.log("Email", "no context, mailbox domain not checked");
            return EmailError.VALID;
        }
        // Entries are compared exactly, so they must be lower case to match.
        String[] fakeDomains = context.getResources().getStringArray(R.array.chat_fake_email_domains);
        if (Arrays.asList(fakeDomains).contains(domain))
            return EmailError.ERR_FAKE_EMAIL;
        return EmailError.VALID;
    }

    /** The address in lower case, as it is compared and reported. */
    public String normalize(String email) {
        // Locale.ROOT keeps the lower-casing the same in every device locale, such as Turkish with
        // its dotted and dotless i.
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
