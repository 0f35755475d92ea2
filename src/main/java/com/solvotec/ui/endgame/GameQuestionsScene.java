/*
 * Shows the end-of-match review: a ViewPager with one page per RoundStats from the GameData passed
 * through newInstance, under a header made of the translated word, the current question number and
 * the total. onCreateView unpacks the data and wires the pager and buttons. QuestionsAdapter then
 * inflates or reuses a page, and setupViews fills its MatchView with names, pictures, time bar,
 * scores and answer markers. Page changes rewrite the header and play a sound, while button clicks
 * and readiness go to the injected GameEndedSceneHandler. Injection must happen before
 * onCreateView, because building the pages uses picasso and translationHandler.
 */
package com.solvotec.ui.endgame;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.fittextview.TextViewFitter;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.endgame.entity.GameData;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.RoundStats;
import com.solvotec.ui.game.entity.Answer;
import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.game.entity.QuestionUi;
import com.solvotec.ui.widget.AnswerButton;
import com.solvotec.ui.widget.MatchView;
import com.solvotec.ui.widget.PointerTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

public class GameQuestionsScene extends BaseEndGamePagerFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, GameQuestionsSceneAdapter {
    private final int positionForNextItemInEndGameScene = 1;
    /**
     * Package-visible so the inject adapter can assign these fields directly.
     */
    @Inject GameEndedSceneHandler sceneHandler;
    @Inject Picasso picasso;
    @Inject TranslationHandler translationHandler;
    @Inject AudioPlayer audioPlayer;
    private ViewPager questionsViewPager;
    private GothamTextView questionNumberTextView;
    private TextView reportButton;
    private TextView shareButton;
    private PointerTextView previousViewButton;
    private GameData gameData;
    private PlayerUi player;
    private Opponent opponent;
    private List<RoundStats> roundStatsList;
    private Result result;
    private int colorGreen;
    private int colorRed;
    private int colorGray;

    /**
     * onCreateView reads the data back under the same key, so a scene created without this factory
     * has no arguments and fails there.
     */
    public static GameQuestionsScene newInstance(GameData gameData) {
        GameQuestionsScene gameEndedScene = new GameQuestionsScene();
        Bundle args = new Bundle();
        args.putParcelable("ARG_MATCH_DATA_KEY", gameData);
        gameEndedScene.setArguments(args);
        return gameEndedScene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scene_game_questions, container, false);

        colorRed = getResources().getColor(R.color.red_primary);
        colorGreen = getResources().getColor(R.color.green_primary);
        colorGray = getResources().getColor(R.color.gray_primary);
        gameData = getArguments().getParcelable("ARG_MATCH_DATA_KEY");
        player = gameData.getPlayer();
        opponent = gameData.getOpponent();
        result = gameData.getResult();
        roundStatsList = gameData.getRoundStatsList();

        reportButton = (TextView) view.findViewById(R.id.report_button);
        reportButton.setOnClickListener(this);
        shareButton = (TextView) view.findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        new TextViewFitter(new TextView[]{reportButton, shareButton}, reportButton.getTextSize());

        questionNumberTextView = (GothamTextView) view.findViewById(R.id.question_number);
        questionsViewPager = (ViewPager) view.findViewById(R.id.questions_view_pager);
        // getCount reads roundStatsList, which is filled above, so the adapter is attached only
        // after the data has been unpacked.
        QuestionsAdapter adapter = new QuestionsAdapter();
        questionsViewPager.setAdapter(adapter);
        questionsViewPager.setOnPageChangeListener(this);

