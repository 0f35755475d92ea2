/*
 * Binds a social-activity card into a RecyclerView view holder: a friend's name and picture, an
 * event line, a topic or achievement title with an image, and an action button. populateViewHolder
 * is the entry point. It fills in the name and picture, then picks one of three title/image
 * branches from notificationType, then sets the event texts and both click listeners. The accept
 * listener uses the same type string to pick one of three PopupNotificationsListHandler actions,
 * then removes the card and marks notificationId as read. Each handler call passes this instance,
 * whose public getters expose the constructor values and parts of the SocialNotification request.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import app.events.SocialNotification;

/**
 * All card data is final except deepLinkUri. Every display choice keys off the exact
 * notificationType string, so a type named in none of the checks still gets the topic branch, but
 * no event texts and no accept action besides removal.
 */
public class SocialPushMatchPopupNotification extends PopupNotification<SocialPushMatchPopupNotification.ViewHolder> {

    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String playerName;
    private final String notificationType;
    private final String playerProfilePictureUrl;
    private final String gameId;
    private final String notificationId;
    private final String playerType;
    private String deepLinkUri;
    private final TranslationHandler translationHandler;
    /**
     * Holds the nested data each type reads: topic for most types, reward for achievements, title
     * and leaderboard for those two event labels, and friend for getPlayerId.
     */
    private final SocialNotification request;

