/*
 * Drives a multi-page email sign-up scene: email and password first, then a display name and
 * optional picture, and optionally a reCAPTCHA page. onCreateScene must come first because it
 * stores the view and chooses whether two or three pages are enabled; every later callback writes
 * to that view. Submissions are validated here and errors are pushed back to the view. Accepted
 * values are cached in fields that the getters and isSubmittable read at the end. The top bar,
 * tracking and router are updated as pages change or steps finish.
 */
package com.solvotec.logic.signup;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solvotec.core.R;
import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.settings.profile.PictureUploadHelper;
import com.solvotec.logic.settings.profile.UriTypedData;
import com.solvotec.login.ui.emsignup.EmailSignUpSceneHandler;
import com.solvotec.login.ui.emsignup.EmailSignUpView;
import com.solvotec.signature.SignSigner;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.Language;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared, so cached sign-up values outlive a scene; nothing here clears email,
 * password, username, signedUsername or captchaResponse, only a later submission overwrites them.
 */
@Singleton
public class EmailSignUpHandler implements EmailSignUpSceneHandler {

    private final TopBarWidgetAdapter topBarAdapter;
    private final PlayerProfileUtilities profileUtilities;
    private final Router router;
    private final TrackingNavigationInfo trackingInfo;
    private final PictureUploadHelper pictureUploadHelper;
    private final SignSigner signSigner;
    private final Bundler bundler;
    private final TranslationHandler translationHandler;
    private EmailSignUpView view;
    private String email;
    private String password;
    private String username;
    /**
     * Stays null until a picture is picked.
     */
    protected UriTypedData pictureUpload;
    private boolean usernameChecked;
    private String captchaResponse;
    private String signedUsername;
    /**
     * Fixed by bindView; when false, isCaptchaValid ignores captchaResponse entirely.
     */
    private boolean recaptchaRequired;

    @Inject
    public EmailSignUpHandler(final TopBarWidgetAdapter topBarAdapter,
                              final PlayerProfileUtilities profileUtilities,
                              final Router router,
                              final TrackingNavigationInfo trackingInfo,
                              final PictureUploadHelper pictureUploadHelper,
                              final SignSigner signSigner,
                              final Bundler bundler,
                              final TranslationHandler translationHandler) {
        this.topBarAdapter = topBarAdapter;
        this.profileUtilities = profileUtilities;
        this.router = router;
        this.trackingInfo = trackingInfo;
        this.pictureUploadHelper = pictureUploadHelper;
        this.signSigner = signSigner;
        this.bundler = bundler;
        this.translationHandler = translationHandler;
    }

    @Override
    public void onCreateScene(final Object scene, final Bundle sceneParameters) {
        bindView((EmailSignUpView) scene, sceneParameters);
    }

    public void bindView(final EmailSignUpView view, final Bundle sceneParameters) {
        this.view = view;
        // The bundled scene parameters decide the page layout, and recaptchaRequired records which
        // one was chosen for the later submit check.
        if (bundler.isRecaptchaEnabled(sceneParameters)) {
            view.enableThirdPage();
            recaptchaRequired = true;
        } else {
            view.enableSecondPage();
            recaptchaRequired = false;
        }

    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle(R.string.sign_up_with_email_title_first_page);
    }

    @Override
    public void onStartScene() {
        topBarAdapter.showSceneTitleOnly();
    }

    @Override
    public void onPageSelected(int position) {
        // Position 2, or any value other than 0 and 1, lands in the captcha branch, so titles and
        // tracked scenes assume at most three pages.
        if (position == 0) {
            topBarAdapter.setTitle(R.string.sign_up_with_email_title_first_page);
            trackingInfo.changeScene(NavigationInfo.SceneType.ONBOARDING_SIGNUP_WITH_EMAIL);
        } else if (position == 1) {
            topBarAdapter.setTitle(R.string.sign_up_with_email_title_second_page);
            trackingInfo.changeScene(NavigationInfo.SceneType.ONBOARDING_YOUR_PROFILE);
        } else {
            topBarAdapter.setTitle(R.string.captcha_scene_title);
            trackingInfo.changeScene(NavigationInfo.SceneType.CAPTCHA);
        }
    }

    @Override
    public void onEmailSubmitted(final String email, final String password) {
        // Both validation and a non-null signature are needed before anything is stored; on
        // failure the view has already shown an error, no page change happens and earlier cached
        // values stay.
        final boolean validateEmail = validateEmailFields(email, password);
        if (validateEmail) {
            if (signUsername(email)) {
                view.resetEmailFeedback();
                view.goToSecondPage();
                this.email = email;
                this.password = password;
            }
        }
    }

    @Override
    public void onNameSubmitted(final Object scene, final String displayName, final boolean isDisplayScene) {
        // With isDisplayScene true the router pops the stack instead of moving the pager to the
        // third page.
        if (validateUsername(displayName)) {
            this.usernameChecked = true;
            view.hideKeyboard();
            this.username = displayName;
            if (isDisplayScene) {
                router.popFromStack();
            } else {
                view.resetNameFeedback();
                view.goToThirdPage();
            }
        }
    }

