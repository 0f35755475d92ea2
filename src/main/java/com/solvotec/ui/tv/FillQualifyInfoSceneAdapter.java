/*
 * Calls the handler makes into the scene: read and check the form, show an error or loading state,
 * and show the profile picture.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.tv.entities.CastingInformationUi;

public interface FillQualifyInfoSceneAdapter extends BaseSceneAdapter {
    void showErrorValidationMessage(String errorMessage);

    CastingInformationUi getFieldsInformation();

    void setProfilePictureUrl(String profilePictureUrl);

    void showLoading(boolean loading);

    /**
     * The scene returns null when all fields pass, otherwise the first error message.
     */
    String validateFields();
}
