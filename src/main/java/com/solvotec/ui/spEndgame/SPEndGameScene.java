/*
 * Shows the end of a single-player game: the outcome text, the score in xp, and a button to replay
 * the same topic. BaseFragment is given the layout id, and setupView fills the views from a
 * SessionData parcelable stored under "Data". The fragment must therefore be created with that
 * argument. Button clicks go to the injected sceneHandler, which is also exposed to BaseFragment
 * through getBaseSceneHandler.
 */
package com.solvotec.ui.spEndgame;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.event.SceneEvent;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.entity.SessionData;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

public class SPEndGameScene extends BaseFragment implements SPEndGameSceneAdapter, IRoutable {

    @Inject
    SPEndGameSceneHandler sceneHandler;
    @Inject
    TranslationHandler translationHandler;

    TextView tvOutcome;
    TextView tvXp;
    TextView title;
    Button btnPlayTopic;

    public SPEndGameScene() {
        super(R.layout.scene_single_player_end_game);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View view) {
        tvOutcome = (TextView) view.findViewById(R.id.outcome_label);
        tvXp = (TextView) view.findViewById(R.id.xp_label);
        // If there are no arguments, or no parcelable under "Data", the lines below throw. For
        // example, a score of 120 is shown as "120xp".
        SessionData sessionData = getArguments().getParcelable("Data");
        tvOutcome.setText(sessionData.getResult().getSinglePlayerGameResultText(view.getContext()));
        tvXp.setText(sessionData.getPlayerScore() + "xp");
        btnPlayTopic = (Button) view.findViewById(R.id.btnPlayTopic);
        btnPlayTopic.setText("Play " + sessionData.getPlayedTopic().name + " again");
        // The topic is stored as the button's tag so the click listener can read it back from the
        // view.
        btnPlayTopic.setTag(sessionData.getPlayedTopic());
        btnPlayTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.playTopic((TopicUi) btnPlayTopic.getTag());

            }
        });
        // Posted only after every view has been filled, so listeners see a complete score screen.
        SceneEvent.postSceneEvent(getActivity(), EndGameSceneEvent.SHOW_SCORE, SPEndGameScene.class);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Finishing the host activity on detach means that leaving this scene closes the whole
        // screen.
        getActivity().finish();
    }

    @Override
    public void debugMode(boolean debugModeON) {
    }

    @Override
    public void onPoppedBackFromStack() {
        sceneHandler.onResumeScene();
        sceneHandler.onSetTopBar();
    }

    public static class EndGameSceneEvent {
        public static final String SHOW_SCORE = "SHOW_SCORE";
    }
}
