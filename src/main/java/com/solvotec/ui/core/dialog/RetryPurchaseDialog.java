/*
 * Shows a store validation error with cancel and try-again buttons whose integer tags are 2 and 4.
 * Try again calls onRetry and leaves the dialog open, while cancel dismisses it.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class RetryPurchaseDialog extends AbstractSolvoTecDialog<RetryPurchaseDialog.Listener> {

    public static RetryPurchaseDialog build() {
        return new RetryPurchaseDialog(R.string.solvotec_dialog_title_error, R.string.store_non_validation_error);
    }

    public RetryPurchaseDialog(int titleRes, int messageRes) {
        super(titleRes, messageRes, new SolvoTecDialogButton[]{
            new SolvoTecDialogButton(R.string.solvotec_dialog_button_cancel, 2),
            new SolvoTecDialogButton(R.string.solvotec_dialog_button_try_again, 4),
        });
    }

    @Override
    protected void onCancel() {
    }

    @Override
    public void onClick(View v) {
        if(listener!=null) {
            // Tags are compared with equals against boxed Integers, so a tag of another type
            // matches neither branch, and neither branch runs without a listener.
            if (v.getTag().equals(4)) {
                listener.onRetry();
            } else if (v.getTag().equals(2)) {
                dismiss();
            }
        }
    }

    public interface Listener {
        void onRetry();
    }
}
