/*
 * Shows a survey prompt card with a title, a message and one button, and reports the user's choice
 * to an optional ButtonListener. surveyPopUpType decides whether the listener is called at all.
 * Only SHOW_SURVEY with a non-null listener triggers onAcceptBtnClicked or onClosed; AFTER_SURVEY
 * just removes the card. OK removes it with removeCardAndTrackAccept and close with
 * removeCardAndTrack.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

public class SurveyMonkeyPopupNotification extends PopupNotification<SurveyMonkeyPopupNotification.ViewHolder> {

    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String message;
    private final String btnText;
    private final ButtonListener buttonListener;
    /**
     * The constructor always overwrites this initializer. Passing null leaves the type null, and
     * SHOW_SURVEY.equals(null) is false, so no listener callbacks fire.
     */
    private SurveyPopUpType surveyPopUpType = SurveyPopUpType.SHOW_SURVEY;
    private final String title;

    public SurveyMonkeyPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler,
                                         String message,
                                         String title,
                                         String btnText,
                                         ButtonListener buttonListener,
                                         SurveyPopUpType surveyPopUpType) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.message = message;
        this.title = title;
        this.btnText = btnText;
        this.buttonListener = buttonListener;
        this.surveyPopUpType = surveyPopUpType;
    }

    /**
     * Listeners are reattached on every bind, replacing earlier ones, so a recycled holder acts on
     * the notification it currently shows.
     */
    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        setOkButtonListener(holder);
        setCloseButtonListener(holder);

        holder.message.setText(message);
        holder.okBtn.setText(btnText);
        holder.title.setText(title);
    }

    @Override
    public void onClosePopup() {
        if (buttonListener !=null && SurveyPopUpType.SHOW_SURVEY.equals(surveyPopUpType)){
            buttonListener.onClosed();
        }
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    /**
     * Differs from the constants returned by the social (20), title-unlocked (1) and
     * tournament-expired (25) popups.
     */
    @Override
    int getViewHolderType() {
        return 36;
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    private void setOkButtonListener(ViewHolder holder) {
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener !=null && SurveyPopUpType.SHOW_SURVEY.equals(surveyPopUpType)){
                    buttonListener.onAcceptBtnClicked();
                }
                popupNotificationsListHandler.removeCardAndTrackAccept(SurveyMonkeyPopupNotification.this);
            }
        });
    }

    /**
     * Title and button are cast to GothamTextView, so the layout must provide that class under
     * message_title and okbtn.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GothamTextView title;
        TextView message;
        ImageView closeButton;
        GothamTextView okBtn;

        public ViewHolder(View v) {
            super(v);
            title = (GothamTextView) v.findViewById(R.id.message_title);
            message = (TextView) v.findViewById(R.id.message);
            closeButton = (ImageView) v.findViewById(R.id.close_btn);
            okBtn = (GothamTextView) v.findViewById(R.id.okbtn);
        }
    }

    /**
     * Callbacks for the SHOW_SURVEY case; neither fires for AFTER_SURVEY.
     */
    public interface ButtonListener{
        void onAcceptBtnClicked();
        void onClosed();
    }

    public enum SurveyPopUpType{
        SHOW_SURVEY,
        AFTER_SURVEY
    }
}
