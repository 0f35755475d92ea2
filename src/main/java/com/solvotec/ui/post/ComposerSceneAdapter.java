/*
 * View-side operations of the post composer that its handler calls. They read and set the post
 * text and topic, show link, re-share and thumbnail previews, and toggle the publish, gallery and
 * camera buttons and the keyboard.
 */
package com.solvotec.ui.post;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.squareup.picasso.Picasso;

public interface ComposerSceneAdapter extends BaseSceneAdapter {

    void setDestination(boolean clearTopic);

    boolean hasLink();

    String getPostText();

    void setTopicName(String topicName);

    /**
     * Picasso is passed in on each image call, so an implementation needs no image loader of its
     * own.
     */
    void setProfilePicture(Picasso imageLoader, String url);

    void startLoadingIndicator();

    void setLinkPreview(String url, String title, String content, Picasso imageLoader, String imageUrl);

    void clearLinkPreview();

    ImageView getThumbnail();

    void disableGalleryAndCameraButtons();

    Rect getThumbnailSize();

    void setThumbnail(Bitmap bitmap);

    void clearThumbnail();

    void disablePublishButton();

    void enablePublishButton();

    void setPostText(String text);

    boolean isReShare();

    void setReSharePreview(FeedItemUi feedItemUi, Picasso imageLoader);

    void dismiss();

    void showLvlRestriction(int composerTopLevelCap);

    void hideKeyboard();

    void showKeyboard();
}
