/*
 * Plain one-button dialog whose title and text ids start as 0 and are set through setTitle and
 * setText; the button, a tap outside and back all just dismiss it.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

@SuppressWarnings("rawtypes")
public class ConfirmationDialog extends AbstractSolvoTecDialog {

    public static ConfirmationDialog build() {
        return new ConfirmationDialog();
    }

    protected ConfirmationDialog() {
        // The button tag is null, which is harmless because onClick never reads the tag.
        super(0, 0,
                new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, null)});
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
