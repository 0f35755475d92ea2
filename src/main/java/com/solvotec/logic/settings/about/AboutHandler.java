/*
 * Backs the About settings scene. When the scene is created, it stores the scene adapter and
 * pushes a translated rights string and a build description into it. Clicks are answered by
 * opening external pages through the router: support, community guidelines and image credits pick
 * their page from the current player's locale, while terms, privacy and licences always open fixed
 * pages. A long press on support is honoured only for team members, who get a dialog whose OK
 * throws a RuntimeException on purpose. The start, stop and destroy callbacks do nothing.
 */
package com.solvotec.logic.settings.about;

import android.os.Build;
import android.os.Bundle;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.about.AboutSceneAdapter;
import com.solvotec.ui.settings.about.AboutSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.Locale;

import javax.inject.Inject;

public class AboutHandler implements AboutSceneHandler {

    private static final String TAG = "AboutHandler";

    /**
     * Set only in bindScene, so it stays null until onCreateScene has run.
     */
    protected AboutSceneAdapter sceneAdapter;

    private final TopBarWidgetAdapter topBarAdapter;
    private final Router router;
    private final PlayerManager playerManager;
    private final ClientConfig buildInfo;
    private final TranslationHandler translationHandler;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstanceState) {
        // The cast requires the scene to pass an AboutSceneAdapter; any other type throws
        // ClassCastException here.
        this.bindScene((AboutSceneAdapter) sceneAdapter, savedInstanceState);
    }

    @Inject
    public AboutHandler(
            TopBarWidgetAdapter topBarAdapter,
            Router router,
            PlayerManager playerManager,
            ClientConfig buildInfo,
            TranslationHandler translationHandler
    ) {
        this.topBarAdapter = topBarAdapter;
        this.router = router;
        this.playerManager = playerManager;
        this.buildInfo = buildInfo;
        this.translationHandler = translationHandler;
    }

    public void bindScene(AboutSceneAdapter sceneAdapter, Bundle savedInstanceState) {
        this.sceneAdapter = sceneAdapter;
        // Both strings are computed once per bind and pushed immediately; later changes to the
        // player id or translations are not reflected until the scene is bound again.
        this.sceneAdapter.setAboutInfo(getAboutInfo());
        this.sceneAdapter.setBuildInfo(getBuildInfo());
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
    }

    @Override
    public void onSetTopBar() {
        // The title is passed as a bracketed translation key, the same form as the key that
        // getAboutInfo hands to translationHandler.
        this.topBarAdapter.setTitle("[[about-scene.name]]");
        this.topBarAdapter.setSettingsTopBar();
    }

    @Override
    public void onClickTermsOfUse() {
        this.router.openBrowser("http://www.publisher.example/terms");
    }

    @Override
    public void onClickSupport() {
        // The locale is matched exactly and case-sensitively, and it must be non-null, since a
        // string switch on null throws NullPointerException. "es" and "es_419" share the Spanish
        // page and "pt_BR" maps to the br page. Any other value, for example "en_GB" or "it",
        // falls to the English page.
        String locale = this.playerManager.getPlayer().getLocale();
        String target;
        switch (locale) {
            case "fr":
                target = "http://fr.support.triviagame.example/";
                break;
            case "la":
                target = "http://la.support.triviagame.example/";
                break;
            case "de":
                target = "http://de.support.triviagame.example/";
                break;
            case "es":
            case "es_419":
                target = "http://es.support.triviagame.example/";
                break;
            case "pt_BR":
                target = "http://br.support.triviagame.example/";
                break;
            default:
                target = "http://en.support.triviagame.example/";
        }

        this.router.openBrowser(target);
    }

    @Override
    public void onClickCommunityGuidelines() {
        // Same locale mapping as onClickSupport; a locale added to one of the three switches has
        // to be added to the other two to keep the pages consistent.
        String locale = this.playerManager.getPlayer().getLocale();
        String target;
        switch (locale) {
            case "fr":
                target = "https://www.triviagame.example/fr/community-guidelines";
                break;
            case "la":
                target = "https://www.triviagame.example/la/community-guidelines";
                break;
            case "de":
                target = "https://www.triviagame.example/de/community-guidelines";
                break;
            case "es":
            case "es_419":
                target = "https://www.triviagame.example/es/community-guidelines";
                break;
            case "pt_BR":
                target = "https://www.triviagame.example/br/community-guidelines";
                break;
            default:
                target = "https://www.triviagame.example/en/community-guidelines";
        }

        this.router.openBrowser(target);
    }

    @Override
    public void onClickImageCredits() {
        // Third copy of the locale mapping, with the same exact matching and the same English
        // fallback.
        String locale = this.playerManager.getPlayer().getLocale();
        String target;
        switch (locale) {
            case "fr":
                target = "https://www.triviagame.example/fr/credits";
                break;
            case "la":
                target = "https://www.triviagame.example/la/credits";
                break;
            case "de":
                target = "https://www.triviagame.example/de/credits";
                break;
            case "es":
            case "es_419":
                target = "https://www.triviagame.example/es/credits";
                break;
            case "pt_BR":
                target = "https://www.triviagame.example/br/credits";
                break;
            default:
                target = "https://www.triviagame.example/en/credits";
        }

        this.router.openBrowser(target);
    }

    @Override
    public void onClickPrivacyPolicy() {
        this.router.openBrowser("http://www.publisher.example/privacy");
    }

    @Override
    public void onClickLicences() {
        this.router.openBrowser("http://www.publisher.example/attributions#triviagame");
    }

    @Override
    public boolean onLongClickSupport() {
        // Returning false for everyone else leaves the long press unconsumed; true reports it as
        // handled.
        if (playerManager.isTeamMember()) {
            SimpleDialog solvoTecDialog = SimpleDialog.build("Press ok to crash the app!")
                    .setListener(new SimpleDialog.DialogListener() {
                        @Override
                        public void onOk() {
                            // The throw happens only when the team member confirms with OK, not
                            // when the long press itself is handled.
                            throw new RuntimeException("Crashed on demand!");
                        }
                    });
            this.router.showSolvoTecDialog(solvoTecDialog);
            return true;
        }
        return false;
    }

    protected String getAboutInfo() {
        // The rights string is looked up by key, with an empty second argument and the player's
        // own id as further input to the translation.
        return translationHandler.translate("[[about-scene.info-and-rights-string]]",
                "", playerManager.getMyId());
    }

    protected String getBuildInfo() {
        // With SDK_INT 33 and the config returning "4.2.0", 420 and "release", this yields "SDK 33
        // - 4.2.0 - 420 - release"; each value is formatted with %s, so any type prints via its
        // string form.
        return String.format(Locale.US, "SDK %s - %s - %s - %s", Build.VERSION.SDK_INT,
                this.buildInfo.getVersionName(),
                this.buildInfo.getVersionCode(),
                this.buildInfo.getChannel()
        );
    }
}