    public SocialPushMatchPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler,
                                            String playerName,
                                            String notificationType,
                                            String playerProfilePictureUrl,
                                            String gameId,
                                            String notificationId,
                                            String playerType,
                                            String deepLinkUri,
                                            TranslationHandler translationHandler,
                                            SocialNotification request) {
        this.playerName = playerName;
        this.notificationType = notificationType;
        this.playerProfilePictureUrl = playerProfilePictureUrl;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.gameId = gameId;
        this.notificationId = notificationId;
        this.playerType = playerType;
        this.deepLinkUri = deepLinkUri;
        this.translationHandler = translationHandler;
        this.request = request;
    }

    /**
     * Each image load has its own try, so a failure there (for example a null request.topic or
     * request.reward) is logged under the SocialPopup tag and the event texts and listeners are
     * still bound. The title calls sit outside the try, so their nested fields must be non-null.
     */
    @Override
    public void populateViewHolder(Picasso picasso, final ViewHolder holder, int position) {
        showChallengerName(holder);
        try{
            showChallengerProfilePicture(picasso, holder);
        }catch (Exception e){
            Log.e("SocialPopup",""+e.getMessage());
        }

        // social_earned_achievement uses the reward title and image. social_news_feed_post,
        // social_changed_profile_picture and social_changed_wallpaper use the fixed news-feed
        // label and drawable. Every other string, social_shared_wall_post included, uses the
        // topic. notificationType must be non-null because equals is called on it.
        if(notificationType.equals("social_earned_achievement")){
            showAchievementTitle(holder);
            try{
                showAchievementImage(picasso, holder);
            }catch (Exception e){
                Log.e("SocialPopup",""+e.getMessage());
            }
        }else if(!notificationType.equals("social_news_feed_post") && !notificationType.equals("social_changed_profile_picture") && !notificationType.equals("social_changed_wallpaper")){
            showTopicTitle(holder);
            try{
                showTopicImage(picasso, holder);
            }catch (Exception e){
                Log.e("SocialPopup",""+e.getMessage());
            }
        }else{
            showNewsFeedPost(holder, picasso);
        }

        showEventName(holder);
        setCloseButtonListener(holder);
        setAcceptButtonListener(holder);
    }

    /**
     * Shows a fixed label and a bundled drawable instead of request data, so it needs neither
     * topic nor reward. Its placeholder is built from the context and 0L only, unlike the
     * URL-hashed placeholders in the topic and achievement loaders.
     */
    private void showNewsFeedPost(ViewHolder holder, Picasso picasso) {
        holder.topicTitle.setText(R.string.news_feed_post_label);
        picasso.load(R.drawable.singleplayer_play)
                .placeholder(new RandomColorDrawable(holder.itemView.getContext(), 0L))
                .transform(new RoundCornerTransformation(0.08f))
                .fit()
                .into(holder.topicIcon);

        new TextViewFitter(holder.topicTitle);
    }

    /**
     * Sets the accept button text and the event line for each known type; the four post-like types
     * share one pair of strings. Two cases build the event line at runtime through
     * TranslationHandler from a placeholder key plus request.title.title or
     * request.leaderboard.position, so those request parts must be present for those types.
     */
    @VisibleForTesting
    public void showEventName(ViewHolder holder) {
        switch (notificationType){
            case "social_won_trivia_match":{
                holder.acceptButton.setText(R.string.won_trivia_btn_text);
                holder.challengerTitle.setText(R.string.won_trivia_label);
            }break;

            case "social_shared_wall_post":
            case "social_news_feed_post":
            case "social_changed_profile_picture":
            case "social_changed_wallpaper":{
                holder.acceptButton.setText(R.string.post_notification_btn_text);
                holder.challengerTitle.setText(R.string.post_notification_label);
            }break;

            case "social_challenged_another_person":{
                holder.acceptButton.setText(R.string.challenged_another_person_btn_text);
                holder.challengerTitle.setText(R.string.challenged_another_person_label);
            }break;

            case "social_unlocked_title":{
                holder.acceptButton.setText(R.string.unlocked_title_btn_text);
                String s = translationHandler.translate("[[social-pn.unlocked-title-label]]", request.title.title);
                holder.challengerTitle.setText(s);
            }break;

            case "social_earned_achievement":{
                holder.acceptButton.setText(R.string.earned_achievement_btn_text);
                holder.challengerTitle.setText(R.string.earned_achievement_label);
            }break;

            case "social_leaderboard_top":{
                holder.acceptButton.setText(R.string.top_on_leaderboard_btn_text);
                String s = translationHandler.translate("[[social-pn.top-on-leaderboard-label]]", request.leaderboard.position);
                holder.challengerTitle.setText(s);
            }break;
            // An unknown type sets no text, so both views keep what they already held; on a
            // recycled holder that can be an earlier card's text.
            default:{
                 /* do nothing */
              }break;
        }

        // Fit texts after setting them
        new TextViewFitter(holder.acceptButton);
        new TextViewFitter(holder.challengerTitle);
    }

    /**
     * Closing uses removeCardAndTrack, whereas accepting calls removeCard and then markAsRead, so
     * only the close path uses the tracking variant.
     */
    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCardAndTrack(this);
    }


    /**
     * Differs from the constants returned by TitleUnlockedPopupNotification (1),
     * TournamentExpiredPopup (25) and SurveyMonkeyPopupNotification (36).
     */
    @Override
    int getViewHolderType() {
        return 20;
    }

    /**
     * Resolves every child view once by id when the holder is created; the casts require the
     * layout to supply those view classes under those ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView playerName;
        ProfilePicture playerProfilePicture;
        TextView challengerTitle;
        ImageView topicIcon;
        TextView topicTitle;
        TextView acceptButton;
        ImageView closeButton;

        public ViewHolder(View v) {
            super(v);
            playerName = (TextView) v.findViewById(R.id.player_name);
            playerProfilePicture = (ProfilePicture) v.findViewById(R.id.player_profile_pic);
            challengerTitle = (TextView) v.findViewById(R.id.challenger_title);
            topicIcon = (ImageView) v.findViewById(R.id.topic_icon);
            topicTitle = (TextView) v.findViewById(R.id.topic_title);
            acceptButton = (TextView) v.findViewById(R.id.accept_challenge);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
        }
    }

    /**
     * Routing by type: social_leaderboard_top opens the topic page, social_changed_wallpaper opens
     * the post, social_earned_achievement opens the player profile, and any other type navigates
     * nowhere.
     */
    public void setAcceptButtonListener(ViewHolder holder) {
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                if(notificationType.equals("social_won_trivia_match") ||
                        notificationType.equals("social_challenged_another_person") ||
                        notificationType.equals("social_unlocked_title") ||
                        notificationType.equals("social_leaderboard_top")){
                    popupNotificationsListHandler.showTopicPage(SocialPushMatchPopupNotification.this);
                }else if(notificationType.equals("social_shared_wall_post") ||
                        notificationType.equals("social_news_feed_post") ||
                        notificationType.equals("social_changed_profile_picture")||
                        notificationType.equals("social_changed_wallpaper")){
                    popupNotificationsListHandler.viewPost(SocialPushMatchPopupNotification.this);
                }else if(notificationType.equals("social_earned_achievement")) {
                    popupNotificationsListHandler.viewPlayerProfile(SocialPushMatchPopupNotification.this);
                }
                // Runs for every type, including ones that matched no branch: the card is removed
                // first, then notificationId is marked read.
                popupNotificationsListHandler.removeCard(SocialPushMatchPopupNotification.this);
                popupNotificationsListHandler.markAsRead(notificationId);
            }
        });
    }

    @VisibleForTesting
    protected void setCloseButtonListener(ViewHolder holder){
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    /**
     * The placeholder takes the URL's hashCode, so the same icon URL gives the same placeholder
     * arguments on every bind. A null URL falls back to 0L, and the conditional widens the int
     * hash to long.
     */
    private void showTopicImage(Picasso picasso, ViewHolder holder) {
        picasso.load(request.topic.iconUrl)
                .placeholder(new RandomColorDrawable(holder.itemView.getContext(),
                        0.08f,
                        request.topic.iconUrl != null ? request.topic.iconUrl.hashCode() : 0L))
                .transform(new RoundCornerTransformation(0.08f))
                .fit()
                .into(holder.topicIcon);
    }


    /**
     * Uses the same loading pipeline as showTopicImage but reads request.reward.image.url, so
     * request.reward and its image must be non-null or the caller's catch logs the failure.
     */
    private void showAchievementImage(Picasso picasso, ViewHolder holder) {
        picasso.load(request.reward.image.url)
                .placeholder(new RandomColorDrawable(holder.itemView.getContext(),
                        0.08f,
                        request.reward.image.url != null ? request.reward.image.url.hashCode() : 0L))
                .transform(new RoundCornerTransformation(0.08f))
                .fit()
                .into(holder.topicIcon);
    }

    @VisibleForTesting
    protected void showTopicTitle(ViewHolder holder) {
        holder.topicTitle.setText(request.topic.name);
        new TextViewFitter(holder.topicTitle);
    }

    @VisibleForTesting
    protected void showAchievementTitle(ViewHolder holder) {
        holder.topicTitle.setText(request.reward.title);
        new TextViewFitter(holder.topicTitle);
    }

    /**
     * Passes the red_primary colour resource value to ProfilePicture.setPicture along with the
     * URL.
     */
    private void showChallengerProfilePicture(Picasso picasso, ViewHolder holder) {
        int color = holder.itemView.getResources().getColor(R.color.red_primary);
        holder.playerProfilePicture.setPicture(picasso, playerProfilePictureUrl, color);
    }

    private void showChallengerName(ViewHolder holder) {
        holder.playerName.setText(playerName);
        new TextViewFitter(holder.playerName);
    }

    public String getPlayerType(){
        return playerType;
    }

    /**
     * Reads through request.topic, so it is only usable for types whose request carries a topic.
     */
    public String getTopicSlug() {
        return request.topic.slug;
    }

    public String getGameId() {
        return gameId;
    }

    public String getNotificationType(){
        return notificationType;
    }


    public String getDeepLinkUri(){
        return deepLinkUri;
    }
    /**
     * Reads through request.friend, which must be non-null.
     */
    public String getPlayerId() {
        return request.friend.id;
    }

    public SocialNotification getRequest() {
        return request;
    }

}
