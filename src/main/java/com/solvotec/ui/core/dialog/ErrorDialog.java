/*
 * Generic error dialog with a single OK button. OK, a tap outside and back all call onDismiss when
 * a listener is set, and then close the dialog.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class ErrorDialog extends AbstractSolvoTecDialog<ErrorDialog.DialogListener> {

	public static ErrorDialog build() {
		return new ErrorDialog();
	}
	
	@Override
	public ErrorDialog setListener(final DialogListener listener){
		super.setListener(listener);
		return this;
	}

	public ErrorDialog() { 	
		super(R.string.solvotec_dialog_title_error, R.string.solvotec_dialog_text_error, 
				new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK)});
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
		// Only the OK tag exists here, but the dialog is dismissed after any click.
		switch((int)v.getTag()) {
			case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK: {
				if(listener != null) {
					listener.onDismiss();	
				}		
				break;
			}
		}
    	dismiss();
    }

	
	public interface DialogListener {
		public void onDismiss();
    }
}
