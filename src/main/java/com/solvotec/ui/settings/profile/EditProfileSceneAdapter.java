/*
 * Screen operations the edit-profile handler calls to fill in fields, show validation errors,
 * reveal the email, country, title and region rows, set picture URLs and get the activity context.
 */
package com.solvotec.ui.settings.profile;

import android.content.Context;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface EditProfileSceneAdapter extends BaseSceneAdapter {

    void setInfo(String name, String city, String bio);

    boolean showError(EditProfileScene.WidgetType type, String errorText);

    void setAndShowEmailWidget(String email);

    void setCountryWidget(String text);

    void setTitle(String text);

    void setRegionWidget(String text, boolean isVisible);

    Context getActivityContext();

    void setProfilePictureUrl(String profilePictureUrl);

    void setWallpaperUrl(String wallpaperUrl);
}
