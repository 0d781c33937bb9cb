/*
 * A keypad screen for entering, checking and changing a one-time-password code. Digit and delete
 * buttons feed PassDots through onClick, and when PassDots reports a full entry, onFilled checks
 * or stores it through the TerminalAccounts instance. OtpModeChecker, built from the fragment
 * arguments, picks one of two flows: authorization checks a single entry, while change mode asks
 * for the old code (only when one is set), then a new code, then a repeat of it. The stage field
 * records the step, and updateNotice turns it into header and notice text. On success the screen
 * navigates to nav_otp with "OTPSecurity.Checked" set to true.
 */
package net.syronix.metatrader4.ui.otp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Arrays;

import net.syronix.metatrader4.terminal.TerminalAccounts;
import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.ui.widgets.PassDots;
import net.syronix.metatrader4pro.R;

import unnamed.Navigator;
import unnamed.OtpModeChecker;

public class OTPPassword extends HiltOTPPasswordBase implements View.OnClickListener, PassDots.OnFilledListener {

    /**
     * Assigned in onViewCreated, so onStart, onClick and onFilled need the view to have been
     * created first.
     */
    PassDots     passDots;
    /**
     * Set by OTPPasswordInjector when the fragment is injected on attach.
     */
    Navigator    navigator;

    /**
     * In change mode, holds the entered old code only once it has passed accountsOTPCheck; it
     * stays null when no code is set and is then passed as null to accountsOTPPassword.
     * newPassword holds the first entry of a new code until its repeat arrives.
     */
    char[] oldPassword    = null;
    char[] newPassword    = null;
    /**
     * Stage values: 0 enter code, 1 incorrect code, 2 enter new code, 3 repeat new code, 4
     * repeated code did not match.
     */
    int    stage          = 0;

    /**
     * Inflate the password layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_password, container, false);
    }

    /**
     * Update stage description
     */
    void updateNotice() {
        // The view is null before onCreateView and after it is destroyed, so nothing is shown
        // then; onStart calls this again and displays the current stage.
        View view = getView();
        if (view == null)
            return;
        TextView header = view.findViewById(R.id.header);
        TextView notice = view.findViewById(R.id.notice);
        // A stage outside 0 to 4 leaves both text views as they are.
        switch (stage) {
            case 0:
                header.setVisibility(View.VISIBLE);
                notice.setVisibility(View.INVISIBLE);
                header.setText(R.string.otp_enter_code);
                break;
            case 1:
                header.setVisibility(View.VISIBLE);
                notice.setVisibility(View.VISIBLE);
                header.setText(R.string.otp_enter_code);
                notice.setText(R.string.otp_validation_incorrect);
                break;
            case 2:
                header.setVisibility(View.VISIBLE);
                notice.setVisibility(View.VISIBLE);
                header.setText(R.string.otp_new_code);
                notice.setText(R.string.otp_description);
                break;
            case 3:
                header.setVisibility(View.VISIBLE);
                notice.setVisibility(View.VISIBLE);
                header.setText(R.string.otp_repeat_code);
                notice.setText(R.string.otp_description);
                break;
            case 4:
                header.setVisibility(View.VISIBLE);
                notice.setVisibility(View.VISIBLE);
                header.setText(R.string.otp_new_code);
                notice.setText(R.string.otp_pass_not_equal);
                break;
        }
    }

