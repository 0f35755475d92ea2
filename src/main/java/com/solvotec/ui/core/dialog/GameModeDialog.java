/*
 * Shows a titled prompt asking the player to pick a game mode and reports the pick to a Listener
 * before closing. The base dialog gets one button whose tag is "live". onClick sends that tag to
 * onLiveGame and any other tag to onSinglePlayerGame, and cancelling only dismisses.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class GameModeDialog extends AbstractSolvoTecDialog<GameModeDialog.Listener> {

    private static final String LIVE = "live";
    private static final String SINGLE_PLAYER = "single";

    public interface Listener {
        void onLiveGame();

        void onSinglePlayerGame();
    }

    public static GameModeDialog build() {
        return new GameModeDialog();
    }

    public GameModeDialog() {
        super(R.string.solvotec_dialog_title_game_mode, R.string.solvotec_dialog_text_choose_game_mode, new SolvoTecDialogButton(
                R.string.solvotec_dialog_button_live, LIVE));
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    @Override
    public GameModeDialog setListener(Listener listener) {
        super.setListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String tag = (String) v.getTag();
            if (tag.equals(LIVE)) {
                listener.onLiveGame();
            } else {
                listener.onSinglePlayerGame();
            }
        }
        // Dismisses whether or not a listener is set.
        dismiss();
    }

}
