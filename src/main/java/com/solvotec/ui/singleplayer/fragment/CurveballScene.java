/*
 * A fragment lets the player pick one of three curveball topics, each shown as an image and a
 * label. onAttach casts the activity to CurveballSceneHandler and registers the scene. setupView
 * binds the six views and gives each image and label pair the same index. onActivityCreated
 * fetches SPCurveballDataUi from the handler and writes the first three topic names into the
 * labels. A tap on either view of a pair reports its index, 0 to 2, to the handler, and onDetach
 * unregisters the scene and drops the handler.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.singleplayer.entity.SPCurveballDataUi;

public class CurveballScene extends BaseFragment implements CurveballSceneAdapter {

	private final String LOGTAG = CurveballScene.class.getSimpleName();

	// VIEWS USED IN THIS SCENE
	private TextView tvCurveball;
	private TextView tvChooseTopic;

	private ImageView ivCurveballTopic0;
	private ImageView ivCurveballTopic1;
	private ImageView ivCurveballTopic2;

	private TextView tvCurveballTopic0;
	private TextView tvCurveballTopic1;
	private TextView tvCurveballTopic2;

	// HANDLER FOR COMMUNICATION TO ACTIVITY
	private CurveballSceneHandler handler;

	// CURVEBALL DATA
	private SPCurveballDataUi curveballData;

	public CurveballScene() {
		super(R.layout.scene_sp_game_fragment_curveball);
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
		tvCurveball = (TextView) fragmentBaseView.findViewById(R.id.tvCurveball);
		tvChooseTopic = (TextView) fragmentBaseView.findViewById(R.id.tvChooseTopic);

		ivCurveballTopic0 = (ImageView) fragmentBaseView.findViewById(R.id.ivCurveballTopic0);
		ivCurveballTopic1 = (ImageView) fragmentBaseView.findViewById(R.id.ivCurveballTopic1);
		ivCurveballTopic2 = (ImageView) fragmentBaseView.findViewById(R.id.ivCurveballTopic2);

		tvCurveballTopic0 = (TextView) fragmentBaseView.findViewById(R.id.tvCurveballTopic0);
		tvCurveballTopic1 = (TextView) fragmentBaseView.findViewById(R.id.tvCurveballTopic1);
		tvCurveballTopic2 = (TextView) fragmentBaseView.findViewById(R.id.tvCurveballTopic2);

		// The image and label of one slot share an index, so tapping either of them chooses the
		// same topic.
		setOnClickListener(ivCurveballTopic0, 0);
		setOnClickListener(tvCurveballTopic0, 0);

		setOnClickListener(ivCurveballTopic1, 1);
		setOnClickListener(tvCurveballTopic1, 1);

		setOnClickListener(ivCurveballTopic2, 2);
		setOnClickListener(tvCurveballTopic2, 2);
	}

	/**
	 * topicIndex is final so the anonymous listener can capture it, and each view gets its own
	 * listener instance.
	 */
	private void setOnClickListener(View v, final int topicIndex) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.onContinueToCurveballQuestion(topicIndex);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// GET THE CURVEBALL DATA FROM THE HANDLER (SP GAME)
		curveballData = handler.onGetSPCurveballData();

		// curveballTopicsNames must hold at least three entries; entry i labels slot i, which
		// matches the index sent when that slot is tapped.
		tvCurveballTopic0.setText(curveballData.curveballTopicsNames[0]);
		tvCurveballTopic1.setText(curveballData.curveballTopicsNames[1]);
		tvCurveballTopic2.setText(curveballData.curveballTopicsNames[2]);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement the interface fails at once with a message
		// naming it.
		try {
			handler = (CurveballSceneHandler) activity;
			handler.onAddCurveBallScene(this);
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement CurveballSceneHandler");
        }
	}

	@Override
	public void onDetach() {
		super.onDetach();
		handler.onRemoveCurveBallScene();
		handler = null;
	}

}
