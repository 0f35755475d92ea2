/*
 * Informs the user of a network error with one OK button. OK, a tap outside and back all call onOk
 * when a listener is set, and then dismiss.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class NetworkErrorDialog extends AbstractSolvoTecDialog<NetworkErrorDialog.Listener> {

	public static NetworkErrorDialog build() {
		return new NetworkErrorDialog();
	}

	public NetworkErrorDialog() {
		super(R.string.network_error_title, R.string.network_error_message,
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
	public NetworkErrorDialog setListener(final Listener listener) {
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
