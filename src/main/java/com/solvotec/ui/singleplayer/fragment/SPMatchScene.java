/*
 * Fragment that shows one single-player quiz match: a round number, then a question with an
 * optional image, four answer buttons and a countdown. The activity it is attached to must
 * implement SPMatchSceneHandler; onAttach registers this scene with it, and the handler then
 * drives the scene through the SPMatchSceneAdapter methods. beginRound builds the countdown timer,
 * answerPeriodStarted starts it and answerPeriodEnded cancels it, and every tick sends the
 * remaining milliseconds and a text to the handler. A tap on an answer disables all buttons and
 * reports the question id, answer tag, remaining time and button index back to the handler.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.game.entity.Player;
import com.solvotec.ui.game.entity.Question;
import com.solvotec.ui.game.util.QuestionImageCropper;
import com.solvotec.ui.game.util.RoundedTransformation;
import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;
import com.solvotec.ui.widget.AnswerButton;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

public class SPMatchScene extends BaseFragment implements SPMatchSceneAdapter,
		AnswerButton.AnswerButtonListener {

	private final String LOGTAG = SPMatchScene.class.getSimpleName();

	private TextView tvQuestionText;
	private ImageView ivQuestionImage;
	private TextView tvRoundText;
	private AnswerButton btnAnswer1;
	private AnswerButton btnAnswer2;
	private AnswerButton btnAnswer3;
	private AnswerButton btnAnswer4;

	/**
	 * Set in onAttach and cleared in onDetach; methods called between these two expect it to be
	 * non-null.
	 */
	private SPMatchSceneHandler handler;
	/**
	 * Created anew by each beginRound call; answerPeriodStarted and answerPeriodEnded need it to
	 * exist already.
	 */
	private CountDownTimer countDownTimer;
	private Question question;
	private String countDownText;
	private String countDownText2;
	/**
	 * Remaining milliseconds as of the last tick; this is the time reported when the player
	 * answers.
	 */
	private long currentCountDownValue;
	private int prevPlayerScore;
	private SPTopicDataUi topicData;

	/**
	 * PRIMARY and SECONDARY choose which text field makeCountDownText writes; HALT freezes
	 * currentCountDownValue and suppresses the finish update.
	 */
	enum CountDownState {
		PRIMARY_COUNTDOWN, SECONDARY_COUNTDOWN, COUNTDOWN_HALT;
	}

	private CountDownState countDownState;
	/**
	 * Measured size of the image view, passed to the cropper; it stays null until the posted
	 * runnable in setupView has run.
	 */
	private Integer absoluteQuestionImageWidth;
	private Integer absoluteQuestionImageHeight;

	@Inject
	Picasso picasso;

	public SPMatchScene() {
		super(R.layout.scene_sp_game_fragment_match);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected BaseSceneHandler getBaseSceneHandler() {
		return null;
	}

	@Override
	protected void setupView(final View view) {
		this.tvQuestionText = (TextView) view.findViewById(R.id.tvQuestionText);
		this.tvRoundText = (TextView) view.findViewById(R.id.tvRoundText);
		this.btnAnswer1 = (AnswerButton) view.findViewById(R.id.btnAnswer1);
		this.btnAnswer2 = (AnswerButton) view.findViewById(R.id.btnAnswer2);
		this.btnAnswer3 = (AnswerButton) view.findViewById(R.id.btnAnswer3);
		this.btnAnswer4 = (AnswerButton) view.findViewById(R.id.btnAnswer4);
		this.ivQuestionImage = (ImageView) view
				.findViewById(R.id.ivQuestionImage);
		// Posted so the size is read after the view has been laid out; read directly here, width
		// and height would still be 0.
		this.ivQuestionImage.post(new Runnable() {

			@Override
			public void run() {
				SPMatchScene.this.absoluteQuestionImageWidth = SPMatchScene.this.ivQuestionImage
						.getWidth();
				SPMatchScene.this.absoluteQuestionImageHeight = SPMatchScene.this.ivQuestionImage
						.getHeight();
			}
		});
		// Puts every view into its round-intro state: only the round text is visible and no answer
		// is highlighted.
		setupRound();
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The handler was stored in onAttach, which runs before this callback, so it is available
		// here.
		this.topicData = this.handler.onGetSPTopicData();
		this.handler.prepareMatchScene();
	}

	@Override
	public void setPlayer(final Player player) {
	}

	@Override
	public void beginRound(final int roundNumber, final long countDownValue) {
		// The round number is shown alone until showQuestion hides it.
		this.tvRoundText.setText(String.valueOf(roundNumber));
		setupCountDownTimer(countDownValue);
	}

	@Override
	public void showQuestion(final Question question) {
		setupQuestion(question);
		this.tvRoundText.setVisibility(View.INVISIBLE);
		this.tvQuestionText.setVisibility(TextView.VISIBLE);
		this.ivQuestionImage.setVisibility(ImageView.VISIBLE);
	}

	@Override
	public void showAnswers() {
		this.btnAnswer1.setVisibility(AnswerButton.VISIBLE);
		this.btnAnswer2.setVisibility(AnswerButton.VISIBLE);
		this.btnAnswer3.setVisibility(AnswerButton.VISIBLE);
		this.btnAnswer4.setVisibility(AnswerButton.VISIBLE);
	}

	@Override
	public void answerPeriodStarted() {
		// Listeners are attached only now; setAnswerButton cleared them, so taps while the
		// question and answers appear are ignored.
		this.countDownTimer.start();
		this.btnAnswer1.setListener(this);
		this.btnAnswer2.setListener(this);
		this.btnAnswer3.setListener(this);
		this.btnAnswer4.setListener(this);
	}

	@Override
	public void answerPeriodEnded() {
		this.countDownTimer.cancel();
		disableAllAnswerButtonListeners();
	}

	@Override
	public void setPlayerScore(final int score) {
	}

	@Override
	public void setPlayerAnswerButtonResult(final int answerIndex,
			final AnswerButton.IndicatorStatus indicatorStatus) {
		// Indexes 0 to 3 map to btnAnswer1 to btnAnswer4; any other value changes nothing.
		switch (answerIndex) {
		case 0:
			this.btnAnswer1.setPlayerAnswerResultIndicator(indicatorStatus);
			break;
		case 1:
			this.btnAnswer2.setPlayerAnswerResultIndicator(indicatorStatus);
			break;
		case 2:
			this.btnAnswer3.setPlayerAnswerResultIndicator(indicatorStatus);
			break;
		case 3:
			this.btnAnswer4.setPlayerAnswerResultIndicator(indicatorStatus);
			break;
		}
	}

	@Override
	public void showCorrectAnswer(final int correctAnswerIndex) {
		// All highlights are cleared first so at most one button stays highlighted; an index
		// outside 0 to 3 leaves none highlighted.
		this.btnAnswer1.highlightAnswerButton(false);
		this.btnAnswer2.highlightAnswerButton(false);
		this.btnAnswer3.highlightAnswerButton(false);
		this.btnAnswer4.highlightAnswerButton(false);
		switch (correctAnswerIndex) {
		case 0:
			this.btnAnswer1.highlightAnswerButton(true);
			break;
		case 1:
			this.btnAnswer2.highlightAnswerButton(true);
			break;
		case 2:
			this.btnAnswer3.highlightAnswerButton(true);
			break;
		case 3:
			this.btnAnswer4.highlightAnswerButton(true);
			break;
		}
	}

	// ==========HELPER METHOD=======================
	private void setupRound() {
		this.tvQuestionText.setVisibility(View.INVISIBLE);
		this.ivQuestionImage.setVisibility(ImageView.INVISIBLE);
		this.tvRoundText.setVisibility(View.VISIBLE);
		this.btnAnswer1.setVisibility(AnswerButton.INVISIBLE);
		this.btnAnswer2.setVisibility(AnswerButton.INVISIBLE);
		this.btnAnswer3.setVisibility(AnswerButton.INVISIBLE);
		this.btnAnswer4.setVisibility(AnswerButton.INVISIBLE);
		this.btnAnswer1.highlightAnswerButton(false);
		this.btnAnswer2.highlightAnswerButton(false);
		this.btnAnswer3.highlightAnswerButton(false);
		this.btnAnswer4.highlightAnswerButton(false);
	}

	private void setupCountDownTimer(final long countDownValue) {
		// Each new round goes back to the primary countdown, so its text is written to
		// countDownText.
		this.countDownState = CountDownState.PRIMARY_COUNTDOWN;
		makeCountDownText(countDownValue);
		this.handler.onUpdateCountDown(this.currentCountDownValue,
				this.countDownText);
		this.currentCountDownValue = countDownValue;
		// Ticks every 10 ms; for example, a 10000 ms round gives up to about 1000 updates to the
		// handler.
		this.countDownTimer = new CountDownTimer(countDownValue, 10L) {

			@Override
			public void onTick(final long millisUntilFinished) {
				// When halted, the stored value stays frozen, but the handler still receives that
				// frozen value on each tick.
				if (SPMatchScene.this.countDownState != CountDownState.COUNTDOWN_HALT) {
					SPMatchScene.this.currentCountDownValue = millisUntilFinished;
				}
				makeCountDownText(SPMatchScene.this.currentCountDownValue);
				SPMatchScene.this.handler.onUpdateCountDown(
						SPMatchScene.this.currentCountDownValue,
						SPMatchScene.this.countDownText);
			}

			@Override
			public void onFinish() {
				// On a normal finish the handler receives 0 and its text, so the display ends at
				// zero.
				if (SPMatchScene.this.countDownState != CountDownState.COUNTDOWN_HALT) {
					makeCountDownText(0L);
					SPMatchScene.this.handler.onUpdateCountDown(0L,
							SPMatchScene.this.countDownText);
				}
			}
		};
	}

	private void setupQuestion(final Question question) {
		// The image is loaded before the text and answers are set; a question without an image
		// file leaves the image view unchanged.
		displayImage(question);
		this.tvQuestionText.setText(question.questionText);
		// Needs at least four answers; each button's tag is set to the answer id, which is later
		// passed back in onPlayerAnswered.
		setAnswerButton(this.btnAnswer1, question.answers.get(0).answerText,
				question.answers.get(0).answerId);
		setAnswerButton(this.btnAnswer2, question.answers.get(1).answerText,
				question.answers.get(1).answerId);
		setAnswerButton(this.btnAnswer3, question.answers.get(2).answerText,
				question.answers.get(2).answerId);
		setAnswerButton(this.btnAnswer4, question.answers.get(3).answerText,
				question.answers.get(3).answerId);
		this.question = question;
	}

	private void displayImage(final Question question) {
		if (question.imageFile != null) {
			QuestionImageCropper qic = new QuestionImageCropper();
			// The image is cropped to the measured view size and the cropped file is loaded;
			// skipMemoryCache stops Picasso from serving an earlier bitmap from memory.
			File croppedImage = new File(qic.cropImage(question.imageFile
					.getAbsolutePath(),
					SPMatchScene.this.absoluteQuestionImageWidth,
					SPMatchScene.this.absoluteQuestionImageHeight));
			this.picasso.load(croppedImage)
					.transform(new RoundedTransformation(16, 16)).skipMemoryCache()
					.into(this.ivQuestionImage);
		}
	}

	private void makeCountDownText(final long countDownValue) {
		// Splits the value into whole seconds and hundredths, so 7450 ms gives 7 and 45; with the
		// single %02d specifier the text holds just the zero-padded seconds, "07".
		int totalSeconds = (int) (countDownValue / 1000L);
		long remainingMs = countDownValue - (totalSeconds * 1000L);
		remainingMs = remainingMs / 10;
		long seconds = totalSeconds;
		if (this.countDownState == CountDownState.PRIMARY_COUNTDOWN) {
			this.countDownText = String.format("%02d", seconds, remainingMs);
		} else {
			this.countDownText2 = String.format("%02d", seconds, remainingMs);
		}
	}

	/**
	 * Each setter returns the button so the calls can chain; the listener is cleared, so the
	 * button does nothing until answerPeriodStarted.
	 */
	private void setAnswerButton(final AnswerButton btnAnswer, final String answerText,
			final Object answerIndex) {
		btnAnswer.setAnswerText(answerText)
				.setPlayerAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED)
				.setOpponentAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED)
				.setAnswerButtonTag(answerIndex)
				.highlightAnswerButton(false).setListener(null);
	}

	@Override
	public void backButtonPressed() {
		// The handler is null after onDetach, so back presses after that are ignored.
		if (this.handler != null) {
			this.handler.onMatchUserWant2Cancel();
		}
	}

	@Override
	public void onAnswerButtonClicked(final AnswerButton btn) {
		// Listeners are removed first so a second tap cannot report another answer for the same
		// question.
		disableAllAnswerButtonListeners();
		// Which button was tapped decides the index 0 to 3 sent to the handler, together with the
		// answer-id tag and the time left at the last tick.
		if (btn.equals(this.btnAnswer1)) {
			this.handler.onPlayerAnswered(this.question.questionId,
					btn.getAnswerButtonTag(), currentCountDownValue, 0);
		}
		if (btn.equals(this.btnAnswer2)) {
			this.handler.onPlayerAnswered(this.question.questionId,
					btn.getAnswerButtonTag(), currentCountDownValue, 1);
		}
		if (btn.equals(this.btnAnswer3)) {
			this.handler.onPlayerAnswered(this.question.questionId,
					btn.getAnswerButtonTag(), currentCountDownValue, 2);
		}
		if (btn.equals(this.btnAnswer4)) {
			this.handler.onPlayerAnswered(this.question.questionId,
					btn.getAnswerButtonTag(), currentCountDownValue, 3);
		}
	}

	private void disableAllAnswerButtonListeners() {
		this.btnAnswer1.setListener(null);
		this.btnAnswer2.setListener(null);
		this.btnAnswer3.setListener(null);
		this.btnAnswer4.setListener(null);
	}

	private void answerReceived() {
		if (this.countDownState == CountDownState.PRIMARY_COUNTDOWN) {
			this.countDownState = CountDownState.SECONDARY_COUNTDOWN;
		} else if (this.countDownState == CountDownState.SECONDARY_COUNTDOWN) {
			this.countDownState = CountDownState.COUNTDOWN_HALT;
			this.countDownTimer.cancel();
		}
	}

	// ==========HANDLER AND LIFECYCLE METHOD=======================
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// The activity must implement SPMatchSceneHandler; otherwise the cast fails and a new
			// ClassCastException naming the activity is thrown.
			this.handler = (SPMatchSceneHandler) activity;
			this.handler.onAddMatch(this);
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PreMatchHandler");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The timer is cancelled so no more ticks reach the handler, which is set to null just
		// after.
		this.handler.onRemoveMatch();
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
		}
		this.handler = null;
	}

}
