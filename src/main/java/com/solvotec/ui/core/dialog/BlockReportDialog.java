/*
 * Three-button dialog that asks whether to block or report a user, or to cancel. Block and report
 * call back to the listener, and every click closes the dialog; a tap outside or back only closes
 * it.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class BlockReportDialog extends AbstractSolvoTecDialog<BlockReportDialog.Listener>{

    /**
     * Tags read back in onClick; the cancel tag has no case and so only dismisses.
     */
    private static final int CANCEL_TAG = 2;
    private static final int BLOCK = 0;
    private static final int REPORT = 1;


    public BlockReportDialog() {
        super(R.string.block_or_report_block_or_report, R.string.block_or_report_would_you_like_to_report_user,
                new SolvoTecDialogButton[] { new SolvoTecDialogButton(R.string.block_or_report_cancel, CANCEL_TAG)
                , new SolvoTecDialogButton(R.string.block_or_report_block, BLOCK)
                , new SolvoTecDialogButton(R.string.block_or_report_report, REPORT)});
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click still closes the dialog.
        if (listener != null) {
            switch ((int)v.getTag()) {
                case BLOCK: {
                    listener.onBlock();
                    break;
                }
                case REPORT: {
                    listener.onReport();
                    break;
                }
            }
        }
        dismiss();
    }

    public interface Listener {
        void onBlock();
        void onReport();
    }
}
