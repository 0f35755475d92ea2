/*
 * Handles the tournament reward popup's share actions. The share button first ensures storage
 * permission, then has the popup grab a screenshot and share it. A finished image is handed to the
 * share helper with its message.
 */
package com.solvotec.logic.permissions;

import android.net.Uri;

import com.solvotec.logic.share.ShareHelper;
import com.solvotec.ui.Toaster;
import com.solvotec.ui.popupnotifications.TournamentRewardClaimPopup;

import javax.inject.Inject;

public class TournamentRewardClaimPopupListener implements TournamentRewardClaimPopup.Listener {

    private final PermissionHandler permissionHandler;
    private final ShareHelper shareHelper;
    private final Toaster toaster;

    @Inject
    public TournamentRewardClaimPopupListener(PermissionHandler permissionHandler, ShareHelper shareHelper,
                                              Toaster toaster) {
        this.permissionHandler = permissionHandler;
        this.shareHelper = shareHelper;
        this.toaster = toaster;
    }

    @Override
    public void onShareBtnClicked(final TournamentRewardClaimPopup popup) {
        // When permission is already held, onGranted runs before this call returns; otherwise it
        // runs once the permission result arrives.
        permissionHandler.ensureStoragePermission(new PermissionHandler.PermissionCallback() {
            @Override
            public void onGranted() {
                popup.grabScreenShotAndShare();
            }

            @Override
            public void onDenied() {
                // On denial the user sees an error toast and the popup closes without sharing.
                toaster.showToast("[[generic.error-message-oops]]");
                popup.onClosePopup();
            }
        });
    }

    @Override
    public void shareTournamentReward(Uri imageUri, String shareMessage) {
        shareHelper.shareImage(imageUri, shareMessage);
    }
}
