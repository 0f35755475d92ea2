/*
 * Shows a fixed tournament-expired card whose only behaviour is its two buttons; nothing is set at
 * bind time, so the layout supplies the message. OK notifies the optional TournamentExpiredHandler
 * and removes the card with removeCardAndTrackAccept. Close removes it with removeCardAndTrack and
 * then drops both listener references.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

public class TournamentExpiredPopup extends PopupNotification<TournamentExpiredPopup.ViewHolder>{
    TranslationHandler translationHandler;
    private PopupNotificationsListHandler popupNotificationsListHandler;
    private TournamentExpiredHandler tournamentExpiredHandler;

    /**
     * Without a handler, pressing OK only removes the card.
     */
    public TournamentExpiredPopup(PopupNotificationsListHandler popupNotificationsListHandler) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.tournamentExpiredHandler = null;
    }
    public TournamentExpiredPopup (PopupNotificationsListHandler popupNotificationsListHandler,
                                   TournamentExpiredHandler tournamentExpiredHandler){
        this.tournamentExpiredHandler = tournamentExpiredHandler;
        this.popupNotificationsListHandler = popupNotificationsListHandler;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView message;
        ImageView closeButton;
        View okBtn;

        public ViewHolder(View v) {
            super(v);
            message = (TextView) v.findViewById(R.id.message);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
            okBtn = v.findViewById(R.id.okbtn);
        }
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        setCloseButtonListener(holder);
        setOkButtonListener(holder);
    }

    public void setOkButtonListener(ViewHolder holder) {
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is null when the one-argument constructor was used or after
                // removeListeners.
                if(tournamentExpiredHandler != null){
                    tournamentExpiredHandler.onTournamentExpired();
                }
                popupNotificationsListHandler.removeCardAndTrackAccept(TournamentExpiredPopup.this);
            }
        });
    }

    private void setCloseButtonListener(ViewHolder holder){
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    /**
     * Order matters: removeListeners nulls popupNotificationsListHandler, so the removal call has
     * to come first. The OK path does not clear these references.
     */
    @Override
    public void onClosePopup(){
        popupNotificationsListHandler.removeCardAndTrack(this);
        removeListeners();
    }


    @Override
    int getViewHolderType() {
        // Differs from the constants returned by the social (20), title-unlocked (1) and survey
        // (36) popups.
        return 25;
    }
    /**
     * Sets both references to null; it is public and is also the last step of onClosePopup.
     */
    public void removeListeners(){
        popupNotificationsListHandler = null;
        tournamentExpiredHandler = null;
    }
}
