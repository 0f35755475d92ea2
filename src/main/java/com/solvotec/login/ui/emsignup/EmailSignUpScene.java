/*
 * Fragment that runs email sign-up as a pager of up to three pages: email and password, then
 * display name and profile picture, then a reCAPTCHA shown in a WebView. It holds the views and
 * passes input, navigation and captcha events to the injected EmailSignUpSceneHandler, which
 * validates and calls back through the EmailSignUpView methods here to unlock pages, move between
 * them and show messages. Pages exist only after enableSecondPage or enableThirdPage installs an
 * adapter sized by pageCount. While the captcha page is alive, a Handler polls the WebView every
 * 1.5 seconds until a non-empty answer arrives, and the answer can also come through a JavaScript
 * bridge.
 */
package com.solvotec.login.ui.emsignup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotec.login.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.settings.EditProfileHelper;
import com.solvotec.ui.settings.ImageSource;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.settings.SettingsProfilePicWidget;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

@SceneInfo(value = NavigationInfo.SceneType.ONBOARDING_SIGNUP_WITH_EMAIL)
public class EmailSignUpScene extends BaseFragment implements View.OnClickListener, EmailSignUpView, IRoutable {

    @Inject Picasso picasso;

    @Inject EmailSignUpSceneHandler sceneHandler;
    @Inject TranslationHandler translationHandler;

    @VisibleForTesting SettingsEditTextWidget emailWidget;

    @VisibleForTesting SettingsEditTextWidget passwordWidget;

    @VisibleForTesting SettingsEditTextWidget displayNameWidget;

    @VisibleForTesting ViewPager pager;

    @VisibleForTesting PagerAdapter pagerAdapter;

    /**
     * Number of pages the adapter reports. It starts at 0, which leaves the pager empty until
     * enableSecondPage or enableThirdPage sets it to 2 or 3.
     */
    public int pageCount;

    private SettingsProfilePicWidget profilePicWidget;

    private WebView captchaWebView;
    private TextView submitButton;
    private TextView firstPageMessage;
    private TextView secondPageMessage;
    private TextView recaptchaInfo;

    private LayoutInflater layoutInflater;

    private Handler handler;
    /**
     * Set once a non-empty captcha answer has been passed to the handler; the polling runnable
     * stops rescheduling itself once this is true.
     */
    private boolean captchaSolved;

    /**
     * Polling body: each run asks the WebView for the answer and queues the next run 1.5 seconds
     * later. Since evaluation answers asynchronously, one extra run may already be queued when the
     * flag flips; that run sees the flag set and ends the chain.
     */
    private final Runnable captchaCheck = new Runnable() {
        @Override
        public void run() {
            if (!captchaSolved) {
                // Call this again until it's solved
                evaluateCaptchaResponse();
                scheduleCaptchaCheck();
            }
        }
    };

