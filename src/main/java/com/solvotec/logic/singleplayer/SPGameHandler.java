/*
 * Runs one single-player match and links the scene adapter to the server and to SPMatchLogic.
 * onAddScene stores the adapter and starts two requests at once: one builds the match logic
 * (creates the game, downloads the question images) and one loads friends' leaderboard scores.
 * When the logic arrives, this object subscribes to its MatchEvents on the main thread and shows
 * the match scene three seconds later. onMatchScenePrepared then starts the logic and fetches
 * another pack when few topic questions remain. Wrong answers and completed curveball packs are
 * posted to the server, whose reply overwrites the game's coins and next wrong-answer cost.
 * onRemoveScene cancels the tracked subscriptions and pending posts and drops the adapter.
 */
package com.solvotec.logic.singleplayer;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.solvotec.entities.game.Question;
import com.solvotec.entities.player.FullPlayer;
import com.solvotec.entities.singleplayergame.CurveBall;
import com.solvotec.entities.singleplayergame.CurveBallPack;
import com.solvotec.entities.singleplayergame.PackCompletedEvent;
import com.solvotec.entities.singleplayergame.SPLeaderboard;
import com.solvotec.entities.singleplayergame.SinglePlayerGame;
import com.solvotec.entities.singleplayergame.WrongAnswerEvent;
import com.solvotec.logic.game.matchup.ImageDownloader;
import com.solvotec.logic.game.matchup.QuestionImageInfo;
import com.solvotec.service.model.game.api.SinglePlayerGameService;
import com.solvotec.service.model.game.api.requests.SPGameEventRequest;
import com.solvotec.service.model.game.api.requests.SPGameRequest;
import com.solvotec.service.model.game.api.response.CurveBallsResponse;
import com.solvotec.service.model.game.api.response.SPGameEventResponse;
import com.solvotec.service.model.game.api.response.SPLeaderboardResponse;
import com.solvotec.service.model.game.api.response.SinglePlayerGameResponse;
import com.solvotec.service.model.game.api.response.TopicQuestionsResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.endgame.entity.Result;
import com.solvotec.ui.endgame.entity.SessionData;
import com.solvotec.ui.game.entity.Answer;
import com.solvotec.ui.game.entity.Player;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SPGameSceneAdapter;
import com.solvotec.ui.singleplayer.SPGameSceneHandler;
import com.solvotec.ui.singleplayer.entity.FriendHighScore;
import com.solvotec.ui.singleplayer.entity.SPCurveballDataUi;
import com.solvotec.ui.singleplayer.entity.SPGameSetup;
import com.solvotec.ui.singleplayer.entity.SPTopicDataUi;
import com.solvotec.ui.spEndgame.SPEndGameScene;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Gateway between the ui (scenes) and the match logic and dependant services.
 */
public class SPGameHandler implements SPGameSceneHandler, Observer<MatchEvent> {

    private static final String LOGTAG = SPGameHandler.class.getSimpleName();

    private final SinglePlayerGameService gameService;
    /**
     * Bound to the thread that builds this object. It carries the delayed match-scene post and
     * backs the scheduler handed to SPMatchLogic.
     */
    private final Handler handler;
    private final Scheduler scheduler;

    private final Router router;
    /**
     * Set in onAddScene and cleared in onRemoveScene. Every UI callback below goes through it.
     */
    private SPGameSceneAdapter adapter;
    private TopicUi topic;
    /**
     * Result of the latest PLAYER_ANSWERED event.
     */
    private boolean isCorrect;
    private Player player;
    private Subscription matchSubscription;
    private Subscription leaderboardsSubscription;
    private Subscription eventsSubscription;
    private SPMatchLogic matchLogic;
    private final PlayerManager playerManager;
    private final ImageDownloader imageDownloader;
    /**
     * Set in useCoinsToContinue and passed to the next roundStart, which clears it so the message
     * shows only once.
     */
    private boolean didAnswerIncorrect; // to know if we have to show the "You answered incorrect" message on the scene of round x

    @Inject
    public SPGameHandler(PlayerManager playerManager,
                         SinglePlayerGameService gameService,
                         Router router,
                         ImageDownloader imageDownloader) {
        this.imageDownloader = imageDownloader;
        this.handler = new Handler();
        this.scheduler = AndroidSchedulers.handlerThread(this.handler);
        this.gameService = gameService;
        this.playerManager = playerManager;
        this.router = router;
    }

