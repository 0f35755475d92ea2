/*
 * Sets up a match against one known opponent on a fixed, named game channel. start connects the
 * lobby and takes the id it emits. It then subscribes to the game channel and fetches the game.
 * Fetching decides the host role: the host creates the rematch, and the other side waits for the
 * host's ReadyRequest and accepts the game id it carries. After that, pictures and the opponent
 * are preloaded, ready is sent, and the chain waits for the opponent's ready before building a
 * MatchLogic. isHost and gameId are filled in during the chain and read later by sendReady, so
 * sendReady only behaves as a host after fetchGame and onGameReceived have run.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession.GameStartType;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class PrivateMatchup extends MatchupBase {

    private static final Logger log = LoggerFactory.getLogger(PrivateMatchup.class);

    /**
     * Fixed game channel from the constructor. It is used for the subscription, stamped onto the
     * fetched game, and handed to PusherOpponent.
     */
    private String channelName;
    /**
     * Set once the game arrives; the host places it in its ReadyRequest.
     */
    private String gameId;
    private String matchupId;
    private String opponentId;
    private String matchupSeed;
    /**
     * Decided in fetchGame. It stays false until then, so sendReady called earlier takes the base
     * path.
     */
    private boolean isHost;
    private GameStartType gameMode;

    public PrivateMatchup(PusherChannelFactory pusherFactory,
                          GameService gameService,
                          ChannelAuthorizer channelAuthorizerFactory,
                          Gson gson,
                          ImageCache imageCache,
                          ValueResolver valueResolver,
                          TimeoutConfig timeouts,
                          Scheduler scheduler,
                          String channelName,
                          BasePlayer player,
                          String matchupId,
                          String opponentId,
                          String matchupSeed,
                          GameStartType gameMode,
                          boolean shouldCharge,
                          int chargeAmount) {

        super(pusherFactory, gameService, channelAuthorizerFactory, gson, imageCache, valueResolver, timeouts, scheduler, player, shouldCharge, chargeAmount);
        this.channelName = channelName;
        this.matchupId = matchupId;
        this.opponentId = opponentId;
        this.matchupSeed = matchupSeed;
        this.gameMode = gameMode;
    }

    @Override
    public Observable<MatchLogic> start() {
        // Waiting is announced before any connection work starts.
        publishEvent(MatchupEvent.waitingForOpponent(false));

        // The lobby must be connected first: everything below starts from the value
        // awaitLobbyEvent emits.
        lobbyChannel.connect();

        Observable<MatchLogic> start =
                awaitLobbyEvent().flatMap(new Func1<String, Observable<GameState>>() {
                    @Override
                    public Observable<GameState> call(String pusherId) {
                        return onSocketConnected(pusherId);
                    }

                    public Observable<GameState> onSocketConnected(String pusherId) {
                        log.info("Connected to socket: {}", pusherId);

                        // Fetching waits on the subscription result, so no game is requested
                        // before the channel is joined.
                        gameChannel.subscribe(channelName);

                        return gameChannel.getSubscriptionResult().flatMap(new Func1<String, Observable<GameState>>() {
                            @Override
                            public Observable<GameState> call(String channel) {
                                return onChannelConnected(channel);
                            }

                            public Observable<GameState> onChannelConnected(String channel) {
                                log.info("Connected to channel: {}", channel);

                                return fetchGame();
                            }

                        });
                    }
                }).doOnNext(new Action1<GameState>() {
                    @Override
                    public void call(GameState gameState) {
                        onGameReceived(gameState);
                    }

                    public void onGameReceived(GameState game) {
                        log.info("Game received: {}", game);
                        // The id is kept for the host's ReadyRequest. The channel name is
                        // overwritten so the game refers to this matchup's channel.
                        gameId = game.id;
                        game.channelName = channelName;
                    }
                }).flatMap(new Func1<GameState, Observable<MatchLogic>>() {
                    @Override
                    public Observable<MatchLogic> call(GameState game) {
                        return onGameReady(game);
                    }

                    public Observable<MatchLogic> onGameReady(final GameState game) {

                        log.debug("firing OPPONENT_FOUND event");

                        publishEvent(MatchupEvent.opponentFound());

                        Observable questionPictures = loadQuestionPictures(game);
                        Observable topicPicture = loadTopicPicture(game);

                        // preload opponent
                        final Observable<? extends OpponentInfo> opponent = preloadOpponents(findPlayer(game, opponentId), player);

                        // zip emits only once all three sources have each emitted; if any one of
                        // them errors, the whole start fails.
                        Observable<MatchupData> data = Observable.zip(questionPictures, topicPicture, opponent, MatchupBase.bundler);

                        Observable<MatchupData> result = data.doOnNext(new Action1<MatchupData>() {
                            @Override
                            public void call(MatchupData data) {
                                onOpponentLoaded(data);
                            }

                            public void onOpponentLoaded(MatchupData data) {
                                log.info("Sending player is ready");

                                // Ready is announced only after every asset has loaded, so the
                                // opponent is never told ready too early.
                                sendReady();
                            }
                        });

                        return result.flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
                            @Override
                            public Observable<MatchLogic> call(MatchupData data) {
                                return awaitOpponentReady(data);
                            }

                            public Observable<MatchLogic> awaitOpponentReady(final MatchupData data) {
                                log.info("Info ready waiting for opponent is ready");

                                // Waits for the opponent's ready before building the match logic.
                                return awaitReady().map(new Func1<Object, MatchLogic>() {
                                    @Override
                                    public MatchLogic call(Object ready) {
                                        return buildMatchLogic(ready);
                                    }

                                    public MatchLogic buildMatchLogic(Object ready) {
                                        log.info("Opponent is ready");

                                        // The communication listens to this game channel's events,
                                        // so in-game messages arrive on the same subscription used
                                        // during matchup.
                                        Communication communication = new PusherOpponent(channelProvider, player.id, channelName, scheduler, gameChannel.getEvents());

                                        return buildGame(communication, game, data, gameMode);
                                    }

                                }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        // matchupReady fires only when the mapping stream
                                        // completes, after the MatchLogic has been emitted.
                                        publishEvent(MatchupEvent.matchupReady());
                                    }
                                });
                            }
                        });

                    }

                });


        // single() makes start error if the chain completes with no MatchLogic or emits more than
        // one. The lift attaches cleanup to unsubscription.
        return start.single()
                .lift(new UnsubscribeOperator<MatchLogic>(cleanup));
    }

    @Override
    protected void sendReady() {

        // The host's ReadyRequest carries the game id, which the non-host's fetchGame waits for in
        // order to learn which game to accept.
        if (isHost) {
            gameChannel.trigger(new ReadyRequest(gameId));
        } else {
            super.sendReady();
        }
    }

    private Observable<GameState> fetchGame() {
        Observable<MatchupResponse> matchup;

        // Both sides compare the same two ids, so exactly one becomes host when they differ. For
        // local "42" against opponent "17", 42 > 17 makes this side host and it creates the
        // rematch; the peer computes 17 > 42 as false and waits. With equal ids, neither side is
        // host.
        if (isLocalIdHigher()) {
            isHost = true;
            matchup = createRematch(matchupId, opponentId, matchupSeed);
        } else {
            isHost = false;

            // wait for master to request and then accept
            matchup = awaitReady().flatMap(new Func1<ReadyRequest, Observable<MatchupResponse>>() {
                @Override
                public Observable<MatchupResponse> call(ReadyRequest ready) {
                    return onReady(ready);
                }

                public Observable<MatchupResponse> onReady(ReadyRequest request) {
                    return acceptMatchup(request.gameId);
                }
            });
        }

        // Only the game is kept from the service response.
        return matchup.map(new Func1<MatchupResponse, GameState>() {
            @Override
            public GameState call(MatchupResponse response) {
                return toGame(response);
            }

            public GameState toGame(MatchupResponse r) {
                return r.game;
            }

        }).doOnNext(new Action1<GameState>() {
            @Override
            public void call(GameState game) {
                onGameFetched(game);
            }

            public void onGameFetched(GameState game) {
                log.debug("Game observable returning!");
            }
        });

    }

    private boolean isLocalIdHigher() {
        try {
            // Both ids must parse as longs. A non-numeric id is logged and rethrown; because this
            // runs inside a flatMap function, it surfaces as an error on start's observable.
            Long localId = Long.valueOf(player.id);
            Long remoteId = Long.valueOf(opponentId);

            return localId > remoteId;

        } catch (NumberFormatException e) {
            log.error("Error comparing player ids", e);
            throw e;
        }
    }

    @Override
    public void startNow() {
        throw new RuntimeException("Not implemented");
    }

}
