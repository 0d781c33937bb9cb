/*
 * Drives the OTP code screen by clicking its keypad buttons and checks headers, notices, the
 * vibration and where navigation lands. Each test first sets a code on the shared
 * TerminalInstance, then opens the screen in authorisation or change mode through the nav
 * argument. `type` clicks one key per character and then idles the main looper so results are
 * visible, and `assertChecked` checks the success outcome. `tearDown` releases the terminal until
 * none is left, so the next test starts fresh.
 */
package net.syronix.metatrader4.ui.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syronix.metatrader4.terminal.TerminalInstance;
import net.syronix.metatrader4.ui.MainActivity;
import net.syronix.metatrader4pro.R;

/** The OTP screen's keypad on MainActivity, authorising with the code and changing it. */
@RunWith(RobolectricTestRunner.class)
public class OTPPasswordTest {
    /**
     * Indexed by digit, so KEYS[7] is the button for 7.
     */
    static final int[] KEYS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};
    MainActivity activity;
    TerminalInstance terminal;
    NavController nav;
    Fragment screen;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        terminal = TerminalInstance.getInstance();
        nav = Navigation.findNavController(activity, R.id.content);
    }

    @After
    public void tearDown() {
        // release may need several calls before getInstance returns null, so it loops rather than
        // calling release once.
        while (TerminalInstance.getInstance() != null)
            TerminalInstance.release(false);
    }

    Fragment shown() {
        // Navigation and click handling are posted to the main looper, so it is idled before the
        // current fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void open(boolean change) {
        Bundle args = new Bundle();
        // The boolean chooses the flow: false authorises with the stored code, true asks for the
        // old code and then a new one twice.
        args.putBoolean("OTPSecurity.ChangeMode", change);
        nav.navigate(R.id.nav_otp_password, args);
        screen = shown();
    }

    void type(String code) {
        for (char c : code.toCharArray())
            screen.getView().findViewById(c == '<' ? R.id.number_delete : KEYS[c - '0']).performClick();
        shown();
    }

    String text(int id) {
        TextView view = screen.getView().findViewById(id);
        // A hidden view reads as "", so a hidden notice and an empty one compare the same.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Success means navigating to nav_otp with OTPSecurity.Checked set to true in its arguments,
     * with the code screen removed.
     */
    void assertChecked() {
        assertEquals(R.id.nav_otp, nav.getCurrentDestination().getId());
        assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("OTPSecurity.Checked"));
        assertTrue(shown() instanceof OTPFragment);
        assertFalse(screen.isAdded());
    }

    @Test
    public void authorisesWithTheCode() {
        // Stores 2468 as the code to be checked, with null as the first argument.
        assertTrue(terminal.accountsOTPPassword(null, "2468".toCharArray()));
        open(false);
        assertEquals("Authorization", String.valueOf(activity.getSupportActionBar().getSubtitle()));
        assertEquals("Enter the code", text(R.id.header));
        assertEquals("", text(R.id.notice));

        type("1357");
        assertEquals("Incorrect code", text(R.id.notice));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong code vibrates for 100 ms and keeps the user on the code screen.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        assertEquals(R.id.nav_otp_password, nav.getCurrentDestination().getId());

        // A deleted digit is not part of the code.
        type("9<2468");
        assertChecked();
    }

    @Test
    public void changesTheCode() {
        assertTrue(terminal.accountsOTPPassword(null, "1111".toCharArray()));
        open(true);
        assertEquals("Change password", String.valueOf(activity.getSupportActionBar().getSubtitle()));
        assertEquals("Enter the code", text(R.id.header));
        type("1111");
        assertEquals("Enter a new code", text(R.id.header));
        type("2222");
        assertEquals("Repeat the new code", text(R.id.header));
        type("3333");
        // A mismatched repeat returns to the new-code step with a notice, so the new code is
        // entered twice more below.
        assertEquals("Enter a new code", text(R.id.header));
        assertEquals("The codes do not match", text(R.id.notice));
        type("2222");
        type("2222");
        assertChecked();
        // After the change only the new code passes the terminal's check.
        assertTrue(terminal.accountsOTPCheck("2222".toCharArray()));
        assertFalse(terminal.accountsOTPCheck("1111".toCharArray()));
    }
}
