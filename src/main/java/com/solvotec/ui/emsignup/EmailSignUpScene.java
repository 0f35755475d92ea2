/*
 * Runs an email sign-up flow as a paged fragment whose pages an inner PagerAdapter builds on
 * demand. Page one collects email, password and birthday, page two the display name, gender and
 * profile picture, and an optional page three shows a CAPTCHA in a WebView that is polled for an
 * answer. Input changes call checkFirstPage or checkSecondPage, which ask EmailSignUpSceneHandler
 * to validate and then switch the status text and button style. The handler keeps the saved values
 * used to refill pages, receives button clicks, page selections and the CAPTCHA answer, and calls
 * back through the adapter interface to change pages or show errors. initPagesWithCaptcha or
 * initPagesWithoutCaptcha must run after setupView, because both use contentPages.
 */
package com.solvotec.ui.emsignup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.settings.Gender;
import com.solvotec.ui.settings.profile.EditProfileHelper;
import com.solvotec.ui.settings.profile.GenderAdapter;
import com.solvotec.ui.settings.profile.ImageSource;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.settings.SettingsProfilePicWidget;
import com.solvotec.ui.widget.settings.SettingsSpinnerWidget;
import com.solvotec.ui.widget.settings.SettingsWidget;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.ONBOARDING_SIGNUP_WITH_EMAIL)
public class EmailSignUpScene extends BaseFragment implements EmailSignUpSceneAdapter, IRoutable, View.OnClickListener {

    public static final int FIRST_PAGE_ID = 0;

    public static final int SECOND_PAGE_ID = 1;

    public static final int THIRD_PAGE_ID = 2;

    /**
     * These are the page counts handed to initPages. onClick compares the stored count with
     * TWO_PAGES and passes the result as the last argument of onRegisterButtonClick.
     */
    public static final int TWO_PAGES = 2;

    public static final int THREE_PAGES = 3;

    /**
     * This request code travels through showSelectImageDialog and openImageIntent, and the picture
     * listener acts only when it sees this value.
     */
    public static final int SELECT_PICTURE_REQUEST_CODE = 5885522;

    @VisibleForTesting
    ViewPager contentPages;

    @Inject
    EmailSignUpSceneHandler sceneHandler;

    @Inject
    EditProfileHelper editProfileHelper;

    @Inject
    TranslationHandler translationHandler;

    @Inject
    CameraHelper cameraHelper;

    @Inject
    Picasso picasso;

    /**
     * Taken from the scene root's context in setupView and reused by every page builder, so pages
     * cannot be built before setupView.
     */
    private LayoutInflater inflater;
    private TextView emailSignUpButton;
    /**
     * The adapter's getCount returns this value. It stays 0 until initPages runs, so the pager
     * shows no pages before the handler picks a variant.
     */
    public int emailSignUpPagesCount;

    @VisibleForTesting
    PagerAdapter pagesAdapter;

    // Page 1
    private TextView firstPageInformationTextView;
    @VisibleForTesting
    SettingsEditTextWidget emailWidget;
    @VisibleForTesting
    SettingsEditTextWidget passwordWidget;
    private SettingsWidget birthdayWidget;
    /**
     * Holds whatever editProfileHelper.setBirthday last returned. It may be null and is passed to
     * the handler as it is.
     */
    private Date birthday;

    // Page 2
    private TextView secondPageInformationTextView;
    private SettingsProfilePicWidget profilePictureWidget;
    @VisibleForTesting
    SettingsEditTextWidget displayNameSettingsWidget;
    private SettingsSpinnerWidget genderWidget;
    /**
     * Only the gender spinner's selection listener updates this field. It stays null until the
     * spinner reports a selection.
     */
    private Gender gender;

    // Page 3
    private WebView reCaptcha;
    private TextView recaptchaInfo;
    public static final String BASE_CAPTCHA_URL = "http://app.example";
    public static final int CAPTCHA_CHECK_INTERVAL_MILLIS = 1500;
    /**
     * Set once a non-empty CAPTCHA answer arrives. Nothing in this class resets it to false.
     */
    private boolean shouldStopCheckingCaptcha;
    /**
     * Reassigned on each polling cycle to the Handler that holds the next pending check.
     */
    private Handler scheduledCaptchaChecksHandler;

