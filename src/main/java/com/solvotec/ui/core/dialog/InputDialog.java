/*
 * Dialog that asks the user for a line of text and returns it through onInput when OK is pressed.
 * It uses its own setupView on a separate layout: it tints the field, focuses it, forces the soft
 * keyboard open and switches the window to pan mode. dismiss switches the window back to resize
 * mode before closing. Cancel, a tap outside and back on the field close it without calling the
 * listener.
 */
package com.solvotec.ui.core.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.misc.ViewHelper;

public class InputDialog extends AbstractSolvoTecDialog<InputDialog.Listener> {

	private EditText editText;

	@Override
	protected void onCancel() {
		dismiss();
    }
	
	@Override
	public InputDialog setListener(final Listener listener) {
		super.setListener(listener);
		return this;
	}
	
	public InputDialog(@StringRes int title, @StringRes int text) { 	
		super(title, text,
				new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.solvotec_dialog_button_cancel, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_CANCEL),
									     new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK)});
    }
    
	/**
	 * Set before super.dismiss, while the activity reference is still in use, so the window is in
	 * resize mode once the dialog is gone.
	 */
	@Override public void dismiss() {
		activity.getWindow().setSoftInputMode(
			    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.dismiss();
	}
	
    /**
     * Replaces the base setup: the text is not formatted with params, and no back-key listener is
     * set on popupView.
     */
    @SuppressLint("InflateParams")
	@Override
    protected void setupView(final Activity activity) {
    
		popupView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_input, null);
		ViewHelper viewHelper  = ViewHelper.build(popupView)
				.setText(R.id.tvDialogTitle, this.titleResId)
				.setText(R.id.tvDialogText, textResId) 
				.removeAllViews(R.id.llButtons)
                .setOnClickListener(R.id.dialog_container, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onCancel();
					}
				});
		
		editText = ((EditText) popupView.findViewById(R.id.input));
		
		Drawable drawable = editText.getBackground(); // get current EditText drawable
		// SRC_ATOP recolours the field's own background drawable black without changing its shape.
		drawable.setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP); // change the drawable color
		
		// Focus first, so the forced keyboard attaches to this field.
		editText.requestFocus();
		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back while typing closes the dialog; other keys return false so the field still
				// receives typed characters.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					InputDialog.this.dismiss();
					return true;
				}
				return false;
			}
		});
		showKeyboard(activity);
		// Pan mode moves the window so the focused field stays visible above the keyboard instead
		// of resizing the layout.
		activity.getWindow().setSoftInputMode(
		    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		
		// Buttons are added last and in array order: cancel first, then OK.
		for(SolvoTecDialogButton solvoTecDialogButton : solvoTecDialogButtons) {
			viewHelper.addButton(R.id.llButtons, activity.getString(solvoTecDialogButton.buttonTextResId), solvoTecDialogButton.buttonTag, this);
		}
    }
    
    private void showKeyboard(Activity activity) {
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
			// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, rather than
			// letting it close on its own.
			inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch((int)v.getTag()) {
			case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK: {
				// The text is read at click time, so whatever is in the field then is what the
				// listener gets.
				listener.onInput(editText.getText().toString());
				dismiss();
				break;
			}
			case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_CANCEL: {
				onCancel();
		    	break;
			}
		}
	}
	
	
    
    public interface Listener {
    	public void onInput(String input);
    }
}
