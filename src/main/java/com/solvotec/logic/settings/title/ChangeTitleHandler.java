/*
 * Drives the scene where the player picks a title. When the scene is created, it stores the scene
 * adapter, fetches the title list from the profile service and removes the top bar's save
 * listener. Fetched titles are converted to UI entities, delivered on the main scheduler and
 * handed to the scene along with the player's current title. Choosing a title saves it to the
 * title preference and pops the router stack, and destroying the scene cancels a pending fetch.
 */
package com.solvotec.logic.settings.title;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.response.TitlesResponse;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.entity.TitleUi;
import com.solvotec.ui.settings.title.ChangeTitleSceneAdapter;
import com.solvotec.ui.settings.title.ChangeTitleSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.List;

import javax.inject.Inject;

import app.events.Player;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;

public class ChangeTitleHandler implements ChangeTitleSceneHandler {
    /**
     * Tagged with the scene handler interface's name, so log lines read ChangeTitleSceneHandler.
     */
    public static final String LOG_TAG = ChangeTitleSceneHandler.class.getSimpleName();
    protected ChangeTitleSceneAdapter sceneAdapter;
    protected final TopBarWidgetAdapter topBarAdapter;
    private final Player player;
    private final Router router;
    private final ProfileService profileService;
    private final SolvoTecErrorHandler errorHandler;
    private final StringPreference titlePreference;
    private final DialogFactory dialogFactory;
    private final EntityConverter entityConverter;
    protected Scheduler mainScheduler;
    /**
     * Holds the fetch started by loadTitles so onDestroyScene can cancel it; it stays null until a
     * scene is attached.
     */
    private Subscription subscription;

    @Inject
    public ChangeTitleHandler(TopBarWidgetAdapter topBarAdapter, Player player, Router router, ProfileService profileService, SolvoTecErrorHandler errorHandler, StringPreference titlePreference, DialogFactory dialogFactory, EntityConverter entityConverter, @MainScheduler Scheduler mainScheduler) {
        this.topBarAdapter = topBarAdapter;
        this.player = player;
        this.router = router;
        this.profileService = profileService;
        this.errorHandler = errorHandler;
        this.titlePreference = titlePreference;
        this.dialogFactory = dialogFactory;
        this.entityConverter = entityConverter;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstance) {
        // The scene passes its adapter as Object, so any other type here throws
        // ClassCastException.
        attachScene((ChangeTitleSceneAdapter) sceneAdapter, savedInstance);
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onTitleSelected(String title) {
        // Only the local preference is written before the scene is left; the profile service is
        // not called here.
        titlePreference.set(title);
        router.popFromStack();
    }

    @Override
    public void onDestroyScene() {
        // Null when no scene was attached. Unsubscribing drops a late result so it never reaches a
        // destroyed scene.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onStopScene() {

    }

    public void attachScene(ChangeTitleSceneAdapter sceneAdapter, Bundle savedInstance) {
        // Must be set before loadTitles, because the result callback calls sceneAdapter.
        this.sceneAdapter = sceneAdapter;
        loadTitles();
        topBarAdapter.removeSettingsSaveListener();
    }


    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle("[[change-title-scene.name]]");
        topBarAdapter.setSettingsTopBar();
    }

    protected void loadTitles() {
        // Maps the response's titles to UI entities on whatever thread getTitles emits on, then
        // switches to mainScheduler, so the scene is only touched there.
        subscription = profileService.getTitles().map(new Func1<TitlesResponse, List<TitleUi>>() {
            @Override
            public List<TitleUi> call(TitlesResponse titlesResponse) {
                return toTitleUis(titlesResponse);
            }

            public List<TitleUi> toTitleUis(TitlesResponse titlesResponse) {
                return entityConverter.toTitles(titlesResponse.titles);
            }
        }).observeOn(mainScheduler).subscribe(new Observer<List<TitleUi>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(LOG_TAG, "Error loading titles", throwable);
                // handleError returns true when it has dealt with the error; otherwise a generic
                // dialog shows the throwable's message.
                if (!errorHandler.handleError(throwable)) {
                    dialogFactory.showErrorDialog(throwable.getMessage(), null);
                }
            }

            @Override
            public void onNext(List<TitleUi> titles) {
                showTitles(titles);
            }

            public void showTitles(List<TitleUi> titles) {
                // The player's current title is passed along with the list.
                sceneAdapter.initTitles(titles, player.title);
            }
        });

    }

}
