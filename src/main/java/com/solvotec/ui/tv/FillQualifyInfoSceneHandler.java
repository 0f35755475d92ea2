/*
 * Calls the scene makes on its handler: button clicks, the picked birthday and profile picture
 * file, and reads of the stored birthday and image URL.
 */
package com.solvotec.ui.tv;

import android.net.Uri;

import com.solvotec.ui.core.scene.BaseSceneHandler;

import java.util.Date;

public interface FillQualifyInfoSceneHandler extends BaseSceneHandler<FillQualifyInfoSceneAdapter> {
    void setProfilePictureTypeFile(String currentPicturePath, Uri currentPictureUri);

    void closeScene();

    String getPlayerImageUrl();

    void onSubmitButtonClicked();

    void onViewTermsAndConditions();

    void pickedBirthday(Date birthday);

    /**
     * May return null; the scene then opens the date dialog on a default date instead.
     */
    Date getPlayerBirthday();

    void onCloseBtnClicked();

    void hideKeyboard();
}
