package com.solvotec.ui.core.dialog;

import com.solvotec.ui.core.R;

/**
 * Pairs a button's label resource with the tag that the owning dialog's onClick reads back to tell
 * buttons apart. The tag can be any object: the int constants here, Booleans, a dialog's own ints
 * or null.
 */
public class SolvoTecDialogButton {
    /**
     * Shared tag values that subclasses switch on; EXIT is not used by any dialog shown here.
     */
    protected static final int SOLVOTEC_DIALOG_BUTTON_OK = 1;
    protected static final int SOLVOTEC_DIALOG_BUTTON_CANCEL = 2;
    protected static final int SOLVOTEC_DIALOG_BUTTON_EXIT = 3;
	protected static final int SOLVOTEC_DIALOG_BUTTON_TRY_AGAIN = 4;
	
    public int buttonTextResId;
    public Object buttonTag;
           
    public SolvoTecDialogButton(int buttonTextResId, Object buttonTag) {
    	this.buttonTextResId = buttonTextResId;
    	this.buttonTag = buttonTag;
    }
    
    public static SolvoTecDialogButton untranslatedOK() {
    	// OK button with a separate untranslated label resource and the shared OK tag.
    	return new SolvoTecDialogButton(R.string.solvotec_dialog_button_untranslated_ok, SOLVOTEC_DIALOG_BUTTON_OK);
    }
}
