/*
 * Shows a card asking the user to accept a permission: the OK button reports acceptance to a
 * Listener, and onClosePopup reports onClose. The view type it reports is the permissionType given
 * at construction rather than a fixed value.
 */
package com.solvotec.ui.popupnotifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class PermissionPopup extends PopupNotification<PermissionPopup.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View positiveButton;

        public ViewHolder(View itemView) {
            super(itemView);
            positiveButton = itemView.findViewById(R.id.permission_ok);
        }

    }

    private final Listener listener;
    private final int permissionType;

    public PermissionPopup(Listener listener, int permissionType) {
        this.listener = listener;
        this.permissionType = permissionType;
    }

    @Override
    void populateViewHolder(Picasso picasso, PermissionPopup.ViewHolder holder, int position) {
        // Only the OK button gets a listener; this class never calls onClosePopup itself, so
        // closing depends on whoever holds the popup.
        holder.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccepted(PermissionPopup.this);
            }
        });
    }

    @Override
    int getViewHolderType() {
        // This returns the constructor's permissionType, so two permission popups built with
        // different values report different view types.
        return permissionType;
    }

    @Override
    public void onClosePopup() {
        listener.onClose(PermissionPopup.this);
    }

    public interface Listener {

        /**
         * The user clicked OK, accepting the permission.
         */
        void onAccepted(PermissionPopup popup);

        /**
         * The popup was closed.
         */
        void onClose(PermissionPopup popup);

    }
}
