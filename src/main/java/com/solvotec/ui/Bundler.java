/*
 * Builds and reads Android argument Bundles using the keys in BundleKeys, as one injected
 * singleton marked deprecated. Each create method returns a fresh Bundle; some combine others
 * through putAll, so a bundle can carry player, collection and flag entries together. Most readers
 * accept a null bundle and return null, 0 or false. shouldOpenDrawerAfterClosingChat and
 * isGameResultOpenedFromHistory read from the bundle directly, so callers must pass a non-null
 * one.
 */
package com.solvotec.ui;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import static com.solvotec.ui.BundleKeys.*;

@Deprecated
@Singleton
public class Bundler {

    @Inject
    public Bundler() {
    }

    public Bundle createPlayerBundle(String playerId) {
        Bundle args = new Bundle();
        args.putString(PLAYER_ID, playerId);
        return args;
    }

    /**
     * Reuses the one-argument overload, so the bundle holds both PLAYER_ID and PLAYER_NAME.
     */
    public Bundle createPlayerBundle(String playerId, String playerName) {
        Bundle args = createPlayerBundle(playerId);
        args.putString(PLAYER_NAME, playerName);
        return args;
    }

    public Bundle createTvTopicListBundle(String tvCountry) {
        Bundle args = new Bundle();
        args.putString(TV_TOPIC_LIST_COUNTRY, tvCountry);
        return args;
    }

    public Bundle createChatBundle(String playerId, boolean openUserDrawerOnClose) {
        Bundle args = new Bundle();
        args.putString(PLAYER_ID, playerId);
        args.putBoolean(OPEN_DRAWER_AFTER_CLOSING_CHAT, openUserDrawerOnClose);
        return args;
    }

    /**
     * A missing key reads as false; args must not be null.
     */
    public boolean shouldOpenDrawerAfterClosingChat(Bundle args) {
        return args.getBoolean(OPEN_DRAWER_AFTER_CLOSING_CHAT);
    }

    public Bundle createTopicBundle(String topicSlug) {
        Bundle args = new Bundle();
        args.putString(TOPIC_SLUG, topicSlug);
        return args;
    }

    /**
     * The play-now marker is stored as the string "Yes", not a boolean, so readers must fetch it
     * with getString.
     */
    public Bundle createTopicBundleForPlayNowTournamentBanner(String topicSlug) {
        Bundle args = new Bundle();
        args.putString(TOPIC_SLUG, topicSlug);
        args.putString(IS_FROM_PLAY_NOW, "Yes");
        return args;
    }

    /**
     * Packs everything a single-player game start needs into one bundle and marks it with
     * START_SINGLE_PLAYER set to true.
     */
    public Bundle createSinglePlayerGameBundle(String topicSlug, String topicName,
            String topicCategory, String topicIconUrl, int topicsFolderId, String topicDescription,
            long topicFollowers, String tournamentType, String tournamentId, int packSize, int packCount, int entryFee) {
        Bundle args = new Bundle();
        args.putBoolean(START_SINGLE_PLAYER, true);
        args.putString(TOPIC_SLUG, topicSlug);
        args.putString(TOPIC_NAME, topicName);
        args.putString(TOPIC_CATEGORY, topicCategory);
        args.putString(TOPIC_ICON, topicIconUrl);
        args.putString(TOPIC_DESCRIPTION, topicDescription);
        // The narrowing cast keeps only the low 32 bits of the follower count; topicFollowers
        // reads it back as an int.
        args.putInt(TOPIC_FOLLOWERS, (int) topicFollowers);
        args.putString(TOURNAMENT_TYPE, tournamentType);
        args.putString(TOURNAMENT_ID, tournamentId);
        args.putInt(TOURNAMENT_PACK_SIZE, packSize);
        args.putInt(TOURNAMENT_PACK_COUNT, packCount);
        args.putInt(TOURNAMENT_ENTRY_FEE, entryFee);
        args.putInt(ARG_FOLDER_ID, topicsFolderId);
        return args;
    }

    public Bundle createAboutTopicBundle(String aboutTopicTitle, String aboutTopicSubTitle,
            String aboutTopicTopicUrl, String aboutTopicProfileUrl, String aboutTopicWallpaperUrl,
            String aboutTopicCreatedBy, Date aboutTopicCreationDate, String aboutTopicLanguage,
            String aboutTopicSlug, String aboutTopicCreatorId, String aboutTopicLocale) {
        Bundle args = new Bundle();
        args.putString(ABOUT_TOPIC_TITLE, aboutTopicTitle);
        args.putString(ABOUT_TOPIC_SUB_TITLE, aboutTopicSubTitle);
        args.putString(ABOUT_TOPIC_TOPIC_URL, aboutTopicTopicUrl);
        args.putString(ABOUT_TOPIC_PROFILE_URL, aboutTopicProfileUrl);
        args.putString(ABOUT_TOPIC_WALLPAPER_URL, aboutTopicWallpaperUrl);
        args.putString(ABOUT_TOPIC_CREATED_BY, aboutTopicCreatedBy);
        // The date is stored as epoch milliseconds, so a null date throws NullPointerException
        // here.
        args.putLong(ABOUT_TOPIC_CREATION_DATE, aboutTopicCreationDate.getTime());
        args.putString(ABOUT_TOPIC_LANGUAGE, aboutTopicLanguage);
        // The slug goes under the shared TOPIC_SLUG key, so topicSlug and containsTopicSlug also
        // work on this bundle.
        args.putString(TOPIC_SLUG, aboutTopicSlug);
        args.putString(ABOUT_TOPIC_CREATOR_ID, aboutTopicCreatorId);
        args.putString(ABOUT_TOPIC_LOCALE, aboutTopicLocale);
        return args;
    }

