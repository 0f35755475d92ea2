/*
 * Replays the rounds of a finished match one at a time inside an inflated copy of the match
 * screen, and profilePictureSet saves that screen as a jpeg. setGameParameters must run first,
 * because every event handler begins by comparing this.matchId with its argument. The
 * DATA_FROM_PREVIOUS_GAME_RECEIVED handler builds the game object, the round entries and a
 * filtered screenshots list, then dispatches READY_TO_TAKE_EMULATED_SCREENSHOTS. Each
 * TAKE_NEXT_EMULATED_SCREENSHOT call advances screenshotIndex, dispatches the save-info events and
 * renders that round on the UI thread, until the list runs out and the listener is told it
 * finished.
 */
package com.solvotec.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.solvotec.core.R;
import com.solvotec.lib.misc.dbcache.CacheGameInfo;
import com.solvotec.lib.widgets.buttons.AnswerButton;
import com.solvotec.lib.widgets.infoBox.InfoBox;
import com.solvotec.lib.widgets.scoreBar.ScoreBar;
import com.solvotec.lib.widgets.textViews.AutoFitText;

import java.util.ArrayList;
import java.util.List;

import o.AnswerData;
import o.ClassNameResolverAlt;
import o.CacheOperation;
import o.DbCacheRegistry;
import o.Analytics;
import o.OpponentData;
import o.PreferenceStore;
import o.RoundData;
import o.RoundedDrawable;
import o.RoundsParser;
import o.ScreenshotSaver;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmulatedScreenshot extends FrameLayout {
    private static final String TAG = EmulatedScreenshot.class.getSimpleName();

    /**
     * The four text-answer buttons in on-screen order; showScreenshot pairs position i with
     * round.answers index i.
     */
    private final ArrayList topAnswerButtons = new ArrayList(4);
    /**
     * The four buttons used when a round has an image; only one of the two lists is visible at a
     * time.
     */
    private final ArrayList pictureAnswerButtons = new ArrayList(4);
    /**
     * -1 means no round has been shown in the current sequence; takeNextEmulatedScreenshot
     * increments it before use, so the first round shown is index 0.
     */
    private int screenshotIndex = -1;
    private List<RoundData> screenshots;
    /**
     * showScreenshot reads this list with the same index as screenshots, so the two are used as
     * aligned by position.
     */
    private ArrayList roundEntries;
    private String matchId;
    private Context context;
    private ScreenshotListener listener;
    private View container;
    private InfoBox infoBox;
    private AutoFitText questionText;
    /**
     * Points at whichever of the two button lists the current round made visible.
     */
    private ArrayList currentAnswerButtons;
    private Drawable backgroundDrawable;
    private int cornerRadius;
    private OpponentData player;
    public List<CacheGameInfo> cachedGameInfo = new ArrayList<CacheGameInfo>();
    private ScoreBar playerScoreBar;
    private ScoreBar opponentScoreBar;
    /**
     * Index of the last round rendered, used in the saved jpeg's file name.
     */
    private int currentIndex;
    /**
     * Instance of a reflectively resolved class, created and filled in
     * receivedDataFromPreviousGame and later read for the opponent shown in the info box.
     */
    private Object gameData;

    public interface ScreenshotListener {
        public void onScreenshotsFinished();

        public void onScreenshotError();
    }

    public EmulatedScreenshot(Context context) {
        super(context);
        initViews(context);
    }

    public EmulatedScreenshot(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public EmulatedScreenshot(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    public void setCachedGameInfo(List<CacheGameInfo> cachedInfo) {
        cachedGameInfo = cachedInfo;
    }

    public void setGameParameters(String matchId, OpponentData player, ScreenshotListener screenshotListener) {
        this.player = player;
        this.matchId = matchId;
        this.listener = screenshotListener;
    }

    /**
     * The state check uses ==, so it matches only the exact static value read from the resolved
     * class.
     */
    @CacheOperation(name = "PROFILE_PIC_SET")
    public void profilePictureSet(OpponentData player) throws IllegalAccessException, NoSuchFieldException {

        if (player.state == ClassNameResolverAlt.resolve("o.\u027d").getField("\u02cb").get(null)) {
            // Posting to the container defers the save until messages already queued on the UI
            // thread have run; the file is named matchId.currentIndex.jpg, so match m7 at index 2
            // gives m7.2.jpg.
            container.post(new Runnable() {

                @Override
                public void run() {
                    ScreenshotSaver.save(context, container, matchId + "." + currentIndex + ".jpg", matchId);
                }

            });
        }
    }

    /**
     * Because attachToRoot is true, inflate returns this view itself, so container and this find
     * the same ids, and container is the view that the save call captures.
     */
    private void initViews(Context context) {
        this.context = context;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        container = inflater.inflate(R.layout.activity_match, this, true);

        infoBox = (InfoBox) container.findViewById(R.id.infobox);

        questionText = (AutoFitText) findViewById(R.id.question);
        questionText.setAlpha(1.0f);

        topAnswerButtons.add((AnswerButton) container.findViewById(R.id.answer_button_1));
        topAnswerButtons.add((AnswerButton) container.findViewById(R.id.answer_button_2));
        topAnswerButtons.add((AnswerButton) container.findViewById(R.id.answer_button_3));
        topAnswerButtons.add((AnswerButton) container.findViewById(R.id.answer_button_4));

        pictureAnswerButtons.add((AnswerButton) findViewById(R.id.picture_answer_button_1));
        pictureAnswerButtons.add((AnswerButton) findViewById(R.id.picture_answer_button_2));
        pictureAnswerButtons.add((AnswerButton) findViewById(R.id.picture_answer_button_3));
        pictureAnswerButtons.add((AnswerButton) findViewById(R.id.picture_answer_button_4));

        playerScoreBar = (ScoreBar) findViewById(R.id.score_bar_player);
        opponentScoreBar = (ScoreBar) findViewById(R.id.score_bar_opponent);

        backgroundDrawable = getResources().getDrawable(R.drawable.white_round_rect);
        // Converts 5dp to pixels, rounded to nearest: at density 2.0, 5*2+0.5 = 10.5, which casts
        // to 10.
        cornerRadius = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the question, both players' answers, the timer and the scores of the given round.
     */
    private void showScreenshot(int index) {
        try {
            RoundData round = screenshots.get(index);
            // A round with no image uses the text buttons and flipper child 0; a round with an
            // image uses the picture buttons and child 1.
            boolean isTextQuestion = round.image == null;
            for (int i = 0; i < 4; i++) {
                ((AnswerButton) topAnswerButtons.get(i)).setVisibility(isTextQuestion ? View.VISIBLE : View.INVISIBLE);
                ((AnswerButton) pictureAnswerButtons.get(i)).setVisibility(isTextQuestion ? View.INVISIBLE : View.VISIBLE);
                currentAnswerButtons = isTextQuestion ? topAnswerButtons : pictureAnswerButtons;
            }
            if (isTextQuestion) {
                ((ViewFlipper) findViewById(R.id.viewFlipper)).setDisplayedChild(0);
            } else {
                ((ViewFlipper) findViewById(R.id.viewFlipper)).setDisplayedChild(1);
            }
            RoundsParser.RoundEntry entry = (RoundsParser.RoundEntry) roundEntries.get(index);
            questionText.setText(round.questionText);
            boolean playerCorrect = false;
            boolean opponentCorrect = false;
            int playerScore = 0;
            int opponentScore = 0;
            // round.answers is read at the same position as each button, so it needs at least as
            // many entries as the visible list has buttons.
            for (int i = 0; i < currentAnswerButtons.size(); i++) {
                AnswerButton button = (AnswerButton) currentAnswerButtons.get(i);
                AnswerData answer = (AnswerData) round.answers.get(i);
                int answerId = Integer.parseInt(answer.id);
                // Every button first gets its text and correct flag, and its text is reset to
                // black, so buttons nobody picked still show their answer.
                button.setAnswer(answer.text, answer.isCorrect);
                button.answerText.setTextColor(Color.BLACK);
                // The side of the entry whose playerId equals player.id belongs to this player and
                // the other side to the opponent, whichever order the two are stored in.
                boolean playerPicked =
                        (entry.first.playerId.equals(player.id) ? entry.first : entry.second).answerId == answerId;
                boolean opponentPicked =
                        (entry.first.playerId.equals(player.id) ? entry.second : entry.first).answerId == answerId;
                // The three cases exclude each other, and each passes a different constant from
                // the resolved class to setSelectedBy. A button neither side picked gets no
                // selection before showSelection, and a correct flag turns true only for a picked
                // correct answer.
                if (playerPicked && opponentPicked) {
                    button.setAnswer(answer.text, answer.isCorrect);
                    button.setSelectedBy((Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ce").get(null));
                    if (answer.isCorrect) {
                        playerCorrect = true;
                        opponentCorrect = true;
                    }
                }
                if (playerPicked && !opponentPicked) {
                    button.setAnswer(answer.text, answer.isCorrect);
                    button.setSelectedBy((Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null));
                    if (answer.isCorrect) {
                        playerCorrect = true;
                    }
                }
                if (!playerPicked && opponentPicked) {
                    button.setAnswer(answer.text, answer.isCorrect);
                    button.setSelectedBy((Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02cb").get(null));
                    if (answer.isCorrect) {
                        opponentCorrect = true;
                    }
                }
                button.showSelection();
            }

            ImageView picture = (ImageView) findViewById(R.id.picture);
            if (round.image != null) {
                // setBackground exists from API 16, so older versions fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                    picture.setBackgroundDrawable(backgroundDrawable);
                } else {
                    picture.setBackground(backgroundDrawable);
                }
                // Decodes from localPath when it is set, otherwise from remotePath, and wraps the
                // bitmap with the computed corner radius.
                RoundedDrawable drawable = new RoundedDrawable(round.image == null ? null
                        : BitmapFactory.decodeFile(round.localPath == null ? round.remotePath : round.localPath),
                        cornerRadius, 0);
                picture.setImageDrawable(drawable);
                picture.setAlpha(1.0F);
            } else {
                // Alpha 0 hides the picture while it keeps its place in the layout.
                picture.setAlpha(0.0F);
            }

            // answer times are capped at 10 seconds
            double firstTime = entry.first.time;
            if (firstTime > 10.0) {
                firstTime = 10.0;
            }
            double secondTime = entry.second.time;
            if (secondTime > 10.0) {
                secondTime = 10.0;
            }
            // The faster time fills the first timer argument. Example: times 3.2 and 12.0 cap to
            // 3.2 and 10.0, which gives 6800 ms left for the faster and 0 for the slower.
            int fasterTimeLeft;
            int slowerTimeLeft;
            if (firstTime < secondTime) {
                fasterTimeLeft = (int) (10000.0 - firstTime * 1000.0);
                slowerTimeLeft = (int) (10000.0 - secondTime * 1000.0);
            } else {
                fasterTimeLeft = (int) (10000.0 - secondTime * 1000.0);
                slowerTimeLeft = (int) (10000.0 - firstTime * 1000.0);
            }
            infoBox.setMatchTimerForEmulatedScreenshot(fasterTimeLeft, slowerTimeLeft);

            // sum up the scores of all rounds up to and including this one
            for (int i = 0; i <= index; i++) {
                RoundsParser.RoundEntry pastEntry = (RoundsParser.RoundEntry) roundEntries.get(i);
                // A past round scores only when that side's answerId equals the round's
                // correctAnswerId; the points come from a reflectively resolved static method
                // given the round index, true and the uncapped answer time.
                if ((pastEntry.first.playerId.equals(player.id) ? pastEntry.first : pastEntry.second).answerId
                        == Integer.parseInt(screenshots.get(i).correctAnswerId)) {
                    double time = (pastEntry.first.playerId.equals(player.id) ? pastEntry.first : pastEntry.second).time;
                    try {
                        playerScore += ((Integer) ClassNameResolverAlt.resolve("o.\u1ec8")
                                .getMethod("\u02ca", int.class, boolean.class, double.class).invoke(null, i, true, time))
                                .intValue();
                    } catch (Throwable e) {
                        // Reflective invocation wraps exceptions thrown by the target, so the
                        // cause is rethrown to let the original reach the outer catch.
                        throw e.getCause();
                    }
                }
                if ((pastEntry.first.playerId.equals(player.id) ? pastEntry.second : pastEntry.first).answerId
                        == Integer.parseInt(screenshots.get(i).correctAnswerId)) {
                    double time = (pastEntry.first.playerId.equals(player.id) ? pastEntry.second : pastEntry.first).time;
                    try {
                        opponentScore += ((Integer) ClassNameResolverAlt.resolve("o.\u1ec8")
                                .getMethod("\u02ca", int.class, boolean.class, double.class).invoke(null, i, true, time))
                                .intValue();
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
            }
            // The correct flags describe only the current round, while the scores are cumulative
            // up to it.
            playerScoreBar.setEmulatedBar(playerScore, playerCorrect);
            opponentScoreBar.setEmulatedBar(opponentScore, opponentCorrect);
            currentIndex = index;
            infoBox.setPlayer(player,
                    (Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null));
            // The opponent comes from a field of gameData, so receivedDataFromPreviousGame must
            // already have run for this match.
            infoBox.setPlayer((OpponentData) ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02bd").get(gameData),
                    (Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02cb").get(null));
            infoBox.setPlayerScoreForEmulatedScreenshot(playerScore, playerCorrect,
                    (Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02ca").get(null));
            infoBox.setPlayerScoreForEmulatedScreenshot(opponentScore, opponentCorrect,
                    (Enum) ClassNameResolverAlt.resolve("o.\u027d").getField("\u02cb").get(null));
        } catch (Throwable t) {
            // Any failure, checked or not, is rethrown unchanged without being declared;
            // sneakyThrow throws itself, and the throw here only lets the catch block end in a
            // throw statement.
            throw EmulatedScreenshot.<RuntimeException>sneakyThrow(t);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting on attach restarts the replay from the first round; registration is undone in
        // onDetachedFromWindow, so it lasts only while the view is attached.
        screenshotIndex = -1;
        DbCacheRegistry.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DbCacheRegistry.unregister(this);
    }

    @CacheOperation(name = "READY_TO_TAKE_EMULATED_SCREENSHOTS")
    public void readyToTakeEmulatedScreenshot(String matchId) {

        // Events for other matches are ignored, and this.matchId must already be set for the
        // comparison.
        if (!this.matchId.equals(matchId)) {
            return;
        }

        //We haven't taken the first screenshot yet, so take it now.
        if (screenshotIndex < 0) {
            // Only an idle sequence is started, so a repeated ready event while rounds are being
            // shown does not restart it.
            DbCacheRegistry.dispatch("TAKE_NEXT_EMULATED_SCREENSHOT", matchId);
        }
    }

    @CacheOperation(name = "TAKE_NEXT_EMULATED_SCREENSHOT")
    public void takeNextEmulatedScreenshot(String matchId) {

        if (!this.matchId.equals(matchId)) {
            return;
        }

        // Incrementing first moves the first call from -1 to 0. With three screenshots, calls show
        // 0, 1 and 2, and the fourth reaches 3 and reports completion.
        screenshotIndex++;
        if (screenshots != null && screenshotIndex >= screenshots.size()) {
            if (listener != null) {
                listener.onScreenshotsFinished();
                // The index returns to -1 only when a listener is set.
                screenshotIndex = -1;
            }
            return;
        }

        // A null list, meaning no data arrived for this match, ends the sequence the same way.
        if (screenshots == null) {
            if (listener != null) {
                listener.onScreenshotsFinished();
                screenshotIndex = -1;
            }
            return;
        }

        if (screenshotIndex >= 0) {
            final int index = screenshotIndex;

            // roundId is parsed as an int here, so it must be numeric.
            DbCacheRegistry.dispatch("SAVE_MATCH_SCREENSHOT_INFO",
                    Integer.parseInt(screenshots.get(index).roundId), screenshots.get(index).questionText);
            DbCacheRegistry.dispatch("SAVE_MATCH_GAME_INFO", matchId,
                    Integer.parseInt(screenshots.get(index).roundId),
                    screenshots.get(index).questionText, index);

            // Inside the anonymous Runnable, this would refer to the Runnable, so the view is
            // captured under another name.
            final EmulatedScreenshot es_pointer = this;

            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (index >= 0) {
                        es_pointer.showScreenshot(index);
                    }
                }
            });

        }
    }

    /**
     * Builds all replay state from the previous-game response and then signals readiness; the
     * response needs result.game.questions and result.rounds.
     */
    @CacheOperation(name = "DATA_FROM_PREVIOUS_GAME_RECEIVED")
    public void receivedDataFromPreviousGame(JSONObject json, String matchId) throws Throwable {

        if (!this.matchId.equals(matchId)) {
            return;
        }

        try {
            JSONObject gameObject = json.getJSONObject("result").getJSONObject("game");

            try {
                // Each reflective step rethrows the cause of its failure, so an exception from the
                // target reaches the outer catch unwrapped.
                gameData = ClassNameResolverAlt.resolve("o.\u14a5").getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The player id field is filled before gameData is given the context and the result
            // object.
            ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02cf").set(gameData, Analytics.getString("player_id"));

            try {
                ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ca", Context.class, JSONObject.class).invoke(gameData, context, json.getJSONObject("result"));
            } catch (Throwable e) {
                throw e.getCause();
            }

            JSONArray questions = gameObject.getJSONArray("questions");
            JSONArray rounds = json.getJSONObject("result").getJSONArray("rounds");
            // roundEntries is built from the full rounds array, not the filtered list.
            roundEntries = new RoundsParser(rounds).entries;

            String path = context.getCacheDir().getAbsolutePath() + "/history";

            Object historyLoader;
            try {
                // The loader is built on a history directory under the app cache dir, given the
                // questions with true and the match id, and then asked for the list of rounds it
                // produced.
                historyLoader = ClassNameResolverAlt.resolve("o.\u14aa").getDeclaredConstructor(String.class).newInstance(path);
            } catch (Throwable e) {
                throw e.getCause();
            }

            try {
                ClassNameResolverAlt.resolve("o.\u14aa").getMethod("\u02ca", JSONArray.class, Boolean.TYPE, String.class).invoke(historyLoader, questions, true, matchId);
            } catch (Throwable e) {
                throw e.getCause();
            }

            try {
                screenshots = (List) ClassNameResolverAlt.resolve("o.\u14aa").getMethod("\u02bc").invoke(historyLoader);
            } catch (Throwable e) {
                throw e.getCause();
            }
                            
            List updScreenshots = new ArrayList<RoundData>();
            View viewFlipper = findViewById(R.id.viewFlipper);

            // Image bounds are the flipper width minus the left margin on each side, and half the
            // flipper height minus the bottom margin. Example: 1080 wide with a 32 margin gives
            // 1016, and 1200 high with 24 gives 576. getWidth and getHeight report the size from
            // the last layout.
            int imagePadding                = getResources().getDimensionPixelSize(R.dimen.match_screen_image_bottom_margin);
            int horizontalPadding           = getResources().getDimensionPixelSize(R.dimen.match_screen_image_left_margin);
            int flipperWidthWithPadding     = viewFlipper.getWidth() - (horizontalPadding * 2);
            int flipperHeightWithPadding    = viewFlipper.getHeight() / 2 - imagePadding;

            // Only rounds with a matching round entry are kept, in loader order, and only those
            // with a remotePath have their images resized.
            for(RoundData round : screenshots) {
                if (hasMatchingRound(round, roundEntries)) {
                    updScreenshots.add(round);

                    if (round.remotePath != null) {
                        PreferenceStore.instance.resizeQuestionImages(round, flipperWidthWithPadding, flipperHeightWithPadding);
                    }
                }
            }

            screenshots = updScreenshots;

            // The ready event goes out only after screenshots has been replaced by the filtered
            // list.
            DbCacheRegistry.dispatch("READY_TO_TAKE_EMULATED_SCREENSHOTS", matchId);
        } catch (Exception e) {
            e.getMessage();
            if (listener != null) {
                listener.onScreenshotError();
            }
        }
        

    }

    /**
     * Matches by string, so a round with roundId "42" matches an entry whose roundId is 42, and an
     * empty list returns false.
     */
    private static boolean hasMatchingRound(RoundData round, ArrayList questionIds) {
        for (RoundsParser.RoundEntry entry : (ArrayList<RoundsParser.RoundEntry>) questionIds) {
            if (round.roundId.equals("" + entry.roundId)) {
                return true;
            }
        }
        return false;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original throwable is thrown as is.
        throw (T) thrown;
    }
}
