/*
 * Sends a challenge to a chosen opponent and turns the response into a playable MatchLogic. After
 * the lobby yields an id, it creates the matchup and subscribes to the game channel. Once a game
 * id arrives, it loads the pictures, then waits for whichever opponent source fires first: a live
 * opponent on the channel, or startNow, which looks the opponent up in the stored game. A
 * GAME_PLAYER opponent skips the ready wait and gets a SubmittingChallengeCommunication; any other
 * type waits for ready and gets a PusherOpponent. Progress events are published along the way.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.AsyncSubject;

public class SendChallengeMatchup extends MatchupBase {

    private final String userId;
    private final String opponentId;
    /**
     * Completed by startNow; AsyncSubject keeps the signal, so a call made before amb subscribes
     * still counts.
     */
    private final AsyncSubject<Object> challengeAccepted;

    public SendChallengeMatchup(PusherChannelFactory channelProvider, GameService service,
                                ChannelAuthorizer authorizer, Gson gson, ImageCache imageCache, ValueResolver vr,
                                TimeoutConfig timeoutConfig, Scheduler scheduler,
                                BasePlayer player,
                                String userId, String opponentId, boolean isTablet, int displayWidth) {
        super(channelProvider, service, authorizer, gson, imageCache,
                vr, timeoutConfig, scheduler, player, isTablet, displayWidth);
        this.userId = userId;
        this.opponentId = opponentId;
        challengeAccepted = AsyncSubject.create();
    }

    @Override
    public Observable<MatchLogic> start() {
        publishEvent(MatchupEvent.sendingChallenge());
        lobbyChannel.connect();
        return awaitLobbyEvent()
                .flatMap(new Func1<String, Observable<MatchupResponse>>() {
                    @Override
                    public Observable<MatchupResponse> call(String lobbyId) {
                        // Creates the matchup for this user against opponentId in the lobby just
                        // obtained.
                        return createMatchup(false, lobbyId, userId, opponentId);
                    }
                })
                .flatMap(new Func1<MatchupResponse, Observable<MatchLogic>>() {
                    @Override
                    public Observable<MatchLogic> call(final MatchupResponse response) {
                        final GameState game = response.game;
                        // The push flag tells listeners whether the opponent could be notified.
                        publishEvent(MatchupEvent.challengeSent(response.opponentPushEnabled));
                        gameChannel.subscribe(game.channelName);
                        Observable<String> gameId = awaitGameId();
                        final Observable<PlayerPayload> playerDetails = loadQuestionPictures(game);
                        final Observable<OpponentPayload> topicPicture = loadTopicPicture(game);
                        // amb keeps whichever source emits first and drops the other: startNow
                        // leads to findPlayer on the stored game, while observeOpponent waits for
                        // a live player.
                        final Observable<OpponentInfo> opponentDetails =
                                Observable.amb(
                                        challengeAccepted.flatMap(new Func1<Object, Observable<? extends OpponentInfo>>() {
                                            @Override
                                            public Observable<? extends OpponentInfo> call(Object o) {
                                                return findPlayer(game, opponentId);
                                            }
                                        }),
                                        observeOpponent());

                        return gameId.flatMap(new Func1<String, Observable<MatchLogic>>() {
                            @Override
                            public Observable<MatchLogic> call(String gameId) {
                                // Only the pictures are zipped here; the opponent slot stays null
                                // until preloadOpponents emits, so the waiting event can be
                                // published between the two steps.
                                return Observable.zip(playerDetails, topicPicture, new Func2<PlayerPayload, OpponentPayload, MatchupData>() {
                                    @Override
                                    public MatchupData call(PlayerPayload playerPayload, OpponentPayload topicPicture) {
                                        return new MatchupData(playerPayload, topicPicture, null);
                                    }
                                })
                                .flatMap(new Func1<MatchupData, Observable<? extends MatchLogic>>() {
                                    @Override
                                    public Observable<? extends MatchLogic> call(final MatchupData data) {
                                        // true because the sender may start without waiting,
                                        // through startNow.
                                        publishEvent(MatchupEvent.waitingForOpponent(true));
                                        return preloadOpponents(opponentDetails, player)
                                                .map(new Func1<OpponentInfo, MatchupData>() {
                                                    @Override
                                                    public MatchupData call(OpponentInfo opponent) {
                                                        return new MatchupData(data.questionPictures, data.topicPicture, opponent);
                                                    }
                                                })
                                                .flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
                                                    @Override
                                                    public Observable<MatchLogic> call(final MatchupData matchupData) {
                                                        // This side's ready goes out before it waits for the
                                                        // other side's.
                                                        sendReady();
                                                        Observable<?> ready;
                                                        // For GAME_PLAYER no ready is awaited; a local
                                                        // ReadyRequest stands in so both branches feed the
                                                        // same map.
                                                        if (matchupData.opponent.type == OpponentType.GAME_PLAYER) {
                                                            ready = Observable.just(new ReadyRequest());
                                                        } else {
                                                            ready = awaitReady();
                                                        }
                                                        return ready.map(new Func1<Object, MatchLogic>() {
                                                            @Override
                                                            public MatchLogic call(Object o) {
                                                                Communication opponent = createOpponent(game, matchupData.opponent.type);
                                                                return buildGame(opponent, game, matchupData, GameSession.GameStartType.SEND_CHALLENGE);
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        publishEvent(MatchupEvent.matchupReady());
                                    }
                                });
                            }
                        });


                    }
                })
                .single()
                .lift(new UnsubscribeOperator<MatchLogic>(cleanup));
    }

    /**
     * Any type other than GAME_PLAYER gets a PusherOpponent with an empty extra stream, so it
     * listens only to its own channel.
     */
    private Communication createOpponent(GameState game, OpponentType type) {
        Communication opponent;
        if (type == OpponentType.GAME_PLAYER) {
            opponent = new SubmittingChallengeCommunication(channelProvider, player.id, game.channelName);
        } else {
            opponent = new PusherOpponent(channelProvider, player.id,
                    game.channelName, scheduler, Observable.<PusherEvent>empty());
        }
        return opponent;
    }

    @Override
    public void startNow() {
        // Lets the amb above pick the stored-game opponent if no live one came first; calls after
        // the first have no effect, since the subject is already completed.
        challengeAccepted.onNext(new Object());
        challengeAccepted.onCompleted();
    }
}
