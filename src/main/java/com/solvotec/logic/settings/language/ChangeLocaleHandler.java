/*
 * Drives the language settings scene. When the scene is created, the adapter is shown the
 * translation handler's current language. When the user picks a language that differs from the one
 * stored in the player's locale, a loading scene is pushed and a profile update is sent. On
 * success the new locale is written into the player, the player is saved to the store,
 * translations are switched and the router restarts. On failure the loading scene is popped and an
 * error dialog is shown. The pending call is kept so onDestroyScene can unsubscribe it.
 */
package com.solvotec.logic.settings.language;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.core.translation.Language;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.language.ChangeLocaleSceneAdapter;
import com.solvotec.ui.settings.language.ChangeLocaleSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;

import app.events.Player;

import retrofit.client.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class ChangeLocaleHandler implements ChangeLocaleSceneHandler
{

    /**
     * The log tag is the scene handler interface's name, not this class's name.
     */
    private static final String TAG = ChangeLocaleSceneHandler.class.getName();

    private final TopBarWidgetAdapter topBar;
    private final Router              router;
    private final Player              fullPlayer;
    private final ProfileService      profileService;
    private final PlayerStore         playerStore;
    private final Scheduler           scheduler;
    private final TranslationHandler  translationHandler;
    private ChangeLocaleSceneAdapter  sceneAdapter;
    /**
     * Only the most recent update call is held; each new selection replaces it.
     */
    private Subscription              subscription;

    private TournamentManager         tournamentManager;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstanceState)
    {

        // The cast throws ClassCastException if the scene passes any other adapter type.
        this.initScene((ChangeLocaleSceneAdapter) sceneAdapter, savedInstanceState);
    }

    @Override
    public void onStartScene()
    {

    }

    @Override
    public void onStopScene()
    {

    }

    @Inject
    public ChangeLocaleHandler(TopBarWidgetAdapter topBar, TranslationHandler translationHandler, Player fullPlayer,
        ProfileService profileService, Router router, PlayerStore playerStore, @MainScheduler Scheduler scheduler,
        TournamentManager tournamentManager)
    {

        this.topBar = topBar;
        this.translationHandler = translationHandler;
        this.profileService = profileService;
        this.router = router;
        this.fullPlayer = fullPlayer;
        this.playerStore = playerStore;
        this.scheduler = scheduler;
        this.tournamentManager = tournamentManager;
    }

    @Override
    public void onDestroyScene()
    {

        // Null when no language change was requested during this scene's life.
        if (this.subscription != null)
        {
            subscription.unsubscribe();
        }

    }

    public void initScene(ChangeLocaleSceneAdapter sceneAdapter, Bundle savedInstanceState)
    {

        this.sceneAdapter = sceneAdapter;

        // The selection shown comes from the translation handler, while onLanguageSelected
        // compares against the player's stored locale instead.
        this.sceneAdapter.setCurrentLanguage(this.translationHandler.getCurrentLanguage());
    }

    @Override
    public void onSetTopBar()
    {

        this.topBar.setTitle(R.string.settings_app_settings_language);
        this.topBar.setSettingsTopBar();

    }

    @Override
    public void onLanguageSelected(final Language language)
    {

        // fromFileCode can return null, for example for an unrecognised locale; the log line
        // guards against that, and a null never equals the chosen language, so the request still
        // goes ahead.
        final Language currentLanguage = Language.fromFileCode(this.fullPlayer.locale);
        Log.i(TAG,
                "Language selected: " + language + ", was=" + (currentLanguage != null ? currentLanguage.getLanguage() : null));
        // Reference comparison; picking the already active language pushes no loading scene and
        // sends no request.
        if (currentLanguage == language)
        {
            return;
        }

        // The loading scene is pushed before the request, and errorAction relies on it being on
        // top when it pops the stack.
        this.router.displayScene(LoadingScene.class, null, Router.Navigators.TOP_BAR);

        final UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.locale = language.toFileCode();

        Log.i(TAG, "Requesting locale change: " + updateRequest.locale);
        subscription = this.profileService //
            .update(updateRequest) //
            .observeOn(scheduler) //
            .subscribe(new Action1<Response>()
            {

                @Override
                public void call(Response r)
                {

                    Log.i(TAG, "Locale change successful. Doing soft restart.");
                    // put into model
                    fullPlayer.locale = language.toFileCode();
                    playerStore.put(fullPlayer);

                    translationHandler.changeLocale(language);
                    router.restart();
                }
            }, this.errorAction);

        Log.i(TAG, "Done requesting locale change");
    }

    /**
     * Field initializers run during construction, so this action is set before any
     * onLanguageSelected call can use it.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>()
                                           {

                                               @Override
                                               public void call(Throwable t)
                                               {

                                                   Log.e(TAG, "Error changing language", t);
                                                   // Removes the loading scene pushed before the
                                                   // request, so the dialog appears over the language
                                                   // scene.
                                                   router.popFromStack();
                                                   router.showSolvoTecDialog(ErrorDialog.build().setTracker(ChangeLocaleHandler.class,
                                                       "errorAction", "Error changing language", t));

                                               }
                                           };
}
