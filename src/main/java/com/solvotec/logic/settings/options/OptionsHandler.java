/*
 * Handles the options scene. On start it fills in profile data, the music, sound and vibration
 * toggles, and the consent controls. Clicks route to other settings scenes through the router, and
 * each toggle persists a preference and switches the audio player. Logout, consent and sharing are
 * delegated to their helpers. onCreateScene must come before onStartScene and onStopScene, because
 * sceneAdapter is only set in bindAdapter. The consent flow is a round trip: showConsentPopup
 * registers this object with PEngine, and onConsentUpdateRecieved stores the result in the manager
 * and unregisters it.
 */
package com.solvotec.logic.settings.options;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;
import com.nordanix.pengine.OnConsentUpdateResult;
import com.nordanix.pengine.PEngine;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.fellow.FellowHandler;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MusicPref;
import com.solvotec.ui.annotations.SoundEffectsPref;
import com.solvotec.ui.annotations.VibrationsPref;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.fellow.FellowScene;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.about.AboutScene;
import com.solvotec.ui.settings.language.ChangeLocaleScene;
import com.solvotec.ui.settings.notifications.NotificationSettingsScene;
import com.solvotec.ui.settings.options.OptionsSceneAdapter;
import com.solvotec.ui.settings.options.OptionsSceneHandler;
import com.solvotec.ui.settings.password.EditPasswordScene;
import com.solvotec.ui.settings.privacy.ChangePrivacyScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import io.branch.referral.Branch;

import javax.inject.Inject;

import app.events.Player;

import retrofit.client.Response;

import rx.Observer;

public class OptionsHandler implements OnConsentUpdateResult, OptionsSceneHandler {
    private final TopBarWidgetAdapter topBar;
    private final TrackingNavigationInfo navigationInfo;
    private final AudioPlayer audioPlayer;
    private final ShareHelper shareHelper;
    private final Player player;
    private final TranslationHandler translationHandler;
    private final FlavoredAccessHelper accessHelper;
    private final Activity activity;

    private final String tag = OptionsHandler.class.getSimpleName();
    /**
     * Set by bindAdapter and never cleared; it is null before onCreateScene.
     */
    private OptionsSceneAdapter sceneAdapter;
    private final Router router;
    private final PlayerManager playerManager;
    private final BooleanPreference musicPref;
    private final BooleanPreference soundEffectsPref;
    private final BooleanPreference vibrationsPref;
    private final PEngineManager gcsManager;

