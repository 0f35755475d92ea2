/*
 * Drives the edit-profile screen: edits from the scene are collected into three pending request
 * objects and two picture sources, while the Player's own fields are written only when the
 * matching request returns a response. onStartScene fills the scene from pending values, falling
 * back to the player, and consumes one-shot values left in the title, country and region
 * preferences. On the top bar's SAVE, local validation runs, then up to three profile requests and
 * two picture uploads are merged; each response writes its fields into the player and resets its
 * pending state, and completion stores the player and pops the scene. Server validation failures
 * are mapped back onto the scene's widgets.
 */
package com.solvotec.logic.settings.profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.logic.settings.sharedprefs.CountryCodePrefs;
import com.solvotec.logic.settings.sharedprefs.CountryNamePrefs;
import com.solvotec.logic.settings.sharedprefs.RegionCodePrefs;
import com.solvotec.logic.settings.sharedprefs.RegionNamePrefs;
import com.solvotec.logic.settings.sharedprefs.TitlePrefs;
import com.solvotec.service.model.base.ValidationErrorResponse;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateLocationRequest;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.service.model.player.api.request.UpdateTitleRequest;
import com.solvotec.service.model.player.api.response.PictureUploadResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.settings.Gender;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.location.ChangeLocationScene;
import com.solvotec.ui.settings.profile.EditProfileScene;
import com.solvotec.ui.settings.profile.EditProfileSceneAdapter;
import com.solvotec.ui.settings.profile.EditProfileSceneHandler;
import com.solvotec.ui.settings.title.ChangeTitleScene;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetEvent;
import com.solvotec.ui.widget.topbar.TopBarWidgetEventListener;
import com.solvotec.ui.widget.topbar.TopBarWidgetHandler;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import app.events.Player;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public
class EditProfileHandler implements EditProfileSceneHandler, TopBarWidgetEventListener {

    private final String                        logTag = EditProfileHandler.class.getSimpleName();
    /**
     * Both the profile picture and the wallpaper are reformatted into this format before upload.
     */
    private final static Bitmap.CompressFormat  compressFormat = Bitmap.CompressFormat.JPEG;

    protected final TopBarWidgetAdapter                 topBarWidget;

    /**
     * Set in bindScene from onCreateScene; the scene callbacks below dereference it, so they need
     * the scene to have been created first.
     */
    protected EditProfileSceneAdapter                   adapter;

    private final Player                            player;
    private final ProfileService                        profileService;
    private final StringPreference                      countryNamePrefs;
    private final StringPreference                      countryCodePrefs;
    private final StringPreference                      regionNamePrefs;
    private final StringPreference                      regionCodePrefs;
    private final StringPreference                      titlePrefs;
    private final PlayerProfileUtilities                profileUtilities;
    private final PictureUploadHelper                   pictureUploadHelper;
    private final ErrorHandler                          errorHandler;
    private final Router                                router;
    private final PictureChooser                        pictureChooser;
    private final Picasso                               picasso;
    private final PlayerStore                           playerStore;
    private final Reformatter                           reformatter;

    /**
     * Pending edits: a null field means unchanged, which the has...Change checks and the
     * validators rely on. Each is replaced by a fresh empty request once its save call returns a
     * response.
     */
    protected UpdateRequest                             updateRequest;
    protected UpdateLocationRequest                     updateRegionRequest;
    protected UpdateTitleRequest                        updateTitleRequest;
    /**
     * Non-null only while a picked picture awaits upload; while set, onStartScene shows its local
     * URI instead of the server URL.
     */
    protected UriTypedData                              profilePictureSource;
    protected UriTypedData                              wallpaperSource;

    /**
     * Save results are observed on this scheduler, set to the Android main thread in the
     * constructor.
     */
    protected Scheduler                                 uiScheduler;
    /**
     * Kept so onDestroyScene can unsubscribe a save that is still running.
     */
    private Subscription                                subscription;

