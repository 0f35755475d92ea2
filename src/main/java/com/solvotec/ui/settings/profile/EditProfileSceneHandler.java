/*
 * Callbacks the edit-profile screen sends to its handler: text edits, taps on the title, country
 * and region rows, chosen images as URIs, plus birthday and gender selections.
 */
package com.solvotec.ui.settings.profile;

import android.net.Uri;

import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.settings.Gender;

public interface EditProfileSceneHandler extends BaseSceneHandler<EditProfileSceneAdapter> {

    void onBirthdaySelected(int year, int month, int day);

    void onGenderSelected(Gender gender);

    void onCitySelected(String city);

    void onNameChanged(String name);

    void onBioChanged(String bio);

    void onCountryClicked();

    void onTitleClicked();

    void onStateClicked();

    void setProfileUri(Uri profileUri);

    void setWallpaperUri(Uri wallpaperUri);
}
