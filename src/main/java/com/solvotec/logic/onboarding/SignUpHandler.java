/*
 * Controls the sign-up scene: the user picks Facebook, Google or email, the scene switches between
 * the method-selection and account-creation stages, and the matching login or sign-up starts
 * through LoginAndSignUpHelper. When the scene is bound, it fetches device-level A/B groups and
 * stores in a ReplaySubject whether recaptcha applies; the email path waits on that subject before
 * opening the email sign-up scene. bindScene must run first because the scene callbacks use the
 * scene field, and a method must be chosen before onAccountCreationRequested. The chosen provider
 * is recorded in the shared InjectableSignUpEventWrapper.
 */
package com.solvotec.logic.onboarding;

import static com.solvotec.ui.router.Router.Navigators.TOP_BAR_WITH_NO_ANIMATION;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.events.OnboardingStatsEvent;
import app.events.OnboardingStatsEvent.AuthProvider;

import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.login.LoginAndSignUpHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.signup.EmailSignUpHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.login.ui.emsignup.EmailSignUpScene;
import com.solvotec.login.ui.signin.SignUpScene.SignUpStage;
import com.solvotec.login.ui.signin.SignUpSceneAdapter;
import com.solvotec.login.ui.signin.SignUpSceneHandler;
import com.solvotec.service.model.abtesting.api.AbService;
import com.solvotec.service.model.abtesting.api.response.AbExperimentResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.loading.LoadingFullScreen;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.NavigationInfo.SceneType;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

public class SignUpHandler implements LoginAndSignUpHelper.LoginAndSignUpListener, SignUpSceneHandler {
    private Logger logger = LoggerFactory.getLogger(getClass());
    // Keeps the recaptcha experiment result for later email sign-up requests
    private final ReplaySubject<Boolean> recaptchaSubject = ReplaySubject.create();
    /**
     * Null until a sign-in button is clicked or onStartScene finds a submittable email form; read
     * by onAccountCreationRequested.
     */
    protected SignUpMethod signUpMethod;
    private final Router router;
    private final PlayerManager playerManager;
    private final EmailSignUpHandler emailSignUpHandler;
    private final LoginAndSignUpHelper loginHelper;
    private final DialogFactory dialogFactory;
    private final TrackingNavigationInfo navigationInfo;
    /**
     * Set by bindScene; the other scene callbacks dereference it, so they assume the scene has
     * already been bound.
     */
    protected SignUpSceneAdapter scene;
    private final InjectableSignUpEventWrapper signUpEventWrapper;
    private final AbManager abManager;
    private final String deviceId;
    private final Scheduler mainScheduler;
    private final SharedPreferences preferences;
    private final AbService abService;
    private final FlavoredAccessHelper accessHelper;
    private final Activity activity;
    private final Bundler bundler;
    private final TranslationHandler translationHandler;

    /**
     * Mapped one-to-one onto OnboardingStatsEvent.AuthProvider in onAccountCreationRequested.
     */
    protected enum SignUpMethod {
        FACEBOOK,
        GOOGLE,
        EMAIL
    }

    /**
     * Casts without a check, so a scene that is not a SignUpSceneAdapter throws ClassCastException
     * here.
     */
    @Override
    public void onCreateScene(Object scene, Bundle savedInstanceState) {
        bindScene((SignUpSceneAdapter) scene, savedInstanceState);
    }

    @Inject
    public SignUpHandler(Router router,
                         PlayerManager playerManager,
                         LoginAndSignUpHelper loginHelper,
                         DialogFactory dialogFactory,
                         EmailSignUpHandler emailSignUpHandler,
                         TrackingNavigationInfo navigationInfo,
                         InjectableSignUpEventWrapper signUpEventWrapper,
                         AbManager abManager,
                         String deviceId,
                         @MainScheduler Scheduler mainScheduler,
                         SharedPreferences preferences,
                         AbService abService,
                         FlavoredAccessHelper accessHelper,
                         Activity activity,
                         Bundler bundler,
                         TranslationHandler translationHandler) {
        this.router = router;
        this.playerManager = playerManager;
        this.loginHelper = loginHelper;
        this.dialogFactory = dialogFactory;
        this.signUpEventWrapper = signUpEventWrapper;
        this.emailSignUpHandler = emailSignUpHandler;
        this.navigationInfo = navigationInfo;
        this.abManager = abManager;
        this.deviceId = deviceId;
        this.mainScheduler = mainScheduler;
        this.preferences = preferences;
        this.abService = abService;
        this.accessHelper = accessHelper;
        this.activity = activity;
        this.bundler = bundler;
        // Registers this handler so loginHelper reports onLoginStarted and onLoginError back here.
        this.loginHelper.setListener(this);
        this.translationHandler = translationHandler;
    }

