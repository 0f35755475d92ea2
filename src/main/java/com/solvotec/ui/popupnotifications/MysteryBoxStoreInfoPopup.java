/*
 * Shows an info popup with a button that visits a webpage and a close button. Both actions go to
 * the listener given at construction, which decides what happens, including removing the popup.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class MysteryBoxStoreInfoPopup extends PopupNotification<MysteryBoxStoreInfoPopup.ViewHolder> {

  /**
   * Must be non-null; both button handlers call it without a check.
   */
  private final Listener listener;

  public MysteryBoxStoreInfoPopup(Listener listener){
    this.listener = listener;
  }

  @Override
  int getViewHolderType() {
    return 40;
  }

  @Override
  void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {
    viewHolder.positiveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onVisitWebpage();
      }
    });
    viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClosePopup();
      }
    });
  }

  /**
   * Hands the popup itself to the listener so it can act on or dismiss this instance.
   */
  private void onVisitWebpage(){
    listener.onVisitWebpage(this);
  }

  @Override public void onClosePopup() {
    listener.onClose(this);
  }

  public interface Listener {

    void onClose(MysteryBoxStoreInfoPopup popup);
    void onVisitWebpage(MysteryBoxStoreInfoPopup notification);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    GothamTextView positiveButton;
    ImageView closeButton;

    public ViewHolder(View itemView) {
      super(itemView);
      positiveButton = (GothamTextView) itemView.findViewById(R.id.okbtn);
      closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
    }
  }
}
