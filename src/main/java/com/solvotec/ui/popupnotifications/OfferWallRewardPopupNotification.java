/*
 * Shows a message about an offer wall reward with an OK button and a close button. Both remove the
 * popup through the list handler, but OK is tracked as an accept while close is tracked as a plain
 * removal.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class OfferWallRewardPopupNotification extends PopupNotification<OfferWallRewardPopupNotification.ViewHolder> {

  private final PopupNotificationsListHandler popupNotificationsListHandler;
  /**
   * Text shown as-is in the popup, set again on every bind.
   */
  private final String message;

  public OfferWallRewardPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, String message){
    this.popupNotificationsListHandler = popupNotificationsListHandler;
    this.message = message;
  }

  @Override
  int getViewHolderType() {
    return 35;
  }

  @Override void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
    setOkButtonListener(viewHolder);
    setCloseButtonListener(viewHolder);
    viewHolder.message.setText(this.message);
  }

  @Override
  public void onClosePopup() {
    // Close removes the card with plain tracking; OK uses the accept variant instead.
    popupNotificationsListHandler.removeCardAndTrack(this);
  }

  private void setCloseButtonListener(ViewHolder holder) {
    holder.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClosePopup();
      }
    });
  }

  public void setOkButtonListener(ViewHolder holder) {
    holder.okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The outer instance is passed explicitly because this inside the anonymous listener would
        // be the listener itself.
        popupNotificationsListHandler.removeCardAndTrackAccept(OfferWallRewardPopupNotification.this);
      }
    });
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView message;
    View okBtn;
    ImageView closeButton;

    public ViewHolder(View itemView) {
      super(itemView);
      message = (TextView)itemView.findViewById(R.id.message);
      closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
      okBtn = itemView.findViewById(R.id.okbtn);
    }
  }
}