    @Inject
    public EditProfileHandler(TopBarWidgetAdapter topBarWidget,
                              Player player,
                              ProfileService profileService,
                              ErrorHandler errorHandler,
                              Router router,
                              PictureChooser pictureChooser,
                              @TitlePrefs StringPreference titlePrefs,
                              @CountryNamePrefs StringPreference countryNamePrefs,
                              @CountryCodePrefs StringPreference countryCodePrefs,
                              @RegionNamePrefs StringPreference regionNamePrefs,
                              @RegionCodePrefs StringPreference regionCodePrefs,
                              PlayerProfileUtilities profileUtilities,
                              PictureUploadHelper pictureUploadHelper,
                              Picasso picasso,
                              PlayerStore playerStore,
                              Reformatter reformatter) {

        this.topBarWidget = topBarWidget;
        this.player = player;
        this.profileService = profileService;
        this.countryNamePrefs = countryNamePrefs;
        this.countryCodePrefs = countryCodePrefs;
        this.regionNamePrefs = regionNamePrefs;
        this.regionCodePrefs = regionCodePrefs;
        this.profileUtilities = profileUtilities;
        this.pictureUploadHelper = pictureUploadHelper;
        this.uiScheduler = AndroidSchedulers.mainThread();
        this.errorHandler = errorHandler;
        this.router = router;
        this.pictureChooser = pictureChooser;
        this.picasso = picasso;
        this.playerStore = playerStore;
        this.reformatter = reformatter;
        // Requests start empty, so until edits arrive hasProfileChanges, hasRegionChanges and
        // hasTitleChange are all false.
        this.updateRequest = new UpdateRequest();
        this.updateRegionRequest = new UpdateLocationRequest();
        this.updateTitleRequest = new UpdateTitleRequest();
        this.titlePrefs = titlePrefs;
    }

    @Override
    public void onCreateScene(Object scene, Bundle args) {
        this.bindScene((EditProfileSceneAdapter) scene, args);
    }

    @Override
    public void onDestroyScene() {
        // Unsubscribing keeps a save still in flight from calling back into the observer after the
        // scene is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Undoes the listener registration made in onSetTopBar.
        this.topBarWidget.removeSettingsSaveListener();
    }

    public void bindScene(EditProfileSceneAdapter scene, Bundle sceneArgs) {
        this.adapter = scene;
    }

    // /////////////////////////////
    // Events
    // /////////////////////////////

    @Override
    public void onStopScene() {
    }

    @Override
    public void onSetTopBar() {
        this.topBarWidget.setSettingsTopBar();
        this.topBarWidget.setTitle(R.string.settings_account_edit_profile);
        // Registers this handler so SAVE and CANCEL reach onTopBarEvent.
        this.topBarWidget.setSettingsSaveEventListener(this);
    }

    @Override
    public void onStartScene() {

        // Pending values win over the player's stored ones, so edits made before leaving for a
        // sub-scene are shown again on return.
        String name = updateRequest.name == null ? player.name : updateRequest.name;
        String city = (updateRequest.city == null ? player.location.cityName : updateRequest.city);
        String bio = updateRequest.bio == null ? player.bio : updateRequest.bio;

        if (Gender.fromString(updateRequest.gender == null ? player.gender : updateRequest.gender) == null) {
            Gender defaultGender = Gender.OTHER;
        }

        if (player.hasEmail()) {
            adapter.setAndShowEmailWidget(player.email);
        }
        this.adapter.setInfo(name, city, bio);

        this.adapter.setCountryWidget(updateRegionRequest.countryCode != null ? updateRegionRequest.countryName : player.location.countryName);
        this.adapter.setTitle(updateTitleRequest.title != null ? updateTitleRequest.title : player.title);

        // A picked but not yet uploaded picture is shown from its local URI; otherwise the URL is
        // built from the player's stored picture.
        String profileUrl = (profilePictureSource != null)
                ? String.valueOf(this.profilePictureSource.getUri())
                : pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.PROFILE_PICTURE_SMALL);
        adapter.setProfilePictureUrl(profileUrl);

        String wallpaperUrl = (wallpaperSource != null)
                ? String.valueOf(this.wallpaperSource.getUri())
                : pictureChooser.buildWallpaperUrl(player, ImgixImageTarget.PROFILE_WALLPAPER_SMALL);
        adapter.setWallpaperUrl(wallpaperUrl);