    // Page 1
    private TextWatcher firstPageTextChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The email and password fields share this watcher, so every keystroke in either field
            // re-runs the page-one check.
            checkFirstPage();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    // Page 2
    private TextWatcher secondPageTextChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the display name is watched. Gender and picture changes do not trigger
            // checkSecondPage.
            checkSecondPage();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    public EmailSignUpScene() {
        super(R.layout.scene_email_signup);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        // One bottom button serves every page, and onClick picks its action from the pager's
        // current item.
        this.emailSignUpButton = (TextView) view.findViewById(R.id.email_sign_up_button);
        emailSignUpButton.setOnClickListener(this);

        this.contentPages = (ViewPager) view.findViewById(R.id.email_sign_up_pages);
        inflater = LayoutInflater.from(view.getContext());

        // Must follow the contentPages lookup, because the listener is attached to that pager.
        listenToPageChanges();
    }

    @Override
    public void initPagesWithoutCaptcha() {
        initPages(TWO_PAGES);
    }

    @Override
    public void initPagesWithCaptcha() {
        initPages(THREE_PAGES);
    }

    private void initPages(int emailSignUpPagesCount) {
        // The count is stored before the adapter is set, because the pager reads getCount from
        // this field as soon as it receives the adapter.
        this.emailSignUpPagesCount = emailSignUpPagesCount;
        pagesAdapter = new EmailPagesAdapter();
        contentPages.setAdapter(pagesAdapter);
    }

    @VisibleForTesting
    View setUpFirstPage(ViewGroup container) {
        // Inflated without attaching, so the method can finish wiring the page before it adds the
        // view to the container itself.
        View view = inflater.inflate(R.layout.scene_email_sign_up_first_page, container, false);

        firstPageInformationTextView = (TextView) view.findViewById(R.id.message_text_1);

        emailWidget = (SettingsEditTextWidget) view.findViewById(R.id.email_widget);
        emailWidget.getEditText().addTextChangedListener(firstPageTextChangeListener);

        passwordWidget = (SettingsEditTextWidget) view.findViewById(R.id.password_widget);
        passwordWidget.getEditText().addTextChangedListener(firstPageTextChangeListener);

        birthdayWidget = (SettingsWidget) view.findViewById(R.id.birthday_widget);

        setViewTermsAndConditions(view);

        // Called with null first so the birthday widget and its date listener are set up even when
        // nothing was saved. A saved birthday then replaces it during the restore below.
        setBirthday(null);

        // showKeyboard posts its work to the field's queue, so focus and the keyboard request
        // happen after this page is added to the container.
        showKeyboard(emailWidget.getEditText());
        // The restore runs after the watchers are attached, so each setText also triggers
        // checkFirstPage. The restore's own final call covers the case where nothing was restored.
        setFirstPageViewsValuesFromPreviousAttempt();

        container.addView(view);

        return view;
    }