    public void bindScene(SignUpSceneAdapter scene, Bundle savedInstanceState) {
        this.scene = scene;
        scene.setGoogleButtonText(translationHandler.translate("[[create-account.sign-in-google]]"));
        scene.showStage(SignUpStage.SIGNIN_WITH);
        // When accessHelper reports it is not available for this activity, the scene is told to
        // recommend Facebook instead.
        if (!accessHelper.isAvailable(activity)) {
            scene.recommendFacebook();
        }
        // The experiment request runs once per bind. Success emits whether the device is in
        // variant B of the RECAPTCHA experiment, and failure emits true, so recaptcha defaults to
        // on. Binding twice puts two values in the subject, and first() in onEmailSignUpClicked
        // always takes the earlier one.
        abService.getAbGroupsByDevice(deviceId).subscribe(
                new Action1<AbExperimentResponse>() {
                    @Override
                    public void call(AbExperimentResponse response) {
                        handleGroups(response);
                    }

                    public void handleGroups(AbExperimentResponse response) {
                        abManager.loadGroups(response.abExperimentInfos);
                        recaptchaSubject.onNext(abManager.isInGroup(AbExperiment.RECAPTCHA, AbVariant.B));
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleGroupsError(throwable);
                    }

                    public void handleGroupsError(Throwable throwable) {
                        logger.error("Failed to get pre-login experiment groups");
                        recaptchaSubject.onNext(true);
                    }
                }
        );
        loginHelper.fetchGeoLocation();
    }

    /**
     * Buttons are re-enabled each time the scene starts. If the email handler already holds a
     * submittable form, the method becomes EMAIL and the selection stage is hidden.
     */
    @Override
    public void onStartScene() {
        scene.setButtonsClickable(true);
        if (emailSignUpHandler.isSubmittable()) {
            signUpMethod = SignUpMethod.EMAIL;
            scene.hideStage(SignUpStage.SIGNIN_WITH);
        }
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public void onSetTopBar() {

    }

    @Override
    public void onStopScene() {

    }

    /**
     * Only records the choice and hides the selection stage; the login itself starts in
     * onAccountCreationRequested, and the Google handler below works the same way.
     */
    @Override
    public void onFacebookSignInClicked() {
        signUpMethod = SignUpMethod.FACEBOOK;
        scene.setButtonsClickable(false);
        scene.hideStage(SignUpStage.SIGNIN_WITH);
    }

    @Override
    public void onGoogleSignInClicked() {
        signUpMethod = SignUpMethod.GOOGLE;
        scene.setButtonsClickable(false);
        scene.hideStage(SignUpStage.SIGNIN_WITH);
    }

    /**
     * Shows a loading popup and waits on recaptchaSubject with first(). If the experiment request
     * has not answered yet, this waits for it; otherwise the replayed value is used at once. Both
     * outcomes end in showEmailSignUp, with true on error.
     */
    @Override
    public void onEmailSignUpClicked() {
        scene.setButtonsClickable(false);
        router.showFullScreenPopup(new LoadingFullScreen());
        recaptchaSubject.first()
                .observeOn(mainScheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean recaptchaEnabled) {
                        onRecaptchaExperiment(recaptchaEnabled);
                    }

                    public void onRecaptchaExperiment(Boolean recaptchaEnabled) {
                        showEmailSignUp(recaptchaEnabled);
                    }
                }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onRecaptchaError(throwable);
                        }

