/*
 * Runs the privacy settings scene. Binding the adapter seeds its switches from the cached Player
 * and the shake-and-report preference, then requests the server's privacy settings. Each switch
 * takes its own path: the private-profile switch sends an UpdateRequest and updates the cached
 * Player on success. The show-age switch sends a PrivacyRequest while a loading indicator runs.
 * The shake-and-report switch only writes the local preference. Server callbacks run on the
 * injected main scheduler; errors go first to SolvoTecErrorHandler and otherwise end in a logged
 * error dialog.
 */
package com.solvotec.logic.settings.privacy;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.settings.analytics.SettingsAnalyticsTracker;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.PrivacyRequest;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.service.model.player.api.response.PrivacyResponse;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.privacy.ChangePrivacySceneAdapter;
import com.solvotec.ui.settings.privacy.ChangePrivacySceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

import app.events.Player;
import app.events.PrivacySettingChanged;

import retrofit.client.Response;

import rx.Scheduler;
import rx.functions.Action1;

public class ChangePrivacyHandler implements ChangePrivacySceneHandler {

    private final TopBarWidgetAdapter topBarAdapter;
    private final ProfileService profileService;
    private final Player player;
    private final SolvoTecErrorHandler errorHandler;
    private final Router router;
    private final SettingsAnalyticsTracker analyticsHandler;
    private final BooleanPreference shakeAndReportPref;
    private final Scheduler scheduler;
    private final String logTag = ChangePrivacyHandler.class.getSimpleName();

    /**
     * Null until bindAdapter runs; the error callback in sendUpdateRequest dereferences it to
     * revert the switch.
     */
    protected ChangePrivacySceneAdapter adapter;

    @Inject
    public ChangePrivacyHandler(final TopBarWidgetAdapter topBarAdapter, final ProfileService
            profileService, final Player player, final SolvoTecErrorHandler errorHandler, final
                                Router router, final SettingsAnalyticsTracker analyticsHandler,
                                final BooleanPreference shakeAndReportPref,
                                final @MainScheduler Scheduler scheduler) {
        this.topBarAdapter = topBarAdapter;
        this.profileService = profileService;
        this.player = player;
        this.errorHandler = errorHandler;
        this.router = router;
        this.analyticsHandler = analyticsHandler;
        this.shakeAndReportPref = shakeAndReportPref;
        this.scheduler = scheduler;
    }

    @Override
    public void onCreateScene(final Object adapter, final Bundle state) {
        // The adapter arrives untyped, so anything other than a ChangePrivacySceneAdapter fails
        // here with ClassCastException.
        bindAdapter((ChangePrivacySceneAdapter) adapter, state);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {

    }

    public void bindAdapter(final ChangePrivacySceneAdapter adapter, Bundle state) {
        this.adapter = adapter;
        // The switches are seeded from local state before loadPrivacySettings issues its server
        // request.
        this.adapter.setPrivacyProfile(player.isPrivate());
        this.adapter.setShakeAndReportEnabled(shakeAndReportPref.get());
        loadPrivacySettings();
    }

    @Override
    public void onDestroyScene() {
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle("[[change-privacy-scene.name]]");
        // No save listener is registered, because each switch change is sent to the server as soon
        // as it happens.
        topBarAdapter.setSettingsTopBar();
    }

    @Override
    public void onPrivateProfileCheckedChanged(final boolean isChecked) {
        final UpdateRequest request = new UpdateRequest();
        request.isPrivate = isChecked;
        sendUpdateRequest(request);
        // The change is tracked as soon as the request is sent, before the server answers, so
        // failed updates are tracked as well.
        analyticsHandler.trackSettingChange(isChecked, PrivacySettingChanged.PrivacyType
                .PRIVATE_PROFILE, PrivacySettingChanged.SettingType.PRIVACY);
    }

    @Override
    public void onShakeAndReportCheckedChange(final boolean isChecked) {
        // Only the stored preference changes here: there is no server request, no loading
        // indicator and no analytics event.
        shakeAndReportPref.set(isChecked);
    }

    @Override
    public void onShowAgeCheckedChange(final boolean isChecked) {
        final PrivacyRequest request = new PrivacyRequest();
        // Only ageVisible is set on the request; the other PrivacyRequest fields keep their
        // defaults.
        request.ageVisible = isChecked;
        sendPrivacyRequest(request);
        analyticsHandler.trackSettingChange(isChecked, PrivacySettingChanged.PrivacyType.SHOW_AGE,
                PrivacySettingChanged.SettingType.PRIVACY);
    }

    protected void sendUpdateRequest(final UpdateRequest request) {
        // Unlike sendPrivacyRequest, this path shows no loading indicator, and the returned
        // subscription is not stored.
        profileService.update(request).observeOn(scheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(final Response response) {
                handleResponse(response);
            }

            public void handleResponse(final Response response) {
                // Only a non-null isPrivate is copied into the cached Player, which later
                // bindAdapter calls read. Example: turning the switch on and getting a success
                // response calls player.setPrivate(true).
                if (request.isPrivate != null) {
                    player.setPrivate(request.isPrivate);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable e) {
                handleError(e);
            }

            public void handleError(final Throwable e) {
                // When SolvoTecErrorHandler consumes the error, no dialog is shown and the switch
                // keeps its toggled state.
                if (!errorHandler.handleError(e)) {
                    Log.e(logTag, "Error updating player", e);
                    router.showSolvoTecDialog(
                            ErrorDialog.build()
                                    .setTracker(ChangePrivacyHandler.class, "sendUpdateRequest", "Error updating player",
                                            e));
                    // Revert the switch to the state before the failed request
                    if (request.isPrivate != null) {
                        // Example: the user turns the switch on (isPrivate true), the request
                        // fails, and the switch is set back to off.
                        adapter.setPrivacyProfile(!request.isPrivate);
                    }
                }
            }
        });
    }

    protected void sendPrivacyRequest(final PrivacyRequest request) {
        // The indicator is stopped once the server answers, on success or on error.
        topBarAdapter.startLoadingIndicator();
        profileService.updatePrivacy(request).observeOn(scheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(final Response response) {
                handleResponse(response);
            }

            public void handleResponse(final Response response) {
                topBarAdapter.stopLoadingIndicator();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable e) {
                handleError(e);
            }

            public void handleError(final Throwable e) {
                topBarAdapter.stopLoadingIndicator();
                // A dialog appears only when the shared handler declines the error; the indicator
                // has already been stopped either way.
                if (!errorHandler.handleError(e)) {
                    Log.e(logTag, "Error updating privacy for player", e);
                    router.showSolvoTecDialog(
                            ErrorDialog.build()
                                    .setTracker(ChangePrivacyHandler.class, "sendPrivacyRequest", "Error updating privacy for player",
                                            e));
                }
            }
        });
    }

    protected void loadPrivacySettings() {
        profileService.getPrivacy().observeOn(scheduler).subscribe(new Action1<PrivacyResponse
                >() {
            @Override
            public void call(final PrivacyResponse privacy) {
                handlePrivacyResponse(privacy);
            }

            public void handlePrivacyResponse(PrivacyResponse privacy) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable e) {
                handleError(e);
            }

            public void handleError(final Throwable e) {
                // The error is logged before the shared handler runs, so it is logged even when
                // that handler consumes it.
                Log.e(logTag, "Error loading privacy settings", e);
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(
                                    ErrorDialog.build()
                                            .setTracker(ChangePrivacyHandler.class, "loadPrivacySettings",
                                                    "Error loading privacy settings", e));
                }
            }
        });
    }

}