    /**
     * Process filled dots
     */
    @Override
    public void onFilled(char[] password) {

        if (password == null)
            return;

        TerminalAccounts accounts = TerminalInstance.getInstance();
        // Without an accounts instance the entry is ignored and the dots are not cleared.
        if (accounts == null)
            return;

        // The mode is read from the arguments again on every entry rather than cached.
        OtpModeChecker modeChecker = new OtpModeChecker(getArguments());
        if (modeChecker.isChangeMode()) {
            // Change password mode
            if (oldPassword == null && accounts.accountsOTPIsSet()) {
                // Check old password
                oldPassword = Arrays.copyOf(password, password.length);
                // Clearing right after copying keeps the copy intact while the dots are reused for
                // the next entry.
                passDots.clear();
                // If the check fails, oldPassword goes back to null, so the next entry is again
                // checked as the old code. When no code is set, this branch is skipped and the
                // first entry becomes the new code.
                if (accounts.accountsOTPCheck(oldPassword)) {
                    stage = 2;
                    updateNotice();
                } else {
                    oldPassword = null;
                    stage         = 1;
                    updateNotice();
                }
            } else if (newPassword == null) {
                // Save new password
                newPassword = Arrays.copyOf(password, password.length);
                passDots.clear();
                // Example: entering 1234 here stores it and moves to stage 3; entering 1234 again
                // then reaches the comparison below and saves it.
                stage = 3;
                updateNotice();
            } else {
                // Compare passwords
                if (Arrays.equals(newPassword, password)) {
                    // Save new password and go back
                    if (accounts.accountsOTPPassword(oldPassword, password)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("OTPSecurity.Checked", true);
                        // Popping nav_otp_password inclusively removes this screen from the back
                        // stack, so Back does not return to the keypad.
                        final NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.nav_otp_password, true).build();
                        NavHostFragment.findNavController(this).navigate(R.id.nav_otp, bundle, navOptions);
                    } else {
                        // Not saved: the new code is asked for again
                        stage = 2;
                        passDots.clear();
                        newPassword = null;
                        updateNotice();
                    }
                } else {
                    stage = 4;
                    passDots.clear();
                    // Only the new code is discarded, and oldPassword is kept. The next entry
                    // therefore restarts the new-code step without asking for the old code again.
                    newPassword = null;
                    updateNotice();
                }
            }
        } else {
            // Authorization mode
            if (accounts.accountsOTPCheck(password)) {
                // The same flag and navigation as a successful change are used, so the next screen
                // sees a passed check either way.
                Bundle bundle = new Bundle();
                bundle.putBoolean("OTPSecurity.Checked", true);
                final NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.nav_otp_password, true).build();
                NavHostFragment.findNavController(this).navigate(R.id.nav_otp, bundle, navOptions);
            } else {
                passDots.clear();
                // Forces PassDots to redraw its now empty dots.
                passDots.invalidate();
                stage = 1;
                updateNotice();
                Activity activity = getActivity();
                if (activity != null) {
                    // A 100 ms vibration marks a wrong code, longer than the 10 ms tap in onClick.
                    Vibrator vibrator = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
                    if (vibrator != null)
                        vibrator.vibrate(100);
                }
            }
        }
    }

    /**
     * Set up the title and the initial stage
     */
    @Override
    public void onStart() {
        // prepareActionBar runs before setTitle and setSubtitle, which then fill in the bar.
        super.onStart();
        prepareActionBar();
        setTitle(R.string.otp_title);
        OtpModeChecker modeChecker = new OtpModeChecker(getArguments());
        if (modeChecker.isChangeMode()) {
            // Change password mode: the flow starts over, so partial entries are dropped
            oldPassword = null;
            newPassword = null;
            TerminalAccounts accounts = TerminalInstance.getInstance();
            // With no accounts instance or no code set, there is no old code to check, so the flow
            // starts at the new-code step.
            if (accounts == null || !accounts.accountsOTPIsSet()) {
                stage = 2;
            } else {
                stage = 0;
            }
            setSubtitle(getString(R.string.otp_change_password));
        } else {
            // Authorization mode
            stage = 0;
            setSubtitle(getString(R.string.otp_authorization));
        }
        // Leftover digits from an earlier visit are removed before the first notice is shown.
        passDots.clear();
        updateNotice();
    }

    /**
     * Process clicked key
     */
    @Override
    public void onClick(View v) {

        if (v == null)
            return;
        // The dots are redrawn only when PassDots reports that a key changed its content.
        boolean update = false;
        int     id     = v.getId();
        if (id == R.id.number_0) {
            update = passDots.addChar('0');
        } else if (id == R.id.number_1) {
            update = passDots.addChar('1');
        } else if (id == R.id.number_2) {
            update = passDots.addChar('2');
        } else if (id == R.id.number_3) {
            update = passDots.addChar('3');
        } else if (id == R.id.number_4) {
            update = passDots.addChar('4');
        } else if (id == R.id.number_5) {
            update = passDots.addChar('5');
        } else if (id == R.id.number_6) {
            update = passDots.addChar('6');
        } else if (id == R.id.number_7) {
            update = passDots.addChar('7');
        } else if (id == R.id.number_8) {
            update = passDots.addChar('8');
        } else if (id == R.id.number_9) {
            update = passDots.addChar('9');
        } else if (id == R.id.number_delete) {
            update = passDots.deleteChar();
        }
        // The short tap vibration fires for every click, including a delete on empty dots or an id
        // matched by no branch.
        Activity activity = getActivity();
        if (activity != null) {
            Vibrator vibrator = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
            if (vibrator != null)
                vibrator.vibrate(10);
        }
        if (update) {
            passDots.invalidate();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set button listener
        passDots = view.findViewById(R.id.dots);
        // All eleven keypad buttons share this fragment as their listener, and onClick tells them
        // apart by view id.
        view.findViewById(R.id.number_0).setOnClickListener(this);
        view.findViewById(R.id.number_1).setOnClickListener(this);
        view.findViewById(R.id.number_2).setOnClickListener(this);
        view.findViewById(R.id.number_3).setOnClickListener(this);
        view.findViewById(R.id.number_4).setOnClickListener(this);
        view.findViewById(R.id.number_5).setOnClickListener(this);
        view.findViewById(R.id.number_6).setOnClickListener(this);
        view.findViewById(R.id.number_7).setOnClickListener(this);
        view.findViewById(R.id.number_8).setOnClickListener(this);
        view.findViewById(R.id.number_9).setOnClickListener(this);
        view.findViewById(R.id.number_delete).setOnClickListener(this);
        // Registering the fragment here connects full entries to onFilled.
        passDots.setOnFilledListener(this);
    }
}
