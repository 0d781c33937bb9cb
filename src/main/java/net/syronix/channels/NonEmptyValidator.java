/*
 * Maps null or zero-length strings to ERR_EMPTY and every other string, whitespace included, to
 * VALID. validate copies that status into a Result whose valid flag is true only for VALID.
 */
package net.syronix.channels;

import android.text.TextUtils;

import unnamed.LoginPasswordError;

public class NonEmptyValidator {

    public LoginPasswordError checkNotEmpty(String s) {
        return TextUtils.isEmpty(s) ? LoginPasswordError.ERR_EMPTY : LoginPasswordError.VALID;
    }

    public Result validate(String s) {
        Result result = new Result();
        result.status = checkNotEmpty(s);
        if (result.status == LoginPasswordError.VALID) result.valid = true;
        return result;
    }

    public class Result {
        public boolean valid;
        public LoginPasswordError status;
    }
}
