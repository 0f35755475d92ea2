/*
 * Base observer for a login request: a successful LoginResponse switches the app language to the
 * player's locale when it is supported, records whether the login was a sign-up, and routes home,
 * while an error goes through the error policy and ends in showError. Subclasses supply showError
 * and the retry action, and may override onPlayerLoaded. describeError turns HTTP 400 and 422
 * bodies into the first email or password message.
 */
package com.solvotec.logic.login;

import app.events.Player;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.service.model.player.api.response.LoginErrorResponse;
import com.solvotec.service.model.player.api.response.LoginResponse;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.Language;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

import rx.Observer;

public abstract class AbstractLoginHandler implements Observer<LoginResponse> {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractLoginHandler.class);
    protected final TranslationHandler translationHandler;
    protected final Router router;
    protected final Bundler bundler;
    private final ErrorHandler errorPolicy;
    protected IAnalyticsManager analyticsManager;
    /**
     * Incremented on every onError call, before the error policy runs.
     */
    protected long retryCount;
    protected LoginAndSignUpAnalyticsHelper analyticsHelper;

    protected AbstractLoginHandler(ErrorHandler errorPolicy,
                                   TranslationHandler translationHandler,
                                   Router router,
                                   IAnalyticsManager analyticsManager,
                                   Bundler bundler,
                                   LoginAndSignUpAnalyticsHelper analyticsHelper) {
        this.errorPolicy = errorPolicy;
        this.translationHandler = translationHandler;
        this.router = router;
        this.analyticsManager = analyticsManager;
        this.bundler = bundler;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * Gets null when the error policy has taken the error and offered the retry, otherwise a text
     * from describeError.
     */
    protected abstract void showError(String message);

    protected abstract Runnable getRetryAction();

    @Override public void onCompleted() {
    }

    @Override public final void onError(Throwable e) {
        retryCount++;
        try {
            if (errorPolicy.handleErrorWithRetry(e, getRetryAction())) {
                showError(null);
            } else {
                showError(describeError(e));
            }
        } catch (Exception handlerException) {
            LOG.error("Error (listed) handling error", handlerException);
            throw new RuntimeException("Error handling error (listed)", e);
        }
    }

    private String describeError(Throwable e) {
        try {
            if (e instanceof RetrofitError) {
                RetrofitError re = (RetrofitError) e;
                // If getResponse() returns null the switch throws and the catch below returns
                // "Unexpected error"; a status without a case, such as 500, leaves the switch and
                // gives "Unknown error".
                switch (re.getResponse().getStatus()) {
                    case 422:
                        return extractErrorMessage((LoginErrorResponse) re.getBodyAs(LoginErrorResponse.class));
                    case 400:
                        return extractErrorMessage((LoginErrorResponse) re.getBodyAs(LoginErrorResponse.class));
                    case 401:
                        // A 401 gives an empty message rather than a description.
                        return "";
                }
            } else {
                LOG.error("Not a RetrofitError");
            }
            LOG.error("Error", e);
            return "Unknown error";
        } catch (Exception handlerException) {
            LOG.error("Error handling error", handlerException);
            return "Unexpected error";
        }
    }

    /**
     * Starts from the top-level message and replaces it with the first email error, or if there is
     * none the first password error; a null errors map throws, which describeError turns into
     * "Unexpected error".
     */
    private String extractErrorMessage(LoginErrorResponse loginErrorResponse) {
        String res = loginErrorResponse.message;
        // Only consider the error for email / then for password
        if (loginErrorResponse.errors.containsKey("email")) {
            res = loginErrorResponse.errors.get("email").get(0);
            LOG.debug("something wrong with email: " + res);
        } else if (loginErrorResponse.errors.containsKey("password")) {
            res = loginErrorResponse.errors.get("password").get(0);
            LOG.debug("something wrong with password: " + res);
        }
        return res;
    }

    @Override public void onNext(LoginResponse loginResponse) {
        handleLoginResponse(loginResponse);
    }

    public void handleLoginResponse(LoginResponse loginResponse) {
        LOG.info("Loaded player: " + loginResponse.player.id + "/" + loginResponse.player.name);

        // Three cases: a different supported locale changes the language and restarts the router,
        // an unsupported one is kept as is with a warning, and a missing locale is filled from the
        // current language; processing continues to onPlayerLoaded in every case.
        if (loginResponse.player.locale != null
                && !translationHandler.getCurrentLanguage().toFileCode().equals(loginResponse.player.locale)) {

            Language language = Language.fromFileCode(loginResponse.player.locale);
            LOG.debug("Changing locale based on player preference to " + language);

            // We change the locale only if we support it; otherwise it stays as it is
            if (language != null) {
                translationHandler.changeLocale(Language.fromFileCode(loginResponse.player.locale));
                router.restart();
            } else {
                LOG.warn("Could not resolve Language from selected locale: " + loginResponse.player.locale);
            }
        } else if (loginResponse.player.locale == null) {
            loginResponse.player.locale = translationHandler.getCurrentLanguage().toFileCode();
        }
        // Set before onPlayerLoaded so that its trackFirstOpen call sees whether this login was a
        // sign-up.
        analyticsHelper.setFirstOpen(loginResponse.loginType == LoginResponse.LoginType.SIGNUP);
        onPlayerLoaded(loginResponse.player, loginResponse.loginType == LoginResponse.LoginType.SIGNUP);
    }

    /**
     * The default fires the first-open event, which only sends something after a sign-up, then
     * routes home with the sign-up flag.
     */
    protected void onPlayerLoaded(Player player, boolean isSignUp) {
        analyticsHelper.trackFirstOpen();
        router.routeHome(isSignUp);
    }
}
