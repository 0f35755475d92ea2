/*
 * Asks whether to accept a rematch and reports the answer to a Listener. The accept button's tag
 * true gives onYes, and the reject button's tag false gives onNo. Cancelling also counts as onNo,
 * and each path dismisses even with no listener set.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class RematchDialog extends AbstractSolvoTecDialog<RematchDialog.Listener> {
    public interface Listener {
        void onYes();
        void onNo();
    }

    public RematchDialog(String playerName, String opponentName) {
        // Both names are passed on as format arguments for the rematch message, in this order.
        super(R.string.rematch_alert_title, R.string.rematch_alert_wants_to_rematch_format, new SolvoTecDialogButton[]{
                new SolvoTecDialogButton(R.string.rematch_alert_accept, true),
                new SolvoTecDialogButton(R.string.rematch_alert_reject, false)
        }, playerName, opponentName);
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onNo();
        }
        dismiss();
    }

    @Override
    public RematchDialog setListener(Listener listener) {
        super.setListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null) {
            if ((Boolean) v.getTag()) {
                listener.onYes();
            } else {
                listener.onNo();
            }
        }
        dismiss();
    }
}