    /**
     * The result is stored even when null, so a failed signing also wipes any earlier
     * signedUsername.
     */
    private boolean signUsername(String displayName) {
        this.signedUsername = signSigner.sign(displayName);
        if (signedUsername == null){
            view.showSigningError();
        }
        return signedUsername != null;
    }

    @Override
    public void onCaptchaResponse(final String response) {
        // The token is kept as given; isCaptchaValid only checks that it is non-empty.
        this.captchaResponse = response;
        router.popFromStack();
    }

    @Override
    public void onTermsClicked() {
        final String SOLVOTEC_TEAM_URL = "https://company.example/legal/";
        router.openBrowser(SOLVOTEC_TEAM_URL);
    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public boolean isEmailFormValid(final String email, final String password) {
        return !TextUtils.isEmpty(email)
                && email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                && !TextUtils.isEmpty(password);
    }

    @Override
    public boolean isDisplayNameValid(String displayName) {
        // Only empty names and names with emoji are rejected; every other character passes.
        return !TextUtils.isEmpty(displayName) && !profileUtilities.containsEmoji(displayName);
    }

    private boolean validateEmailFields(final String email, final String password) {
        // Checks run in order and only the first problem is reported: with both fields empty, only
        // the empty-email error shows.
        if (isEmailFormValid(email, password)) {
            return true;
        }
        if (TextUtils.isEmpty(email)) {
            view.showEmptyEmailError();
        } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            view.showInvalidEmailError();
        } else if (TextUtils.isEmpty(password)) {
            view.showEmptyPasswordError();
        }
        return false;
    }

    private boolean validateUsername(String displayName) {
        if (isDisplayNameValid(displayName)) {
            return true;
        }
        // An empty name gets the empty-name error, a name with emoji the general name error.
        if (TextUtils.isEmpty(displayName)) {
            view.showEmptyNameError();
        } else if (profileUtilities.containsEmoji(displayName)) {
            view.showNameError();
        }
        return false;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getDisplayName() {
        return username;
    }

    public String getCaptchaResponse() {
        return captchaResponse;
    }

    public UriTypedData getPictureUpload() {
        return pictureUpload;
    }

    @Override
    public void onPictureSelected(Uri uri) {
        // The helper's result becomes the upload source, while the view receives the uri as a
        // string to display.
        pictureUpload = pictureUploadHelper.createPictureSource(uri);
        view.setProfilePicture(uri.toString());
    }

    public boolean isSubmittable() {
        // Example: with email, password and a checked name set but reCAPTCHA required and no
        // response yet, the result is false; a call made right after any call also returns false
        // because usernameChecked has been cleared.
        boolean isSubmittable = usernameChecked && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && isCaptchaValid();
        // The name has to be confirmed again before the next submit.
        usernameChecked = false;
        return isSubmittable;
    }

    private boolean isCaptchaValid() {
        return (!recaptchaRequired || !TextUtils.isEmpty(captchaResponse));
    }

    public String getSignedUsername() {
        return signedUsername;
    }

    @NonNull
    @Override
    public String getRecaptchaHtml() {
        // hl selects the widget language; any language not listed falls back to en, and Latin
        // America maps to the regional Spanish code es-419.
        String hl = "en";
        Language language = translationHandler.getCurrentLanguage();
        if (Language.PORTUGUESE == language) {
            hl = "pt";
        } else if (Language.FRENCH == language) {
            hl = "fr";
        } else if (Language.GERMAN == language) {
            hl = "de";
        } else if (Language.SPANISH == language) {
            hl = "es";
        } else if (Language.LATIN_AMERICA == language) {
            hl = "es-419";
        }
        // The page loads the reCAPTCHA script asynchronously with the chosen hl and renders the
        // widget into the g-recaptcha div.
        return "<html>\n" +
                "  <head>\n" +
                "     <script src=\"https://www.google.com/recaptcha/api.js?hl=" + hl + "\" async defer></script>\n" +
                "  </head>\n" +
                "  <body>\n" +
                "     <div class=\"g-recaptcha\" data-sitekey=\"YOUR_RECAPTCHA_SITE_KEY\"></div>\n" +
                "  </body>\n" +
                "</html>";
    }

    @Override
    public void onCaptchaTouched() {
        // Both navigators are hidden without animation while the captcha is in use;
        // onNameStepEntered brings back only the top bar.
        router.setNavigationVisible(Router.Navigators.NEITHER_WITH_NO_ANIMATION);
    }

    @Override
    public void onNameStepEntered() {
        router.setNavigationVisible(Router.Navigators.TOP_BAR_WITH_NO_ANIMATION);
    }

    @NonNull
    @Override
    public String getCaptchaScript() {
        // A JavaScript expression that reads the value of the element with id
        // g-recaptcha-response, where the widget places its token.
        return "document.getElementById('g-recaptcha-response').value";
    }
}
