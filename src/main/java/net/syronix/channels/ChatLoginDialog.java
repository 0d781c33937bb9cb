/*
 * A screen that lets the user sign in to or register a chat account, either with a username or
 * email plus a password, or through Google Sign-In. onViewCreated binds the views, picks the first
 * ScreenState from the arguments, and setState rebuilds the header, the links and the visible
 * fields for that state. Input is checked locally in trySignIn or tryRegister before any
 * accountManager request, and a spinner replaces the form while a request runs. Results come back
 * as events on the Publisher channel that is subscribed between onStart and onStop, and
 * eventListener hands them to handleResult, which changes state, navigates or shows errors. Google
 * Sign-In returns through onActivityResult and handleGoogleResult, which either signs in at once
 * or, in the register state, asks the user to confirm a username first.
 */
package net.syronix.channels;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavOptions;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.LoginPasswordError;
import unnamed.Analytics;
import unnamed.ChatListener;
import unnamed.NavigationHelper;
import unnamed.DialogNavigator;
import unnamed.TextLinkHelper;
import unnamed.AccountManager;
import unnamed.UsernameMaker;
import unnamed.ErrorDialogFactory;
import net.syronix.metatrader4pro.R;
import unnamed.EmailError;
import unnamed.Logger;
import unnamed.Preferences;
import unnamed.EmailValidator;
import unnamed.ScreenNavigator;
import unnamed.DimensionUtils;
import unnamed.GoogleAccountPicker;
import unnamed.AccountsChecker;
import unnamed.HeaderHolder;
import unnamed.EventListener;
import unnamed.ChatService;
import unnamed.AccountsCallback;
import unnamed.LocaleProvider;
import unnamed.LocaleFormatter;
import unnamed.ErrorMessage;
import unnamed.ChatDialogs;
import unnamed.Toaster;
import unnamed.Clock;
import unnamed.Config;
import unnamed.Utils;
import unnamed.Serializer;
import unnamed.TickerStore;
import unnamed.ImageLoader;

/**
 * Most view fields stay null until onViewCreated assigns them, so any method that uses them
 * without a null check must only run after the view has been created.
 */
public class ChatLoginDialog extends BaseDialogFragment implements ViewHost {

    private TextInputLayout loginLayout;
    private TextInputLayout passwordLayout;
    private TextInputLayout emailLayout;
    private View loginProgress;
    private View registerProgress;
    private View loginForm;
    private ViewFlipper  flipper;
    private WebView      mWebView;
    private LinearLayout gPlusOneContainer;
    private SignInButton gPlusSignInButton;
    private View         registerForm;
    /**
     * Both buttons get their click listeners in showLoginMode, showRegisterMode or
     * showSocialConfirm, and resetLoadingState enables them again after each result.
     */
    private View         registerButton = null;
    private View         loginButton    = null;
    private TextView     mql5Link;
    private TextView loginMessage;
    private TextView       statusText;
    @Inject
    DialogNavigator navigator;

    private interface Action { void run(); }
    /**
     * Written only by setState. It is read by the keyboard layout listener, by
     * dispatchSocialLogin, by handleResult and by onStart, so it decides both the visible form and
     * how Google results and server replies are handled.
     */
    private ScreenState screenState;

    boolean errorFocused  = false;
    private TextView  switchLink;
    /**
     * Set in applyState from localeProvider and passed to TextLinkHelper when the switch link is
     * built.
     */
    private String    language;

    @Inject
    NavigationHelper navigationHelper;

    @Inject
    Logger logger;

    /**
     * Analytic reports
     */
    @Inject
    Analytics analytics;

    @Inject
    Preferences preferences;

    @Inject
    AccountManager accountManager;

    @Inject
    Provider<ChatService> chatServiceProvider;

    @Inject
    LocaleProvider localeProvider;

    @Inject
    AccountsChecker accountsChecker;

    @Inject
    LocaleFormatter localeFormatter;

    @Inject
    ScreenNavigator screenNavigator;

    // Also set by the app's graph (ChatLoginInjector); the dialog itself does not read them.
    ChatDialogs chatDialogs;
    Toaster toaster;
    Clock clock;
    Config config;
    Utils utils;
    Serializer serializer;
    TickerStore tickerStore;
    ImageLoader imageLoader;

    boolean facebookConnect = false;
    private View  socialDivider;
    private GoogleSignInClient googleClient;
    private ActivityResultLauncher<Intent> accountPickerLauncher;
    /**
     * Once set it is never cleared here, so the account picker is offered at most once for each
     * fragment instance.
     */
    private boolean emailPromptShown;
    /**
     * Registered in setupLayoutListener and removed by adjustForKeyboard after its first run on a
     * laid-out view, so the keyboard adjustment happens a single time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public int getStatusBarColor() {
        return R.color.chat_dialog_bar;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.chat_dialog_bar;
    }



    /** Receives the accounts picked for the email field. */
    private final AccountsCallback<List<String>> accountsCallback = new AccountsCallback<List<String>>() {

        @Override
        public void onError(Exception exception) {
            // A failure only writes a log line; the email field is left as it was.
            logger.log("MQL5 Registration", "Failed to get list of Google accounts: " +
                    exception.getMessage());
        }

        @Override
        public void onResult(List<String> result) {
            // Only the first account is used. An empty list, which onAccountPicked passes when the
            // picker returns no account, leaves the email field unchanged.
            if (!result.isEmpty())
                setFieldText(emailLayout, result.get(0));
        }
    };

