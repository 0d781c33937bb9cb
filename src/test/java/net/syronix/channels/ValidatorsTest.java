/*
 * Checks two validators through the result each validate call returns, where status holds the
 * error kind and valid tells whether the input is accepted. Names are tested for null, length, a
 * reserved prefix and the pattern, and a password only for being empty.
 */
package net.syronix.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginPasswordError;
import unnamed.UsernameError;

@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {
    /**
     * A fresh validator is built per call, so no state can carry from one check to the next, and
     * only the status of the result is returned.
     */
    private static UsernameError check(String name) {
        return new UsernameValidator().validate(name).status;
    }

    @Test
    public void usernameRules() {
        assertTrue(new UsernameValidator().validate("Trader_42").valid);
        assertEquals(UsernameError.ERR_NULL, check(null));
        // A 34-character name fails the length-or-letters limit.
        assertEquals(UsernameError.ERR_NUM_OR_LETTERS_LIMIT, check("a234567890123456789012345678901234"));
        assertEquals(UsernameError.ERR_AUTO_LOGIN, check("auto_user"));
        assertEquals(UsernameError.ERR_NOT_MATCH_PATTERN, check("ab"));
        assertEquals(UsernameError.ERR_NOT_MATCH_PATTERN, check(".abc"));
        // A name of only dashes gets the limit error, not the pattern error that "ab" and ".abc"
        // get, and is also reported as invalid.
        assertEquals(UsernameError.ERR_NUM_OR_LETTERS_LIMIT, check("---"));
        assertFalse(new UsernameValidator().validate("---").valid);
    }

    @Test
    public void passwordMustNotBeEmpty() {
        NonEmptyValidator validator = new NonEmptyValidator();
        assertEquals(LoginPasswordError.ERR_EMPTY, validator.validate("").status);
        assertFalse(validator.validate(null).valid);
        assertTrue(validator.validate("secret").valid);
    }
}
