/*
 * Debug dialog whose text resource is formatted with the given message as its only param. The OK
 * button calls onOk and then dismisses, while a tap outside or back only dismisses.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class DebugDialog extends AbstractSolvoTecDialog<DebugDialog.DialogListener> {

	public static DebugDialog build(String msg) {
		return new DebugDialog(msg);
	}

	/**
	 * onClick reads this field, which setListener fills in place of the base listener.
	 */
	private DialogListener listener;

	@Override
	public DebugDialog setListener(final DialogListener l){
		this.listener = l;
		return this;
	}

	@Override
	protected void onCancel() {
		dismiss();
	}
    
    public DebugDialog(String msg) {
    	// msg is passed as the varargs params, so injectParams formats it into the text.
    	super(R.string.solvotec_dialog_title_debug, R.string.solvotec_dialog_text_debug, 
    			new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK)}, msg);
    }

	@Override
	public void onClick(View v) {
		switch((int)v.getTag()) {
			case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK: {
				if(null != listener) listener.onOk();
				break;
			}
		}
    	dismiss();
    }
    

    public interface DialogListener{
    	public void onOk();
    }
}
