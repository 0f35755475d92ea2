/*
 * The view operations a PostSceneHandler can call on the post composer. PostScene implements them,
 * and this interface is the adapter type argument of PostSceneHandler.
 */
package com.solvotec.ui.post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.squareup.picasso.Picasso;

public interface PostSceneAdapter extends BaseSceneAdapter {
    void hideKeyboard();
    void showKeyboard();
    void disablePublishButton();
    void enablePublishButton();
    void dismiss();
    void setPostText(String text);
    String getPostText();
    void setProfilePicture(Picasso picasso, String imageUrl);
    Context getContext();
    Rect getThumbnailSize();

    void setLinkPreview(String title, String url, String desc, Picasso picasso, String thumbnail);

    void setTopicName(String name);

    /**
     * PostScene answers this from whether its link preview view is visible.
     */
    boolean hasLink();

    void setThumbnail(Bitmap bitmap);

    void clearThumbnail();

    void clearLinkPreview();
}
