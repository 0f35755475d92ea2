/*
 * Shows a full-screen form that collects a player's casting details: name, gender, birthday,
 * relationship status, contact data, location, checks, a free text, a profile picture and a video.
 * setupView finds the views and routes their clicks to the injected scene handler, and
 * onActivityCreated then fills the two pickers with translated enum labels and shows the
 * placeholder photo. The handler calls back through the adapter methods: validateFields returns
 * the first error or null, getFieldsInformation packs the inputs into a CastingInformationUi, and
 * showLoading swaps the form for a spinner. Camera and gallery results come back through
 * onActivityResult to the CameraHelper, whose listener passes the picture file to the handler.
 */
package com.solvotec.ui.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.loading.widgets.LoadingWidget;
import com.solvotec.ui.core.misc.DateUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.RoundedImageView;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.playalong.util.CircleTransform;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.settings.ImageSource;
import com.solvotec.ui.tv.entities.CastingInformationUi;
import com.solvotec.ui.widget.tv.FillQualifyInfoCheckWidget;
import com.solvotec.ui.widget.tv.FillQualifyInfoInputWidget;
import com.solvotec.ui.widget.tv.FillQualifyInfoPickerWidget;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Serves both as the handler's adapter and as the check-box listener for the been-on-TV widget.
 */
