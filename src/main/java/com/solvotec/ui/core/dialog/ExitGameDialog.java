/*
 * Asks whether to quit a single-player game, with yes and no buttons tagged by Boolean values. A
 * tap outside or back counts as no, and the dialog always closes after a choice.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class ExitGameDialog extends AbstractSolvoTecDialog<ExitGameDialog.Listener> {

	public static ExitGameDialog build() {
		return new ExitGameDialog();
	}
	
	@Override
	public ExitGameDialog setListener(final Listener listener) {
		super.setListener(listener);
		return this;
	}
	
    public ExitGameDialog() {
    	// Tags are Boolean rather than the shared int constants, matching the boolean cast in
    	// onClick.
    	super(R.string.single_player_quit_title, R.string.single_player_quit_message, 
    			new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.single_player_quit_yes, true), new SolvoTecDialogButton(R.string.single_player_quit_no, false)});
    }

	@Override
	protected void onCancel() {
		if(listener != null) {
			listener.onNo();
		}
		dismiss();
	}

	@Override
	public void onClick(View v) {
		if(listener != null) {
			// The tag is unboxed as boolean, so every button on this dialog must carry a Boolean
			// tag.
			if((boolean)v.getTag()) {
				listener.onYes();
			} else {
				listener.onNo();
			}		
		}	
    	dismiss();
    }
    

    public interface Listener {
    	void onYes();
    	void onNo();
    }
}
