/*
 * Shows a card suggesting that the user follow one player, with the player's picture, crown and
 * laurel decorations, and a translated message that uses the player's name. The close button only
 * removes the card. The follow button removes the card and then asks the list handler to follow
 * the player by id, passing the player's privacy flag. Removal here goes through removeCard, not
 * one of the tracking variants that the other popups use.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import app.events.Player;

public class FollowFriendPopupNotification extends PopupNotification<FollowFriendPopupNotification.ViewHolder> {
    private PopupNotificationsListHandler popupNotificationsListHandler;
    private Player player;
    private TranslationHandler translationHandler;

    public FollowFriendPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, Player player, TranslationHandler translationHandler) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.player = player;
        this.translationHandler = translationHandler;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int actionToComeFromServer) {
        setCloseButtonListener(holder);
        setFollowButtonListener(holder);
        showPlayerProfilePicture(picasso, holder);
        // The player name is passed for two arguments of the translation template.
        String friendMessage = translationHandler.translate("[[popup-follow.friends-message]]", player.name, player.name);
        holder.description.setText(friendMessage);
        // The fitter is created after the final text has been set and is not kept.
        new TextViewFitter(holder.description);
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    private void showPlayerProfilePicture(Picasso picasso, ViewHolder holder) {
        int resColor = holder.itemView.getResources().getColor(R.color.red_primary);
        // Loads the picture through the given Picasso instance, passing the red_primary colour
        // along with the URL.
        holder.playerProfilePicture.setPicture(picasso, player.getPictureUrl(), resColor);
        holder.playerProfilePicture.setUpCrownLayout(player.tournamentCrown);
        holder.playerProfilePicture.setUpLaurelLayout(player.tournamentLaurel);
    }

    private void setFollowButtonListener(ViewHolder holder) {
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is removed before the follow request is issued. Because onClosePopup
                // only removes the card, no close tracking happens on follow.
                onClosePopup();
                popupNotificationsListHandler.followPlayer(player.id, player.isPrivate());
            }
        });
    }

    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCard(this);
    }

    @Override
    int getViewHolderType() {
        // View type id for this card's layout. It differs from the 6 and 19 used by the other
        // cards here.
        return 34;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        ProfilePicture playerProfilePicture;
        View followButton;
        ImageView closeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.follow_friend_desc);
            playerProfilePicture = (ProfilePicture) itemView.findViewById(R.id.player_profile_pic);
            followButton = itemView.findViewById(R.id.follow_friend_btn);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
        }
    }
}