                        public void onRecaptchaError(Throwable error) {
                            logger.error("Failed to get data about recaptcha experiment, falling back to enabled recaptcha", error);
                            showEmailSignUp(true);
                        }
                });
    }

    /**
     * Closes the loading popup shown by onEmailSignUpClicked before opening the email scene with
     * the recaptcha flag in its bundle.
     */
    public void showEmailSignUp(Boolean recapchaEnabled) {
        router.dismissFullScreenPopup();
        router.displayScene(EmailSignUpScene.class, bundler.createrEmailSignupBundle(recapchaEnabled), TOP_BAR_WITH_NO_ANIMATION);
    }

    /**
     * Toggles between the two stages and tells navigationInfo which scene type is now visible.
     * Selecting SIGNIN_WITH shows CREATING_ACCOUNT and reports ONBOARDING_CREATING_ACCOUNT;
     * selecting CREATING_ACCOUNT goes back. Any other stage does nothing.
     */
    @Override
    public void onStageSelected(SignUpStage signUpStage) {
        if (signUpStage == SignUpStage.SIGNIN_WITH) {
            scene.showStage(SignUpStage.CREATING_ACCOUNT);
            navigationInfo.changeScene(SceneType.ONBOARDING_CREATING_ACCOUNT);
        } else if (signUpStage == SignUpStage.CREATING_ACCOUNT) {
            scene.showStage(SignUpStage.SIGNIN_WITH);
            navigationInfo.changeScene(SceneType.ONBOARDING_SIGNUP_METHOD_SELECTION);
        }
    }

    /**
     * Requires signUpMethod to be set, since a switch on a null enum throws NullPointerException.
     * Each branch marks onboarding as seen before starting the login, so the flag is saved even if
     * the login later fails.
     */
    @Override
    public void onAccountCreationRequested() {
        switch (signUpMethod) {
            case FACEBOOK:
                markOnboardingSeen();
                loginHelper.facebookLogin(getFollowingTopicSlugs());
                break;
            case GOOGLE:
                markOnboardingSeen();
                loginHelper.plusLogin(getFollowingTopicSlugs());
                break;
            case EMAIL:
                markOnboardingSeen();
                loginHelper.signUp(getFollowingTopicSlugs(), emailSignUpHandler.getEmail(), emailSignUpHandler.getPassword(), emailSignUpHandler.getDisplayName(),
                        emailSignUpHandler.getPictureUpload(), emailSignUpHandler.getSignedUsername(), emailSignUpHandler.getCaptchaResponse());
                break;
        }
        // Anything other than FACEBOOK or GOOGLE maps to EMAIL. The provider is recorded after the
        // login or sign-up call has been started.
        OnboardingStatsEvent.AuthProvider authProvider = signUpMethod == SignUpMethod.FACEBOOK ? AuthProvider.FACEBOOK :
                signUpMethod == SignUpMethod.GOOGLE ? AuthProvider.GOOGLE : AuthProvider.EMAIL;
        signUpEventWrapper.setSignUpMethod(authProvider);
    }

    /**
     * Returns an empty list when there is no player or it follows no topics. Otherwise it returns
     * the slugs in the player's following order; for example, topics with slugs a and b give [a,
     * b].
     */
    protected List<String> getFollowingTopicSlugs() {
        List<String> topicSlugs = new ArrayList<>();
        if (playerManager.getPlayer() != null && playerManager.getPlayer().topicsFollowing != null) {
            for (int i = 0; i < playerManager.getPlayer().topicsFollowing.size(); i++) {
                topicSlugs.add(playerManager.getPlayer().topicsFollowing.get(i).slug);
            }
        }
        return topicSlugs;
    }

    /**
     * Dismissing the error dialog starts account creation on the scene again, with signUpMethod
     * unchanged.
     */
    @Override
    public void onLoginError(String error) {
        ErrorDialog.DialogListener dialogListener = new ErrorDialog.DialogListener() {
            @Override
            public void onDismiss() {
                scene.startAccountCreation();
            }
        };
        dialogFactory.showErrorDialog(error, dialogListener);
    }

    /**
     * Keeps the buttons disabled while a login runs; onStartScene re-enables them.
     */
    @Override
    public void onLoginStarted() {
        scene.setButtonsClickable(false);
    }

    /**
     * apply writes the "onboarding" flag asynchronously without blocking the caller.
     */
    private void markOnboardingSeen() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("onboarding", true);
        editor.apply();
    }
}