        previousViewButton = (PointerTextView) view.findViewById(R.id.next_scene_pointer);
        previousViewButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // With no round list the header is left unset; otherwise it starts at question 1.
        if (roundStatsList != null) {
            setCurrentQuestionNumber(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0 while the header counts from 1, so position 2 shows question
        // 3.
        setCurrentQuestionNumber(position + 1);
        audioPlayer.playEvent(AudioEvent.END_GAME_PAGE_SELECT);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Readiness is reported from onActivityCreated, after the base class has handled activity
        // creation.
        sceneHandler.onChildFragmentReady();
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three views, and each branch forwards the click to the scene
        // handler.
        if (v.equals(reportButton)) {
            sceneHandler.onReportClicked();
        } else if (v.equals(shareButton)) {
            sceneHandler.onShareQuestionClicked();
        } else if (v.equals(previousViewButton)) {
            sceneHandler.onArrowItemClicked(1);
        }
    }

    @Override
    public String getCurrentQuestionId() {
        // The current pager item indexes straight into the round list; with no rounds an empty id
        // is returned instead.
        if (!roundStatsList.isEmpty()) {
            return roundStatsList.get(questionsViewPager.getCurrentItem()).getQuestionUi().questionId;
        }
        return "";
    }

    @Override
    public QuestionUi getCurrentQuestion() {
        // Same lookup as getCurrentQuestionId, but here null stands for no rounds.
        if (!roundStatsList.isEmpty()) {
            return roundStatsList.get(questionsViewPager.getCurrentItem()).getQuestionUi();
        }
        return null;
    }

    private void setCurrentQuestionNumber(int currentQuestion) {
        // Builds text such as QUESTIONS 3 : 10 from the translated word, the 1-based current
        // number and the list size, formatted with the current language's locale.
        CharSequence questionsTranslatedText = translationHandler.translate(R.string.game_ended_scene_questions);
        int questions = roundStatsList.size();
        String fullText = String
                .format(translationHandler.getCurrentLanguage().toLocale(), "%s %d : %d",
                        questionsTranslatedText, currentQuestion, questions).toUpperCase();
        Spannable s = Spannable.Factory.getInstance().newSpannable(fullText);

        // Highlight the first digit of the current question number and of the total
        int startIndex = fullText.indexOf(String.format(translationHandler.getCurrentLanguage().toLocale(), "%d",
                currentQuestion));
        // In QUESTIONS 3 : 10 the search above finds 3 at index 10, so only index 10 turns white.
        s.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex, startIndex + 1, 0);
        // Searching from startIndex + 1 finds the total after the current number. With QUESTIONS
        // 10 : 10 it skips the 10 at index 10 and lands on 15. For QUESTIONS 3 : 10 it finds 14
        // and colours only the 1.
        startIndex = fullText.indexOf(String.format(translationHandler.getCurrentLanguage().toLocale(), "%d",
                questions), startIndex + 1);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), startIndex, startIndex + 1, 0);

        questionNumberTextView.setText(s);
    }

    /**
     * Order matters: setupAnswerButtons resets every button's indicators and highlight, which
     * pages reused from the recycle stack still carry. It must therefore run before the player and
     * opponent markers and the correct-answer highlight are applied.
     */
    private void setupViews(RoundStats roundStats, MatchView matchSnapshotView) {
        setupPlayerViews(matchSnapshotView);
        setupOpponentViews(matchSnapshotView);
        setupTimeBar(roundStats, matchSnapshotView);
        setupQuestion(roundStats.getQuestionUi(), matchSnapshotView);
        setupAnswerButtons(roundStats.getQuestionUi(), matchSnapshotView);
        setupPlayerAnswer(roundStats, matchSnapshotView);
        setupOpponentAnswer(roundStats, matchSnapshotView);
        showCorrectAnswer(roundStats, matchSnapshotView);
    }

    private void setupPlayerViews(MatchView matchSnapshotView) {
        // Without a player, the name and picture are left untouched, so a reused page keeps what
        // its previous round set.
        if (player == null) {
            return;
        }
        matchSnapshotView.getPlayerNameTextView().setText(player.playerName);
        picasso.load(player.profilePictureUrl).into(matchSnapshotView.getPlayerProfileImage());
    }

    private void setupOpponentViews(MatchView matchSnapshotView) {
        if (opponent == null) {
            return;
        }
        matchSnapshotView.getOpponentNameTextView().setText(opponent.getPlayerName());
        picasso.load(opponent.profilePictureUrl).into(matchSnapshotView.getOpponentProfileImage());
    }

    private void setupTimeBar(RoundStats roundStats, MatchView matchSnapshotView) {
        // The bar spans 10 units. The slower answer time goes to the secondary progress, and the
        // faster one to the primary progress and the label. With player 7 and opponent 4, the bar
        // shows 7 behind 4 and the label reads 4; equal times take the else branch and show the
        // player's time.
        matchSnapshotView.getTimeBar().setMax(10);

        if (roundStats.getPlayerAnswerTime() > roundStats.getOpponentAnswerTime()) {
            matchSnapshotView.getTimeBar().setSecondaryProgress(roundStats.getPlayerAnswerTime());
            matchSnapshotView.getTimeBar().setProgress(roundStats.getOpponentAnswerTime());
            matchSnapshotView.getTimeRemainingTextView().setText(String.valueOf(roundStats.getOpponentAnswerTime()));
        } else {
            matchSnapshotView.getTimeBar().setSecondaryProgress(roundStats.getOpponentAnswerTime());
            matchSnapshotView.getTimeBar().setProgress(roundStats.getPlayerAnswerTime());
            matchSnapshotView.getTimeRemainingTextView().setText(String.valueOf(roundStats.getPlayerAnswerTime()));
        }
    }

    private void setupPlayerAnswer(RoundStats roundStats, MatchView matchSnapshotView) {
        boolean playerAnsweredCorrectly = roundStats.playerAnsweredCorrectly();
        // Green for a correct answer and red otherwise, used for both the score text and the bar.
        int scoreColor = playerAnsweredCorrectly ? colorGreen : colorRed;

        matchSnapshotView.getPlayerScoreTextView().setText(String.valueOf(roundStats.getPlayerScore()));
        matchSnapshotView.getPlayerScoreTextView().setTextColor(scoreColor);

        // The bar is scaled to the match maximum score taken from GameData.
        matchSnapshotView.getPlayerScoreBar().setMax(gameData.getMatchMaxScore());
        matchSnapshotView.getPlayerScoreBar().setProgress(roundStats.getPlayerScore());
        matchSnapshotView.getPlayerScoreBar().setProgressColor(scoreColor);

        // An index of -1 means no answer was chosen, so no button is marked; any other value must
        // be a valid button index.
        if (roundStats.getPlayerAnswerIndex() != -1) {
            matchSnapshotView
                    .getAnswerButtons()[roundStats.getPlayerAnswerIndex()].setPlayerAnswerResultIndicator(playerAnsweredCorrectly ?
                    AnswerButton.IndicatorStatus.CORRECT : AnswerButton.IndicatorStatus.WRONG);
        }
    }

    private void setupOpponentAnswer(RoundStats roundStats, MatchView matchSnapshotView) {
        boolean opponentAnsweredCorrectly = roundStats.opponentAnsweredCorrectly();
        int scoreColor;
        scoreColor = opponentAnsweredCorrectly ? colorGreen : colorRed;

        // setOpponentScore chooses between the score and a waiting label, but the bar below is
        // always filled from the opponent score.
        setOpponentScore(roundStats, matchSnapshotView, scoreColor);
        matchSnapshotView.getOpponentScoreBar().setMax(gameData.getMatchMaxScore());
        matchSnapshotView.getOpponentScoreBar().setProgress(roundStats.getOpponentScore());
        matchSnapshotView.getOpponentScoreBar().setProgressColor(scoreColor);

        if (roundStats.getOpponentAnswerIndex() != -1) {
            matchSnapshotView
                    .getAnswerButtons()[roundStats.getOpponentAnswerIndex()].setOpponentAnswerResultIndicator
                    (opponentAnsweredCorrectly ?
                            AnswerButton.IndicatorStatus.CORRECT : AnswerButton.IndicatorStatus.WRONG);
        }
    }

    private void setOpponentScore(RoundStats roundStats, MatchView matchView, int scoreColor) {
        GothamTextView opponentScoreTextView = matchView.getOpponentScoreTextView();
        // In ASYNC_INITIAL and ASYNC_PLAYER_SURRENDERED, the text shows the waiting string in gray
        // instead of a number.
        if (gameData.getResult().endState == Result.State.ASYNC_INITIAL ||
                gameData.getResult().endState == Result.State.ASYNC_PLAYER_SURRENDERED) {
            opponentScoreTextView.setText(R.string.waiting);
            opponentScoreTextView.setTextColor(colorGray);
            new TextViewFitter(opponentScoreTextView);
        } else {
            opponentScoreTextView.setText(String.valueOf(roundStats.getOpponentScore()));
            opponentScoreTextView.setTextColor(scoreColor);
        }
    }

    private void showCorrectAnswer(RoundStats roundStats, MatchView matchSnapshotView) {
        // This runs after setupAnswerButtons has cleared all highlights, so only the correct
        // answer ends up highlighted.
        matchSnapshotView.getAnswerButtons()[roundStats.getCorrectAnswerIndex()].highlightAnswerButton(true);
    }

    private void setupQuestion(final QuestionUi question, final MatchView snapshotView) {
        snapshotView.setQuestionText(question.questionText);

        snapshotView.getQuestionTextView().setVisibility(View.VISIBLE);

        new TextViewFitter(snapshotView.getQuestionTextView());

        // With an image, the answers take two columns. The snapshot, hidden by instantiateItem,
        // becomes visible only in onSuccess once the image has loaded, and onError changes
        // nothing.
        if (question.imageFile != null) {
            snapshotView.getAnswerButtonsContainer().setNumberOfColumns(2);
            snapshotView.getQuestionImageView().setVisibility(View.VISIBLE);
            snapshotView.loadQuestionImage(picasso, question.imageFile, new Callback() {
                @Override
                public void onSuccess() {
                    snapshotView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                }
            }, true);
        } else {
            // Without an image, the answers use one column, the image is removed from the layout
            // and the snapshot is shown at once.
            snapshotView.getAnswerButtonsContainer().setNumberOfColumns(1);
            snapshotView.getAnswerButtonsContainer().setDesiredWidth(0);
            snapshotView.getQuestionImageView().setVisibility(View.GONE);
            snapshotView.setVisibility(View.VISIBLE);
        }
    }

    private void setupAnswerButtons(QuestionUi question, MatchView matchSnapshotView) {
        List<Answer> answers = question.answers;
        // The loop runs over the buttons, not the answers, so the question must carry at least as
        // many answers as there are buttons. Each button is also reset, because a reused page
        // keeps the previous round's state.
        for (int i = 0; i < matchSnapshotView.getAnswerButtons().length; i++) {
            matchSnapshotView.getAnswerButtons()[i].setAnswerText(answers.get(i).answerText);
            matchSnapshotView.getAnswerButtons()[i].setVisibility(View.VISIBLE);
            matchSnapshotView.getAnswerButtons()[i]
                    .setPlayerAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED);
            matchSnapshotView.getAnswerButtons()[i]
                    .setOpponentAnswerResultIndicator(AnswerButton.IndicatorStatus.UNSPECIFIED);
            matchSnapshotView.getAnswerButtons()[i].highlightAnswerButton(false);
        }
    }

    /**
     * Pages are reused: destroyItem pushes removed views onto recycledViews, and instantiateItem
     * pops one before it would inflate a new layout. Every page is therefore fully rewritten by
     * setupViews.
     */
    private class QuestionsAdapter extends PagerAdapter {
        Stack<View> recycledViews = new Stack<View>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (recycledViews.isEmpty()) {
                view = getActivity().getLayoutInflater()
                        .inflate(R.layout.end_game_question_layout, container, false);
            } else {
                view = recycledViews.pop();
            }

            MatchView matchSnapshotView = (MatchView) view.findViewById(R.id.match_snapshot_view);
            // Hidden until setupQuestion reveals it, either at once or after the image loads.
            matchSnapshotView.setVisibility(View.INVISIBLE);
            matchSnapshotView.setTag(position);

            setupViews(roundStatsList.get(position), matchSnapshotView);

            // The adapter adds the page view to the container itself and returns that view as the
            // key, which isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            recycledViews.push(view);
        }

        @Override
        public int getCount() {
            // A null round list gives an empty pager rather than a failure.
            if (roundStatsList == null) {
                return 0;
            }
            return roundStatsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
