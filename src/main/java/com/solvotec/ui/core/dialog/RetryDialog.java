/*
 * Offers to try again or end the game on a dark blue rounded background with white text, and
 * reports the choice to a Listener. In onClick, button tags true and false select onYes and onNo,
 * and the dialog is dismissed only when a listener is set.
 */
package com.solvotec.ui.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.solvotec.ui.core.R;

public class RetryDialog extends AbstractSolvoTecDialog<RetryDialog.Listener> {
    /**
     * Builds the dialog with the retry title and the empty-title string as its message.
     */
    public static RetryDialog build() {
        return new RetryDialog(R.string.retry_title, R.string.solvotec_dialog_title_empty);
    }

    public interface Listener {
        void onYes();
        void onNo();
    }

    public enum RequestType {
        MORE_QUESTIONS,
        CONTINUE,
        CONTINUE_WITH_AD,
        WRONG_ANSWER
    }

    public RetryDialog(int titleRes, int messageRes) {
        super(titleRes, messageRes, new SolvoTecDialogButton[] {
                new SolvoTecDialogButton(R.string.retry_again, true),
                new SolvoTecDialogButton(R.string.retry_end_game, false)
        });
    }

    /**
     * Cancelling is ignored here, with no listener callback and no dismiss.
     */
    @Override
    protected void onCancel() {

    }

    @Override
    protected void setupView(Activity context) {
        super.setupView(context);

        setBackground(R.drawable.rounded_background_darker_blue_low_radius);
        setTextColor(Color.WHITE);
    }

    @Override
    public RetryDialog setListener(Listener listener) {
        super.setListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if ((Boolean) v.getTag()) {
                listener.onYes();
                dismiss();
            } else {
                listener.onNo();
                dismiss();
            }
        }
    }
}