    /**
     * Shared by the email and password fields, so a keystroke in either one re-runs the validation
     * for the whole first page.
     */
    private TextWatcher firstPageWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            updateEmailValidation();
        }

        @Override
        public void afterTextChanged(final Editable s) { }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
    };

    /**
     * Attached only to the display name field.
     */
    private TextWatcher secondPageWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            updateNameValidation();
        }

        @Override
        public void afterTextChanged(final Editable s) { }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) { }
    };

    @Inject EditProfileHelper editProfileHelper;

    @Inject CameraHelper cameraHelper;

    public EmailSignUpScene() {
        super(R.layout.scene_email_signup);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    /**
     * Only the outer views are bound here. The pages are inflated later by the adapter, once a
     * page count has been set.
     */
    @Override protected void setupView(final View view) {
        submitButton = (TextView) view.findViewById(R.id.email_sign_up_button);
        submitButton.setOnClickListener(this);

        pager = (ViewPager) view.findViewById(R.id.email_sign_up_pages);
        layoutInflater = LayoutInflater.from(view.getContext());

        setupPageListener();
    }

    @Override public void enableSecondPage() {
        setPageCount(2);
    }

    @Override public void enableThirdPage() {
        setPageCount(3);
    }

    /**
     * A fresh adapter is installed instead of the old one being notified, so the pager
     * instantiates its pages again through the new adapter. For example, enableThirdPage gives
     * count 3 and makes position 2, the captcha page, reachable.
     */
    private void setPageCount(final int count) {
        pageCount = count;

        pagerAdapter = new SignUpPagerAdapter();
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Builds page 0 for the adapter. populateFirstPage refills the fields from the handler and
     * re-runs validation, because the page is rebuilt whenever a new adapter is installed. The
     * view is returned as the page key that isViewFromObject compares.
     */
    @VisibleForTesting
    View createFirstPage(final ViewGroup container) {
        // ignore main view since we do not want it to be attached to the container
        //noinspection ConstantConditions
        View firstPage = layoutInflater.inflate(R.layout.scene_email_sign_up_first_page, container, false);

        firstPageMessage = (TextView) firstPage.findViewById(R.id.message_text_1);

        emailWidget = (SettingsEditTextWidget) firstPage.findViewById(R.id.email_widget);
        emailWidget.getEditText().addTextChangedListener(firstPageWatcher);

        passwordWidget = (SettingsEditTextWidget) firstPage.findViewById(R.id.password_widget);
        passwordWidget.getEditText().addTextChangedListener(firstPageWatcher);

        setupTermsLink(firstPage);

        focusAndShowKeyboard(emailWidget.getEditText());

        populateFirstPage();

        // The layout was inflated without attaching it, so it is added to the container here by
        // hand.
        container.addView(firstPage);
        return firstPage;
    }

    @VisibleForTesting
    View createSecondPage(final ViewGroup container) {
        // ignore main view since we do not want it to be attached to the container
        //noinspection ConstantConditions
        View secondPage = layoutInflater.inflate(R.layout.scene_email_sign_up_second_page, container, false);

        secondPageMessage = (TextView) secondPage.findViewById(R.id.message_text_2);

        profilePicWidget = (SettingsProfilePicWidget) secondPage.findViewById(R.id.profile_pic_widget);

        displayNameWidget = (SettingsEditTextWidget) secondPage.findViewById(R.id.display_name_widget);
        displayNameWidget.getEditText().addTextChangedListener(secondPageWatcher);

        populateSecondPage();

        container.addView(secondPage);

        profilePicWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The number identifies the target widget. dispatchImageSource matches it when the
                // picture is ready.
                showPhotoChooser(5885522);
            }
        });
        return secondPage;
    }

    /**
     * Builds page 2. The WebView is configured before the captcha HTML loads, so the JavaScript
     * bridge and link handling are in place for that load. Polling starts only after the page has
     * been added.
     */
    @VisibleForTesting
    public View createThirdPage(final ViewGroup container) {
        // ignore main view since we do not want it to be attached to the container
        //noinspection ConstantConditions
        View thirdPage = layoutInflater.inflate(R.layout.scene_email_sign_up_third_page, container, false);

        recaptchaInfo = (TextView) thirdPage.findViewById(R.id.recaptcha_info);

        setupCaptcha(thirdPage);
        loadCaptchaHtml();

        container.addView(thirdPage);

        scheduleCaptchaCheck();

        return thirdPage;
    }

    private void scheduleCaptchaCheck() {
        // Any pending run is removed first, which keeps a single polling chain even when
        // createThirdPage runs again for a new adapter.
        stopCaptchaCheck();
        if (handler == null) {
            // Created lazily; a Handler built this way posts to the looper of the calling thread,
            // here the UI thread that builds the page.
            handler = new Handler();
        }
        handler.postDelayed(captchaCheck, 1500L);
    }

    private void stopCaptchaCheck() {
        if (handler != null) {
            handler.removeCallbacks(captchaCheck);
        }
    }

    @Override
    public void onDestroyView() {
        // Polling is stopped before the views go away, so no queued run reaches the WebView after
        // its view is destroyed.
        stopCaptchaCheck();
        super.onDestroyView();
    }

    private void markCaptchaSolved() {
        captchaSolved = true;
    }

    private void setupCaptcha(View thirdPage) {
        captchaWebView = (WebView) thirdPage.findViewById(R.id.recaptcha);
        captchaWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        captchaWebView.setScrollbarFadingEnabled(false);

        // JavaScript is needed both by the captcha page and by the scripts that
        // evaluateCaptchaResponse runs.
        captchaWebView.getSettings().setJavaScriptEnabled(true);
        // CaptchaListener is the global name the page scripts see. The pre-KitKat path in
        // evaluateCaptchaResponse calls CaptchaListener.onResponse through it.
        captchaWebView.addJavascriptInterface(new CaptchaBridge(), "CaptchaListener");

        captchaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Open links outside the webview
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                // Returning true cancels navigation inside the WebView, so the captcha page stays
                // loaded while the link opens through an ACTION_VIEW intent.
                return true;
            }
        });

        setupCaptchaTouch();
    }

    private void setupCaptchaTouch() {
        captchaWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // This runs only while the info text is visible. The touch is reported to the
                // handler, and both views slide up by the info's bottom edge: for a bottom of 120
                // px, both move to -120. When the animation ends, the info becomes GONE and the
                // WebView offset returns to 0. After that, later touches skip this block.
                if (recaptchaInfo.getVisibility() == View.VISIBLE) {
                    sceneHandler.onCaptchaTouched();
                    final float translation = -recaptchaInfo.getBottom();
                    recaptchaInfo.animate()
                            .translationY(translation)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(final Animator animation) {
                                    super.onAnimationEnd(animation);
                                    recaptchaInfo.setVisibility(View.GONE);
                                    captchaWebView.setTranslationY(0);
                                }
                            });
                    captchaWebView.animate()
                            .translationY(translation);
                }
                // Returning false leaves the touch to the WebView, so the tap still reaches the
                // captcha.
                return false;
            }
        });
    }

    private void loadCaptchaHtml() {
        String html = sceneHandler.getRecaptchaHtml();
        // The base URL gives the inline HTML an origin. The MIME type is HTML, and the encoding
        // and history URL are left null.
        captchaWebView.loadDataWithBaseURL("http://signup.example", html, "text/html", null, null);
    }

    /**
     * Refills the fields from the handler, because every new adapter inflates fresh pages. Null or
     * empty values are skipped.
     */
    private void populateFirstPage() {
        if (!TextUtils.isEmpty(sceneHandler.getEmail())) {
            emailWidget.setText(sceneHandler.getEmail());
        }

        if (!TextUtils.isEmpty(sceneHandler.getPassword())) {
            passwordWidget.setText(sceneHandler.getPassword());
        }

        // Validation runs even when nothing was restored, so the message and the button reflect
        // the current field contents.
        updateEmailValidation();
    }

    private void populateSecondPage() {
        if (!TextUtils.isEmpty(sceneHandler.getDisplayName())) {
            displayNameWidget.setText(sceneHandler.getDisplayName());
        }
        updateNameValidation();
    }

    private void setupTermsLink(View firstPage) {
        TextView termsLink = (TextView) firstPage.findViewById(R.id.view_terms_and_conditions);
        termsLink.setOnClickListener(this);
    }

    private void setupPageListener() {
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Every page change, whether from a swipe or from setCurrentItem, reaches the
                // handler with the new position.
                sceneHandler.onPageSelected(position);
            }
        });
    }

    /**
     * The work is posted to the field's queue, so focus and the keyboard are requested after the
     * view is attached. The activity check skips it if the fragment has detached meanwhile.
     */
    @VisibleForTesting
    void focusAndShowKeyboard(final EditText whatToFocus) {
        final EditText editTextToShow = whatToFocus;
        editTextToShow.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    editTextToShow.requestFocus();
                    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(editTextToShow, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // The window token comes from whichever view has focus; with no focused view, nothing
            // is hidden.
            View viewToClear = activity.getCurrentFocus();
            if (viewToClear != null) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(viewToClear.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(final View v) {
        // The submit button's effect depends on the page. Page 0 sends email and password. Page 1
        // sends the display name with a null view and a flag that is true exactly when pageCount
        // is 2. On page 2 the button is hidden, and a click does nothing here.
        if (v.getId() == R.id.email_sign_up_button) {

            if (pager.getCurrentItem() == 0) { // Currently in first page
                String email = emailWidget.getText();
                String password = passwordWidget.getText();

                sceneHandler.onEmailSubmitted(email, password);
            } else if (pager.getCurrentItem() == 1) { // Currently in second page
                sceneHandler.onNameSubmitted(null, displayNameWidget.getText(), pageCount == 2);
            }
        } else if (v.getId() == R.id.view_terms_and_conditions) {
            sceneHandler.onTermsClicked();
        }
    }

    private void evaluateCaptchaResponse() {
        String script = sceneHandler.getCaptchaScript();
        // evaluateJavascript exists from KitKat and returns the script's value to the callback.
        // Older versions run the script through a javascript: URL that passes the value to
        // CaptchaBridge.onResponse. Both paths end in handleCaptchaResponse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            captchaWebView.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(final Object value) {
                    // evaluateJavascript delivers its result JSON-encoded, so a string answer
                    // keeps its surrounding quotes.
                    handleResult((String) value);
                }

                public void handleResult(final String response) {
                    handleCaptchaResponse(response);
                }
            });
        } else {
            captchaWebView.loadUrl("javascript:CaptchaListener.onResponse(" + script + ")");
        }
    }

    private void handleCaptchaResponse(final String response) {
        // Answers that are empty or consist only of quote characters are ignored. The empty JSON
        // string "" becomes empty after stripping and is dropped. "abc" is forwarded as received,
        // quotes included, and marks the captcha solved.
        if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(response.replace("\"", ""))) {
            sceneHandler.onCaptchaResponse(response);
            markCaptchaSolved();
        }
    }

    @Override
    public void debugMode(final boolean enabled) { }

    /**
     * Called only from onBackPressed. It restores the first-page button title and re-validates, so
     * the shared button background matches the email form again.
     */
    private void goToFirstPage() {
        pager.setCurrentItem(0);
        setButtonTitle(R.string.sign_up_with_email_button_title_first_page);
        submitButton.setVisibility(View.VISIBLE);

        updateEmailValidation();
    }

    @Override
    public void goToSecondPage() {
        // The handler is told before the pager moves. This also happens when backing out of the
        // captcha page.
        sceneHandler.onNameStepEntered(); //Mark that we went to the name step
        pager.setCurrentItem(1);
        setButtonTitle(R.string.sign_up_with_email_button_title_second_page);
        focusAndShowKeyboard(displayNameWidget.getEditText());

        updateNameValidation();
    }

    @Override
    public void goToThirdPage() {
        pager.setCurrentItem(2);
        // On the captcha page, progress comes from the captcha answer rather than from the button.
        submitButton.setVisibility(View.GONE);
    }

    @VisibleForTesting void setButtonTitle(@StringRes final int title) {
        // Also makes the button visible, which undoes goToThirdPage's GONE when going back from
        // the captcha page.
        submitButton.setText(getResources().getString(title));
        submitButton.setVisibility(View.VISIBLE);
    }

    @Override public boolean onBackPressed() {
        // Back steps one page at a time, from page 1 to 0 and from page 2 to 1, and returning true
        // consumes the press. On page 0 the base class decides.
        if (pager.getCurrentItem() == 1) {

            goToFirstPage();
            return true;
        } else if (pager.getCurrentItem() == 2) {
            goToSecondPage();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The first-page error methods all write to firstPageMessage, which exists only after the
     * adapter has created page 0.
     */
    @Override
    public void showEmptyEmailError() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageMessage.setText(getResources().getString(R.string.sign_up_with_email_empty_email_error));
    }

    @Override
    public void showInvalidEmailError() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageMessage.setText(getResources().getString(R.string.sign_up_with_email_invalid_email_error));
    }

    @Override
    public void showEmptyPasswordError() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageMessage.setText(getResources().getString(R.string.sign_up_with_email_empty_password_error));
    }

    @Override public void showSigningError() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageMessage.setText(getResources().getString(R.string.solvotec_dialog_text_error));
    }

    @Override public void showAgeError() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageMessage.setText(getResources().getString(R.string.sign_up_with_email_age_message));
    }

    /**
     * Name errors go to secondPageMessage, which is set when page 1 is created.
     */
    @Override
    public void showEmptyNameError() {
        secondPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        secondPageMessage.setText(getResources().getString(R.string.sign_up_with_email_empty_name_error));
    }

    @Override
    public void showNameError() {
        secondPageMessage.setTextColor(getResources().getColor(R.color.red_primary));
        secondPageMessage.setText(getResources().getString(R.string.sign_up_with_email_empty_name_error));
    }

    @Override public void setProfilePicture(final String url) {
        // The picture is loaded through the injected Picasso instance.
        profilePicWidget.setProfilePicture(picasso, url);
    }

    /**
     * Restores the neutral text colour and the default button background; the message text is left
     * as it is.
     */
    @Override public void resetEmailFeedback() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_selector));
    }

    @Override public void resetNameFeedback() {
        secondPageMessage.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        secondPageMessage.setText(getResources().getString(R.string.sign_up_with_email_name_message));
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_selector));
    }

    /**
     * Runs from the watchers on every edit and when the first page is built or shown again, and
     * the handler's verdict picks the valid look or the neutral one. Both pages share
     * submitButton, so its background follows whichever page validated last.
     */
    public void updateEmailValidation() {
        if (sceneHandler.isEmailFormValid(emailWidget.getText(), passwordWidget.getText())){
            showEmailValid();
        } else {
            resetEmailFeedback();
        }
    }

    public void updateNameValidation() {
        if (sceneHandler.isDisplayNameValid(displayNameWidget.getText())){
            showNameValid();
        } else {
            resetNameFeedback();
        }
    }

    @VisibleForTesting void showEmailValid() {
        firstPageMessage.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        firstPageMessage.setText(getResources().getString(R.string.sign_up_with_email_looking_good));
        // The next-step background marks the first page as ready; showNameValid uses the create
        // background instead.
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_next_step_selector));
    }

    @VisibleForTesting void showNameValid() {
        secondPageMessage.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        secondPageMessage.setText(getResources().getString(R.string.sign_up_with_email_looking_good));
        submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_create_selector));
    }

    /**
     * Maps positions 0 to 2 onto the three page builders. getCount limits which positions the
     * pager requests, so position 2 is built only when pageCount is 3.
     */
    private class SignUpPagerAdapter extends PagerAdapter {

        @Override public Object instantiateItem(final ViewGroup container, final int position) {
            switch (position) {
                case 0:
                    return createFirstPage(container);
                case 1:
                    return createSecondPage(container);
                case 2:
                    return createThirdPage(container);
                default:
                    return super.instantiateItem(container, position);
            }
        }

        @Override public void destroyItem(final ViewGroup container, int position, final Object object) {
            // Stops the polling when the captcha page is torn down, for example when it goes out
            // of range or is replaced by a new adapter.
            if (position == 2) {
                stopCaptchaCheck();
            }
            container.removeView((View) object);
        }

        @Override public int getCount() {
            return pageCount;
        }

        @Override public boolean isViewFromObject(final View view, final Object object) {
            // Pages are keyed by their own view, exactly as instantiateItem returns it.
            return view == object;
        }
    }

    /**
     * Exposed to page scripts as CaptchaListener. On API 17 and later, only methods marked
     * JavascriptInterface can be called from JavaScript.
     */
    private class CaptchaBridge {
        @JavascriptInterface public void onResponse(final String response) {
            handleCaptchaResponse(response);
        }
    }

    /**
     * Item 0 maps to CAMERA, and any other choice maps to GALLERY.
     */
    private void showPhotoChooser(final int targetWidget) {
        new AlertDialog.Builder(getActivity())
            .setTitle(translationHandler.translate("[[choose-picture-dialog.title]]"))
            .setItems(
                    new CharSequence[]
                        {
                                translationHandler.translate("[[choose-picture-dialog.take-photo]]"),
                                translationHandler.translate("[[choose-picture-dialog.chose-photo]]"),
                        },
                    new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            ImageSource result;

                            if (which == 0) {
                                result = ImageSource.CAMERA;
                            } else {
                                result = ImageSource.GALLERY;
                            }

                            dispatchImageSource(targetWidget, result);
                        }
                    }).show();
    }

    private void dispatchImageSource(final int targetWidget, final ImageSource source) {
        // The listener is set before the intent is sent, so the returned picture is routed to the
        // handler. Target ids other than the profile picture one are ignored.
        cameraHelper.setListener(new CameraHelper.Listener() {
            @Override
            public void pictureIsReady() {
                switch (targetWidget) {
                    case 5885522:
                        sceneHandler.onPictureSelected(cameraHelper.getCurrentPictureUri());
                        break;
                }
            }
        });

        switch (source) {
            case CAMERA:
                cameraHelper.dispatchTakePictureIntent(this);
                break;

            case GALLERY:
                cameraHelper.dispatchOpenGalleryIntent(this);
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Every activity result is forwarded to cameraHelper together with the host activity; the
        // request code is not checked here.
        cameraHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

}