@SceneInfo(NavigationInfo.SceneType.FILL_QUALIFY_INFO)
public class FillQualifyInfoScene extends FullScreenFragment implements IRoutable, FillQualifyInfoSceneAdapter,
        FillQualifyInfoCheckWidget.CheckBoxListener {

    /**
     * Phone input must have exactly this many characters; the value is also passed to the
     * translated error message.
     */
    private static final int US_PHONE_NUMBER_LENGTH = 10;
    /**
     * Names shorter than this fail validation; with a limit of 2, a one-character name is
     * rejected.
     */
    private static final int MIN_NAME_LENGTH = 2;
    /**
     * Passed to cameraHelper.recordVideo each time the video button is clicked.
     */
    private static final int VIDEO_LENGTH_IN_SEC = 30;
    private static final int MIN_CITY_NAME_LENGTH = 2;
    /**
     * Injected fields are package-visible so the inject adapter can assign them directly; they are
     * null until injection has run.
     */
    @Inject
    FillQualifyInfoSceneHandler sceneHandler;
    @Inject
    Picasso picasso;
    @Inject
    DateUtilities dateUtilities;
    @Inject
    TranslationHandler translationHandler;
    @Inject
    CameraHelper cameraHelper;
    private ScrollView rootScrollView;
    private LoadingWidget loadingWidget;
    private GothamTextView errorMsgTextView;
    private FillQualifyInfoPickerWidget genderPicker;
    private FillQualifyInfoPickerWidget relationshipStatusPicker;
    private FillQualifyInfoInputWidget birthdayPicker;
    private RoundedImageView profilePicture;
    private GothamTextView addPhotoLabel;
    private GothamTextView addVideoText;
    private ImageView takeVideoBtn;
    private VideoView videoView;
    private FillQualifyInfoInputWidget nameInput;
    private FillQualifyInfoInputWidget occupationInput;
    private FillQualifyInfoInputWidget phoneInput;
    private FillQualifyInfoInputWidget emailInput;
    private FillQualifyInfoInputWidget skypeInput;
    private FillQualifyInfoInputWidget cityInput;
    private FillQualifyInfoInputWidget stateInput;
    private FillQualifyInfoInputWidget zipInput;
    private FillQualifyInfoCheckWidget legalResidentCheck;
    private FillQualifyInfoCheckWidget beenOnTvCheck;
    private GothamTextView termsAndConditions;
    private FillQualifyInfoInputWidget beenOnTvDescriptionInput;
    private EditText aboutYourSelf;
    private RelativeLayout submitButton;
    private RelativeLayout laterButton;
    private TintableImageView closeBtn;
    /**
     * Set only by a successful result for request code 1 and never cleared, so it keeps the last
     * recorded video.
     */
    private Uri videoUri;

    public FillQualifyInfoScene() {
        super(R.layout.scene_fill_qualify_info);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Hands the injected handler to the base class; it is null if called before injection.
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        rootScrollView = (ScrollView) view.findViewById(R.id.root_scroll_layout);
        loadingWidget = (LoadingWidget) view.findViewById(R.id.loadingWidget);
        errorMsgTextView = (GothamTextView) view.findViewById(R.id.error_msg_text_view);
        genderPicker = (FillQualifyInfoPickerWidget) view.findViewById(R.id.gender_picker);
        relationshipStatusPicker = (FillQualifyInfoPickerWidget) view.findViewById(R.id.relationship_status);
        birthdayPicker = (FillQualifyInfoInputWidget) view.findViewById(R.id.birthday);
        // The birthday field is not focusable, so no keyboard opens and its text can only come
        // from the date dialog opened on click.
        birthdayPicker.input.setFocusable(false);
        birthdayPicker.input.setClickable(true);
        birthdayPicker.input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        profilePicture = (RoundedImageView) view.findViewById(R.id.profile_pic);
        profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageDialog();
            }
        });
        addPhotoLabel = (GothamTextView) view.findViewById(R.id.addPhotoLabel);
        addVideoText = (GothamTextView) view.findViewById(R.id.add_video_text);
        takeVideoBtn = (ImageView) view.findViewById(R.id.video_background);
        takeVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTakeVideoBtnClicked();
            }
        });

        videoView = (VideoView) view.findViewById(R.id.video_view);

        nameInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.nameInput);
        occupationInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.occupationInput);
        phoneInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.phoneInput);
        emailInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.emailInput);
        skypeInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.skypeInput);
        cityInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.cityInput);
        stateInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.stateInput);
        zipInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.zipInput);
        legalResidentCheck = (FillQualifyInfoCheckWidget) view.findViewById(R.id.legalResidentCheck);
        beenOnTvCheck = (FillQualifyInfoCheckWidget) view.findViewById(R.id.beenOnTvCheck);
        // Only this check widget gets a listener; the legal-resident check is read just when the
        // fields are collected.
        beenOnTvCheck.checkBoxListener = this;
        beenOnTvDescriptionInput = (FillQualifyInfoInputWidget) view.findViewById(R.id.beenOnTvDescriptionInput);
        termsAndConditions = (GothamTextView) view.findViewById(R.id.terms_and_condition_label);
        termsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onViewTermsAndConditions();
            }
        });
        submitButton = (RelativeLayout) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onSubmitButtonClicked();
            }
        });
        laterButton = (RelativeLayout) view.findViewById(R.id.later_button);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.closeScene();
            }
        });
        closeBtn = (TintableImageView) view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onCloseBtnClicked();
            }
        });
        aboutYourSelf = (EditText) view.findViewById(R.id.about_your_self_edit_text);
    }

    private void onTakeVideoBtnClicked() {
        cameraHelper.recordVideo(this, VIDEO_LENGTH_IN_SEC);
    }

    /**
     * Labels are added in enum values() order; getFieldsInformation maps the chosen position back
     * through values(), so both orders must stay the same.
     */
    private void setPickerOptions() {
        List<String> translatedGenderLabels = new ArrayList<>();
        for (GenderOption genderOption : GenderOption.values()) {
            // Each enum's toString gives its translation key, which is translated before it is
            // shown.
            translatedGenderLabels.add(translationHandler.translate(genderOption.toString()).toString());
        }
        genderPicker.setPickingOptions("", translatedGenderLabels.toArray(new String[translatedGenderLabels.size()]));

        List<String> translatedRelationshipLabels = new ArrayList<>();
        for (RelationshipOption relationshipOption : RelationshipOption.values()) {
            translatedRelationshipLabels.add(translationHandler.translate(relationshipOption.toString()).toString());
        }
        relationshipStatusPicker.setPickingOptions("", translatedRelationshipLabels
                .toArray(new String[translatedRelationshipLabels.size()]));

    }

    /**
     * Shows the dialog for choosing a date and passes the chosen birthday to the scene handler.
     */
    private void showBirthdayPicker() {
        // The dialog starts on the stored birthday, or with none stored, on today's day and month
        // 25 years back.
        Calendar calendarToSetChosenDate = Calendar.getInstance();
        Date playerBirthday = sceneHandler.getPlayerBirthday();
        if (playerBirthday != null) {
            calendarToSetChosenDate.setTime(playerBirthday);
        } else {
            calendarToSetChosenDate.add(Calendar.YEAR, -25);
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The calendar keeps the current time of day, because set(year, month, day)
                // replaces only the date fields; monthOfYear is zero-based, like Calendar.MONTH.
                Calendar chosenDate = Calendar.getInstance(Locale.US);
                chosenDate.set(year, monthOfYear, dayOfMonth);
                // The same Date is shown as readable text and sent to the handler, so display and
                // stored value match.
                birthdayPicker.setInputText(dateUtilities.getReadableDate(chosenDate.getTime()));
                sceneHandler.pickedBirthday(chosenDate.getTime());
            }
        }, calendarToSetChosenDate.get(Calendar.YEAR), calendarToSetChosenDate.get(Calendar.MONTH), calendarToSetChosenDate
                .get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onCheckBoxChanged(FillQualifyInfoCheckWidget checkBox, boolean isChecked) {
        // Only the been-on-TV widget changes anything here; other widgets calling this method are
        // ignored.
        if (checkBox.equals(beenOnTvCheck)) {
            if (isChecked) {
                beenOnTvDescriptionInput.setVisibility(View.VISIBLE);
            } else {
                // GONE hides the description and drops it from layout, but its text stays and is
                // still read by getFieldsInformation.
                beenOnTvDescriptionInput.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after setupView has found the views and after injection, since both the picker
        // options and the placeholder need injected objects.
        super.onActivityCreated(savedInstanceState);
        setDefaultProfilePicture();
        setPickerOptions();
    }

    private void setDefaultProfilePicture() {
        // The placeholder is loaded without the circle transform that setProfilePictureUrl applies
        // to real pictures.
        picasso.load(R.drawable.casting_profile_placeholder)
                .into(profilePicture);
    }

    @Override
    public void showErrorValidationMessage(String errorMsg) {
        // The message is shown as given and stays visible, since this class never hides it again.
        errorMsgTextView.setVisibility(View.VISIBLE);
        errorMsgTextView.setText(errorMsg);
    }

    @Override
    public CastingInformationUi getFieldsInformation() {
        // Picker positions index the enum values() arrays, matching the order set in
        // setPickerOptions; only the about text is trimmed here, the other texts come as the
        // widgets return them.
        return new CastingInformationUi(nameInput.getInputText(), cityInput.getInputText(), stateInput.getInputText(),
                zipInput.getInputText(), GenderOption.values()[genderPicker.getPositionOnChosenItem()],
                RelationshipOption.values()[relationshipStatusPicker.getPositionOnChosenItem()],
                occupationInput.getInputText(), emailInput.getInputText(),
                phoneInput.getInputText(), skypeInput.getInputText(), aboutYourSelf.getText().toString().trim(),
                legalResidentCheck.isCheckBoxChecked(), beenOnTvCheck.isCheckBoxChecked(),
                beenOnTvDescriptionInput.getInputText());
    }

    @Override
    public void setProfilePictureUrl(String profilePictureUrl) {
        // The placeholder shows while the URL loads; the add-photo label is hidden once any
        // picture URL is set.
        picasso.load(profilePictureUrl).placeholder(R.drawable.casting_profile_placeholder)
                .transform(new CircleTransform()).into(profilePicture);
        addPhotoLabel.setVisibility(View.GONE);
    }

    private void showSelectImageDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(
                translationHandler.translate("[[choose-picture-dialog.title]]"))
                .setItems(new CharSequence[]{translationHandler.translate("[[choose-picture-dialog.take-photo]]"),
                                translationHandler.translate("[[choose-picture-dialog.chose-photo]]")},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Item 0 is the take-photo entry and opens the camera; the other
                                // item opens the gallery.
                                openImageIntent(which == 0 ? ImageSource.CAMERA
                                        : ImageSource.GALLERY);
                            }
                        }).show();
    }

    private void openImageIntent(ImageSource option) {

        // The listener is set again on each choice, and once the picture is ready it gives the
        // handler both the file path and the URI from the helper.
        cameraHelper.setListener(new CameraHelper.Listener() {
            @Override
            public void pictureIsReady() {
                sceneHandler.setProfilePictureTypeFile(cameraHelper.getCurrentPicturePath(), cameraHelper.getCurrentPictureUri());
            }
        });

        switch (option) {
            case CAMERA:
                cameraHelper.dispatchTakePictureIntent(this);
                break;

            case GALLERY:
                cameraHelper.dispatchOpenGalleryIntent(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only these two request codes are passed to the CameraHelper, which completes the picture
        // and fires its listener.
        if (requestCode == 107359 || requestCode == 291282) {
            cameraHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
        }

        // A successful result for request code 1 takes the video URI from the returned intent
        // data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            videoUri = data.getData();
        }

        // This runs for every result once a video URI is stored, showing the video view in place
        // of the add-video text and starting playback.
        if (videoUri != null) {
            videoView.setVisibility(View.VISIBLE);
            addVideoText.setVisibility(View.GONE);
            videoView.setVideoURI(videoUri);
            // Looping can only be set on the MediaPlayer, which the VideoView hands out once it is
            // prepared.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });
            videoView.start();
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // While loading, the whole form is hidden and the keyboard closed, so no field can be
        // edited until loading ends.
        if (loading) {
            rootScrollView.setVisibility(View.GONE);
            loadingWidget.setVisibility(View.VISIBLE);
            loadingWidget.startSpinning();
            sceneHandler.hideKeyboard();
        } else {
            rootScrollView.setVisibility(View.VISIBLE);
            loadingWidget.setVisibility(View.GONE);
            loadingWidget.stopSpinning();
        }
    }

    @Override
    public void debugMode(boolean debugMode) {

    }

    @Override
    public String validateFields() {
        // Checks run in a fixed order and return at the first failure; for example a one-character
        // name returns the name message with 2 as its argument, and a nine-character phone returns
        // the phone message with 10.
        if (nameInput.inputIsEmpty() || nameInput.getNumberOfCharactersInInput() < MIN_NAME_LENGTH) {
            return translationHandler.translate("[[casting-info-scene.name-error]]", MIN_NAME_LENGTH);
        } else if (genderPicker.inputIsEmpty()) {
            return "[[casting-info-scene.gender-error]]";
        } else if (birthdayPicker.inputIsEmpty()) {
            return "[[casting-info-scene.date-of-birth-error]]";
        } else if (relationshipStatusPicker.inputIsEmpty()) {
            return "[[casting-info-scene.relationship-status-error]]";
        } else if (occupationInput.inputIsEmpty()) {
            return "[[casting-info-scene.occupation-error]]";
        } else if (phoneInput.inputIsEmpty() || phoneInput.getNumberOfCharactersInInput() != US_PHONE_NUMBER_LENGTH) {
            return translationHandler.translate("[[casting-info-scene.phone-number-error]]", US_PHONE_NUMBER_LENGTH);
        } else if (emailInput.inputIsEmpty()) {
            return "[[casting-info-scene.email-error]]";
        } else if (skypeInput.inputIsEmpty()) {
            return "[[casting-info-scene.skype-error]]";
        } else if (cityInput.inputIsEmpty() || cityInput.getNumberOfCharactersInInput() < MIN_CITY_NAME_LENGTH) {
            return translationHandler.translate("[[casting-info-scene.city-error]]", MIN_CITY_NAME_LENGTH);
        } else if (stateInput.inputIsEmpty()) {
            return "[[casting-info-scene.state-error]]";
        } else if (zipInput.inputIsEmpty()) {
            return "[[casting-info-scene.zip-code-error]]";
        } else {
            // The about text is trimmed first, so text made only of spaces counts as empty.
            if (aboutYourSelf.getText().toString().trim().isEmpty()) {
                return "[[casting-info-scene.tell-us-about-yourself-error]]";
            }
        }
        // Null is returned only when every check has passed.
        return null;
    }

    /**
     * Wraps the scene for the full-screen popup: each created fragment is a new scene, placed
     * under the popup's own view id.
     */
    public static class FullScreen extends FullScreenSceneWrapper {

        public FullScreen(Bundle bundle) {
            super(bundle);
        }

        @Override
        protected BaseFragment createFragment() {
            return new FillQualifyInfoScene();
        }

        @Override
        protected int getId() {
            return R.id.fullscreen_popup_fill_qualify_info_scene;
        }
    }

    /**
     * Constants are declared in the order the picker shows them, so reordering them changes which
     * option a chosen position means.
     */
    public enum RelationshipOption {
        SINGLE("[[casting-info-scene.single]]"), IN_RELATIONSHIP("[[casting-info-scene.in-a-relationship]]"),
        ENGAGED("[[casting-info-scene.engaged]]"), MARRIED("[[casting-info-scene.married]]"),
        WIDOWED("[[casting-info-scene.widowed]]"), OTHER("[[casting-info-scene.other]]");

        private final String id;

        private RelationshipOption(final String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            // Returns the translation key, not the constant's name, which setPickerOptions relies
            // on.
            return id;
        }
    }

    public enum GenderOption {
        MALE("[[gender.male]]"),
        FEMALE("[[gender.female]]"),
        OTHER("[[gender.other]]");

        private final String id;

        private GenderOption(final String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
