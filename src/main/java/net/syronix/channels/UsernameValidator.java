package net.syronix.channels;

import java.util.regex.Pattern;

import unnamed.UsernameError;

public class UsernameValidator {

    /**
     * The username pattern.
     */
    private final static Pattern usernamePattern = Pattern.compile("^([\\-_a-z0-9]){1}([\\-._a-z0-9]){1,30}([\\-_a-z0-9]){1}$");

    /**
     * Checks the format of a username.
     *
     * @param username the username
     * @return the verification result
     */
    private static UsernameError checkFormat(String username) {
        // Null is reported as its own error before any length or pattern checks run.
        if (username == null) return UsernameError.ERR_NULL;
        // must contain 3..32 chars
        if (username.length() > 32) {
            // The length cap runs first so over-long input never reaches the regex; the lower
            // bound of 3 comes only from the pattern.
            return UsernameError.ERR_NUM_OR_LETTERS_LIMIT;
        }
        // The prefix check ignores case, as the pattern below does, so "Auto_x" is reserved too.
        if (username.toLowerCase().startsWith("auto_")) return UsernameError.ERR_AUTO_LOGIN;
        // The input is lowercased, so uppercase letters are accepted. "ab" fails because the
        // middle group needs at least one character; "abc" passes. A dot is never allowed first or
        // last.
        if (!usernamePattern.matcher(username.toLowerCase()).matches()) {
            return UsernameError.ERR_NOT_MATCH_PATTERN;
        }

        int letters = 0;
        int numbers = 0;
        for (int i = 0; i < username.length(); i++) {
            if (Character.isLetter(username.charAt(i))) letters++;
            if (Character.isDigit(username.charAt(i))) numbers++;
        }
        // Rejects names made only of '-', '_' and '.', such as "---".
        if (numbers <= 0 && letters <= 0) {
            return UsernameError.ERR_NUM_OR_LETTERS_LIMIT;
        }
        return UsernameError.VALID;
    }

    /**
     * Validates a username and returns the validation result.
     *
     * @param login the username
     * @return the validation result
     */
    public Result validate(String login) {
        Result result = new Result();
        result.status = checkFormat(login);
        // valid is true only for VALID; otherwise it keeps its default of false.
        if (result.status == UsernameError.VALID) result.valid = true;
        return result;
    }

    /**
     * Validation result.
     */
    public class Result {
        public UsernameError status;
        public boolean valid;
    }
}