        // Country and region chosen elsewhere arrive through these preferences; each is consumed
        // once, copied into the pending location request and cleared to null so the next start
        // does not apply it again.
        if (!TextUtils.isEmpty(countryCodePrefs.get())) {
            adapter.setCountryWidget(countryNamePrefs.get());
            updateRegionRequest.countryCode = countryCodePrefs.get();
            updateRegionRequest.countryName = countryNamePrefs.get();
            countryCodePrefs.set(null);
            countryNamePrefs.set(null);
        }

        // Region is read after country so both can be in the pending request before hasRegionField
        // decides whether the region is kept.
        if (!TextUtils.isEmpty(regionCodePrefs.get())) {
            updateRegionRequest.regionCode = regionCodePrefs.get();
            updateRegionRequest.regionName = regionNamePrefs.get();
            regionCodePrefs.set(null);
            regionNamePrefs.set(null);
        }

        // When the effective country has no region field the pending region is dropped. Example: a
        // pending countryCode "CA" makes hasRegionField false, so a region chosen earlier is
        // cleared and updateRegionWidget hides the region widget.
        if (!hasRegionField()) {
            updateRegionRequest.regionCode = null;
            updateRegionRequest.regionName = null;
        }
        updateRegionWidget(updateRegionRequest.regionName != null ? updateRegionRequest.regionName : player.location.regionName);

