/*
 * Asks the user to accept a warning and maps each way out to its own Listener callback. The
 * negative button goes to onDismiss, the positive button to onAccepted, and onClosePopup to
 * onClose. The holder only finds the two buttons, and no text is bound here.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class LiveChatWarningPopup extends PopupNotification<LiveChatWarningPopup.ViewHolder> {

    private final Listener listener;

    public interface Listener {

        void onDismiss(LiveChatWarningPopup popup);

        void onClose(LiveChatWarningPopup popup);

        void onAccepted(LiveChatWarningPopup popup);
    }

    public LiveChatWarningPopup(Listener listener) {
        this.listener=listener;
    }

    @Override
    void populateViewHolder(Picasso picasso, LiveChatWarningPopup.ViewHolder holder, int position) {
        // Listeners are reattached on each bind so that a reused holder reports this instance.
        holder.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(LiveChatWarningPopup.this);
            }
        });

        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onAccepted(LiveChatWarningPopup.this);
            }
        });
    }

    @Override
    public void onClosePopup() {
        listener.onClose(LiveChatWarningPopup.this);
    }

    @Override
    int getViewHolderType() {
        // Distinct from the 14, 8 and 5 used by the other popups shown.
        return 7;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View negativeButton;
        private final View positiveButton;

        public ViewHolder(View itemView) {
            super(itemView);
            this.negativeButton = itemView.findViewById(R.id.live_chat_warning_negative_btn);
            this.positiveButton = itemView.findViewById(R.id.live_chat_warning_positive_btn);
        }
    }

}
