/*
 * Drives the change-password scene: it keeps the scene's adapter, sets up the top bar with a title
 * and a save listener, and reacts to top-bar events. A SAVE event checks the entered values
 * locally and then sends a PasswordRequest through ProfileService, with the result observed on the
 * scheduler. On success the scene is popped. On failure the error goes first to the shared
 * SolvoTecErrorHandler and then to local handling, which maps server validation errors onto fields
 * or shows an error dialog. onDestroyScene cancels the held request and removes the save listener
 * that onSetTopBar registered.
 */
package com.solvotec.logic.settings.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.service.model.base.ValidationErrorResponse;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.PasswordRequest;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.password.EditPasswordAdapter;
import com.solvotec.ui.settings.password.EditPasswordField;
import com.solvotec.ui.settings.password.EditPasswordSceneHandler;
import com.solvotec.ui.settings.password.PasswordValues;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;
import com.solvotec.ui.widget.topbar.TopBarWidgetEventListener;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EditPasswordHandler implements EditPasswordSceneHandler, TopBarWidgetEventListener {
    private static final String TAG = EditPasswordHandler.class.getSimpleName();
    private final TopBarWidgetAdapter topBarAdapter;
    private final ProfileService profileService;
    private final Router router;
    private final SolvoTecErrorHandler errorHandler;
    private EditPasswordAdapter adapter;
    /**
     * Holds the subscription of the latest password-change request so onDestroyScene can cancel
     * it.
     */
    private Subscription subscription;
    /**
     * Set to the Android main thread in the constructor. Because the field is protected, a
     * subclass can replace it; every callback of the password request runs on it.
     */
    protected Scheduler scheduler;

    @Inject
    public EditPasswordHandler(final TopBarWidgetAdapter topBarAdapter,
                               final ProfileService profileService,
                               final SolvoTecErrorHandler errorHandler,
                               final Router router) {
        this.topBarAdapter = topBarAdapter;
        this.profileService = profileService;
        this.errorHandler = errorHandler;
        this.router = router;
        scheduler = AndroidSchedulers.mainThread();
    }

    @Override
    public void onCreateScene(final Object adapter, Bundle state) {
        // The scene framework passes the adapter untyped, so anything other than an
        // EditPasswordAdapter fails here with ClassCastException.
        bindAdapter((EditPasswordAdapter) adapter, state);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {

    }

    public void bindAdapter(final EditPasswordAdapter adapter, Bundle state) {
        // The saved-state bundle is ignored, so this handler restores no previously entered
        // values.
        this.adapter = adapter;
    }

    @Override
    public void onDestroyScene() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Undoes the listener registration made in onSetTopBar, so this handler stops receiving
        // save events after the scene is gone.
        topBarAdapter.removeSettingsSaveListener();
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle("[[change-password-scene.name]]");
        topBarAdapter.setSettingsTopBar();
        topBarAdapter.setSettingsSaveEventListener(this);
    }

    @Override
    public boolean onTopBarEvent(TopBarWidgetEvent event, TopBarWidgetHandler handler, Router router) {
        switch (event) {
            case SAVE:
                submitPasswordChange();
                return true;
            case CANCEL:
                router.popFromStack();
                return true;
        }
        return false;
    }

    private void submitPasswordChange() {
        PasswordValues values = adapter.getValues();
        boolean areValuesValid = true;
        // TextUtils.isEmpty treats null and "" alike, so either one flags the new-password field.
        // At most one error is set per attempt, and the old password is not checked here but left
        // to the server.
        if (TextUtils.isEmpty(values.newPassword)) {
            adapter.setError(EditPasswordField.NEW_PASSWORD, "[[change-password-scene.error-required-field]]");
            areValuesValid = false;
        } else if (!values.newPassword.equals(values.confirmedPassword)) {
            adapter.setError(EditPasswordField.CONFIRMED_PASSWORD, "[[change-password-scene.error-new-password-dont-match]]");
            areValuesValid = false;
        }
        if (areValuesValid) {
            PasswordRequest request = new PasswordRequest(values.oldPassword, values.newPassword);
            subscription = profileService.changePassword(request)
                    .observeOn(scheduler)
                    .subscribe(new Observer<Response>() {
                        @Override
                        public void onCompleted() {
                            // Runs only after the stream finishes without error; the error path
                            // stops the indicator in onError instead.
                            topBarAdapter.stopLoadingIndicator();
                        }

                        @Override
                        public void onError(final Throwable e) {
                            Log.e(TAG, "Error changing password", e);
                            // With no adapter bound, nothing happens beyond the log. Otherwise
                            // SolvoTecErrorHandler gets the first chance, and local handleError
                            // runs only when it returns false.
                            if (adapter != null) {
                                topBarAdapter.stopLoadingIndicator();
                                if (!errorHandler.handleError(e)) {
                                    handleError(e);
                                }
                            }
                        }

                        @Override
                        public void onNext(final Response response) {
                            Log.i(TAG, "Password successfully updated, going back");
                            // A successful change leaves the scene by popping it off the router's
                            // stack.
                            router.popFromStack();
                        }
                    });
        } else {
            // Validation failed, so no request runs and the indicator is stopped right away.
            topBarAdapter.stopLoadingIndicator();
        }
    }

    /**
     * Rethrowing lets the catch clauses sort the error by type. A 422 carries per-field validation
     * messages. Any other RetrofitError, including one without a response, and non-Retrofit
     * errors get a generic error dialog.
     */
    private void handleError(final Throwable error) {
        try {
            throw error;
        } catch (RetrofitError e) {
            Response response = e.getResponse();
            // A missing response maps to status 0 and falls to the default branch. Example: a 422
            // whose errors map holds {"new_password": ["too short"]} puts "too short" on the
            // new-password field.
            switch (response == null ? 0 : response.getStatus()) {
                case 422:
                    // getBodyAs parses the error body as a ValidationErrorResponse, and that
                    // parsed map then drives which fields are marked.
                    setFieldErrors((ValidationErrorResponse) e.getBodyAs(ValidationErrorResponse.class));
                    break;

                default:
                    Log.e(TAG, "Unhandled error", e);
                    router.showSolvoTecDialog(
                            ErrorDialog.build()
                                    .setTracker(EditPasswordHandler.class, "handleError", "Unhandled error",
                                            e));
            }
        } catch (Throwable t) {
            Log.e(TAG, "Unhandled error", t);
            router.showSolvoTecDialog(
                    ErrorDialog.build()
                            .setTracker(EditPasswordHandler.class, "handleError", "Unhandled error",
                                    t));
        }
    }

    private void setFieldErrors(final ValidationErrorResponse response) {
        // Each key in the errors map is handled in turn. A mapped key shows only the first message
        // of its list, so an empty list would throw IndexOutOfBoundsException.
        for (String field : response.errors.keySet()) {
            switch (field) {
                case "current_password":
                    adapter.setError(EditPasswordField.CURRENT_PASSWORD, response.errors.get(field).get(0));
                    break;
                case "new_password":
                    adapter.setError(EditPasswordField.NEW_PASSWORD, response.errors.get(field).get
                            (0));
                    break;
                // Each unmapped key opens its own dialog, so a response with two unknown keys
                // shows two dialogs.
                default:
                    Log.w(TAG, "No mapping for field: " + field + " showing generic error");
                    router.showSolvoTecDialog(
                            ErrorDialog.build()
                                    .setTracker(EditPasswordHandler.class, "setFieldErrors", "No " +
                                            "mapping for field: " + field + " showing generic error"));
            }
        }
    }
}
