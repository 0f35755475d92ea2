/*
 * A fragment that inflates the card_tournaments layout, has an empty setupView and returns no
 * scene handler, so it adds nothing to BaseFragment beyond the layout.
 */
package com.solvotec.ui.tournaments;

import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;

public class TournamentScene extends BaseFragment {
    private TextView helloWorld;

    public TournamentScene() {
        super(R.layout.card_tournaments);
    }

    @Override protected void setupView(View view) {
    }

    @Override protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
