/*
 * Reports a server error with a single retry button tagged 4. Pressing it or cancelling calls the
 * listener's onDismiss when one is set, and both always dismiss the dialog.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class ServerMaintenanceDialog extends AbstractSolvoTecDialog<ServerMaintenanceDialog.DialogListener> {
    public interface DialogListener {
        void onDismiss();
    }

    @Override
    public ServerMaintenanceDialog setListener(DialogListener listener) {
        super.setListener(listener);
        return this;
    }

    public static ServerMaintenanceDialog build() {
        return new ServerMaintenanceDialog();
    }

    public ServerMaintenanceDialog() {
        // Unlike the other dialogs here, this constructor also passes a layout resource as its
        // first argument.
        super(R.layout.dialog_solvotec_server_maintenance, R.string.solvotec_dialog_title_error, R.string.solvotec_dialog_text_error
                , new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.retry_again, 4)});
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onDismiss();
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Any other tag still dismisses, but only tag 4 reaches onDismiss.
        final int tag = (Integer)v.getTag();
        if (tag == 4 && listener != null) {
            listener.onDismiss();
        }
        dismiss();
    }
}
