/*
 * Joins a game that the other player already created and turns it into one playable MatchLogic.
 * Once the lobby yields an id, it accepts the matchup for the user and picks one of two paths from
 * the returned game state. If the challenger's answers are stored, or they surrendered, the game
 * is replayed against a GhostOpponent fed with those answers. Otherwise it subscribes to the game
 * channel and waits for the live opponent's details and ready signal, then builds a
 * PusherOpponent. Both paths zip question pictures, the topic picture and opponent data into a
 * MatchupData before calling buildGame.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class AcceptChallengeMatchup extends MatchupBase {
    private static final Logger logger = LoggerFactory.getLogger(AcceptChallengeMatchup.class);
    private final String userId;
    /**
     * Id of the challenger whose stored answers decide between replay and live play; it is filled
     * from the opponentId constructor argument.
     */
    private final String playerId;

    public AcceptChallengeMatchup(PusherChannelFactory channelProvider, GameService service,
                                  ChannelAuthorizer channelAuthorizer, Gson gson, ImageCache imageCache,
                                  ValueResolver vr, TimeoutConfig timeoutConfig, Scheduler scheduler,
                                  BasePlayer player,
                                  String userId, String opponentId, boolean isTablet, int displayWidth) {
        super(channelProvider, service, channelAuthorizer, gson, imageCache,
                vr, timeoutConfig, scheduler, player, isTablet, displayWidth);
        this.userId = userId;
        this.playerId = opponentId;
    }

    @Override
    public Observable<MatchLogic> start() {
        // Published before any network step, so listeners see progress even while connecting or
        // waiting.
        publishEvent(MatchupEvent.acceptingChallenge());

        // Connecting comes before awaiting the lobby event, whose emitted string is passed to
        // acceptMatchup as the lobby id.
        lobbyChannel.connect();
        return awaitLobbyEvent()
                .flatMap(new Func1<String, Observable<MatchLogic>>() {
                    @Override
                    public Observable<MatchLogic> call(final String lobbyId) {
                        return acceptMatchup(lobbyId, userId)
                                .flatMap(new Func1<MatchupResponse, Observable<MatchLogic>>() {
                                    @Override
                                    public Observable<MatchLogic> call(MatchupResponse response) {
                                        publishEvent(MatchupEvent.acceptingChallengeLoaded());
                                        final GameState game = response.game;
                                        // A surrender counts like recorded answers: the match is
                                        // replayed from stored data, and GhostOpponent ends it
                                        // when it reaches a question without an answer.
                                        if (game.hasAnswersForPlayer(playerId) || game.playerDidSurrender(playerId)) {
                                            logger.info("Game has answers. Will replay");
                                            return replayGame(game);
                                        } else {
                                            logger.info("Game has no answers. Waiting for pusher user");
                                            return startPusherMatchup(game);
                                        }
                                    }
                                }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        publishEvent(MatchupEvent.matchupReady());
                                    }
                                });
                    }
                })
                .single()
                .lift(new UnsubscribeOperator<MatchLogic>(cleanup));
    }


    /**
     * Live path: subscribes to the game channel, and once a game id arrives loads pictures and the
     * opponent side by side, signals ready, then waits for the other side's ready.
     */
    private Observable<MatchLogic> startPusherMatchup(final GameState game) {
        gameChannel.subscribe(game.channelName);
        return awaitGameId().flatMap(new Func1<String, Observable<MatchLogic>>() {
            @Override
            public Observable<MatchLogic> call(String gameId) {
                Observable<OpponentInfo> opponentDetails = observeOpponent()
                        .timeout(10, TimeUnit.SECONDS, scheduler);
                Observable<PlayerPayload> playerDetails = loadQuestionPictures(game);
                Observable<OpponentPayload> topicPicture = loadTopicPicture(game);
                // zip needs one item from each of the three sources, so an error or an empty
                // completion in any of them stops the matchup.
                Observable<MatchupData> payloads = Observable
                        .zip(playerDetails, topicPicture, preloadOpponents(opponentDetails, player), bundler)
                        .doOnNext(new Action1<MatchupData>() {
                            @Override
                            public void call(MatchupData payloads) {
                                // Ready is sent only after assets and opponent are loaded.
                                sendReady();
                            }
                        });

                return payloads.flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
                    @Override
                    public Observable<MatchLogic> call(final MatchupData payloads) {
                        // false because accepting a challenge offers no start-now option; startNow
                        // below always throws.
                        publishEvent(MatchupEvent.waitingForOpponent(false));
                        return awaitReady().map(new Func1<Object, MatchLogic>() {
                            @Override
                            public MatchLogic call(Object ready) {
                                // The extra gameChannel event stream feeds the opponent's answer
                                // list and surrender signal, in addition to its own channel.
                                PusherOpponent opponent = new PusherOpponent(channelProvider, player.id,
                                        game.channelName, scheduler, gameChannel.getEvents());
                                return buildGame(opponent, game, payloads, GameSession.GameStartType.ACCEPT_CHALLENGE);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Replay path: no live connection is needed, so the lobby is disconnected first, and opponent
     * details come from the stored game rather than the channel.
     */
    private Observable<MatchLogic> replayGame(final GameState game) {
        lobbyChannel.disconnect();

        Observable<OpponentInfo> opponentDetails = findPlayer(game, playerId);
        Observable<PlayerPayload> playerDetails = loadQuestionPictures(game);
        Observable<OpponentPayload> topicPicture = loadTopicPicture(game);
        Observable<MatchupData> matchupData = Observable.zip(playerDetails, topicPicture,
                preloadOpponents(opponentDetails, player), bundler);
        return matchupData.map(new Func1<MatchupData, MatchLogic>() {
            @Override
            public MatchLogic call(MatchupData payloads) {
                // Always false here, so the GhostOpponent reports itself as synchronous.
                boolean syncError = false;
                GhostOpponent ghost = new GhostOpponent(game.answersForPlayer(playerId),
                        game.playerDidSurrender(playerId), syncError, scheduler);
                return buildGame(ghost, game, payloads, GameSession.GameStartType.ACCEPT_CHALLENGE);
            }
        });
    }

    @Override
    public void startNow() {
        throw new IllegalArgumentException("Can't start now on when accepting a challenge");
    }
}
