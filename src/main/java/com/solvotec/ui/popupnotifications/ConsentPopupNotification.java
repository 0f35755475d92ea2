/*
 * Shows a consent card whose one wired control opens a GDPR FAQ through the Helpshift support from
 * PluginManager, using the Activity given at construction. The card leaves the list only when
 * onClosePopup is called, which removes it without the tracked removal.
 */
package com.solvotec.ui.popupnotifications;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.ui.R;
import com.squareup.picasso.Picasso;

public class ConsentPopupNotification extends PopupNotification<ConsentPopupNotification.ViewHolder> {
    private PopupNotificationsListHandler popupNotificationsListHandler;
    private Activity activity;

    public ConsentPopupNotification(PopupNotificationsListHandler popupNotificationsListHandler, Activity activity) {
        this.popupNotificationsListHandler = popupNotificationsListHandler;
        this.activity = activity;
    }

    @Override
    void populateViewHolder(Picasso picasso, ViewHolder holder, int position) {
        holder.contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PluginManager instance or its support object may be null; in that case the
                // click does nothing.
                if(PluginManager.getInstance() != null && PluginManager.getInstance().getHelpshiftSupport() != null) {
                    PluginManager.getInstance().getHelpshiftSupport().showGdprFaq(activity);
                }
            }
        });
    }

    @Override
    public void onClosePopup() {
        popupNotificationsListHandler.removeCard(this);
    }

    @Override
    int getViewHolderType() {
        return 32;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        Button contactUs;

        /**
         * Only the contact button is looked up, and the cast requires a Button in the layout.
         */
        public ViewHolder(View v) {
            super(v);
            contactUs = (Button) v.findViewById(R.id.consent_contact_us_button);
        }
    }
}
