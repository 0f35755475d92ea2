/*
 * Turns players, avatars, questions, topics and raw URLs into image URLs sized for one particular
 * use on screen. Nearly every method passes a source URL and an ImgixImageTarget to
 * imgixHandler.modifyUrl, which produces the final URL. The target chosen sets the use, such as a
 * medium profile picture or a tiny generic image. Profile and avatar lookups fall back to a
 * bundled resource URI from getDefaultPictureUrl when there is no photo, while wallpaper lookups
 * return null instead.
 */
package com.solvotec.logic;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import app.events.Avatar;
import app.events.BasePlayer;
import app.events.Question;
import app.events.Topic;

import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PictureChooser implements ValueResolver
{
    final private Application application;
    final private ImgixHandler imgixHandler;

    @Inject
    public PictureChooser(Application application, ImgixHandler imgixHandler)
    {
        this.imgixHandler = imgixHandler;
        this.application = application;
    }

    @Override
    public String resolveOffer(BasePlayer player)
    {
        // A ValueResolver entry that always asks for the medium profile-picture target.
        return buildProfilePictureUrl(player, ImgixImageTarget.PROFILE_PICTURE_MEDIUM);
    }

    public String buildProfilePictureUrl(BasePlayer player, ImgixImageTarget imageTarget)
    {
        // Falls back to the default picture when the photo, its URL or the URL text is missing.
        // For example, a url of "" returns the bundled resource URI instead of a modified empty
        // URL.
        if (player.profilePhoto != null && player.profilePhoto.url != null && !player.profilePhoto.url.isEmpty())
        {
            return imgixHandler.modifyUrl(player.profilePhoto.url, imageTarget);
        }
        else
        {
            return getDefaultPictureUrl();
        }
    }

    public String buildPlayerPictureUrl(Avatar avatar, ImgixImageTarget target) {
        // Unlike buildProfilePictureUrl, this checks only that the photo object exists. A photo
        // whose url is null or empty is still passed on to modifyUrl.
        if(avatar.profilePhoto != null) {
            return imgixHandler.modifyUrl(avatar.profilePhoto.url, target);
        }
        else {
            return getDefaultPictureUrl();
        }
    }

    @Override
    public String resolveOfferLabel(BasePlayer player)
    {
        // A ValueResolver entry that returns the player's wallpaper at the wallpaper target, or
        // null when the player has none.
        return buildWallpaperUrl(player, ImgixImageTarget.PROFILE_WALLPAPER);
    }

    public String getStoreImageUrl(String url)
    {
        return imgixHandler.modifyUrl(url, ImgixImageTarget.STORE_IMAGE);
    }

    @Override
    public String resolveItem(Question question)
    {
        // Passes the question's photo URL to modifyUrl with no null check.
        return imgixHandler.modifyUrl(question.getPhotoUrl(), ImgixImageTarget.QUESTION_IMAGE);
    }

    @Override
    public String resolveText(String url)
    {
        // Same kind of source as resolveItem, but sized with the QUESTION_IMAGE_SP target.
        return imgixHandler.modifyUrl(url, ImgixImageTarget.QUESTION_IMAGE_SP);
    }

    @Override
    public String resolveReward(Topic topic)
    {
        return imgixHandler.modifyUrl(topic.getPictureUrl(), ImgixImageTarget.TOPIC_ICON_LARGE);
    }

    public String getChatTopicIconUrl(Topic topic)
    {
        // The same topic picture as resolveReward, but at the medium chat-icon target instead of
        // the large topic icon.
        return imgixHandler.modifyUrl(topic.getPictureUrl(), ImgixImageTarget.CHAT_TOPIC_ICON_MEDIUM);
    }

    @Override
    public String resolveAlias(String alias) {
        return imgixHandler.modifyUrl(alias, ImgixImageTarget.CHAT_STICKER);
    }

    @Override
    public String resolveFallback(String url)
    {
        return imgixHandler.modifyUrl(url, ImgixImageTarget.GENERIC_TINY_IMAGE);
    }

    public String buildWallpaperUrl(BasePlayer player, ImgixImageTarget imageTarget)
    {
        // Returns null rather than a default when there is no wallpaper URL, so callers must
        // handle null. An empty url is still passed on to modifyUrl.
        if (player.wallpaper != null && player.wallpaper.url != null)
        {
            return imgixHandler.modifyUrl(player.wallpaper.url, imageTarget);
        }
        return null;
    }

    public String getImageUrl(String url, ImgixImageTarget imageTarget)
    {
        return imgixHandler.modifyUrl(url, imageTarget);
    }

    /**
     * Package-private. Builds an android.resource URI from the app's package name and a fixed
     * resource id, so it points at a resource bundled in this app.
     */
    String getDefaultPictureUrl()
    {
        // resource uri of the bundled default picture
        final String uriString = ContentResolver.SCHEME_ANDROID_RESOURCE +"://" + application.getPackageName() + "/2131230942";
        Uri imageUri = Uri.parse(uriString);
        // Going through Uri returns the fallback as a String, the same type as the modified URLs.
        return imageUri.toString();
    }
}