    public Bundle createrEmailSignupBundle(boolean isRecaptchaEnabled) {
        Bundle args = new Bundle();
        args.putBoolean(IS_RECAPTCHA_ENABLED, isRecaptchaEnabled);
        return args;
    }

    public boolean isRecaptchaEnabled(Bundle bundle) {
        // A null bundle or a missing key both give false.
        return bundle != null && bundle.getBoolean(IS_RECAPTCHA_ENABLED, false);
    }

    public Bundle createLoadingBundle(Boolean dismissible) {
        Bundle bundle = new Bundle();
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        bundle.putBoolean(LOADING_DISMISSIBLE, dismissible);
        return bundle;
    }

    public Bundle createIsSignupBundle(boolean isSignup) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_SIGNUP, isSignup);
        return bundle;
    }

    public Bundle createTopicTypeBundle(String playerId, String type) {
        Bundle bundle = new Bundle();
        // Copies PLAYER_ID from a temporary player bundle instead of writing it directly.
        bundle.putAll(createPlayerBundle(playerId));
        bundle.putString(TOPICS_TYPE, type);
        return bundle;
    }

    public Bundle createTournamentTopicTypeBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPICS_TYPE, type);
        return bundle;
    }

    public Bundle createCollectionIdBundle(String collectionId) {
        Bundle bundle = new Bundle();
        bundle.putString(COLLECTION_ID, collectionId);
        // topicsType on this bundle therefore returns "COLLECTION".
        bundle.putString(TOPICS_TYPE, TOPICS_TYPE_COLLECTION);
        return bundle;
    }

    public Bundle createCollectionIdBundle(String playerId, String collectionId) {
        Bundle bundle = new Bundle();
        // The merged bundles share no keys (COLLECTION_ID and TOPICS_TYPE against PLAYER_ID), so
        // the putAll order does not change the result.
        bundle.putAll(createCollectionIdBundle(collectionId));
        bundle.putAll(createPlayerBundle(playerId));
        // Makes shouldChangeTab return false for this bundle.
        bundle.putBoolean(ARG_NOT_CHANGE_TAB, true);
        return bundle;
    }

    public Bundle createAchievementBundle(String playerId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_ACHIEVEMENT, true);
        bundle.putAll(createPlayerBundle(playerId));
        return bundle;
    }

    public String topicsType(Bundle bundle) {
        return bundle == null ? null : bundle.getString(TOPICS_TYPE);
    }

    public String collectionId(Bundle bundle) {
        return bundle == null ? null : bundle.getString(COLLECTION_ID);
    }

    public boolean isAchievement(Bundle bundle) {
        return bundle != null && bundle.getBoolean(IS_ACHIEVEMENT, false);
    }

    public boolean isSigningUp(Bundle bundle) {
        return bundle != null && bundle.getBoolean(ARG_IS_SIGNUP, false);
    }

    public boolean isDismissible(Bundle bundle) {
        return bundle != null && bundle.getBoolean(LOADING_DISMISSIBLE, false);
    }

    public boolean containsTopicSlug(Bundle args) {
        return args != null && args.containsKey(TOPIC_SLUG);
    }

    public String playerId(Bundle args) {
        return args == null ? null : args.getString(PLAYER_ID);
    }

    public String topicSlug(Bundle args) {
        return args == null ? null : args.getString(TOPIC_SLUG);
    }

    public String topicName(Bundle args) {
        return args == null ? null : args.getString(TOPIC_NAME);
    }

    public String topicCategory(Bundle args) {
        return args == null ? null : args.getString(TOPIC_CATEGORY);
    }

    public String topicIconUrl(Bundle args) {
        return args == null ? null : args.getString(TOPIC_ICON);
    }

    public String topicDescription(Bundle args) {
        return args == null ? null : args.getString(TOPIC_DESCRIPTION);
    }

    public int topicFollowers(Bundle args) {
        // getInt gives 0 both for a null bundle and for a missing key.
        return args == null ? 0 : args.getInt(TOPIC_FOLLOWERS);
    }

    public int topicFolderId(Bundle args) {
        // A null bundle gives 0, but a bundle without the key gives -1. Callers can tell "no
        // arguments" apart from "no folder id".
        return args == null ? 0 : args.getInt(ARG_FOLDER_ID, -1);
    }

    public boolean shouldChangeTab(Bundle args) {
        // Defaults to true: only an explicit ARG_NOT_CHANGE_TAB of true turns tab changes off.
        return args == null || !args.getBoolean(ARG_NOT_CHANGE_TAB);
    }

    public boolean isGameResultOpenedFromHistory(Bundle bundle) {
        // True when no Parcelable is stored under ARG_MATCH_DATA_KEY; the bundle must not be null.
        return bundle.getParcelable(BundleKeys.ARG_MATCH_DATA_KEY) == null;
    }

    public String getTvCountry(Bundle bundle) {
        return bundle == null ? null : bundle.getString(TV_TOPIC_LIST_COUNTRY);
    }

}
