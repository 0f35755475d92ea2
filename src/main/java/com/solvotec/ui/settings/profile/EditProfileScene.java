/*
 * Profile editing screen that shows name, city, bio, email, title, country, region, profile
 * picture and wallpaper, and forwards edits to the injected handler. setupView binds the widgets
 * and their fixed click listeners, then the adapter setters fill them in. setInfo attaches text
 * watchers that report each edit until onPause removes them. Picking an image runs from a
 * camera-or-gallery dialog to openImageIntent, which registers a callback on the shared camera
 * helper. The gallery path first passes a storage permission check, and onActivityResult hands
 * results back to the helper so it can report the chosen picture's URI.
 */
package com.solvotec.ui.settings.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.settings.EditProfileHelper;
import com.solvotec.ui.settings.ImageSource;
import com.solvotec.ui.widget.settings.GenderAdapter;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.settings.SettingsProfilePicWidget;
import com.solvotec.ui.widget.settings.SettingsWidget;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class EditProfileScene extends MainBaseFragment implements IRoutable, EditProfileSceneAdapter {

    /**
     * Request codes carried through the image dialog and matched in the camera helper callback to
     * decide whether the picture becomes the profile picture or the wallpaper; the two must stay
     * distinct.
     */
    public static final int SELECT_PICTURE_REQUEST_CODE = 5885522;
    public static final int SELECT_WALLPAPER_REQUEST_CODE = 5885523;

    private SettingsEditTextWidget nameWidget;
    private SettingsEditTextWidget cityWidget;
    private SettingsEditTextWidget bioWidget;
    private SettingsWidget emailWidget;
    private SettingsProfilePicWidget profilePictureWidget;
    private SettingsWidget wallpaperWidget;
    private SettingsWidget titleWidget;
    private SettingsWidget countryWidget;
    private SettingsWidget regionWidget;


    private GenderAdapter genderAdapter;

    /**
     * Injected fields are package-private so the injection adapter can assign them directly right
     * after construction.
     */
    @Inject
    EditProfileSceneHandler sceneHandler;

    @Inject
    EditProfileHelper editProfileHelper;

    @Inject
    CameraHelper cameraHelper;

    @Inject
    Picasso picasso;

    @Inject
    TranslationHandler translationHandler;

    public EditProfileScene() {
        super(R.layout.scene_edit_profile);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        nameWidget = (SettingsEditTextWidget) view.findViewById(R.id.name_widget);
        titleWidget = (SettingsWidget) view.findViewById(R.id.title_widget);
        titleWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onTitleClicked();
            }
        });

        cityWidget = (SettingsEditTextWidget) view.findViewById(R.id.city_widget);
        bioWidget = (SettingsEditTextWidget) view.findViewById(R.id.bio_widget);
        emailWidget = (SettingsWidget) view.findViewById(R.id.email_widget);
        countryWidget = (SettingsWidget) view.findViewById(R.id.country_widget);
        regionWidget = (SettingsWidget) view.findViewById(R.id.region_widget);

        genderAdapter = new GenderAdapter(view.getContext());
        profilePictureWidget = (SettingsProfilePicWidget) view.findViewById(R.id.profile_picture_widget);
        wallpaperWidget = (SettingsWidget) view.findViewById(R.id.wallpaper_widget);
        profilePictureWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageDialog(SELECT_PICTURE_REQUEST_CODE);
            }
        });

        wallpaperWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageDialog(SELECT_WALLPAPER_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onPause() {
        hideKeyboard();
        removeTextChangeListeners();
        super.onPause();
    }

    private void removeTextChangeListeners() {
        nameWidget.removeTextChangedListener();
        cityWidget.removeTextChangedListener();
        bioWidget.removeTextChangedListener();
    }

    @Override
    public void setInfo(String name, String city, String bio) {
        nameWidget.setText(name);
        nameWidget.addTextChangedListener(getSettingsWidgetTextWatcher(nameWidget, WidgetType.NAME));
        cityWidget.setText(city);
        cityWidget.addTextChangedListener(getSettingsWidgetTextWatcher(cityWidget, WidgetType.CITY));
        bioWidget.setText(bio);
        bioWidget.addTextChangedListener(getSettingsWidgetTextWatcher(bioWidget, WidgetType.BIO));
    }

    /**
     * The watcher clears the widget's error on any edit. After the edit it sends the full current
     * text to the handler method chosen by type; for example, typing a letter into an empty name
     * field calls onNameChanged with that single letter. CITY text goes to onCitySelected, and
     * BIRTHDAY matches no branch, so it reports nothing.
     */
    private TextWatcher getSettingsWidgetTextWatcher(final SettingsWidget widget, final WidgetType type) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                widget.hideErrorIfNeeded();
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (type == WidgetType.NAME) {
                    sceneHandler.onNameChanged(s.toString());
                } else if (type.equals(WidgetType.CITY)) {
                    sceneHandler.onCitySelected(s.toString());
                } else if (type.equals(WidgetType.BIO)) {
                    sceneHandler.onBioChanged(s.toString());
                }
            }
        };
    }

    @Override
    public boolean showError(WidgetType type, String errorText) {
        hideKeyboard();
        if (type.equals(WidgetType.NAME)) {
            nameWidget.setError(errorText);
            return true;
        } else if (type.equals(WidgetType.BIO)) {
            bioWidget.setError(errorText);
            return true;
        }
        return false;
    }

    @Override
    public void setAndShowEmailWidget(String email) {
        emailWidget.setVisibility(View.VISIBLE);
        emailWidget.hideSeeMoreArrow();
        emailWidget.setTitle(email);
    }

    @Override
    public void setCountryWidget(String text) {
        countryWidget.setTitle(text);
        countryWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                sceneHandler.onCountryClicked();
            }
        });
    }

    @Override
    public void setTitle(String text) {
        titleWidget.setTitle(text);
    }

    @Override
    public void setRegionWidget(String text, boolean isVisible) {
        if(isVisible) {
            regionWidget.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(text)) {
                regionWidget.setTitle(text);
            } else {
                regionWidget.setTitle("[[us-state.XX]]");
            }
            regionWidget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    sceneHandler.onStateClicked();
                }
            });
        } else {
            regionWidget.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void setProfilePictureUrl(String profilePictureUrl) {
        profilePictureWidget.setProfilePicture(picasso, profilePictureUrl);
    }

    @Override
    public void setWallpaperUrl(String wallpaperUrl) {
        wallpaperWidget.setImage(picasso, wallpaperUrl, new RoundCornerTransformation(0.125f));
    }

    /**
     * Item index 0 is the camera; any other index, in practice 1 for the second item, selects the
     * gallery. The request code is captured for the callback set up in openImageIntent.
     */
    private void showSelectImageDialog(final int request) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openImageIntent(request, (which == 0 ? ImageSource.CAMERA : ImageSource.GALLERY));
            }
        };

        new AlertDialog.Builder(getActivity())
                .setTitle(translationHandler.translate("[[choose-picture-dialog.title]]"))
                .setItems(new CharSequence[] {translationHandler.translate("[[choose-picture-dialog.take-photo]]"),
                        translationHandler.translate("[[choose-picture-dialog.chose-photo]]")}, listener)
                .show();
    }

    /**
     * The listener is installed on the helper before the camera or gallery intent is dispatched,
     * so it is in place when the helper reports the picture; a request code other than the two
     * known ones is ignored.
     */
    private void openImageIntent(final int request, ImageSource imageSource) {
        this.cameraHelper.setListener(new CameraHelper.Listener() {
            @Override
            public void pictureIsReady() {
                switch (request) {

                    case SELECT_PICTURE_REQUEST_CODE:
                        sceneHandler.setProfileUri(cameraHelper.getCurrentPictureUri());
                        break;

                    case SELECT_WALLPAPER_REQUEST_CODE:
                        sceneHandler.setWallpaperUri(cameraHelper.getCurrentPictureUri());
                        break;
                    default:
                        break;
                }
            }
        });

        switch (imageSource) {
            case CAMERA:
                this.cameraHelper.dispatchTakePictureIntent(this);
                break;
            case GALLERY:
                galleryPermissionManger();
                break;
            default:
                break;
        }
    }

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private void galleryPermissionManger() {
        // Below API 23 storage permission is granted at install time, so the gallery opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkPermission()) {
                this.cameraHelper.dispatchOpenGalleryIntent(this);
            } else {
                // When the system prompt is shown the answer arrives later, and
                // onRequestPermissionsResult opens the gallery on a grant.
                requestPermission();
                if (checkPermission()) {
                    this.cameraHelper.dispatchOpenGalleryIntent(this);
                }
            }
        } else {
            this.cameraHelper.dispatchOpenGalleryIntent(this);
        }
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // If the rationale flag is set, only a toast is shown and no request is made, so the
        // gallery does not open from this call.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getActivity(), " Please allow access to storage permission in App Settings", Toast.LENGTH_LONG).show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the gallery only for this request code with at least one result whose first entry
        // is a grant; an empty result array, as after a cancelled request, does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.cameraHelper.dispatchOpenGalleryIntent(this);
        }
    }

 @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Every activity result is passed to the camera helper whatever its request code, so the
      // helper can handle the camera and gallery results it started.
      cameraHelper.onActivityResult(getActivity(), requestCode, resultCode, data);
   }

   @Override
   public void debugMode(boolean isDebug) {
   }

   /**
    * BIRTHDAY has no widget, watcher branch or error display in this scene.
    */
   public enum WidgetType {NAME, BIRTHDAY, CITY, BIO}
}
