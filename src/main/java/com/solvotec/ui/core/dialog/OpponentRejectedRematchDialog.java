/*
 * Tells the player their rematch request was declined, using a single OK button. OK, a tap outside
 * and back all call onOk when a listener is set, and then close the dialog.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class OpponentRejectedRematchDialog extends AbstractSolvoTecDialog<OpponentRejectedRematchDialog.Listener> {

	public static OpponentRejectedRematchDialog build() {
		return new OpponentRejectedRematchDialog();
	}

	public OpponentRejectedRematchDialog() {
		super(R.string.rematch_alert_title, R.string.rematch_alert_your_rematch_request_was_declined,
                new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, null));
     }

	@Override
	protected void onCancel() {
		if (listener != null) {
			listener.onOk();
		}
		dismiss();
	}
	
	@Override
	public OpponentRejectedRematchDialog setListener(final Listener listener) {
		super.setListener(listener);
		return this;
	}
	
	@Override
	public void onClick(View v) {
        if (listener != null) {
            listener.onOk();
        }
    	dismiss();
    }

    

    
    public interface Listener {
		void onOk();
    }
}
