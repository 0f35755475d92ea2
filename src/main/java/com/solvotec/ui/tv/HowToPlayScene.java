/*
 * Shows a fixed how-to-play screen and passes its single button press to an injected scene
 * handler. The sceneHandler field is filled by dependency injection, the base fragment reaches it
 * through getBaseSceneHandler, and setupView tints the glow image and wires the button so each
 * click calls onLetsGoClicked.
 */
package com.solvotec.ui.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.HOW_TO_PLAY)
public class HowToPlayScene extends MainBaseFragment implements IRoutable, HowToPlaySceneAdapter {

    /**
     * Set by injection rather than in the constructor, so it is null until injection has run;
     * getBaseSceneHandler and the click listener both read it.
     */
    @Inject
    HowToPlaySceneHandler sceneHandler;

    public HowToPlayScene() {
        super(R.layout.scene_how_to_play);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void debugMode(boolean debugMode) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupView(View view) {
        ImageView glowImageView = (ImageView) view.findViewById(R.id.glow);
        // Reads the colour through the host activity's resources, so the fragment must be attached
        // to an activity when setupView runs.
        glowImageView.setColorFilter(getActivity().getResources().getColor(R.color.green_primary));
        View gotItButton = view.findViewById(R.id.got_it_btn);
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onLetsGoClicked();
            }
        });
    }
}
