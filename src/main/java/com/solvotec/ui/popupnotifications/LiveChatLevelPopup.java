/*
 * Shows a fixed message with one button and reports it to a Listener. Both the button and
 * onClosePopup call onDismiss, so the listener cannot tell them apart. The ViewHolder finds the
 * card's two views by id.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class LiveChatLevelPopup extends PopupNotification<LiveChatLevelPopup.ViewHolder> {

    private final Listener listener;
    private final String message;

    public interface Listener {

        void onDismiss(LiveChatLevelPopup popup);
    }

    public LiveChatLevelPopup(String message, Listener listener) {
        this.message = message;
        this.listener = listener;
    }

    @Override
    void populateViewHolder(Picasso picasso, LiveChatLevelPopup.ViewHolder holder, int position) {
        holder.messageView.setText(message);

        // Set on each bind so that a reused holder reports this popup, not the one it showed
        // before.
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(LiveChatLevelPopup.this);
            }
        });
    }

    @Override
    public void onClosePopup() {
        listener.onDismiss(LiveChatLevelPopup.this);
    }

    @Override
    int getViewHolderType() {
        // Differs from the 14, 7 and 5 used by the other popups shown.
        return 8;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View positiveButton;
        private final TextView messageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.positiveButton = itemView.findViewById(R.id.level_restriction_positive_btn);
            this.messageView = (TextView) itemView.findViewById(R.id.sub_text);
        }
    }

}