    @VisibleForTesting
    View setUpSecondPage(ViewGroup container) {
        View view = inflater.inflate(R.layout.scene_email_sign_up_second_page, container, false);

        secondPageInformationTextView = (TextView) view.findViewById(R.id.message_text_2);

        profilePictureWidget = (SettingsProfilePicWidget) view.findViewById(R.id.profile_pic_widget);
        displayNameSettingsWidget = (SettingsEditTextWidget) view
                .findViewById(R.id.display_name_widget);

        displayNameSettingsWidget.getEditText().addTextChangedListener(secondPageTextChangeListener);

        setGenderSpinner(view);

        // Needs genderWidget from setGenderSpinner, because a saved gender is restored by
        // selecting a spinner position.
        setSecondPageViewsValuesFromPreviousAttempt();

        container.addView(view);

        // Tapping the picture opens the take-photo or choose-photo dialog tagged with
        // SELECT_PICTURE_REQUEST_CODE.
        profilePictureWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageDialog(SELECT_PICTURE_REQUEST_CODE);
            }
        });

        return view;
    }

    @VisibleForTesting
    public View setUpThirdPage(ViewGroup container) {
        View view = inflater.inflate(R.layout.scene_email_sign_up_third_page, container, false);
        recaptchaInfo = (TextView) view.findViewById(R.id.recaptcha_info);
        setUpRecaptchaWebView(view);
        // The challenge starts loading before the page is added and before polling begins.
        showCaptchaChallenge();

        container.addView(view);

        // Polling starts when page three is built. ViewPager builds neighbouring pages ahead of
        // time, so this can happen while the user is still on page two.
        startScheduledCaptchaChecks();

        return view;
    }

    /**
     * Each run checks once and reposts itself 1500 ms later, forming a chain on the creating
     * thread's looper until the stop flag is set or the view is destroyed.
     */
    private void startScheduledCaptchaChecks() {
        scheduledCaptchaChecksHandler = new Handler();
        scheduledCaptchaChecksHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is read when the delayed run fires, so a stop takes effect at the next
                // tick. It does not cancel a post that is already queued.
                if (!shouldStopCheckingCaptcha) {
                    checkIsCaptchaSolved();
                    startScheduledCaptchaChecks();
                }
            }
        }, CAPTCHA_CHECK_INTERVAL_MILLIS);
    }

    private void stopScheduledCaptchaChecks() {
        // Only raises the flag. A check that is already posted still fires once, skips its work
        // and ends the chain.
        shouldStopCheckingCaptcha = true;
    }

    @Override
    public void onDestroyView() {
        if (scheduledCaptchaChecksHandler != null) {
            // A null token removes every pending callback and message on this handler, which drops
            // the queued check.
            scheduledCaptchaChecksHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void setUpRecaptchaWebView(View root) {
        reCaptcha = (WebView) root.findViewById(R.id.recaptcha);
        reCaptcha.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        reCaptcha.setScrollbarFadingEnabled(false);
        // JavaScript must be on for the challenge page and for the polling script. CaptchaListener
        // is the object name that the fallback javascript: URL calls.
        reCaptcha.getSettings().setJavaScriptEnabled(true);
        reCaptcha.addJavascriptInterface(new JavascriptInterface(), "CaptchaListener");
        // Any navigation the page tries is sent to an outside viewer through ACTION_VIEW.
        // Returning true keeps it out of this WebView.
        reCaptcha.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                return true;
            }
        });
        setPageTransformationOnCheckboxClick();
    }

    private void setPageTransformationOnCheckboxClick() {
        reCaptcha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Fires only while the info text is still visible. It hides the top bar and slides
                // both the text and the WebView up by the text's bottom edge, so a bottom of 120
                // px gives a translationY of -120.
                if (recaptchaInfo.getVisibility() == View.VISIBLE) {
                    sceneHandler.hideTopBar();
                    float transY = -recaptchaInfo.getBottom();
                    recaptchaInfo.animate().translationY(transY)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    recaptchaInfo.setVisibility(View.GONE);
                                    // After the text is GONE, the WebView's offset is reset to 0,
                                    // leaving its position to the layout alone.
                                    reCaptcha.setTranslationY(0);
                                }
                            });
                    reCaptcha.animate().translationY(transY);
                }
                // Returning false lets the touch go on to the WebView, so the checkbox tap still
                // reaches the page.
                return false;
            }
        });
    }

    private void showCaptchaChallenge() {
        String sourceHtml = sceneHandler.createCaptchaHtml();
        // Loads the handler's HTML with BASE_CAPTCHA_URL as its base URL. The null encoding and
        // null history URL leave those to WebView defaults.
        reCaptcha.loadDataWithBaseURL(BASE_CAPTCHA_URL, sourceHtml, "text/html", null, null);
    }

    private void setFirstPageViewsValuesFromPreviousAttempt() {
        // Only non-empty saved values overwrite the widgets, so a first attempt keeps their
        // initial contents.
        if (!TextUtils.isEmpty(sceneHandler.getEmail())) {
            emailWidget.setText(sceneHandler.getEmail());
        }
        if (!TextUtils.isEmpty(sceneHandler.getPassword())) {
            passwordWidget.setText(sceneHandler.getPassword());
        }
        if (sceneHandler.getBirthday() != null) {
            setBirthday(sceneHandler.getBirthday());
        }
        checkFirstPage();
    }

    private void setSecondPageViewsValuesFromPreviousAttempt() {
        if (!TextUtils.isEmpty(sceneHandler.getName())) {
            displayNameSettingsWidget.setText(sceneHandler.getName());
        }
        if (sceneHandler.getGender() != null) {
            // The enum ordinal is used directly as the spinner position, so a gender with ordinal
            // 1 selects row 1.
            genderWidget.setSelection(sceneHandler.getGender().ordinal());
        }
        checkSecondPage();
    }

    private void setViewTermsAndConditions(View root) {
        TextView informationTextView = (TextView) root.findViewById(R.id.view_terms_and_conditions);
        informationTextView.setOnClickListener(this);
    }

    private void setGenderSpinner(View root) {
        genderWidget = (SettingsSpinnerWidget) root.findViewById(R.id.gender_widget);

        // Declared final so the selection listener can map positions back to Gender items from
        // this adapter.
        final GenderAdapter genderAdapter = new GenderAdapter(root.getContext());
        genderWidget.setAdapter(genderAdapter);

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the selected item. gender is read only when the register button is
                // clicked on page two.
                gender = (Gender) genderAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        genderWidget.setListener(listener);
    }

    private void listenToPageChanges() {
        contentPages.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe or from setCurrentItem, is reported to
                // the handler with the zero-based index.
                sceneHandler.onPageSelected(position);
            }
        });
    }

    @VisibleForTesting
    void showKeyboard(final EditText view) {
        // Posted so that focus and the keyboard request run once the field is attached. The
        // activity check skips the request if the fragment has lost its activity by then.
        view.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    public void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            // Uses whichever view currently holds focus. When nothing is focused, the keyboard is
            // left as it is.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.email_sign_up_button) {
            // Page one sends the credentials and birthday for validation. Page two registers with
            // a null first argument and a flag that is true only in the two-page flow. No branch
            // handles page three, where the button is hidden.
            if (contentPages.getCurrentItem() == FIRST_PAGE_ID) {
                // First page
                sceneHandler
                        .onContinueButtonClick(emailWidget.getText(), passwordWidget.getText(), birthday);
            } else if (contentPages.getCurrentItem() == SECOND_PAGE_ID) {
                // Second page
                sceneHandler.onRegisterButtonClick(null, displayNameSettingsWidget.getText(),
                        gender, emailSignUpPagesCount == TWO_PAGES);
            }
        } else if (view.getId() == R.id.view_terms_and_conditions) {
            sceneHandler.onViewTermsAndConditionsClick();
        }
    }

    private class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void onResponse(String response) {
            // Called by the page's script through the CaptchaListener bridge. This is the path
            // used below KitKat in checkIsCaptchaSolved.
            processCaptchaResponse(response);
        }
    }

    private void checkIsCaptchaSolved() {
        String script = sceneHandler.createResponseGetterScript();
        // KitKat and later run the script and receive its value in a callback. Older versions load
        // a javascript: URL that passes the value to CaptchaListener.onResponse instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            reCaptcha.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String response) {
                    processCaptchaResponse(response);
                }
            });
        } else {
            reCaptcha.loadUrl("javascript:CaptchaListener.onResponse(" + script + ")");
        }
    }

    private void processCaptchaResponse(String response) {
        // evaluateJavascript returns the value JSON-encoded, so an empty answer arrives as two
        // quote characters. Removing the quotes filters that out: a response of two quotes becomes
        // empty and is ignored, while a quoted abc is forwarded with its quotes still on.
        if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(response.replace("\"", ""))) {
            sceneHandler.onHumanVerified(response);
            // Polling stops only after a non-empty answer, so empty results keep the chain
            // running.
            stopScheduledCaptchaChecks();
        }
    }

    private void toFirstPage() {
        // Restores the first-page label and makes the button visible again, then re-validates so
        // the button style matches the input that was kept.
        contentPages.setCurrentItem(FIRST_PAGE_ID);
        setButtonText(R.string.sign_up_with_email_button_title_first_page);
        emailSignUpButton.setVisibility(View.VISIBLE);
        checkFirstPage();
    }

    @Override
    public void toSecondPage() {
        // Shows the top bar again first, because the CAPTCHA touch handler may have hidden it.
        sceneHandler.showTopBar();
        contentPages.setCurrentItem(SECOND_PAGE_ID);
        setButtonText(R.string.sign_up_with_email_button_title_second_page);
        showKeyboard(displayNameSettingsWidget.getEditText());
        checkSecondPage();
    }

    @Override
    public void toThirdPage() {
        contentPages.setCurrentItem(THIRD_PAGE_ID);
        // Page three has no button action. toSecondPage or toFirstPage bring the button back
        // through setButtonText.
        emailSignUpButton.setVisibility(View.GONE);
    }

    @VisibleForTesting
    void setButtonText(int buttonTextId) {
        emailSignUpButton.setText(getResources().getString(buttonTextId));
        // Also forces the button visible, which undoes the hiding done in toThirdPage.
        emailSignUpButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Back moves one page toward the start: page 2 goes to page 1 and page 1 to page 0. On
        // page 0, BaseFragment decides what happens.
        if (contentPages.getCurrentItem() == SECOND_PAGE_ID) {
            toFirstPage();
            return true;
        }
        if (contentPages.getCurrentItem() == THIRD_PAGE_ID) {
            toSecondPage();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showEmptyEmailError() {
        // All page-one errors share this text view and turn it red. The next checkFirstPage call
        // sets it back to the default or the looking-good text.
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_empty_email_error));
    }

    @Override
    public void showInvalidEmailError() {
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_invalid_email_error));
    }

    @Override
    public void showEmptyPasswordError() {
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_empty_password_error));
    }

    @Override
    public void showAgeError() {
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_age_message));
    }

    @Override
    public void showSignatureError() {
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_age_message));
    }

    @Override
    public void showEmptyNameError() {
        // Page-two errors share this text view in the same way, and checkSecondPage resets it.
        secondPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        secondPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_empty_name_error));
    }

    @Override
    public void showIllegalNameError() {
        secondPageInformationTextView.setTextColor(getResources().getColor(R.color.red_primary));
        secondPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_empty_name_error));
    }

    @Override
    public void setProfilePictureUrl(String profileUri) {
        // Loads the chosen picture into the widget through the injected Picasso instance.
        profilePictureWidget.setProfilePicture(picasso, profileUri);
    }

    @Override
    public void setFirstPageDefault() {
        // The default state pairs the neutral text colour with the plain button selector. The
        // looking-good methods swap in the next-step or create selector instead.
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_age_message));
        emailSignUpButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_selector));
    }

    @Override
    public void setSecondPageDefault() {
        secondPageInformationTextView.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        secondPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_name_message));
        emailSignUpButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.onboarding_signup_button_selector));
    }

    @Override
    public void debugMode(boolean debug) {
    }

    public void checkFirstPage() {
        // The handler judges the current email, password and birthday. The result here only
        // chooses between the looking-good visuals and the default ones.
        if (sceneHandler.checkFirstPageData(emailWidget.getText(), passwordWidget.getText(), birthday)) {
            showFirstPageLookingGood();
        } else {
            setFirstPageDefault();
        }
    }

    public void checkSecondPage() {
        // Only the display name is judged here. Gender and picture do not affect the page-two
        // visuals.
        if (sceneHandler.checkSecondPageData(displayNameSettingsWidget.getText())) {
            showSecondPageLookingGood();
        } else {
            setSecondPageDefault();
        }
    }

    @VisibleForTesting
    void showFirstPageLookingGood() {
        firstPageInformationTextView.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        firstPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_looking_good));
        emailSignUpButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.onboarding_signup_button_next_step_selector));
    }

    @VisibleForTesting
    void showSecondPageLookingGood() {
        secondPageInformationTextView.setTextColor(getResources().getColor(R.color.gray_settings_header_text));
        secondPageInformationTextView.setText(getResources().getString(R.string.sign_up_with_email_looking_good));
        emailSignUpButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.onboarding_signup_button_create_selector));
    }

    /**
     * The listener captures this call's birthday and compares each picked date with it. If the
     * date changed, it builds a Calendar and calls setBirthday again, which installs a listener
     * bound to the new date. checkFirstPage runs in either case. Calendar months start at 0, so a
     * picked month of 4 is the fifth month. Only the date fields are set, so the time of day is
     * kept from now. Locale.US fixes the calendar system whatever the device locale is.
     */
    public void setBirthday(final Date birthday) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                if (editProfileHelper.didDateChange(year, month, day, birthday)) {
                    Calendar calendar = Calendar.getInstance(Locale.US);
                    calendar.set(year, month, day);
                    setBirthday(calendar.getTime());
                }

                checkFirstPage();
            }
        };
        // editProfileHelper.setBirthday sets up the widget with the date and listener, and its
        // return value becomes the stored birthday.
        this.birthday = editProfileHelper.setBirthday(birthdayWidget, birthday, listener);
    }

    @VisibleForTesting
    void setSceneHandler(EmailSignUpSceneHandler sceneHandler) {
        // Lets tests replace the injected handler.
        this.sceneHandler = sceneHandler;
    }

    private void showSelectImageDialog(final int request) {
        new AlertDialog.Builder(getActivity())
                .setTitle(translationHandler.translate("[[choose-picture-dialog.title]]"))
                .setItems(new CharSequence[] {
                                translationHandler.translate("[[choose-picture-dialog.take-photo]]"),
                                translationHandler.translate("[[choose-picture-dialog.chose-photo]]"), },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Option 0 is take photo and maps to CAMERA. Any other index, here
                                // only 1, maps to GALLERY.
                                openImageIntent(request, which == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
                            }
                        }).show();
    }

    private void openImageIntent(final int request, ImageSource imageSource) {
        // The listener is installed before the intent is dispatched. It hands the current picture
        // URI to the handler only for SELECT_PICTURE_REQUEST_CODE and ignores other codes.
        cameraHelper.setListener(new CameraHelper.Listener() {
            @Override
            public void pictureIsReady() {
                Uri picUri;
                switch (request) {
                    case SELECT_PICTURE_REQUEST_CODE:
                        picUri = cameraHelper.getCurrentPictureUri();
                        sceneHandler.setProfileUri(picUri);
                        break;
                }
            }
        });

        switch (imageSource) {
            case CAMERA:
                cameraHelper.dispatchTakePictureIntent(this);
                break;

            case GALLERY:
                cameraHelper.dispatchOpenGalleryIntent(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result, whatever its request code, to CameraHelper together with
        // the host activity.
        cameraHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    /**
     * Each page's view is its own key: instantiateItem builds, adds and returns the view,
     * isViewFromObject matches by identity, and destroyItem removes the view. A page that comes
     * back into range is therefore rebuilt and refilled from the handler's saved values, and
     * rebuilding page three starts a new polling chain.
     */
    private class EmailPagesAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case FIRST_PAGE_ID:
                    return setUpFirstPage(container);

                case SECOND_PAGE_ID:
                    return setUpSecondPage(container);

                case THIRD_PAGE_ID:
                    return setUpThirdPage(container);
            }
            // After initPages, getCount is 2 or 3, so only positions 0 to 2 reach the switch
            // above.
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return emailSignUpPagesCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
