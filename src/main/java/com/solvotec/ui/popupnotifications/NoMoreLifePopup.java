/*
 * Shows a popup telling the player they have no lives left. The close icon and the OK button both
 * end in onClosePopup, which passes the popup to an optional listener.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class NoMoreLifePopup extends PopupNotification<NoMoreLifePopup.ViewHolder> {

  private final Listener listener;

  public NoMoreLifePopup(Listener listener) {
    this.listener = listener;
  }

  @Override
  int getViewHolderType() {
    return 42;
  }

  @Override void populateViewHolder(Picasso picasso, ViewHolder viewHolder, int position) {

    // The close icon and the OK button share the same close path.
    viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClosePopup();
      }
    });

    viewHolder.okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onClosePopup();
      }
    });
  }

  /**
   * With a null listener closing does nothing, so the caller must remove the popup another way.
   */
  @Override public void onClosePopup() {
    if (listener != null) {
      listener.onClose(this);
    }
  }

  public interface Listener {
    void onClose(NoMoreLifePopup popup);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView okBtn;
    ImageView closeButton;

    public ViewHolder(View itemView) {
      super(itemView);
      okBtn = (TextView) itemView.findViewById(R.id.okbtn);
      closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
    }
  }
}
