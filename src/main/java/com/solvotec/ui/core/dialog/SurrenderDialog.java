/*
 * Asks the player to confirm surrendering the match and reports the answer to a Listener. Yes is
 * tagged true and gives onYes, and no is tagged false and gives onNo. Cancelling counts as no, and
 * every path dismisses, with or without a listener.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class SurrenderDialog extends AbstractSolvoTecDialog<SurrenderDialog.Listener> {
    public static SurrenderDialog build() {
        return new SurrenderDialog();
    }

    public interface Listener {
        void onYes();
        void onNo();
    }

    public SurrenderDialog(){
        super(R.string.match_scene_surrender_title,
                R.string.match_scene_surrender_message,
                new SolvoTecDialogButton[] {
                        new SolvoTecDialogButton(R.string.match_scene_surrender_yes, true),
                        new SolvoTecDialogButton(R.string.match_scene_surrender_no, false)
                }
        );
    }

    @Override
    protected void onCancel() {
        if(listener !=null){
            listener.onNo();
        }
        dismiss();
    }

    @Override
    public SurrenderDialog setListener(Listener listener){
        super.setListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null) {
            // The tag is read only when a listener exists, so without one the click just
            // dismisses.
            Boolean tag = (Boolean) v.getTag();
            if (tag) {
                listener.onYes();
            } else {
                listener.onNo();
            }
        }
        dismiss();
    }
}