        // A title from the preference is only taken when it differs from the player's current
        // title; the preference is cleared either way.
        if (!TextUtils.isEmpty(titlePrefs.get())) {
            String newTitle = titlePrefs.get();
            if (!player.title.equals(newTitle)) {
                adapter.setTitle(newTitle);
                updateTitleRequest.title = newTitle;
            }
            titlePrefs.set(null);
        }

    }

    @Override
    public void onNameChanged(String value) {

        // The raw value is compared before trimming. Example: with stored name "Ann", the value
        // "Ann " is not equal, so "Ann" becomes the pending name.
        if (value.equals(player.name)) {
            return;
        }

        updateRequest.name = value.trim();

    }

    @Override
    public void onCitySelected(String result) {

        if (result.equals(player.location.cityName)) {
            return;
        }

        updateRequest.city = result.trim();

    }

    @Override
    public void onGenderSelected(Gender gender) {

        // Compares the enum parsed from the player's stored string with the selection; only a
        // different gender is recorded, in its string form.
        if (Gender.fromString(player.gender) == gender) {
            //  gender doesn't need to be updated so return...
            return;
        }

        updateRequest.gender = gender.getGender();

    }

    @Override
    public void onBirthdaySelected(int year, int month, int day) {

        Calendar cal = Calendar.getInstance(Locale.US);
        // Calendar months are zero-based, so onBirthdaySelected(1990, 0, 15) is formatted below as
        // "1990-01-15".
        cal.set(year, month, day, 0, 0);

        // Only an accepted date is stored; an underage one leaves the pending birthday as it was
        // and shows an error on the birthday widget.
        if (profileUtilities.isOldEnough(year, month, day)) {

            // Same pattern and locale as the parse in onTopBarEvent, which turns this string back
            // into a date for the player.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String birthdayDateString = sdf.format(cal.getTime());

            updateRequest.birthday = birthdayDateString;

        } else {
            adapter.showError(EditProfileScene.WidgetType.BIRTHDAY, "[[edit-profile-scene.change-birthdate-error-underage]]");
        }

    }

    @Override
    public void onCountryClicked() {
        // Country and region open the same scene; only the is_region flag from createLocationArgs
        // differs, false here and true in onStateClicked.
        router.displayScene(ChangeLocationScene.class, createLocationArgs(false), Router.Navigators.TOP_BAR);
    }

    @Override
    public void onStateClicked() {
        router.displayScene(ChangeLocationScene.class, createLocationArgs(true), Router.Navigators.TOP_BAR);
    }

    @Override
    public void onTitleClicked() {
        // No arguments are passed; when this scene starts again, onStartScene reads any title left
        // in titlePrefs.
        router.displayScene(ChangeTitleScene.class, null, Router.Navigators.TOP_BAR);
    }

    protected Bundle createLocationArgs(boolean isRegion) {
        Bundle locationArgs = new Bundle();
        locationArgs.putBoolean("is_region", isRegion);
        return locationArgs;
    }

    @Override
    public void onBioChanged(String value) {
        // Same rule as onNameChanged: an unchanged raw value is ignored, any other is stored
        // trimmed.
        if (value.equals(player.bio)) {
            return;
        }
        updateRequest.bio = value.trim();
    }

    @Override
    public boolean onTopBarEvent(TopBarWidgetEvent event, TopBarWidgetHandler handler, final Router router) {

        // A SAVE that fails validation falls through to the last branch, which only stops the
        // loading indicator, as does any event other than SAVE or CANCEL.
        if (event == TopBarWidgetEvent.SAVE && !hasValidationErrors()) {

            // A part without pending changes stays an empty observable, which completes at once
            // and so does not hold up the merged completion.
            Observable<Response> profileUpdate = Observable.empty();
            if (hasProfileChanges()) {
                profileUpdate = profileService.update(updateRequest)
                        .doOnNext(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                if (updateRequest.name != null) {
                                    player.name = updateRequest.name;
                                }
                                if (updateRequest.gender != null) {
                                    player.gender = updateRequest.gender;
                                }
                                if (updateRequest.city != null) {
                                    player.location.cityName = updateRequest.city;
                                }
                                if (updateRequest.bio != null) {
                                    player.bio = updateRequest.bio;
                                }
                                if (updateRequest.birthday != null) {
                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        // A birthday string that does not parse is logged and
                                        // shown in an error dialog, while the request below is
                                        // still reset.
                                        player.setBirthdayDate(sdf.parse(updateRequest.birthday));
                                    } catch (ParseException e) {
                                        Log.e(logTag, "Error updating birthday", e);
                                        router.showSolvoTecDialog(ErrorDialog.build()
                                                .setTracker(EditProfileHandler.class, "onTopBarEvent", "Error updating birthday", e));
                                    }
                                }
                                // Reset per part rather than on overall completion, so if another
                                // part of the save fails, a later SAVE resends only what has not
                                // yet been applied.
                                updateRequest = new UpdateRequest();
                            }
                        });
            }

            Observable<Response> regionUpdate = Observable.empty();
            if (hasRegionChanges()) {
                regionUpdate = profileService.updateLocation(updateRegionRequest)
                        .doOnNext(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                // The name fields are copied together with their codes, keyed on
                                // the code being set.
                                if (updateRegionRequest.countryCode != null) {
                                    player.location.countryCode = updateRegionRequest.countryCode;
                                    player.location.countryName = updateRegionRequest.countryName;
                                }
                                if (updateRegionRequest.regionCode != null) {
                                    player.location.regionCode = updateRegionRequest.regionCode;
                                    player.location.regionName = updateRegionRequest.regionName;
                                }
                                updateRegionRequest = new UpdateLocationRequest();
                            }
                        });
            }

            Observable<Response> titleUpdate = Observable.empty();
            if (hasTitleChange()) {
                titleUpdate = profileService.updateTitle(updateTitleRequest)
                        .doOnNext(new Action1<Response>() {
                            @Override
                            public void call(Response response) {
                                player.title = updateTitleRequest.title;
                                updateTitleRequest = new UpdateTitleRequest();
                            }
                        });
            }

            Observable<PictureUploadResponse> profileUpload = uploadProfilePicture();
            Observable<PictureUploadResponse> wallpaperUpload = uploadWallpaper();

            // merge subscribes to all five at once; the observer's onCompleted fires only after
            // every one completes, and the first error ends the whole save.
            subscription = Observable.merge(profileUpdate, regionUpdate, titleUpdate, profileUpload, wallpaperUpload)
                    .observeOn(uiScheduler)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            // The player, already updated by the doOnNext callbacks, is written to
                            // the store before leaving the scene.
                            playerStore.put(player);
                            router.popFromStack();
                        }

                        @Override
                        public void onError(Throwable e) {
                            topBarWidget.stopLoadingIndicator();
                            // The shared ErrorHandler gets the first chance; the local handleError
                            // runs only when it returns false.
                            if (!errorHandler.handleError(e)) {
                                handleError(e);
                            }
                        }

                        @Override
                        public void onNext(Object result) {
                            // nothing
                        }
                    });

        } else if (event == TopBarWidgetEvent.CANCEL) {
            // Leaves the scene without sending any pending edit.
            router.popFromStack();
        } else {
                topBarWidget.stopLoadingIndicator();
        }
        // Returns false whichever branch ran.
        return false;
    }

    /**
     * Returns an empty observable when nothing was picked; otherwise reformats the picked image
     * into bytes, uploads them, then stores the returned photo in the player and clears the
     * source.
     */
    private Observable<PictureUploadResponse> uploadProfilePicture() {
        if (profilePictureSource == null) {
            return Observable.empty();
        }
        // The wallpaper is reformatted with the same arguments.
        Observable<byte[]> profileReformat = reformatter.reformat(picasso, profilePictureSource.getUri(),
                                                                  960, 960, 80, compressFormat);
        return profileReformat
                .flatMap(new Func1<byte[], Observable<PictureUploadResponse>>() {
                    @Override
                    public Observable<PictureUploadResponse> call(byte[] data) {
                        TypedByteArray profileBytes = new TypedByteArray("image/*", data);
                        return profileService.uploadProfilePicture(profileBytes)
                                .doOnNext(new Action1<PictureUploadResponse>() {
                                    @Override
                                    public void call(PictureUploadResponse response) {
                                        player.profilePhoto = response.profilePhoto;
                                        // Clearing the source makes onStartScene and later saves
                                        // fall back to the player's stored picture.
                                        profilePictureSource = null;
                                    }
                                });
                    }
                });
    }

    /**
     * Works like uploadProfilePicture, but sends through uploadWallpaper and stores
     * response.wallpaper.
     */
    private Observable<PictureUploadResponse> uploadWallpaper() {
        if (wallpaperSource == null) {
            return Observable.empty();
        }
        Observable<byte[]> wallpaperReformat = reformatter.reformat(picasso, wallpaperSource.getUri(),
                                                                    960, 960, 80, compressFormat);
        return wallpaperReformat
                .flatMap(new Func1<byte[], Observable<PictureUploadResponse>>() {
                    @Override
                    public Observable<PictureUploadResponse> call(byte[] data) {
                        TypedByteArray profileBytes = new TypedByteArray("image/*", data);
                        return profileService.uploadWallpaper(profileBytes)
                                .doOnNext(new Action1<PictureUploadResponse>() {
                                    @Override
                                    public void call(PictureUploadResponse response) {
                                        player.wallpaper = response.wallpaper;
                                        wallpaperSource = null;
                                    }
                                });
                    }
                });
    }

    /**
     * Checks bio, then city, then name, stopping at the first reported error, so these validators
     * show at most one message per SAVE.
     */
    private boolean hasValidationErrors() {

        boolean hasError = validateBio();
        hasError = hasError || validateCity();
        hasError = hasError || validateName();

        return hasError;
    }

    /**
     * Returns what adapter.showError returns for the first rule that fails, so whether SAVE is
     * blocked follows that return value; a null name means unchanged and passes.
     */
    private boolean validateName() {

        if (updateRequest.name == null) {
            return false;
        }

        // Names under two characters fail: "A" gets the min-length error, while "Al" goes on to
        // the next check.
        if (updateRequest.name.isEmpty() || updateRequest.name.length() <= 1) {
            return adapter.showError(EditProfileScene.WidgetType.NAME, "[[edit-profile-scene.change-name-error-min-length]]");
        }

        // String.length counts UTF-16 units, so 140 units pass and 141 fail.
        if (updateRequest.name.length() > 140) {
            return adapter.showError(EditProfileScene.WidgetType.NAME, "[[edit-profile-scene.change-name-error-max-length]]");
        }

        if (profileUtilities.containsEmoji(updateRequest.name) == true) {
            return adapter.showError(EditProfileScene.WidgetType.NAME, "[[edit-profile-scene.change-name-error-emoji]]");
        }

        return false;
    }

    /**
     * City has no minimum length, only the 140-unit limit and the emoji check.
     */
    private boolean validateCity() {

        if (updateRequest.city == null) {
            return false;
        }

        if (updateRequest.city.length() > 140) {
            return adapter.showError(EditProfileScene.WidgetType.CITY, "[[edit-profile-scene.change-city-error-max-length]]");
        }

        if (profileUtilities.containsEmoji(updateRequest.city) == true) {
            return adapter.showError(EditProfileScene.WidgetType.CITY, "[[edit-profile-scene.change-city-error-emoji]]");
        }

        return false;
    }

    private boolean validateBio() {

        if (updateRequest.bio != null && updateRequest.bio.length() > 140) {
            return adapter.showError(EditProfileScene.WidgetType.BIO, "[[edit-profile-scene.change-bio-error-max-length]]");
        }

        return false;
    }

    /**
     * Only reached when the shared ErrorHandler declined the error. A RetrofitError with status
     * 400 or 422 is read as a ValidationErrorResponse and shown on the widgets, other statuses get
     * nothing more here, and any other throwable is logged and shown in an error dialog.
     */
    protected void handleError(Throwable e) {
        if (e instanceof RetrofitError) {
            RetrofitError error = (RetrofitError) e;

            int statusCode = error.getResponse().getStatus();

            if (statusCode == 400 || statusCode == 422) {
                showValidationErrors((ValidationErrorResponse) error.getBodyAs(ValidationErrorResponse.class));
            }
        } else {
            Log.e(logTag, "Error editing profile", e);
            router.showSolvoTecDialog(ErrorDialog.build()
                    .setTracker(EditProfileHandler.class, "handleError", "Error editing profile", e));
        }
    }

    private void showValidationErrors(ValidationErrorResponse error) {

        // Only the first message per field is shown, and only for name, birthday, city and bio;
        // other keys in the response are ignored.
        if (error.errors.containsKey("name")) {
            final String e = error.errors.get("name").get(0);
            adapter.showError(EditProfileScene.WidgetType.NAME, e);
        }

        if (error.errors.containsKey("birthday")) {
            final String e = error.errors.get("birthday").get(0);
            adapter.showError(EditProfileScene.WidgetType.BIRTHDAY, e);
        }

        if (error.errors.containsKey("city")) {
            final String e = error.errors.get("city").get(0);
            adapter.showError(EditProfileScene.WidgetType.CITY, e);
        }

        if (error.errors.containsKey("bio")) {
            final String e = error.errors.get("bio").get(0);
            adapter.showError(EditProfileScene.WidgetType.BIO, e);
        }
    }

    @Override
    public void setProfileUri(Uri photo) {
        Log.d(logTag, "Setting profile uri to: " + photo);
        profilePictureSource = pictureUploadHelper.createPictureSource(photo);
        adapter.setProfilePictureUrl(photo.toString());
    }

    @Override
    public void setWallpaperUri(Uri photo) {
        Log.d(logTag, "Setting wallpaper uri to: " + photo);
        wallpaperSource = pictureUploadHelper.createPictureSource(photo);
        adapter.setWallpaperUrl(photo.toString());
    }

    /**
     * Shows the region widget with regionName when the effective country has regions, otherwise
     * hides it with no text.
     */
    protected void updateRegionWidget(String regionName) {
        if (hasRegionField()) {
            adapter.setRegionWidget(regionName, true);
        } else {
            adapter.setRegionWidget(null, false);
        }
    }

    /**
     * A pending country decides alone, and only "US" has a region field; without one, the player's
     * stored location decides.
     */
    protected boolean hasRegionField() {
        if (updateRegionRequest.countryCode == null) {
            return player.location.hasRegion();
        }
        return updateRegionRequest.countryCode.equals("US");
    }

    protected boolean hasRegionChanges() {
        // A pending country is enough to send the location request, even without a region.
        return updateRegionRequest.regionCode != null || updateRegionRequest.countryCode != null;
    }

    protected boolean hasProfileChanges() {
        // Any non-null field sends the update call, though the local validators only check name,
        // city and bio.
        return updateRequest.locale != null
                || updateRequest.city != null
                || updateRequest.gender != null
                || updateRequest.birthday != null
                || updateRequest.isPrivate != null
                || updateRequest.name != null
                || updateRequest.bio != null;
    }

    protected boolean hasTitleChange() {
        return updateTitleRequest.title != null;
    }

}