    @Inject
    public OptionsHandler(TopBarWidgetAdapter topBar,
                          TrackingNavigationInfo navigationInfo,
                          Router router,
                          Player player,
                          TranslationHandler translationHandler,
                          PlayerManager playerManager,
                          @MusicPref BooleanPreference musicPref,
                          @SoundEffectsPref BooleanPreference soundEffectsPref,
                          @VibrationsPref BooleanPreference vibrationsPref,
                          AudioPlayer audioPlayer,
                          FlavoredAccessHelper accessHelper,
                          Activity activity,
                          PEngineManager gcsManager,
                          ShareHelper shareHelper) {
        this.topBar = topBar;
        this.router = router;
        this.navigationInfo = navigationInfo;
        // The player is read once from playerManager here and may be null; onStartScene,
        // onLanguageClicked and onBlocking check for that.
        this.player = playerManager.getPlayer();
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
        this.musicPref = musicPref;
        this.soundEffectsPref = soundEffectsPref;
        this.vibrationsPref = vibrationsPref;
        this.audioPlayer = audioPlayer;
        this.accessHelper = accessHelper;
        this.activity = activity;
        this.gcsManager = gcsManager;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onStartScene() {
        // Without a player, the profile fields are left unset and a NullPointerException is only
        // logged to Crashlytics, not thrown. The toggles below are still filled in.
        if(player != null)
        {
            sceneAdapter.setProfileData(translationHandler.getCurrentLanguage(), player.getPictureUrl());
            sceneAdapter.setChangePasswordIsVisible(player.hasEmail());
        }
        else
        {
            CrashlyticsCore.getInstance().logException(new NullPointerException("Options handler me is null"));
        }

        // Music shows as on only when the preference and the audio player agree. For example, a
        // stored true with music off in the player shows false.
        boolean musicOn = musicPref.get() && audioPlayer.isMusicOn();
        sceneAdapter.setTogglePreferences(musicOn, soundEffectsPref.get(), vibrationsPref.get());

        // Both consent controls read manager state that onConsentUpdateRecieved writes: the button
        // follows isPaused, and the toggle follows isActive.
        sceneAdapter.showOrHideConsentButton(gcsManager.isPaused());

        sceneAdapter.setPersonalizedTogglePreference(gcsManager.isActive());
    }

    @Override
    public void onStopScene() {
        sceneAdapter.removeToggleChangeListeners();
    }

    @Override
    public void onDestroyScene() {
        // Undoes the settings top bar set in onSetTopBar and shows both navigators again when the
        // scene goes away.
        topBar.setNormalTopBar();
        router.setNavigationVisible(Router.Navigators.BOTH);
    }

    @Override
    public void onSetTopBar() {
        topBar.setTitle(R.string.settings_options_title);
        topBar.setSettingsTopBar();
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle creationParams) {
        bindAdapter((OptionsSceneAdapter) sceneAdapter, creationParams);
    }

    public void bindAdapter(OptionsSceneAdapter sceneAdapter, Bundle creationParams) {
        this.sceneAdapter = sceneAdapter;

        // Checked once at bind time, using the injected activity.
        if(!accessHelper.isAvailable(activity)) {
            //Remove notification option from Options Scene
            sceneAdapter.hidePushNotificationsOption();
        }
    }

    @Override
    public void onLanguageClicked() {
        // The locale travels under the key locale; with no player it is null.
        Bundle changeLocaleParams = buildLocaleBundle(player == null ? null : player.locale);
        router.displayScene(ChangeLocaleScene.class, changeLocaleParams, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onEditProfileClicked() {
        router.displayScene(EditProfileScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onEditPassword() {
        router.displayScene(EditPasswordScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onPrivacyClicked() {
        router.displayScene(ChangePrivacyScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onNotificationsClicked() {
        router.displayScene(NotificationSettingsScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void onAbout() {
        router.displayScene(AboutScene.class, null, Router.Navigators.TOP_BAR);
    }

    @Override
    public void whatsNew() {
        PluginManager.getInstance().getHelpshiftSupport().showSingleFaq(activity, "8753");
    }

    @Override
    public void onBlocking() {
        // With no player there is no id to list blocked fellows for, so nothing is shown.
        if (player == null) {
            return;
        }
        router.displayScene(FellowScene.class, FellowHandler.createArguments(player.id, FellowsStore.FellowType.BLOCKING));
    }

    @Override
    public void showConsentPopup()
    {
        // Registers this object as PEngine's consent callback before the popup opens, so the
        // result arrives in onConsentUpdateRecieved.
        PEngine.setonConsentUpdateResult(this);
        gcsManager.showConsentPopup(PEngineManager.ConsentPopupType.SETTINGS);
    }

    @Override
    public void inviteFriends() {
        shareHelper.inviteFriends();
    }

    @Override
    public void onLogout() {
        // The loading scene is displayed and the current tab cleared before the request. The
        // Branch session is logged out first, whatever the server answers.
        router.displayScene(LoadingScene.class, null);
        navigationInfo.setCurrentTab(NavigationInfo.SceneType.NO_SCENE);

        Branch.getInstance().logout();

        // Success restarts the router. Failure pops the loading scene displayed above and shows an
        // error dialog. onNext only logs the response status.
        playerManager.logout().subscribe(new Observer<Response>() {
            @Override
            public void onCompleted() {
                router.restart();
            }

            @Override
            public void onError(Throwable e) {
                router.popFromStack();
                router.showSolvoTecDialog(ErrorDialog.build().setTracker(OptionsHandler.class, "onLogout", "Error logging out", e));
                Log.e(tag, "Error logging out", e);
            }

            @Override
            public void onNext(Response response) {
                onLogoutResponse(response);
            }

            public void onLogoutResponse(Response response) {
                Log.i(tag, "Logout response status: " + response.getStatus());
            }
        });
    }

    /**
     * A null locale is stored as a null string under the same key.
     */
    public Bundle buildLocaleBundle(String locale) {
        Bundle bundle = new Bundle();
        bundle.putString("locale", locale);
        return bundle;
    }

    @Override
    public void onMusicToggled(boolean isChecked) {
        // The preference is written before the audio player is switched, so the next onStartScene
        // reads the new value. The sound effects and vibration toggles follow the same pattern.
        musicPref.set(isChecked);

        if(isChecked) {
            audioPlayer.turnOnMusic();
        } else {
            audioPlayer.turnOffMusic();
        }
    }

    @Override
    public void onSoundEffectsToggled(boolean isChecked) {
        soundEffectsPref.set(isChecked);

        if(isChecked){
            audioPlayer.turnOnSfxbyToggle();
        }else{
            audioPlayer.turnOffSfxbyToggle();
        }

    }

    @Override
    public void onVibrationToggled(boolean isChecked) {
        vibrationsPref.set(isChecked);

        if(isChecked){
            audioPlayer.turnOnVibration();
        }else{
            audioPlayer.turnOffVibration();
        }
    }

    @Override
    public void onConsentUpdateRecieved(boolean doesGDPRApply, boolean behavioralAdsAccepted) {
        Log.d(tag, "doesGDPRApply : " + doesGDPRApply + " behavioralAdsAccepted : " + behavioralAdsAccepted);
        // Cleared first, so the callback stays single-use until showConsentPopup registers it
        // again.
        PEngine.setonConsentUpdateResult(null);
        // doesGDPRApply becomes the paused flag that drives the consent button, and
        // behavioralAdsAccepted becomes the active flag behind the personalized toggle.
        gcsManager.setPaused(doesGDPRApply);
        gcsManager.setActive(behavioralAdsAccepted);
        // The adapter may be null if the result arrives before bindAdapter has run.
        if (sceneAdapter!=null) {
            sceneAdapter.setPersonalizedTogglePreference(behavioralAdsAccepted);
        }
    }
}
