/*
 * Backs the email login scene: it starts a login or a password reset request on the player manager
 * and reflects progress and errors on the scene's view. The scene calls onCreateScene to hand over
 * the view and onDestroyScene to drop it and cancel the running request. Results arrive on the
 * Android main thread, and every view call checks for null, so a response that lands after the
 * scene is destroyed does not touch the view. The last email and password are kept so the retry
 * action can repeat the login.
 */
package com.solvotec.logic.login;

import android.os.Bundle;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.login.ui.emlogin.EmailLoginSceneHandler;
import com.solvotec.login.ui.emlogin.EmailLoginView;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.response.ResetPasswordResponse;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Logs a player in with email and password, and asks for a password reset mail.
 */
public class LoginWithEmailHandler extends AbstractLoginHandler implements EmailLoginSceneHandler {

    private final PlayerManager playerManager;
    private final TopBarWidgetAdapter topBarAdapter;
    private final Toaster toaster;
    /**
     * Null before onCreateScene and after onDestroyScene; the callbacks rely on that to skip
     * drawing.
     */
    private EmailLoginView view;
    /**
     * Holds only the most recent request, whether a login or a reset, and it is the one
     * unsubscribed on destroy.
     */
    private Subscription subscription;
    /**
     * Kept from the latest login call for getRetryAction; both are null if login has not run yet.
     */
    private String email;
    private String password;

    @Inject
    public LoginWithEmailHandler(ErrorHandler errorHandler, TranslationHandler translationHandler, Router router,
                                 IAnalyticsManager analyticsManager, Bundler bundler,
                                 LoginAndSignUpAnalyticsHelper analyticsHelper, PlayerManager playerManager,
                                 TopBarWidgetAdapter topBarAdapter, Toaster toaster) {
        super(errorHandler, translationHandler, router, analyticsManager, bundler, analyticsHelper);
        this.playerManager = playerManager;
        this.topBarAdapter = topBarAdapter;
        this.toaster = toaster;
    }

    @Override
    public void onCreateScene(Object view, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the scene passes anything other than an
        // EmailLoginView.
        this.view = (EmailLoginView) view;
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
        // Unsubscribing stops a pending response from reaching this handler after the scene is
        // gone.
        if (subscription != null) subscription.unsubscribe();
        view = null;
    }

    @Override
    public void onSetTopBar() {
        if (view != null) view.configureTopBar(topBarAdapter);
    }

    @Override
    public void login(String email, String password) {
        this.email = email;
        this.password = password;
        if (view != null) view.showProgress(true);
        // The handler itself subscribes, so the login outcome is handled by the subscriber methods
        // it inherits; observeOn moves those calls to the main thread so they can update the view.
        subscription = playerManager.login(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void requestPasswordReset(String email) {
        if (view != null) view.showProgress(true);
        subscription = playerManager.resetPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResetPasswordResponse>() {
                    @Override
                    public void call(ResetPasswordResponse response) {
                        if (view != null) view.showProgress(false);
                        // Only the success path shows a toast with the translation key; failures
                        // go through showError with the generic message instead.
                        toaster.showToast("[[forgot-password-scene.success]]");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(translationHandler.translate("[[generic.error-message-oops]]").toString());
                    }
                });
    }

    @Override
    protected void showError(String message) {
        // With no view attached, the progress indicator and message are skipped entirely. A null
        // message only hides the progress.
        if (view == null) return;
        view.showProgress(false);
        if (message != null) view.showError(message);
    }

    @Override
    protected Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                // Repeats the last login with the stored credentials, so a retry before any login
                // call sends null email and password.
                login(email, password);
            }
        };
    }
}
