/*
 * Shows an informational message with an empty title and a single OK button tagged 1. Any click
 * dismisses, and onOk is called only for tag 1 when a listener is set. Cancelling just dismisses.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class SimpleDialog extends AbstractSolvoTecDialog<SimpleDialog.DialogListener> {
    /**
     * setListener stores the listener in this private field, which onClick reads, rather than
     * passing it to the base class.
     */
    private DialogListener listener;

    public static SimpleDialog build(final String text) {
        return new SimpleDialog(text);
    }

    /**
     * text is the format argument for the solvotec_dialog_text_info message.
     */
    public SimpleDialog(final String text) {
        super(R.string.solvotec_dialog_title_empty, R.string.solvotec_dialog_text_info, new SolvoTecDialogButton[]{
            new SolvoTecDialogButton(R.string.solvotec_dialog_button_ok, 1)
        }, text);
    }

    @Override protected void onCancel() {
        dismiss();
    }

    @Override
    public SimpleDialog setListener(final DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(final View v) {
        // Unboxing compares the tag numerically against 1.
        Integer tag = (Integer)v.getTag();

        // OK button
        if(tag == 1) {

            if(listener!=null){
                listener.onOk();
            }
        }

        dismiss();
    }

    public interface DialogListener {
        void onOk();
    }
}
