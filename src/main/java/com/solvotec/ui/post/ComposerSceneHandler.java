/*
 * Logic side of the post composer, which its view calls for topic choice, links, pictures,
 * publishing and re-sharing.
 */
package com.solvotec.ui.post;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ComposerSceneHandler extends BaseSceneHandler<ComposerSceneAdapter> {

    void pickTopicToComposeIn();

    void onLinkSubmitted(String url);

    void clearTopicFromPostDestination();

    void onPublishClicked(String text);

    String polishUrl(String string);

    String getPlayerName();

    void onCameraClicked(Fragment fragment);

    void onGalleryClicked(Fragment fragment);

    /**
     * Takes the hosting activity along with the usual result arguments, so a view can forward its
     * result callback unchanged.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onThumbnailClicked();

    void clearPostData();

    void previewURL(String myUrl);

    void onReShare(FeedItemUi feedItemUi);
}
