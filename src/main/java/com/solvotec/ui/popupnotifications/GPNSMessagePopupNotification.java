/*
 * Shows a push message in a card with an optional title. One known English message, announcing a
 * tournament start, is recognised and replaced with a translated template filled with the
 * tournament name; any other message is shown unchanged. The close button removes the card with
 * tracking. The OK button first calls the caller's listener and then removes the card with accept
 * tracking.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GPNSMessagePopupNotification extends PopupNotification<GPNSMessagePopupNotification.ViewHolder> {
    private final PopupNotificationsListHandler popupNotificationsListHandler;
    private final String message;
    private final String title;
    private final Listener listener;
    TranslationHandler translationHandler;

    public GPNSMessagePopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, String title,
                                        String message, TranslationHandler translationHandler, final Listener listener) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.message = message;
        this.title = title;
        this.translationHandler = translationHandler;
        this.listener = listener;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int actionToComeFromServer) {
        showMessage(holder);
        setCloseButtonListener(holder);
        setOkButtonListener(holder);
    }

    @Override
    int getViewHolderType() {
        return 19;
    }

    public void showMessage(final ViewHolder holder) {
        Log.e("GPNSMessage", "showing GPNS message :::: ");
        // Starts from the raw message, so a failed match or an exception both show the original
        // text.
        String newStringIfPresent = this.message;
        try {
            // Group 2 captures the words and spaces between "in " and " has started". For example,
            // "The Golden Lightning tournament in Spring Cup has started! Play now to unlock the
            // Lightning achievement" yields "Spring Cup". find() lets the match start anywhere in
            // the message.
            Pattern pattern = Pattern.compile("(The Golden Lightning tournament in )([\\s\\w]+)( has started! Play now to unlock the Lightning achievement)([\\s\\w]*)");
            Matcher matcher = pattern.matcher(this.message);
            if (matcher.find()) {
                newStringIfPresent = translationHandler.translate("[[popup-scene.new-tournament-simple-push-notification]]", matcher.group(2));
            }

        } catch (Exception e) {
            newStringIfPresent = this.message;
            Log.e("GPNSMessage", "Error!!!!! error showing GPNS message :::: ");
        }
        holder.message.setText(newStringIfPresent);
        new TextViewFitter(holder.message);
        // With a null title, the title view keeps its layout text.
        if (null != this.title) {
            holder.title.setText(title);
        }
    }

    private void setCloseButtonListener(ViewHolder holder) {
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClosePopup();
            }
        });
    }

    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCardAndTrack(this);
    }

    public void setOkButtonListener(final ViewHolder holder) {
        holder.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the card is removed. It is not null-checked, so the
                // constructor must be given one.
                listener.onBtnClicked(GPNSMessagePopupNotification.this);
                popupNotificationsListHandler.removeCardAndTrackAccept(GPNSMessagePopupNotification.this);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView message;
        TextView title;
        ImageView closeButton;
        View okBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.message);
            closeButton = (ImageView) itemView.findViewById(R.id.close_btn);
            okBtn = itemView.findViewById(R.id.okbtn);
            title = (TextView) itemView.findViewById(R.id.message_title);
        }
    }
    /**
     * Lets the creator react to the OK button. It receives this notification before the card is
     * removed from the list.
     */
    public interface Listener {
        void onBtnClicked(GPNSMessagePopupNotification notification);
    }
}
