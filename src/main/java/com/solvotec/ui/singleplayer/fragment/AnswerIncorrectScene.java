/*
 * A fragment shown after a wrong answer offers two choices, spending coins or ending the game, and
 * passes each to the hosting activity. onAttach casts the activity to AnswerIncorrectSceneHandler
 * and registers the scene. setupView finds the buttons and wires their clicks to the handler.
 * onActivityCreated then pulls topic data from the handler to label the coin button, so it expects
 * setupView to have filled useCoins already. onDetach unregisters the scene and clears the handler
 * that every click and data read goes through.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;

public class AnswerIncorrectScene extends BaseFragment implements AnswerIncorrectSceneAdapter {

	private final String LOGTAG = AnswerIncorrectScene.class.getSimpleName();

	private Button useCoins;
	private Button endGame;

	// TEXT CONTROLLER
	private TextView tvLostTitle;
	private TextView tvLostMsg;
	private TextView tvHighScore;
	private TextView tvTimer;
	private TextView tvCoins;

	// IMAGE CONTROLLER
	private ImageView ivTimer;

	private SPTopicDataUi topicData;

	private AnswerIncorrectSceneHandler handler;

	public AnswerIncorrectScene() {
		super(R.layout.scene_sp_game_fragment_incorrect);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected BaseSceneHandler getBaseSceneHandler() {
		return null;
	}

	@Override
	protected void setupView(View fragmentBaseView) {

		useCoins = (Button) fragmentBaseView.findViewById(R.id.btnUseCoins);
		setOnClickListenerUseCoins(useCoins);
		endGame = (Button) fragmentBaseView.findViewById(R.id.btnEndGame);
		setOnClickListenerEndGame(endGame);
		tvLostTitle = (TextView) fragmentBaseView.findViewById(R.id.tvLostTitle);
		tvLostMsg = (TextView) fragmentBaseView.findViewById(R.id.tvLostMsg);
	}

	private void setOnClickListenerUseCoins(View v) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.onUseCoins();
			}
		});
	}

	private void setOnClickListenerEndGame(View v) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.onEndGame();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		topicData = handler.onGetSPTopicData();
		String coins_text;
		// Singular wording is used only for a cost of exactly 1; 0, 2 or a negative cost all get
		// "coins", so a cost of 3 reads "Use 3 coins".
		if (topicData.costCoin == 1) {
			coins_text = "Use " + topicData.costCoin + " coin";
		} else {
			coins_text = "Use " + topicData.costCoin + " coins";
		}
		useCoins.setText(coins_text);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity of the wrong type is rethrown as a ClassCastException whose message names
		// the interface it must implement.
		try {
			handler = (AnswerIncorrectSceneHandler) activity;
			handler.onAnswerIncorrectScene(this);
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement AnswerIncorrectSceneHandler");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The activity is told to forget this scene before the reference is dropped, because that
		// call itself goes through the handler.
		handler.onRemoveAnswerIncorrectScene();
		handler = null;
	}

}
