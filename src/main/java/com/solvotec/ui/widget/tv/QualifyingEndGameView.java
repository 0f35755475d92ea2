/*
 * End-of-game panel that shows either a qualified rank badge or a not-qualified message. setState
 * picks one of four ranks by comparing the player score against three inclusive thresholds, then
 * sets the badge, glow tint, text colours and translated texts. The other branch swaps visibility
 * and shows a sad badge with a red glow. Views are looked up once in init, and each setState call
 * resets visibility, so the view can switch between states.
 */
package com.solvotec.ui.widget.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.entity.GameData;

public class QualifyingEndGameView extends RelativeLayout {

	/**
	 * Thresholds are inclusive and checked from highest down, so 150 gets the top rank and 149.9
	 * falls to the next.
	 */
	public static final int TOP_RANK_SCORE = 150;
	public static final int UPPER_MIDDLE_RANK_SCORE = 120;
	public static final int LOWER_MIDDLE_RANK_SCORE = 90;

	private ImageView qualifyRankImage;
	private ImageView qualifyRankGlow;
	private GothamTextView qualifyRankTextView;
	private GothamTextView qualifyTopicTextView;
	private GothamTextView didNotQualifyDescriptionTextView;
	private GothamTextView headerText;
	/**
	 * Held for resource lookups in setState.
	 */
	private Context context;

	public QualifyingEndGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public QualifyingEndGameView(Context context) {
		super(context);
		init(context);
	}

	public QualifyingEndGameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.widget_game_ended_qualifying_view, this);

		qualifyRankImage = (ImageView) view.findViewById(R.id.qualify_rank_image);
		qualifyRankGlow = (ImageView) view.findViewById(R.id.qualify_rank_glow);
		qualifyRankTextView = (GothamTextView) view.findViewById(R.id.qualify_rank_text);
		qualifyTopicTextView = (GothamTextView) view.findViewById(R.id.qualify_topic_text);
		didNotQualifyDescriptionTextView = (GothamTextView) view.findViewById(R.id.did_not_qualify_description);
		headerText = (GothamTextView) view.findViewById(R.id.qualify_header_text);
	}

	/**
	 * qualified chooses the branch; the score is read either way but used only when qualified.
	 */
	public void setState(GameData data, TranslationHandler translationHandler, boolean qualified) {
		// The float score is compared against int thresholds; for example, 130 fails 150 but
		// passes 120, giving the second badge with yellow colours.
		float playerScore = data.getPlayerScore();
		if (qualified) {
			int rankImage;
			String rankText;
			int rankTextColor;
			int topicTextColor;
			if (playerScore >= TOP_RANK_SCORE) { //quiz-Master
				rankImage = R.drawable.qualified_badge_big_1;
				rankText = "[[game-ended-qualifying-panel.quizmaster]]";
				rankTextColor = R.color.green_primary;
				topicTextColor = R.color.green_dark;

			} else if (playerScore >= UPPER_MIDDLE_RANK_SCORE) { // all-star
				rankImage = R.drawable.qualified_badge_big_2;
				rankText = "[[game-ended-qualifying-panel.all-star]]";
				rankTextColor = R.color.yellow_secondary;
				topicTextColor = R.color.yellow_primary_darker;

			} else if (playerScore >= LOWER_MIDDLE_RANK_SCORE) { // pro
				rankImage = R.drawable.qualified_badge_big_3;
				rankText = "[[game-ended-qualifying-panel.pro]]";
				rankTextColor = R.color.blue_primary_sp;
				topicTextColor = R.color.blue_primary_darker;

			} else { // contender
				// Any score under 90, including zero or a negative score, lands here.
				rankImage = R.drawable.qualified_badge_big_4;
				rankText = "[[game-ended-qualifying-panel.contender]]";
				rankTextColor = R.color.purple_primary;
				topicTextColor = R.color.purple_primary_darker;
			}

			// Visibility is set explicitly in both branches because the same view may be reused
			// after showing the other state.
			didNotQualifyDescriptionTextView.setVisibility(View.GONE);
			qualifyRankTextView.setVisibility(View.VISIBLE);
			qualifyTopicTextView.setVisibility(View.VISIBLE);

			// The glow takes the same colour as the rank text.
			qualifyRankGlow.setColorFilter(context.getResources().getColor(rankTextColor));
			qualifyRankImage.setImageDrawable(context.getResources().getDrawable(rankImage));
			qualifyRankTextView.setText(translationHandler.translate(rankText));
			qualifyRankTextView.setTextColor(context.getResources().getColor(rankTextColor));

			qualifyTopicTextView.setTextColor(context.getResources().getColor(topicTextColor));
			// The topic name is passed as an argument to the translated key, so getPlayedTopic
			// must be non-null here.
			qualifyTopicTextView.setText(translationHandler.translate(
					"[[game-ended-qualifying-panel.qualified-in-topic]]",
					data.getPlayedTopic().name));
			headerText.setText("[[game-ended-qualifying-panel.you-are-qualified]]");

		} else {

			// The rank and topic texts keep their previous content but are hidden.
			didNotQualifyDescriptionTextView.setVisibility(View.VISIBLE);
			qualifyRankTextView.setVisibility(View.GONE);
			qualifyTopicTextView.setVisibility(View.GONE);

			// A red glow and the sad badge mark the not-qualified state.
			qualifyRankGlow.setColorFilter(context.getResources().getColor(R.color.red_primary));
			didNotQualifyDescriptionTextView.setText("To qualify as a contender on SolvoTec America, you must win a game in any of the 12 topics chosen for each episode." + "\n\n" + "You only get one chance per topic, so make it count!");
			qualifyRankImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qualified_badge_big_sad));
			headerText.setText("[[game-ended-qualifying-panel.you-are-not-qualified]]");
		}
	}
}