    private void setMatchLogic(SPMatchLogic matchLogic) {

        if(this.matchLogic != null) {
            Log.e(LOGTAG, "Received multiple match logic instances. Un-registering as listener for previous");
        }
        this.matchLogic = matchLogic;
        // Events are observed on the main thread, so every adapter call made from onNext runs on
        // the UI thread.
        this.eventsSubscription = this.matchLogic.getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);

        // The match scene appears 3000 ms after the logic is ready. The post goes through handler,
        // so the removeCallbacksAndMessages call in onRemoveScene cancels it if the scene is
        // removed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.showMatchScene(new SPGameSetup(topic, player));
            }
        }, 3000);
    }

    /**
     * Starts game logic
     */
    private void start(Bundle bundle) {

        // The topic is read from the "Topic" parcelable. It must be stored before
        // getFriendsLeaderboards runs, because that method reads this.topic.slug.
        TopicUi topicUi = bundle.getParcelable("Topic");
        Log.i(LOGTAG, "onGameSceneStart");
        this.topic = topicUi;
        FullPlayer player = this.playerManager.getPlayer();
        // A game cannot start without a logged-in player, so this throws instead of building a
        // match.
        if (player == null) {
            throw new IllegalStateException("Player is null. Can't start game");
        }

        this.player = new Player(player.name, player.id, player.pictures.square);

        // Building the logic runs asynchronously. On failure the scene is shut down, and on
        // success setMatchLogic takes over.
        matchSubscription = build(player.id, topicUi.slug).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<SPMatchLogic>() {
                    @Override
                    public void onCompleted() {
                        Log.i(LOGTAG, "Completed match logic");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(LOGTAG, "Error creating match logic", e);
                        adapter.shutdownSinglePlayerGameScene();
                    }

                    @Override
                    public void onNext(SPMatchLogic matchLogic) {
                        setMatchLogic(matchLogic);
                    }
                });

        // Runs alongside the match build. A failure is only logged, so the match goes on without
        // friend names.
        leaderboardsSubscription = getFriendsLeaderboards(player.id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<FriendHighScore>>() {
                    @Override
                    public void call(List<FriendHighScore> friendHighScores) {
                        adapter.showFriendNames(friendHighScores);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Log.e(LOGTAG, "Error getFriendsLeaderboards", t);
                    }
                });
    }

    /**
     * Keeps only the leaderboard entries whose playerId belongs to someone in
     * playerManager.getFollowing(), in leaderboard order, and takes each name from that list.
     * Example: entries [A:120, B:90] with only B followed yields [FriendHighScore(B's name, 90)],
     * and a warning is logged for A.
     */
    private Observable<List<FriendHighScore>> getFriendsLeaderboards(String playerId) {
        return gameService.getSPLeaderboards(this.topic.slug, playerId).map(new Func1<SPLeaderboardResponse, List<FriendHighScore>>() {
            @Override
            public List<FriendHighScore> call(SPLeaderboardResponse spLeaderboardResponse) {
                List<FriendHighScore> newLeaderboardList = new ArrayList<>();
                final int size = spLeaderboardResponse.leaderboards.size();
                for (int i = 0; i < size; i++) {
                   SPLeaderboard highscore =  spLeaderboardResponse.leaderboards.get(i);
                   boolean found = false;
                   // The list is searched linearly for each entry and the search stops at the
                   // first id match.
                   for (com.solvotec.entities.player.Player player : playerManager.getFollowing()) {
                       if(player.id.equals(highscore.playerId)) {
                           newLeaderboardList.add(new FriendHighScore(player.name, highscore.score));
                           found = true;
                           break;
                       }
                   }
                   if (!found) {
                       Log.w(LOGTAG, "Leaderboard: Did not find player name for friend with id " + highscore.playerId);
                   }
                }
                return newLeaderboardList;
            }
        });

    }

    @Override
    public void onMatchScenePrepared() {
        // Starts the logic first. Then, if fewer than 3 topic questions remain (for example 2),
        // another pack is fetched in the background.
        matchLogic.start();
        if (matchLogic.game.getTopicQuestions().size() < 3) {
            getMoreQuestions(matchLogic.game);
        }
    }

    /**
     * Fetches questions and curveballs from the server, downloads their images and adds them
     * as a new pack to the game
     */
    private void getMoreQuestions(final SinglePlayerGame spGame) {

        // zip waits for both the questions and the curveballs of pack spGame.packToGet, with
        // curveball offset 0. The flatMap collects every question, including those inside
        // curveballs, so that all their images are downloaded before the pack is handed over.
        // prepareQuestions' result is attached to the same QuestionPack object. On the main thread
        // the pack is added to the game and its image paths are merged into the logic's map.
        // Errors are only logged, so play continues with the questions already held.
        Observable.zip(
                gameService.getMoreQuestions(spGame.gameId, spGame.packToGet),
                gameService.getMoreCurveBalls(spGame.gameId, spGame.packToGet, 0), new Func2<TopicQuestionsResponse, CurveBallsResponse, QuestionPack>() {
                    @Override
                    public QuestionPack call(TopicQuestionsResponse topicQuestionsResponse, CurveBallsResponse curveBallsResponse) {
                        return new QuestionPack(topicQuestionsResponse.topicQuestions, curveBallsResponse.curveBalls, null);
                    }
                })
                .flatMap(new Func1<QuestionPack, Observable<QuestionPack>>() {
                    @Override
                    public Observable<QuestionPack> call(final QuestionPack questionPack) {
                        List<Question> allQuestions = new ArrayList<>(questionPack.questions.size() + questionPack.curveBalls.size());
                        allQuestions.addAll(questionPack.questions);
                        for (CurveBall curveBall : questionPack.curveBalls) {
                            allQuestions.add(curveBall.question);
                        }
                        return prepareQuestions(allQuestions).map(
                                new Func1<QuestionImageInfo, QuestionPack>() {
                                    @Override
                                    public QuestionPack call(QuestionImageInfo questionImageInfo) {
                                        questionPack.questionImageInfo = questionImageInfo;
                                        return questionPack;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionPack>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(LOGTAG, "Error getMoreQuestions", e);
                    }

                    @Override
                    public void onNext(QuestionPack questionPack) {
                        spGame.addNewQuestionPack(questionPack.questions, new CurveBallPack(questionPack.curveBalls));
                        matchLogic.getQuestionImageInfo().add(questionPack.questionImageInfo);
                    }
                });
    }

    @Override
    public void onPlayerAnswered(Object questionId, Object answerId, long answerTime, int answerIndex) {
        // Only answerIndex reaches the match logic; the question id, answer id and answer time are
        // not used.
        matchLogic.playerAnswered(answerIndex);
    }

    @Override
    public boolean onPlayerRequestingCancel() {
        Log.i(LOGTAG, "onPlayerRequestingCancel");
        // Cancelling is always allowed; the actual handling happens in onPlayerCancelledGame.
        return true;
    }

    @Override
    public void onPlayerCancelledGame() {
        Log.i(LOGTAG, "onPlayerCancelledGame");

        // A live matchSubscription means the match logic is still being built. In that case the
        // build is cancelled and the scene is closed. Otherwise a running game is surrendered
        // through the logic, and with no logic or a finished game the scene is simply closed.
        if ((matchSubscription == null) || matchSubscription.isUnsubscribed()) {
            if ((matchLogic != null) && !matchLogic.isGameOver()) {
                Log.i(LOGTAG, "Surrendering");
                matchLogic.playerSurrenders();
            } else {
                adapter.shutdownSinglePlayerGameScene();
            }
        } else {
            matchSubscription.unsubscribe();
            adapter.shutdownSinglePlayerGameScene();
        }
    }

    @Override
    public SPTopicDataUi getSPTopicData() {
        SPTopicDataUi matchProperties = new SPTopicDataUi();
        matchProperties.coinStatus = matchLogic.game.coins;
        // The logic counts rounds from zero and the UI counts from one, so internal round 0 is
        // shown as round 1.
        matchProperties.round = matchLogic.round + 1;
        matchProperties.topicName = topic.name;
        // The coin count and this cost are the values last written by a server event response.
        matchProperties.costCoin = matchLogic.game.nextWrongAnswerCoinCost;

        return matchProperties;
    }

    @Override
    public SPCurveballDataUi getSPCurveballData() {
        SPCurveballDataUi curveBallData = new SPCurveballDataUi();
        curveBallData.coinStatus = matchLogic.game.coins;
        curveBallData.round = matchLogic.round + 1;
        curveBallData.curveballTopicsNames = matchLogic.game.getCurveballTopics();
        curveBallData.coinsReward = matchLogic.game.getCurveballRewards();
        return curveBallData;
    }

    @Override
    public void setCurveBallTopicIndex(int indexOfTopic) {
        matchLogic.setCurveBallIndex(indexOfTopic);
    }

    @Override
    public void useCoinsToContinue() {
        // The flag is raised before the coins are spent so that the next round start shows the
        // incorrect-answer message. If the balance is below zero after useCoinsToContinue (for
        // example -5), the wrong answer is reported as not continued and the game ends. A balance
        // of 0 or more reports it as continued.
        didAnswerIncorrect = true;
        matchLogic.gameState.useCoinsToContinue();
        if (matchLogic.game.coins < 0) {
            sendWrongAnswerEvent(matchLogic.round, matchLogic.game.currentQuestion, matchLogic.game.latestAnswerIndex, false);
            matchLogic.gameOver();
        } else {
            sendWrongAnswerEvent(matchLogic.round, matchLogic.game.currentQuestion, matchLogic.game.latestAnswerIndex, true);
        }
    }

    @Override
    public boolean shouldContinueToCurveBallScene() {
        // Asks whether the round after the current one is a curveball round.
        return matchLogic.game.shouldShowCurveBallForNextRound(matchLogic.round);
    }

    @Override
    public void onPlayerEndedGame() {
        // Ending the game voluntarily is reported to the server as a wrong answer without
        // continuing, and then the logic is stopped.
        sendWrongAnswerEvent(matchLogic.round, matchLogic.game.currentQuestion, matchLogic.game.latestAnswerIndex, false);
        matchLogic.gameOver();
    }

    @Override
    public void onRemoveScene() {
        // Each subscription is cancelled only if it was ever created.
        // removeCallbacksAndMessages(null) clears every pending post on handler, including the
        // delayed match-scene display.
        if (matchSubscription != null) {
            matchSubscription.unsubscribe();
        }
        if (leaderboardsSubscription != null) {
            leaderboardsSubscription.unsubscribe();
        }
        if (eventsSubscription != null) {
            eventsSubscription.unsubscribe();
        }
        handler.removeCallbacksAndMessages(null);
        adapter = null;
    }

    @Override
    public void onAddScene(SPGameSceneAdapter adapter, Bundle bundle) {
        // The adapter must be stored before start, because the callbacks that start sets up call
        // into it.
        this.adapter = adapter;
        this.start(bundle);
    }

    @Override
    public void onResumeScene() {
    }

    @Override
    public void onSetTopBar() {
    }

    //----------------------------------------------------------------------------//
    // MATCH LOGIC UI HANDLERS
    //----------------------------------------------------------------------------//

    /**
     * Handles round start event. Tells the ui whether the player answered incorrectly before
     * this round.
     *
     * @param round
     */
    private void roundStart(int round, long timeServerStarted) {
        Log.i(LOGTAG, "Round starting: " + round);
        // The flag is passed and then reset, so the incorrect-answer notice belongs to exactly one
        // round start.
        adapter.startRound(round, timeServerStarted, didAnswerIncorrect);
        didAnswerIncorrect = false;
    }

    private void showQuestion(Question question) {
        List<Answer> answerList = new ArrayList<>();
        // Answers keep their order, so an answerIndex means the same answer in the entity and in
        // the UI model.
        for (com.solvotec.entities.game.Answer a : question.answers) {
            answerList.add(new Answer(a.text, a.id));
        }

        File imageFile = null;
        // The image map is keyed by question id. A question without a downloaded picture gives
        // null here and reaches the UI with no image file.
        String path = matchLogic.getQuestionImageInfo().getImages().get(question.id);
        if (path != null) {
            imageFile = new File(path);
        }
        com.solvotec.ui.game.entity.Question questionUi = new com.solvotec.ui.game.entity.Question(question.text, answerList, imageFile, null);

        adapter.showQuestion(questionUi);
    }


    private void showAnswers() {
        adapter.showAnswers();
    }

    private void answerPeriodStarted() {
        adapter.answerPeriodStarted();
    }

    /**
     * Handles answer selected event. Passes result to the ui
     *
     * @param wasCorrect
     * @param answerTime
     * @param answerIndex
     * @param question
     */
    private void playerAnswered(boolean wasCorrect, int answerTime, Integer answerIndex, Question question) {
        isCorrect = wasCorrect;
        Log.i(LOGTAG, "Player answered: " + answerIndex + " and wasCorrect = " + isCorrect);
        adapter.setPlayerResult(isCorrect, answerTime, answerIndex);
        // A correct answer in a curveball round completes the pack, which is reported to the
        // server.
        if (matchLogic.game.isCurveBallRound(matchLogic.round) && wasCorrect) {
            sendPackCompletedEvent();
        }

    }


    private void showCorrectAnswer(int correctAnswerIndex) {
        Log.i(LOGTAG, "Showing correct answer: " + correctAnswerIndex);
        adapter.showCorrectAnswer(correctAnswerIndex);
    }

    private void endMatch(boolean hasNetworkError) {
        Log.i(LOGTAG, "Ending match");
        Bundle bundle = createResultBundle(hasNetworkError);
        // The current scenes are cleared and the end-game scene is shown with the result bundle,
        // without adding it to the back stack.
        router.clearScene()
                .skipAddToStack()
                .displayScene(SPEndGameScene.class, bundle, Router.Navigators.NEITHER);
    }

    private void showContinueScene(int round) {
        // After a round, the next screen is the curveball picker if the following round is a
        // curveball round, and the next question otherwise.
        if (matchLogic.game.shouldShowCurveBallForNextRound(round)) {
            adapter.showCurveballScene();
        } else {
            adapter.showNextQuestionScene();
        }
    }

    private void showAnswerIncorrectScene() {
        adapter.showAnswerIncorrectScene();
    }

    /**
     * Informs the server about a wrong answer and whether the player continued the game
     *
     * @param round
     * @param question
     * @param answerIndex
     * @param didContinue
     */
    private void sendWrongAnswerEvent(int round, Question question, int answerIndex, boolean didContinue) {

        // An answerIndex of -1 is sent as the literal id "-1" instead of being used to index the
        // answers list.
        String answerId = answerIndex == -1 ? "-1" : question.answers.get(answerIndex).id;
        // The round and pack are sent minus one. For example, round 4 with packToGet 2 is reported
        // as round 3, pack 1.
        WrongAnswerEvent wrongAnswerEvent = new WrongAnswerEvent(round - 1, question.id, answerId, didContinue, topic.slug, matchLogic.game.packToGet - 1);
        SPGameEventRequest request = new SPGameEventRequest(wrongAnswerEvent);
        // No observeOn is applied, so onNext writes the game's coins on whatever thread the
        // service emits on. Failures are only logged, and the local coin values then stay
        // unchanged.
        gameService.postGameStatusEvent(matchLogic.game.gameId, request).subscribe(new Observer<SPGameEventResponse>() {
            @Override
            public void onCompleted() {
                Log.i(LOGTAG, "Completed sendWrongAnswerEvent");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOGTAG, "Error sendWrongAnswerEvent", e);
            }

            @Override
            public void onNext(SPGameEventResponse spGameEventResponse) {
                // The server's reply replaces the locally held cost and balance.
                matchLogic.game.nextWrongAnswerCoinCost = spGameEventResponse.nextWrongAnswerCoinCost;
                matchLogic.game.coins = spGameEventResponse.coinBalance;
            }
        });
    }

    private void sendPackCompletedEvent() {
        final SinglePlayerGame game = matchLogic.game;
        CurveBall curveBall = matchLogic.game.latestCurveBall;
        // The event describes the latest curveball by question id, topic slug and difficulty, plus
        // the pack index packToGet - 1.
        PackCompletedEvent packCompletedEvent = new PackCompletedEvent(curveBall.question.id, curveBall.topic.slug, curveBall.difficulty, game.packToGet - 1);
        SPGameEventRequest request = new SPGameEventRequest(packCompletedEvent);
        gameService.postGameStatusEvent(game.gameId, request).subscribe(new Observer<SPGameEventResponse>() {
            @Override
            public void onCompleted() {
                Log.i(LOGTAG, "Completed sendPackCompletedEvent");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOGTAG, "Error sendPackCompletedEvent", e);
            }

            @Override
            public void onNext(SPGameEventResponse spGameEventResponse) {
                matchLogic.game.nextWrongAnswerCoinCost = spGameEventResponse.nextWrongAnswerCoinCost;
                matchLogic.game.coins = spGameEventResponse.coinBalance;
            }
        });
    }

    /**
     * Builds the bundle with the final match result for the end game scene
     *
     * @param hasNetworkError - true if the match logic ended with an error
     */
    private Bundle createResultBundle(boolean hasNetworkError) {
        Bundle bundle = new Bundle();
        // The result is PLAYER_WON unless the logic ended with an error, in which case it is
        // ERROR; the score comes from the logic either way.
        int score = matchLogic.getPlayerScore();
        Result.State result = hasNetworkError ? Result.State.ERROR : Result.State.PLAYER_WON;
        SessionData data = new SessionData();
        data.setResult(new Result(result));
        data.setPlayerScore(score);
        data.setPlayedTopic(topic);
        // The end-game scene receives the session under the "Data" key.
        bundle.putParcelable("Data", data);

        return bundle;
    }

    private void error(String message) {
        Log.e(LOGTAG, "Error: " + message);
    }


    //----------------------------------------------------------------------------//
    // EVENT OBSERVABLE RECEIVERS
    //----------------------------------------------------------------------------//

    @Override
    public void onCompleted() {
        // Normal completion of the event stream ends the match without an error.
        Log.i(LOGTAG, "Match Logic completed");
        endMatch(false);
    }

    @Override
    public void onError(Throwable e) {

        // An error in the event stream still leads to the end-game scene, but marked as ERROR.
        Log.e(LOGTAG, "Match logic error: ", e);
        endMatch(true);
    }

    @Override
    public void onNext(MatchEvent event) {
        Log.i(LOGTAG, "MatchEvent: " + event.type);
        // TIMER_RAN_OUT does nothing here. The two error types are only logged, and the match's
        // end is driven by the stream's completion or error.
        switch (event.type) {
            case ROUND_STARTED:
                roundStart(event.round, event.data.startTime);
                break;
            case SHOW_QUESTION:
                showQuestion(event.data.question);
                break;
            case SHOW_ANSWERS:
                showAnswers();
                break;
            case ANSWER_PERIOD_START:
                answerPeriodStarted();
                break;
            case PLAYER_ANSWERED:
                playerAnswered(event.data.isCorrect, event.data.answerTime, event.data.answerIndex, event.data.question);
                break;
            case TIMER_RAN_OUT:
                break;
            case ANSWER_PERIOD_END:
                adapter.answerPeriodEnded();
                break;
            case SHOW_CORRECT_ANSWER:
                showCorrectAnswer(event.data.answerIndex);
                break;
            case SHOW_NEXT_SCENE:
                showContinueScene(event.round);
                break;
            case SHOW_ANSWERED_INCORRECT_SCENE:
                showAnswerIncorrectScene();
                break;
            case ERROR_SURRENDERED:
                error(event.data.playerName + " surrendered");
                break;
            case ERROR_NETWORK_ERROR:
                error("Network error");
                break;
        }
    }


    //----------------------------------------------------------------------------//
    // MATCH LOGIC CREATION
    //----------------------------------------------------------------------------//


    /**
     * Creates the game on the server and downloads the images of its questions.
     *
     * @param playerId
     * @param topicSlug
     * @return MatchLogic
     */
    public Observable<SPMatchLogic> build(final String playerId, String topicSlug) {

        // First the game is created on the server. Then the images of its first curveball
        // questions and of all topic questions are downloaded, and only after that is the match
        // logic built from them.
        return createSinglePlayerGame(topicSlug).flatMap(new Func1<SinglePlayerGame, Observable<SPMatchLogic>>() {
            @Override
            public Observable<SPMatchLogic> call(final SinglePlayerGame game) {
                final List<Question> allQuestions = new ArrayList<>();
                // The code expects the next curveball pack to hold at least three curveballs,
                // indexes 0 to 2. Their questions come first in the download list, followed by the
                // topic questions.
                game.getNextCurveBallPack();
                allQuestions.add(game.getNextCurveBallPack().getCurveBall(0).question);
                allQuestions.add(game.getNextCurveBallPack().getCurveBall(1).question);
                allQuestions.add(game.getNextCurveBallPack().getCurveBall(2).question);
                allQuestions.addAll(game.getTopicQuestions());

                return prepareQuestions(allQuestions).map(new Func1<QuestionImageInfo, SPMatchLogic>() {
                    @Override
                    public SPMatchLogic call(QuestionImageInfo questionImageInfo) {
                         // The logic is given the scheduler built on handler, so its timing runs
                         // on this object's handler thread.
                         SPMatchLogic matchLogic = new SPMatchLogic(playerId, game, questionImageInfo, null, scheduler);
                        return matchLogic;
                    }
                });
            }
        });
    }

    protected Observable<SinglePlayerGame> createSinglePlayerGame(final String topic) {
        SPGameRequest request = new SPGameRequest(topic);

        return gameService.createSinglePlayerGame(request).map(
                new Func1<SinglePlayerGameResponse, SinglePlayerGame>() {
                    @Override
                    public SinglePlayerGame call(SinglePlayerGameResponse gameResponse) {
                        // The game object arrives in the survivalGame field and is set up with the
                        // pack's topic questions, the curveball pack and the starting coin balance
                        // before it is returned.
                        SinglePlayerGame game = gameResponse.survivalGame;
                        game.setup(gameResponse.questionPack.topicQuestions, gameResponse.curveBallPack, gameResponse.coinBalance);
                        return game;
                    }
                });
    }


    /**
     * Downloads the pictures of the given questions and maps each question id to its local file path.
     */
    protected Observable<QuestionImageInfo> prepareQuestions(List<Question> questions) {

        // These two lists run in parallel: entry i of questionIds belongs to entry i of images.
        // Only picture questions are added.
        List<String> questionIds = new ArrayList<>();
        List<String> images = new ArrayList<>();

        for (Question q : questions) {
            String urlImage = pictureForQuestion(q);
            if (urlImage != null) {
                questionIds.add(q.id);
                images.add(urlImage);
            }
        }
        // With no pictures, one empty map is emitted at once. This matters because reduce without
        // a seed fails on an empty stream.
        if (images.isEmpty()) {
            return Observable.just(new QuestionImageInfo(new HashMap<String, String>()));
        }

        Observable<String> imageUrlObservable = Observable.from(images);
        // zip pairs the ids with the downloaded files in emission order and makes one single-entry
        // map per pair. reduce then merges every map into the first. Example: picture questions q1
        // and q2 give {q1: path1} and {q2: path2}, which end as one map holding both.
        return Observable.zip(
                Observable.from(questionIds),
                imageUrlObservable.flatMap(new Func1<String, Observable<File>>() {
                    @Override
                    public Observable<File> call(String s) {
                        return imageDownloader.downloadFile(s);
                    }
                }),
                new Func2<String, File, QuestionImageInfo>() {
                    @Override
                    public QuestionImageInfo call(String questionId, File file) {
                        Map<String, String> map = new HashMap<>();
                        map.put(questionId, file.getAbsolutePath());
                        return new QuestionImageInfo(map);
                    }
                })
                .reduce(new Func2<QuestionImageInfo, QuestionImageInfo, QuestionImageInfo>() {
                    @Override
                    public QuestionImageInfo call(QuestionImageInfo questionImageInfo, QuestionImageInfo questionImageInfo2) {
                        questionImageInfo.add(questionImageInfo2);
                        return questionImageInfo;
                    }
                });
    }

    private String pictureForQuestion(Question question) {
        // Only questions whose type is "picture" have an image, and the URL used is the jpg format
        // of the first picture.
        if ("picture".equals(question.type)) {
            return question.resources.pictures.get(0).formats.jpg.url;
        }
        return null;
    }

    /**
     * Holds one fetched pack in getMoreQuestions. questionImageInfo stays null until the pack's
     * images have been downloaded.
     */
    public static class QuestionPack {
        List<Question> questions;
        List<CurveBall> curveBalls;
        QuestionImageInfo questionImageInfo;

        public QuestionPack(List<Question> questions, List<CurveBall> curveBalls, QuestionImageInfo info) {
            this.questions = questions;
            this.curveBalls = curveBalls;
            questionImageInfo = info;
        }
    }
}
