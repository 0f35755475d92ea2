/*
 * Drives the casting-information form scene. It keeps the chosen birthday and the prepared profile
 * picture file, checks the form on submit, maps the form's enums to request enums and builds a
 * CastingRequest. Submission is a two-step chain: the feed service uploads the picture first, the
 * returned URL is written into the request, and only then does the casting service send the
 * request. On success the player's id is marked as having seen the casting info and the popup is
 * dismissed. On either failure loading is cleared and a generic error is shown. onCreateScene must
 * bind the scene adapter before any other callback uses it.
 */
package com.solvotec.logic.tv;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tv.api.CastingService;
import com.solvotec.service.model.tv.api.requests.CastingGender;
import com.solvotec.service.model.tv.api.requests.CastingRelationshipStatus;
import com.solvotec.service.model.tv.api.requests.CastingRequest;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.bitmap.BitmapUtilities;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tv.FillQualifyInfoScene;
import com.solvotec.ui.tv.FillQualifyInfoSceneAdapter;
import com.solvotec.ui.tv.FillQualifyInfoSceneHandler;
import com.solvotec.ui.tv.entities.CastingInformationUi;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.io.File;
import java.net.URLConnection;
import java.util.Date;

import javax.inject.Inject;

import app.events.AnalyticsProperties;
import app.events.PictureData;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;

public class FillQualifyInfoHandler implements FillQualifyInfoSceneHandler {

    private static final String logTag = FillQualifyInfoHandler.class.getSimpleName();

    private final AnalyticsManager analyticsManager;
    private final Router router;
    private final PlayerManager playerManager;
    private final PictureChooser pictureChooser;
    private final TopicQualifyPreferences topicQualifyPreferences;
    private final CastingService castingService;
    private final FeedService feedService;
    private final Scheduler mainScheduler;
    private final Context context;
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    /**
     * Stays null until setProfilePictureTypeFile has processed a picture and found its MIME type;
     * while it is null, submit is refused.
     */
    protected TypedFile profilePictureFile;
    protected FillQualifyInfoSceneAdapter sceneAdapter;
    /**
     * Set only by pickedBirthday; if no date was ever picked, it goes into the request as null.
     */
    protected Date birthday;
    /**
     * Holds whichever of the two network calls is current. Each step overwrites it, so
     * onDestroyScene cancels only the latest one.
     */
    protected Subscription subscription;

    @Inject public FillQualifyInfoHandler(AnalyticsManager analyticsManager, Router router, PlayerManager playerManager,
                                          PictureChooser pictureChooser, TopicQualifyPreferences topicQualifyPreferences,
                                          CastingService castingService, FeedService feedService, @MainScheduler Scheduler mainScheduler,
                                          @ForActivity Context context, TopBarWidgetAdapter topBarWidgetAdapter) {
        this.analyticsManager = analyticsManager;
        this.router = router;
        this.playerManager = playerManager;
        this.pictureChooser = pictureChooser;
        this.topicQualifyPreferences = topicQualifyPreferences;
        this.castingService = castingService;
        this.feedService = feedService;
        this.mainScheduler = mainScheduler;
        this.context = context;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
    }

