/*
 * Offers to shuffle again or keep the current result on a dark blue rounded background with white
 * text. Try again is tagged true and yields onYes, and use current is tagged false and yields
 * onNo. Each callback is followed by dismiss, but only when a listener is set.
 */
package com.solvotec.ui.core.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.solvotec.ui.core.R;

public class RetryShuffleDialog extends AbstractSolvoTecDialog<RetryShuffleDialog.Listener> {
    public static RetryShuffleDialog build() {
        return new RetryShuffleDialog(R.string.retry_shuffle_title, R.string.retry_shuffle_text);
    }

    public interface Listener {
        void onYes();
        void onNo();
    }

    public RetryShuffleDialog(int titleRes, int messageRes) {
        super(titleRes, messageRes, new SolvoTecDialogButton[] {
                new SolvoTecDialogButton(R.string.retry_try_again, true),
                new SolvoTecDialogButton(R.string.retry_use_current, false)
        });
    }

    /**
     * Cancelling neither notifies the listener nor dismisses in this override.
     */
    @Override
    protected void onCancel() {

    }

    @Override
    protected void setupView(Activity context) {
        // Base setup runs first, and the background and text color are applied after it.
        super.setupView(context);

        setBackground(R.drawable.rounded_background_darker_blue_low_radius);
        setTextColor(Color.WHITE);
    }

    @Override
    public RetryShuffleDialog setListener(Listener listener) {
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
