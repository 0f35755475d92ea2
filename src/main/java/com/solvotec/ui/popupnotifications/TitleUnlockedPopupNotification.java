/*
 * Shows a card announcing a newly unlocked title for a player, with share, use-title and close
 * actions forwarded to an AchievementPopupNotificationsListHandler. The listeners share the
 * hasDoneAction flag. Share and use-title set it, and the close path reads it, choosing removeCard
 * when the user already acted and removeCardAndTrack otherwise. populateViewHolder fills in the
 * texts and picture, reattaches the three listeners, restores the use-title button's original look
 * and resets the flag.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class TitleUnlockedPopupNotification extends PopupNotification<TitleUnlockedPopupNotification.ViewHolder> {

  private final AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler;
  private final String playerName;
  private final String newTitle;
  private final String playerProfilePictureUrl;
  private final String topicSlug;
  private final String tournamentCrown;
  private final String tournamentLaurel;

  private String topicName;

  /**
   * Belongs to the notification, not the holder. It is reset to false on every bind, so an action
   * taken before the card is rebound no longer counts when the card is later closed.
   */
  private boolean hasDoneAction;
  private String shareUrl;

  public TitleUnlockedPopupNotification(AchievementPopupNotificationsListHandler achievementPopupNotificationsListHandler,
                                        String playerName,
                                        String playerProfilePictureUrl,
                                        String newTitle,
                                        String topicSlug,
                                        String topicName,
                                        String shareUrl,
                                        String tournamentCrown,
                                        String tournamentLaurel) {
    this.achievementPopupNotificationsListHandler = achievementPopupNotificationsListHandler;
    this.playerName = playerName;
    this.newTitle = newTitle;
    this.playerProfilePictureUrl = playerProfilePictureUrl;
    this.topicName = topicName;
    this.shareUrl = shareUrl;
    this.topicSlug = topicSlug;
    this.tournamentCrown = tournamentCrown;
    this.tournamentLaurel = tournamentLaurel;
  }

  public String getTopicSlug() {
    return topicSlug;
  }

  public String getNewTitle() {
    return newTitle;
  }

  @Override
  public void populateViewHolder(Picasso picasso, final ViewHolder holder, int position) {
    showPlayerName(holder);
    showUnlockedTitle(holder);
    showPlayerProfilePicture(picasso, holder);

    setCloseButtonListener(holder);
    setShareButtonListener(holder);
    setUseTitleButtonListener(holder);

    hasDoneAction = false;
  }

  /**
   * Example: open, tap share, then close calls removeCard; open and close directly calls
   * removeCardAndTrack.
   */
  @Override
  public void onClosePopup() {
    if (hasDoneAction) {
      achievementPopupNotificationsListHandler.removeCard(this);
    } else {
      achievementPopupNotificationsListHandler.removeCardAndTrack(this);
    }
  }

  /**
   * Differs from the constants returned by the social (20), tournament-expired (25) and survey
   * (36) popups.
   */
  @Override
  int getViewHolderType() {
    return 1;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView playerName;
    ProfilePicture playerProfilePicture;
    TextView newTitle;
    TextView useTitle;
    /**
     * Text and alpha of the use-title button as first inflated, captured once so a later bind can
     * undo the title_used state a click leaves behind.
     */
    CharSequence useTitleText;
    float useTitleAlpha;
    View shareButton;
    ImageView closeButton;

    public ViewHolder(View v) {
      super(v);
      playerName = (TextView) v.findViewById(R.id.player_name);
      playerProfilePicture = (ProfilePicture) v.findViewById(R.id.player_profile_pic);
      newTitle = (TextView) v.findViewById(R.id.new_title);
      useTitle = (TextView) v.findViewById(R.id.use_new_title_btn);
      useTitleText = useTitle.getText();
      useTitleAlpha = useTitle.getAlpha();
      shareButton = v.findViewById(R.id.share_title);
      closeButton = (ImageView) v.findViewById(R.id.close_btn);
    }
  }

  private void setShareButtonListener(ViewHolder holder) {
    holder.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hasDoneAction = true;
        achievementPopupNotificationsListHandler.onShareTitleClicked(newTitle,
            topicName,
            shareUrl,
            topicSlug);
      }
    });
  }

  private void setCloseButtonListener(ViewHolder holder) {
    holder.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClosePopup();
      }
    });
  }

  /**
   * Restores the captured text and alpha first. A recycled holder may still show the title_used
   * text at 0.5 alpha from an earlier click, and without this the new card would look already
   * used.
   */
  private void setUseTitleButtonListener(final ViewHolder holder) {
    holder.useTitle.setText(holder.useTitleText);
    holder.useTitle.setAlpha(holder.useTitleAlpha);
    holder.useTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Marks the action done and shows the title_used text at half opacity. The listener is not
        // removed, so each further tap calls onUseTitleClicked again.
        hasDoneAction = true;
        holder.useTitle.setText(R.string.title_used);
        achievementPopupNotificationsListHandler.onUseTitleClicked(newTitle);
        holder.useTitle.setAlpha(0.5f);
      }
    });
  }

  /**
   * Besides the picture, sets up the crown and laurel layouts from the tournament strings given to
   * the constructor.
   */
  private void showPlayerProfilePicture(Picasso picasso, ViewHolder holder) {
    int color = holder.itemView.getResources().getColor(R.color.red_primary);
    holder.playerProfilePicture.setPicture(picasso, playerProfilePictureUrl, color);
    holder.playerProfilePicture.setUpCrownLayout(tournamentCrown);
    holder.playerProfilePicture.setUpLaurelLayout(tournamentLaurel);

  }

  private void showUnlockedTitle(ViewHolder holder) {
    holder.newTitle.setText(newTitle);

    new TextViewFitter(holder.newTitle);
  }

  private void showPlayerName(ViewHolder holder) {
    holder.playerName.setText(playerName);

    new TextViewFitter(holder.playerName);
  }
}