    // Chat events listener
    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(int type, int result, Object data) {
            // ignore events once detached from the activity
            if (getActivity() == null)
                return;
            // Only event type 8 is handled; every other type on this channel is ignored.
            switch (type) {
                case 8: {
                    try {
                        // A payload that is not an Integer becomes -1. handleResult then shows no
                        // error for it, because its error branch needs either -5 or a code of zero
                        // or more.
                        int resultCode = (data instanceof Integer) ? (Integer) data : -1;
                        handleResult(result, resultCode);
                        // Runs after every result, so both the login and register buttons are
                        // enabled again and their spinners hidden, whatever the outcome; the
                        // forms the result's mode hid stay hidden.
                        resetLoadingState();
                    } catch (ClassCastException e) {
                        logger.log("Chat", "bad data received");
                    }
                }
                break;
            }
        }
    };

    /**
     * Uses the dialog drawable as the background of the inflated root. onCreateView makes the
     * window transparent, so this drawable gives the dialog its visible shape.
     */
    private void applyDialogBackground(View dialogView) {
        Resources  resources  = dialogView.getResources();
        Drawable dialogDrawable = resources.getDrawable(R.drawable.chat_dialog_background);
        dialogView.setBackground(dialogDrawable);
    }

    /**
     * The title is chosen per state. REGISTER_SUCCESS gets the login title because
     * showRegisterSuccess switches to the login form. If the layout has no title view, no title or
     * subtitle is set.
     */
    private void configureHeader(View dialogView, ScreenState state) {
        TextView header = dialogView.findViewById(R.id.title);
        View  close        = dialogView.findViewById(R.id.close);
        View btnClose      = dialogView.findViewById(R.id.button_close);

        // The close view is hidden only on single-pane layouts. The button_close view is wired to
        // handleCancel in every case.
        if (close != null && !accountsChecker.isDualPane())
            close.setVisibility(View.GONE);

        if (btnClose != null)
            btnClose.setOnClickListener(this::onCancelClick);

        if (header != null) {
            switch (state) {
                case REGISTER_START:
                case REGISTER_SOCIAL_CHOOSE_LOGIN:
                    setTitle(R.string.chat_register_title);
                    break;
                case REGISTER_SUCCESS:
                case LOGIN_START:
                case REGISTER_LOGIN_EXIST:
                    setTitle(R.string.chat_login_title);
                    break;
            }
            setSubtitle(null);
        }
    }

    /**
     * setOnFocusChangeListener replaces any earlier listener, so calling setState again does not
     * stack several focus handlers on the same field.
     */
    private void attachFocusListeners(ScreenState state) {
        attachFocusListener(loginLayout);
        attachFocusListener(passwordLayout);
        attachFocusListener(emailLayout);
    }

    private void setupGoogleSignIn() {
        gPlusOneContainer.setVisibility(View.VISIBLE);
        // The ID token is requested because handleGoogleResult goes on only when getIdToken is
        // non-empty. The email is requested because UsernameMaker builds the proposed username
        // from it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.chat_google_client_id))
                .requestEmail()
                .build();
        googleClient = GoogleSignIn.getClient(getContext(), gso);
        // Signing out first clears any cached account, so the next sign-in intent starts a fresh
        // account choice. A new client is built each time the login or register form is shown.
        googleClient.signOut();
        styleGoogleButton(gPlusSignInButton);
        gPlusSignInButton.setOnClickListener(this::onGoogleClick);
    }

    private void setupLayoutListener() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Chooses the lowest input of the current form: the email field when registering,
                // the password field otherwise. adjustForKeyboard measures that field.
                TextInputLayout field = (screenState == ScreenState.REGISTER_START) ? emailLayout : passwordLayout;
                adjustForKeyboard(field);
            }
        };
        // The keyboard adjustment is only registered when accountsChecker.isDualPane() is false. In that
        // same case the close view is hidden in configureHeader.
        if (!accountsChecker.isDualPane()) {
            loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Called after showLoginMode has made the divider visible, so it can hide the divider and the
     * Google container again when Play services are missing.
     */
    private void updateSocialVisibility() {
        if (isGooglePlayAvailable()) {
            setupGoogleSignIn();
        } else {
            if (socialDivider != null)
                socialDivider.setVisibility(View.GONE);
            if (gPlusOneContainer != null)
                gPlusOneContainer.setVisibility(View.GONE);
        }
    }

    private boolean isSignInMode() {
        Bundle arguments = getArguments();
        // Reads the arguments, not screenState, so analytics labels follow how the dialog was
        // opened even after the state changes. A missing key or missing arguments count as sign-in
        // mode.
        return !(arguments != null && arguments.getBoolean("registration"));
    }

    /**
     * Label padding follows the field: an empty field that has lost focus gets zero top padding,
     * while a focused field or one holding text gets 6dp, which leaves room for the floating
     * label.
     */
    private void onFieldFocusChanged(TextInputLayout layout, View v, boolean hasFocus) {
        dispatchFocus(v, hasFocus);
        if (TextUtils.isEmpty(layout.getEditText().getText().toString()) &&
                !hasFocus)
            resetLabelPadding(layout);
        else
            setLabelPadding(layout);
    }

    private void onCancelClick(View view) {
        handleCancel();
    }

    private void onGoogleClick(View v) {
        String event = isSignInMode() ? "MQL5 Signin Google Click" : "MQL5 Register Google Click";
        analytics.logEvent(event);
        // googleClient is created in setupGoogleSignIn, which runs only when Play services are
        // available; the button's container is shown in that same path.
        Intent intent = googleClient.getSignInIntent();
        // 9001 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 9001);

    }

    private void onAccountPicked(ActivityResult result) {
        try {
            Intent intent = result.getData();
            List<String> accounts = new ArrayList<String>();
            // authAccount is the account-name extra that the Android account chooser returns. A
            // cancelled pick has no extra and yields an empty list.
            if (intent != null && intent.hasExtra("authAccount")) {
                accounts.add(intent.getStringExtra("authAccount"));
            }
            accountsCallback.onResult(accounts);
        } catch (Exception e) {
            // Any exception while reading the result goes to the callback's error path, which logs
            // it.
            accountsCallback.onError(e);
        }
    }

    /**
     * Used by trySignIn when the login contains '@'. It always flags the login field with the
     * invalid-login text first, then sets the email-specific message in statusText and flags the
     * email field.
     */
    private void handleInvalidEmail(EmailError status, EmailValidator validator, String value) {
        analytics.logEvent("MQL5 Register Invalid Email");
        showLoginMessage(getString(R.string.chat_invalid_login));
        switch (status) {
            case ERR_FAKE_EMAIL:  {
                // The normalized form of the address is what gets reported to analytics for
                // addresses the validator marks as fake.
                String emailLower = validator.normalize(value);
                analytics.logError(new ErrorMessage(emailLower));
                showEmailMessage(getString(R.string.chat_fake_email));
                break;
            }
            case ERR_EMPTY:
            case ERR_NOT_MATCH_PATTERN:
            case ERR_LENGTH_MIN:
                showEmailMessage(getString(R.string.chat_invalid_email));
                break;
        }
    }

    /**
     * Because both calls write to the same loginMessage view, an empty login first gets the
     * invalid-login text and then ends up showing the empty-login text.
     */
    private void showLoginError(UsernameValidator.Result result) {

        analytics.logEvent("MQL5 Register Invalid Login");
        showLoginMessage(getString(R.string.chat_invalid_login));
        switch (result.status) {
            case ERR_EMPTY:
                showLoginMessage(getString(R.string.chat_empty_login));
                break;
        }

    }

    private void onSignInButtonClick(View v) {
        onSignInClick();
    }

    private void signInWithFacebook(String login, String password) {

    }

    private void signInWithGoogle(String login, String email, String token) {
        // The spinner is shown before the request. It is hidden again by resetLoadingState when
        // the result event arrives.
        showLoginProgress();
        accountManager.signInWithGoogle(login, email, token);
    }

    private void handleGoogleAccount(String login, String email, String token) {
        dispatchSocialLogin(SocialProvider.GOOGLE, login, email, token);
    }

    /**
     * In the register state the user must first confirm or edit the suggested username in
     * showSocialConfirm. In every other state the social account signs in directly.
     */
    private void dispatchSocialLogin(SocialProvider provider, String login, String email, String token) {
        if (screenState == ScreenState.REGISTER_START)
            showSocialConfirm(provider, login, email, token);
        else if (provider == SocialProvider.FACEBOOK)
            signInWithFacebook(email, token);
        else
            signInWithGoogle(login, email, token);
    }

    private void onEmailFocus(boolean hasFocus) {
        // offer an account picker when the empty email field gets focus
        if (hasFocus && !emailPromptShown) {
            // The picker is offered only when the field shows no error and is still empty, so
            // neither a typed address nor a validation error is overwritten.
            if (emailLayout != null && TextUtils.isEmpty(emailLayout.getError())) {
                EditText editText = emailLayout.getEditText();
                if (editText != null && TextUtils.isEmpty(editText.getText())) {
                    new GoogleAccountPicker().pick(requireContext(), accountPickerLauncher, accountsCallback);
                    emailPromptShown = true;
                }
            }
        }
        if (hasFocus && !isSignInMode())
            analytics.logEvent("MQL5 Register Email Focus");

        // Leaving the field clears its error styling, so a stale error does not stay after the
        // user moves on.
        if (!hasFocus)
            clearError(emailLayout);
    }

    private void dispatchFocus(View v, boolean hasFocus) {
        // Routes by view id rather than by TextInputLayout, because the focus listener is attached
        // to the inner EditText.
        int id = v.getId();
        if (id == R.id.password)
            onPasswordFocus(hasFocus);
        else if (id == R.id.login)
            onLoginFocus(hasFocus);
        else if (id == R.id.email)
            onEmailFocus(hasFocus);
    }

    private void onLoginFocus(boolean hasFocus) {
        if (hasFocus) {
            String event = isSignInMode()
                    ? "MQL5 Signin Login Focus"
                    : "MQL5 Register Login Focus";
            analytics.logEvent(event);
        }
        else
            clearError(loginLayout);
    }

    private void onPasswordFocus(boolean hasFocus) {
        if (hasFocus && isSignInMode())
            analytics.logEvent("MQL5 Signin Password Focus");
    }

    /**
     * Codes 2, 6 and 8 only record analytics. Any other code (handleResult passes 1) counts as a
     * plain login: the dialog closes when accountsChecker.isDualPane() is true, and then navigation runs.
     */
    private void onSocialResult(int resultCode, Context context) {
        // With no context the method returns before anything else, so the password is not cleared
        // and no navigation happens.
        if (context == null)
            return;

        // Every social or plain-login result clears the password, so a finished login never leaves
        // it in the field.
        clearPasswordField();

        if (resultCode == 2)
            analytics.logEvent("MQL5 Register Facebook");
        else if (resultCode == 6)
            analytics.logEvent("MQL5 Register Google");
        else if (resultCode == 8)
            analytics.logEvent("MQL5 Register Signin Google");
        else {
            analytics.logEvent("MQL5 Login");
            // On dual-pane layouts the dialog is dismissed first; the navigation below runs in
            // both cases.
            if (accountsChecker.isDualPane())
                dismiss();
            NavOptions.Builder params = new NavOptions.Builder();
            // Popping up to the login destination inclusive removes it from the back stack, so
            // Back from the chat list does not return to this screen.
            params.setPopUpTo(R.id.nav_chat_login, true);
            navigator.navigate(R.id.nav_chat_list, R.id.nav_chat_login, null, params.build());
        }

    }

    /**
     * The login is trimmed and sorted by '@': a value like "bob@example" goes through
     * EmailValidator, while "bob" goes through UsernameValidator. The first failure is stored as a
     * deferred action so that clearing or showing the login error happens in one place. The
     * password is checked only after the login passes, so at most one field shows an error per
     * click.
     */
    private void trySignIn() {
        EditText editText = loginLayout.getEditText();
        if (editText == null)
            return;
        String       value  = editText.getText().toString().trim();
        Action action = null;
        if (value.contains("@")) {
            // try to login as email
            EmailValidator validator = new EmailValidator(this::getContext, logger);
            EmailError emailStatus = validator.validate(value);
            if (emailStatus != EmailError.VALID)
                action = () -> handleInvalidEmail(emailStatus, validator, value);
        }
        else {
            // try to login as a username
            UsernameValidator validator = new UsernameValidator();
            UsernameValidator.Result loginStatus = validator.validate(value);
            if (!loginStatus.valid)
                action = () -> showLoginError(loginStatus);
        }

        // A valid login clears any old error and hides loginMessage, using INVISIBLE so the layout
        // keeps its space.
        if (action == null) {
            clearError(loginLayout);
            loginMessage.setVisibility(View.INVISIBLE);
        }
        else
            action.run();

        if (action == null) {
            editText = passwordLayout.getEditText();
            if (editText == null)
                return;
            String            password = editText.getText().toString();
            NonEmptyValidator         validator  = new NonEmptyValidator();
            NonEmptyValidator.Result passwStatus = validator.validate(password);
            // Only a non-empty password reaches finishSignIn; otherwise showPasswordError shows
            // the reason.
            if (passwStatus.valid) {
                clearPasswordError();
                finishSignIn(value, password);
            }
            else
                showPasswordError(passwStatus.status);
        }

    }

    /**
     * Both validators always run, so one click can flag the login and the email together.
     * Registration starts only when both pass. The login is trimmed but the email is not. Example:
     * a valid login with an empty email clears the login error, shows the invalid-email message,
     * and sends no request.
     */
    private void tryRegister() {

        EditText editText = loginLayout.getEditText();
        if (editText == null)
            return;
        String login = editText.getText().toString().trim();

        editText = emailLayout.getEditText();
        if (editText == null)
            return;

        boolean loginValid  = false;
        boolean emailValid  = false;
        String  email       = editText.getText().toString();

        // validate username field
        UsernameValidator.Result result = new UsernameValidator().validate(login);
        if (result.valid) {
            clearError(loginLayout);
            loginMessage.setVisibility(View.INVISIBLE);
            loginValid = true;
        }
        else {
            analytics.logEvent("MQL5 Register Invalid Login");
            showLoginMessage(getString(R.string.chat_invalid_login));
        }

        // checks email field is valid
        EmailValidator validator = new EmailValidator(this::getContext, logger);
        EmailError status= validator.validate(email);
        // VALID hides statusText, which also clears any message an earlier failure left there,
        // since email errors are written to that view.
        switch (status) {
            case VALID:
                clearError(emailLayout);
                statusText.setVisibility(TextView.INVISIBLE);
                emailValid = true;
                break;
            case ERR_EMPTY:
            case ERR_NOT_MATCH_PATTERN:
            case ERR_LENGTH_MIN:
                analytics.logEvent("MQL5 Register Invalid Email");
                showEmailMessage(getString(R.string.chat_invalid_email));
                break;
            case ERR_FAKE_EMAIL:
                String emailLower = validator.normalize(email);
                analytics.logError(new ErrorMessage(emailLower));
                showError(emailLayout);
                showEmailMessage(getString(R.string.chat_fake_email));
                break;
        }

        if (loginValid && emailValid)
            finishRegister(login, email);
    }

    /**
     * Returns false before the view exists, so setState then skips the state-specific views. The
     * language is read here, before setState's switch builds the links that pass it to
     * TextLinkHelper. resetLoadingState puts both forms back from any spinner left by the previous
     * state.
     */
    private boolean applyState(ScreenState state) {
        View dialogView = getView();
        if (dialogView == null)
            return false;
        configureHeader(getView(), state);
        attachFocusListeners(state);
        Resources resources = dialogView.getResources();
        language = localeProvider.getLocale().getLanguage();

        applyDialogBackground(dialogView);
        setupMql5Link(resources);
        resetLoadingState();
        return true;
    }

    private void completeFacebookRegistration(String username, String email, String token) {

    }

    private void completeGoogleRegistration(String username, String email, String token) {
        // The register spinner replaces the form until the result event calls resetLoadingState.
        showRegisterProgress();
        accountManager.registerWithGoogle(username, email, token);
    }

    /**
     * Hides the top panel when the chosen field starts below 60% of the dialog height. Example: a
     * height of 1000 gives a limit of 600, so a field whose offset is 700 hides the panel and
     * removes the title padding. A zero height, before layout, returns early and keeps the
     * listener so it tries again on the next layout.
     */
    private void adjustForKeyboard(View field) {
        try {
            View dialogView = getView();
            if (dialogView == null)
                return;
            View panel  = dialogView.findViewById(R.id.top_panel);
            int  top   = getTopOffset(field);
            int  limit = (int) (dialogView.getHeight() * 0.6);
            if (limit == 0)
                return;

            // The listener is removed on the first measured pass whether or not the panel is
            // hidden, so the check runs once.
            if (layoutListener != null)
                loginLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            if (top > limit) {
                TextView caption = dialogView.findViewById(R.id.title);
                panel.setVisibility(View.GONE);
                caption.setPadding(0, 0, 0, 0);
            }
        } catch (NullPointerException | IllegalStateException e) {
            // ignored
        }
    }

    /**
     * A null text, for example no saved email, empties the field and resets the label padding,
     * since TextUtils.isEmpty treats null as empty.
     */
    private void setFieldText(TextInputLayout layout, String text) {
        TextView textView = layout.getEditText();
        if (textView == null)
            return;
        textView.setText(text);

        if (TextUtils.isEmpty(text))
            resetLabelPadding(layout);
        else
            setLabelPadding(layout);
    }

    private void attachFocusListener(TextInputLayout layout) {
        if (layout == null)
            return;
        View editText = layout.getEditText();
        if (editText == null)
            return;
        editText.setOnFocusChangeListener((v, hasFocus) -> onFieldFocusChanged(layout, v, hasFocus));
    }

    /**
     * Server errors cannot tell whether the login or the password was wrong, so both fields are
     * flagged and the message goes to statusText.
     */
    private void showErrorMessage(int id) {
        showStatus(getString(id));
        showError(loginLayout);
        showError(passwordLayout);
    }

    private void resetLabelPadding(TextInputLayout layout) {
        if (layout == null)
            return;
        int defaultPadding = (int) DimensionUtils.dpToPx(0);

        layout.setPadding(0, defaultPadding, 0, 0);
    }

    private void setLabelPadding(TextInputLayout layout) {
        if (layout == null)
            return;
        int defaultPadding = (int) DimensionUtils.dpToPx(6);
        layout.setPadding(0, defaultPadding, 0, 0);
    }

    /**
     * Null arguments give LOGIN_START. Arguments without a registration key give REGISTER_START,
     * because the default here is true; an explicit false gives LOGIN_START.
     */
    private ScreenState getInitialState(Bundle arguments) {
        ScreenState state = ScreenState.LOGIN_START;
        if (arguments != null) {
            boolean registration = arguments.getBoolean("registration", true);
            if (registration)
                state = ScreenState.REGISTER_START;
        }
        return state;
    }

    private void setState(ScreenState state) {
        // The state is recorded before applyState, so even when the view is missing later checks
        // such as dispatchSocialLogin see the new state.
        screenState = state;
        if (!applyState(state))
            return;
        switch (state) {
            case REGISTER_START:
                showRegisterMode();
                break;
            case REGISTER_SUCCESS:
                showRegisterSuccess();
                break;
            case LOGIN_START:
                showLoginMode();
                break;
            case REGISTER_LOGIN_EXIST:
                // showAccountExists runs after showLoginMode so that its status text replaces the
                // login status text set there.
                showLoginMode();
                showAccountExists();
        }
    }

    /**
     * setupSignInLink and setupRegistrationLink both write to switchLink, so only the link for the
     * current mode is active.
     */
    private void setupSignInLink(Resources resources) {
        int color = resources.getColor(R.color.chat_link);
        String message      = getString(R.string.chat_sign_in_link);
        TextLinkHelper.setLink(switchLink, color, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("MQL5 Register Link Signin Click");
                screenNavigator.showLogin(false);
            }
        }, language);
    }

    /**
     * Clears password field content
     */
    private void clearPasswordField() {
        if (passwordLayout != null) {
            TextView editText = passwordLayout.getEditText();
            if (editText != null) {
                editText.setText(null);
            }
        }
    }

    /**
     * Any failure logs the event, but only ERR_EMPTY shows a message.
     */
    private void showPasswordError(LoginPasswordError status) {
        analytics.logEvent("MQL5 Signin Invalid Login Password");
        switch (status) {
            case ERR_EMPTY:
                showPasswordMessage(getString(R.string.chat_empty_password));
                break;
        }
    }

    private void onSignInClick() {
        analytics.logEvent("MQL5 Signin Click");
        trySignIn();
    }

    private void showStatus(String message) {
        statusText.setVisibility(TextView.VISIBLE);
        statusText.setText(message);
    }

    private void openMql5Site() {
        // This local language shadows the field. It comes from the default locale through
        // localeFormatter and is placed in the site path.
        String  language = localeFormatter.format(Locale.getDefault());
        String url     = String.format("https://www.mql5.com/%s/", language);
        chatServiceProvider.get().link(url)
                .source("mt5android")
                .campaign("login")
                .medium("mql5.com")
                .open(getActivity());
    }

    private void onRegisterClick() {
        analytics.logEvent("MQL5 Register Click");
        tryRegister();
    }

    /**
     * The wide light button has a left padding of 22dp added to its text child. At a density of
     * 2.0 that is 44 pixels.
     */
    private void styleGoogleButton(SignInButton button) {
        button.setSize(SignInButton.SIZE_WIDE);
        button.setColorScheme(SignInButton.COLOR_LIGHT);
        for (int index = 0; index < button.getChildCount(); index++) {
            View v = button.getChildAt(index);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setPadding((int)(22 * v.getContext().getResources().getDisplayMetrics().density), 0, 0, 0);
            }
        }
    }

    private void setupRegistrationLink(Resources resources) {
        int color = resources.getColor(R.color.chat_link);
        String message      = getString(R.string.chat_register_link);
        TextLinkHelper.setLink(switchLink, color, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analytics.logEvent("MQL5 Signin Link Registration Click");
                screenNavigator.showLogin(true);
            }
        }, language);
    }

    /**
     * Nothing changes if the layout has no EditText. Otherwise the text color goes back to normal
     * and the error state is turned off.
     */
    private void clearError(TextInputLayout layout) {
        TextView view = layout.getEditText();
        if (view != null) {
            view.setTextColor(getResources().getColor(R.color.chat_text));
            layout.setErrorEnabled(false);
            layout.setError("");
        }
    }

    private void setupMql5Link(Resources resources) {
        if (mql5Link != null) {
            int    color = resources.getColor(R.color.chat_link);
            String url       = resources.getString(R.string.chat_site_link);
            String domain    = "mql5.com";
            SpannableString str = new SpannableString(url);
            // Only the domain substring is colored. If the string resource does not contain it,
            // pos is -1 and the text is shown without the span.
            int pos = url.indexOf(domain);
            if (pos >= 0)
                str.setSpan(new ForegroundColorSpan(color), pos, pos + domain.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mql5Link.setText(str);
            mql5Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMql5Site();
                }
            });
        }
    }

    /**
     * The error text is a single space, which switches the field to its error styling. The
     * readable message is shown in statusText or loginMessage instead.
     */
    private void showError(TextInputLayout layout) {
        layout.setErrorEnabled(true);
        layout.setError(" ");
    }

    /**
     * statusText is shared with the status and password messages, so this replaces whatever it
     * showed. Focus moves to the email field, which has the error color.
     */
    public void showEmailMessage(String message) {
        showError(emailLayout);
        statusText.setText(message);

        EditText view = emailLayout.getEditText();
        if (view != null) {
            view.setTextColor(getErrorColor());
            view.requestFocus();
        }
    }

    /**
     * Focus moves to the login field so the user can correct it right away.
     */
    public void showLoginMessage(String message) {
        loginMessage.setVisibility(View.VISIBLE);
        loginMessage.setText(message);
        showError(loginLayout);

      View view = loginLayout.getEditText();
        if (view != null) {
            view.requestFocus();
            errorFocused = true;
        }
    }

    public void showPasswordMessage(String message) {
        statusText.setText(message);
        showError(passwordLayout);
        View view = passwordLayout.getEditText();
        if (view != null) {
            view.requestFocus();
            errorFocused = true;
        }
    }

    private void finishSignIn(String username, String password) {
        // signIn reports whether the request was sent. The spinner appears only then; otherwise
        // only an analytics event is logged and the form stays usable.
        boolean executed = accountManager.signIn(username, password);
        if (executed)
            showLoginProgress();
        else
            analytics.logEvent("MQL5 Signin Error");
    }

    public void showLoginProgress() {
        loginButton.setEnabled(false);
        // INVISIBLE keeps the form's space, and resetLoginState shows the form again only while
        // the spinner is visible.
        loginForm.setVisibility(View.INVISIBLE);
        loginProgress.setVisibility(View.VISIBLE);
    }

    private int getErrorColor() {
        return getResources().getColor(R.color.chat_error);
    }

    private void finishRegister(String login, String email) {
        // The email is saved before the request, so showRegisterMode prefills it next time even
        // when registration fails.
        preferences.putString("email", email);
        boolean executed = accountManager.register(login, email);
        if (executed)
            showRegisterProgress();
        else {
            String message = getString(R.string.chat_register_failed);
            statusText.setText(message);
            analytics.logEvent("MQL5 Register Error");
        }
    }

    /**
     * Maps an HTTP-style result code to a message: 401 gives chat_wrong_password, 402 and 403 give
     * chat_access_denied, and any other code gives chat_server_error.
     */
    private int getErrorMessageRes(int resultCode) {
        int resID;

        switch (resultCode) {
            case 401:
                resID = R.string.chat_wrong_password;
                break;
            case 403:
                resID = R.string.chat_access_denied;
                break;
            case 402:
                resID = R.string.chat_access_denied;
                break;
            default:
                resID = R.string.chat_server_error;
                break;
        }
        return resID;
    }

    /**
     * Turns the register form into a confirm step: the other fields, links and the Google button
     * are hidden, the login field is prefilled with the suggested username, and registerButton
     * gets a new listener. Later clicks then finish the social registration instead of running
     * tryRegister, until showRegisterMode sets its listener again.
     */
    private void showSocialConfirm(SocialProvider provider, String username, String email, String token) {
        statusText.setVisibility(View.VISIBLE);
        loginMessage.setVisibility(View.GONE);
        socialDivider.setVisibility(View.GONE);
        switchLink.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        gPlusSignInButton.setVisibility(View.GONE);

        statusText.setText(R.string.chat_choose_login);
        TextView edit = loginLayout.getEditText();
        if (edit != null) {
            edit.setText(username);
            if (!TextUtils.isEmpty(username))
                setLabelPadding(loginLayout);
            else
                resetLabelPadding(loginLayout);
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = loginLayout.getEditText();
                if (editText != null) {
                    String       username  = editText.getText().toString().trim();
                    // The edited username is checked again. On failure the error text is set on
                    // the layout itself, not through loginMessage.
                    UsernameValidator.Result result = new UsernameValidator().validate(username);
                    if (result.valid) {
                        if (provider == SocialProvider.FACEBOOK)
                            completeFacebookRegistration(username, email, token);
                        else if (provider == SocialProvider.GOOGLE)
                            completeGoogleRegistration(username, email, token);
                    }
                    else
                        loginLayout.setError(getString(R.string.chat_invalid_username));
                }
            }
        });
    }

    /**
     * Adds each ancestor's top position up to the child of the root view. Example: a field at 40
     * inside a form at 300 gives 340. The result is compared with the dialog height in
     * adjustForKeyboard.
     */
    private int getTopOffset(View v) {
        if (v.getParent() == v.getRootView())
            return v.getTop();
        else
            return v.getTop() + getTopOffset((View) v.getParent());
    }

    private void showLoginMode() {
        loginLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        loginForm.setVisibility(View.VISIBLE);
        loginMessage.setVisibility(TextView.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        gPlusSignInButton.setVisibility(View.VISIBLE);
        socialDivider.setVisibility(View.VISIBLE);

        // The register controls are removed with GONE, while the login controls above are made
        // visible, so the two modes never show at once.
        registerButton.setVisibility(View.GONE);
        registerForm.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        loginMessage.setText(R.string.chat_login_message);
        statusText.setText(R.string.chat_login_status);

        // populate saved login for Signin mode
        EditText editText = loginLayout.getEditText();
        // The saved login is filled in only when the field is empty, so a value the user typed or
        // one kept from an earlier state wins.
        if (editText != null && TextUtils.isEmpty(editText.getText().toString())) {
            String savedLogin = accountManager.getLogin();
            if (!TextUtils.isEmpty(savedLogin))
                editText.setText(savedLogin);
        }

        View dialogView = getView();
        if (dialogView != null) {
            Resources resources = dialogView.getResources();
            setupRegistrationLink(resources);
        }
        updateSocialVisibility();
        loginButton.setOnClickListener(view -> onSignInButtonClick(view));
    }

    /**
     * Used after the server reports that the login already exists: the keyboard opens on the
     * password field only when a login is already present.
     */
    private void showAccountExists() {
        EditText editText = loginLayout.getEditText();
        if (editText != null) {
            String login = editText.getText().toString();
            if (!TextUtils.isEmpty(login)) {
                editText.setText(login);
                EditText editPassword = passwordLayout.getEditText();
                if (editPassword != null) {
                    TextLinkHelper.showKeyboard(getContext(), editPassword);
                }
            }
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.chat_login_exists);
    }

    /**
     * Proceeds only when the account has a non-empty token. The username passed on is
     * UsernameMaker's output for the account email, not a name the user typed.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; the catch below
            // logs its status code and does nothing else.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String username = null;
            String email = null;
            String token = null;
            boolean loggedIn = false;
            if (account != null) {
                String signInToken = account.getIdToken();
                String authEmail = account.getEmail();
                String encodedToken = new UsernameMaker().fromEmail(authEmail);
                boolean valid = !TextUtils.isEmpty(signInToken);
                loggedIn = valid;
                if (valid) {
                    username = encodedToken;
                    email = authEmail;
                    token = signInToken;
                }
            }
            if (loggedIn)
                handleGoogleAccount(username, email, token);

        } catch (ApiException code) {
            logger.log("Chat", "Google auth failed code=" + code.getStatusCode());
        }
    }

    /**
     * Drives the header titles and the form that setState shows.
     */
    private enum ScreenState {
        LOGIN_START,
        REGISTER_START,
        REGISTER_SUCCESS,
        REGISTER_SOCIAL_CHOOSE_LOGIN,
        REGISTER_LOGIN_EXIST
    }

    private enum SocialProvider {
        GOOGLE,
        FACEBOOK
    }

    /**
     * Shows the username and email fields with the register form, hides the password, and clears
     * the login field. The email comes from the value saved by finishRegister. registerButton gets
     * the normal register listener back, which replaces any listener left by showSocialConfirm.
     */
    private void showRegisterMode() {
        loginLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        registerForm.setVisibility(View.VISIBLE);
        switchLink.setVisibility(View.VISIBLE);

        loginForm.setVisibility(View.INVISIBLE);
        passwordLayout.setVisibility(View.GONE);

        String email = preferences.getString("email", null);
        setFieldText(emailLayout, email);

        statusText.setText(R.string.chat_register_status);
        View dialogView = getView();
        if (dialogView != null) {
            Resources resources = dialogView.getResources();
            setupSignInLink(resources);
        }

        updateSocialVisibility();
        if (loginLayout != null && loginLayout.getEditText() != null)
            loginLayout.getEditText().setText(null);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
    }

    /**
     * Decides whether the Google Sign-In controls are set up or hidden.
     */
    private boolean isGooglePlayAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == ConnectionResult.SUCCESS;
    }

    /**
     * The alert's OK button opens the keyboard on the password field, so the user can sign in with
     * the new account.
     */
    private void showRegisterSuccess() {
        View view = getView();
        if (view == null)
            return;
        Context context = view.getContext();
        if (context == null)
            return;
        showLoginMode();

        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.ChatAlertTheme);
        alert.setTitle(R.string.chat_registered_title);
        alert.setMessage(getString(R.string.chat_registered_message));
        alert.setPositiveButton(R.string.chat_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Context context = getContext();
                EditText passwordEdit =  passwordLayout.getEditText();
                if (passwordEdit != null)
                    TextLinkHelper.showKeyboard(context, passwordEdit);
            }
        });
        alert.show();
    }

    private void clearPasswordError() {
        passwordLayout.setErrorEnabled(false);
        passwordLayout.setError("");
    }

    /**
     * Called after every result event and from applyState. Both buttons are enabled and both
     * spinners hidden.
     */
    public void resetLoadingState() {
        resetLoginState();
        resetRegisterState();
    }

    // A form is shown again only where its progress view hid it, so the mode's own forms stay.
    public void resetLoginState() {
        loginButton.setEnabled(true);
        if (loginProgress.getVisibility() == View.VISIBLE)
            loginForm.setVisibility(View.VISIBLE);
        loginProgress.setVisibility(View.INVISIBLE);
    }

    public void resetRegisterState() {
        registerButton.setEnabled(true);
        if (registerProgress.getVisibility() == View.VISIBLE)
            registerForm.setVisibility(View.VISIBLE);
        registerProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * The counterpart of resetRegisterState: the form's space is kept while the spinner is shown.
     */
    public void showRegisterProgress() {
        registerButton.setEnabled(false);
        registerForm.setVisibility(View.INVISIBLE);
        registerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Google sign-in code is handled here. super is still called for every code so
        // other result handlers in the hierarchy receive it.
        if (requestCode == 9001) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleResult(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void bindTitle(HeaderHolder holder, String title) {
        super.bindTitle(holder, title);
        // The title text is always white, whatever the base class applies.
        if (holder != null)
            holder.setTitleColor(android.R.color.white);
    }

    /**
     * The checks run in a fixed order: result 4 gives the account-exists state, 5 gives
     * registration success, 1, 2, 6 and 8 go to onSocialResult, then the social-choose state, then
     * error codes. Example: result 3 with resultCode 401 logs an invalid password and shows
     * chat_wrong_password; with resultCode -1 nothing is shown.
     */
    public void handleResult(int result, int resultCode) {

        boolean isRegisterSuccess =
                result == 5;

        boolean isLoginExist =
                result == 4;

        boolean isSocialResult =
                result == 1 ||
                result == 2 ||
                result == 6 ||
                result == 8;

        if (isLoginExist) {
            analytics.logEvent("MQL5 Register Invalid Login");
            setState(ScreenState.REGISTER_LOGIN_EXIST);
        }
        else if (isRegisterSuccess) {
            analytics.logEvent("MQL5 Register");
            setState(ScreenState.REGISTER_SUCCESS);
        }
        else if (isSocialResult)
            onSocialResult(result, getContext());
        else if (screenState == ScreenState.REGISTER_SOCIAL_CHOOSE_LOGIN)
            screenNavigator.showLogin(true);
        else {
            // -5 opens the error dialog, passing the current online state, instead of an inline
            // message.
            if (resultCode == -5) {
                String event = isSignInMode()
                        ? "MQL5 Signin Error" : "MQL5 Register Error";
                analytics.logEvent(event);
                new ErrorDialogFactory().show(navigationHelper.isOnline(), getActivity());
            }
            else if (resultCode >= 0) {
                String event;
                if (resultCode == 401)
                    event = "MQL5 Signin Invalid Login Password";
                else
                    event = isSignInMode() ? "MQL5 Signin Error" : "MQL5 Register Error";

                analytics.logEvent(event);
                // Examples: 401 maps to R.string.chat_wrong_password, 402 and 403 map to R.string.chat_access_denied, and anything else
                // maps to R.string.chat_server_error. The login and password fields are both flagged, and focus
                // moves to the password field.
                int error = getErrorMessageRes(resultCode);
                showErrorMessage(error);
                passwordLayout.requestFocus();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded rather than shown as a dialog; then the
        // window setup is skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null)
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflates the layout with R.style.ChatLoginTheme applied, whatever theme the host context has.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getContext(), R.style.ChatLoginTheme));
        return inflater.inflate(R.layout.chat_login_dialog, container, false);
    }

    /**
     * Subscribing here and unsubscribing in onStop keep result events limited to the time the fragment
     * is active.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Resets the title on each start, since the header may have been rebound while the
        // fragment was stopped.
        if (screenState == ScreenState.REGISTER_START)
            setTitle(R.string.chat_register_title);
        else
            setTitle(R.string.chat_login_title);

        if  (getActivity() instanceof ChatListener)
            ((ChatListener )getActivity()).onChatStarted();

        Publisher.subscribe(1020, eventListener);
    }

    @Override
    public void onStop() {
        super.onStop();

        Publisher.unsubscribe(1020, eventListener);
        // Any pending account request is cancelled when the fragment stops; its result could not
        // reach eventListener after the unsubscribe above anyway.
        accountManager.cancelRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All views are bound before setState, which uses them. setupLayoutListener comes after
        // setState because it registers on loginLayout.
        loginButton  = view.findViewById(R.id.login_button);
        loginForm    = view.findViewById(R.id.login_form);
        registerForm = view.findViewById(R.id.register_form);
        flipper      = view.findViewById(R.id.view_flipper);
        mWebView     = view.findViewById(R.id.web_view);
        gPlusOneContainer = view.findViewById(R.id.google_container);
        gPlusSignInButton = view.findViewById(R.id.google_sign_in);
        registerButton    = view.findViewById(R.id.register_button);
        mql5Link          = view.findViewById(R.id.site_link);
        loginMessage      = view.findViewById(R.id.login_message);
        statusText        = view.findViewById(R.id.status);
        socialDivider     = view.findViewById(R.id.social_divider);
        switchLink        = view.findViewById(R.id.switch_link);
        loginLayout       = view.findViewById(R.id.login_layout);
        emailLayout       = view.findViewById(R.id.email_layout);
        passwordLayout    = view.findViewById(R.id.password_layout);
        loginProgress     = view.findViewById(R.id.login_progress);
        registerProgress  = view.findViewById(R.id.register_progress);

        ScreenState initial = getInitialState(getArguments());
        setState(initial);
        setupLayoutListener();
        // The launcher is stored here, and onEmailFocus passes it to GoogleAccountPicker.
        accountPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAccountPicked);
    }

    /**
     * Cancel first steps back inside the flipper from its second child. Otherwise it dismisses the
     * dialog, or navigates up when the fragment is embedded rather than shown as a dialog.
     */
    protected void handleCancel() {
        String event = isSignInMode()
                ? "MQL5 Signin Cancel Click" : "MQL5 Register Cancel Click";
        analytics.logEvent(event);

        if (flipper.getDisplayedChild() == 1)
            flipper.setDisplayedChild(0);
        else if (getDialog() != null)
            dismiss();
        else
            navigator.navigateUp();
    }

}
