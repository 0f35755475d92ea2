/*
 * Actions PostScene forwards to its logic layer: clicks, activity results, link submissions and
 * text changes for URL preview, plus the player name for the target label.
 */
package com.solvotec.ui.post;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface PostSceneHandler extends BaseSceneHandler<PostSceneAdapter> {
    void onPublishClicked(String postData);
    void onCameraClicked(Fragment fragment);
    void onGalleryClicked(Fragment fragment);
    void onActivityResult(Activity activity, int originCodeRequest, int resultCode, Intent data);
    void onLinkSubmitted(String uri);
    String getPlayerName();

    void onThumbnailClicked();
    void clearPostData();
    void previewURL(String partialUrl);
}