    @Override
    public void onCreateScene(Object adapter, Bundle bundle) {
        // The cast throws ClassCastException unless the scene passes a
        // FillQualifyInfoSceneAdapter. Binding here is what makes sceneAdapter non-null for the
        // later callbacks.
        this.bindAdapter((FillQualifyInfoSceneAdapter) adapter, bundle);
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void onDestroyScene() {
        // Stays null until the first submit, so the check avoids a NullPointerException when the
        // scene closes without submitting.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSetTopBar() {

    }

    public void bindAdapter(FillQualifyInfoSceneAdapter adapter, Bundle bundle) {
        this.sceneAdapter = adapter;
    }

    @Override
    public void onSubmitButtonClicked() {
        // A null result means the fields passed the adapter's own checks.
        String validationError = sceneAdapter.validateFields();

        // A missing picture replaces any field error, so the picture message is shown even when
        // other fields are also invalid.
        if (profilePictureFile == null) {
            validationError = "[[casting-info-scene.profile-picture-error]]";
        }

        if (validationError != null) {
            sceneAdapter.showErrorValidationMessage(validationError);
            Log.w(logTag, "Couldn't submit, some information are not valid or missing");
            return;
        }

        Log.i(logTag, "Submitting qualification information");

        AnalyticsProperties analyticsProperties = new AnalyticsProperties();
        analyticsManager.trackEvent(EventNames.SUBMIT_QUALIFY_INFO, analyticsProperties);

        CastingInformationUi castingInformationUi = sceneAdapter.getFieldsInformation();
        // Any gender option other than MALE and FEMALE, including null, maps to OTHER.
        CastingGender gender = castingInformationUi.gender == FillQualifyInfoScene.GenderOption.MALE ? CastingGender.MALE :
                (castingInformationUi.gender == FillQualifyInfoScene.GenderOption.FEMALE ? CastingGender.FEMALE : CastingGender.OTHER);
        CastingRelationshipStatus relationshipStatus;
        // relationshipStatus must be non-null, because switching on a null enum throws a
        // NullPointerException. Any constant not listed falls through to OTHER.
        switch (castingInformationUi.relationshipStatus) {
            case SINGLE:
                relationshipStatus = CastingRelationshipStatus.SINGLE;
                break;
            case IN_RELATIONSHIP:
                relationshipStatus = CastingRelationshipStatus.IN_RELATIONSHIP;
                break;
            case ENGAGED:
                relationshipStatus = CastingRelationshipStatus.ENGAGED;
                break;
            case MARRIED:
                relationshipStatus = CastingRelationshipStatus.MARRIED;
                break;
            case WIDOWED:
                relationshipStatus = CastingRelationshipStatus.WIDOWED;
                break;
            default:
                relationshipStatus = CastingRelationshipStatus.OTHER;
        }

        // Arguments are positional, so their order must follow the CastingRequest constructor.
        CastingRequest request = new CastingRequest(castingInformationUi.name,
                // Photo URL is set once the picture has been uploaded
                null,
                birthday,
                castingInformationUi.city,
                castingInformationUi.state,
                castingInformationUi.zip,
                gender,
                relationshipStatus,
                castingInformationUi.occupation,
                castingInformationUi.email,
                castingInformationUi.phoneNumber,
                castingInformationUi.skypeUsername,
                castingInformationUi.about,
                castingInformationUi.usResident,
                castingInformationUi.appearedOnGameShow,
                castingInformationUi.appearedOnGameShowExplanation);

        // To prevent submitting empty string
        if (request.appearedOnGameShowExplanation == null || request.appearedOnGameShowExplanation.isEmpty()) {
            // For example, both null and "" become "-", while " " is kept because only emptiness
            // is checked.
            request.appearedOnGameShowExplanation = "-";
        }

        submitRequest(request);
    }

    protected void submitRequest(final CastingRequest request) {
        // Loading is turned on before the upload and stays on across both calls. Only an error in
        // either step or success in the second step turns it off.
        this.sceneAdapter.showLoading(true);
        // The picture must upload first because the request needs the returned attachment URL as
        // its photo URL.
        subscription = feedService.postPicture(profilePictureFile)
                .subscribe(new Subscriber<PictureData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An upload failure ends the chain, and the casting request is never sent.
                        Log.e(logTag, "Couldn't upload profile picture");
                        sceneAdapter.showLoading(false);
                        showGenericError();
                    }

                    @Override
                    public void onNext(PictureData pictureData) {
                        handlePicture(pictureData);
                    }

                    void handlePicture(PictureData pictureData) {
                        // The request object is changed in place, so the same instance built in
                        // onSubmitButtonClicked is the one that gets sent.
                        request.photoUrl = pictureData.attachmentUrl;
                        sendCastingInformation(request);
                    }
                });
    }

    protected void sendCastingInformation(CastingRequest request) {
        // Results are delivered on mainScheduler, so the scene and router calls in these callbacks
        // run on that scheduler.
        subscription = castingService.sendCastingInformation(request)
                .observeOn(mainScheduler)
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(logTag, "Failed sending casting information");
                        sceneAdapter.showLoading(false);
                        showGenericError();
                    }

                    @Override
                    public void onNext(Response response) {
                        handleSent(response);
                    }

                    void handleSent(Response response) {
                        Log.d(logTag, "Casting information was sent successfully");
                        sceneAdapter.showLoading(false);
                        // Setting as seen
                        topicQualifyPreferences.setCastingInformationSeen(playerManager.getMyId());
                        closeScene();
                    }
                });
    }

    @Override
    public void closeScene() {
        router.dismissFullScreenPopup();
    }

    protected void showGenericError() {
        // Network failures from either step reuse the validation message slot.
        sceneAdapter.showErrorValidationMessage("[[casting-info-scene.error]]");
    }

    @Override
    public void pickedBirthday(Date pickedDate) {
        // Only stored here; it is read when the next request is built on submit.
        this.birthday = pickedDate;
    }

    @Override
    public void onViewTermsAndConditions() {
        Log.i(logTag, "View terms and conditions label, clicked");
        router.openBrowser("https://www.trivia.example/en/terms");
    }

    @Override
    public String getPlayerImageUrl() {
        // Returns the current player's profile picture URL at the large target size.
        return pictureChooser.buildProfilePictureUrl(playerManager.getPlayer(), ImgixImageTarget.PROFILE_PICTURE_LARGE);
    }

    @Override
    public void onCloseBtnClicked() {
        Log.i(logTag, "Close button clicked");
        closeScene();
    }

    @Override
    public Date getPlayerBirthday() {
        // Reads the birthday from the player record. It does not set the birthday field, which
        // changes only through pickedBirthday.
        return playerManager.getPlayer().getBirthdayDate();
    }

    @Override
    public void hideKeyboard() {
        topBarWidgetAdapter.hideKeyboard();
    }

    @Override
    public void setProfilePictureTypeFile(String path, Uri uri) {
        Log.d(logTag, "Setting casting profile uri to: " + uri);
        // The preview is updated from the URI before the file is processed, so it shows the new
        // picture even if processing or MIME detection fails afterwards.
        sceneAdapter.setProfilePictureUrl(uri.toString());

        BitmapUtilities bitmapUtilities = new BitmapUtilities();
        File processedFile;
        try {
            // Any exception from processing aborts with an error dialog and leaves
            // profilePictureFile as it was, so a picture picked earlier stays the one that will be
            // uploaded.
            processedFile = bitmapUtilities.processPicture(context, path);
        } catch (Exception e) {
            Log.e(logTag, "Couldn't create picture file", e);
            router.showSolvoTecDialog(ErrorDialog.build()
                    .setText(R.string.solvotec_dialog_text_error)
                    .setTracker(FillQualifyInfoScene.class, "setProfilePictureTypeFile", "Couldn't create picture file"));
            return;
        }

        String mimeType;
        // The MIME type is found by three fallbacks in turn: the path's extension through
        // MimeTypeMap, then the content resolver for the URI, then URLConnection guessing from the
        // file name.
        String lowerCaseFileExtension = MimeTypeMap.getFileExtensionFromUrl(path);
        // The extension is lowercased before lookup, so for example "JPG" becomes "jpg" and maps
        // to image/jpeg.
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCaseFileExtension.toLowerCase());
        if (mimeType == null) {
            mimeType = context.getContentResolver().getType(uri);
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromName(path);
                if (mimeType == null) {
                    // If all three lookups fail, the processed file is discarded with a dialog and
                    // profilePictureFile stays unchanged.
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(FillQualifyInfoScene.class, "setProfilePictureTypeFile", "mimeType is null"));
                    return;
                }
            }
        }

        // The upload sends the processed file, not the original at path, typed with the MIME type
        // found for the original path or URI.
        profilePictureFile = new TypedFile(mimeType, processedFile);
    }

}
