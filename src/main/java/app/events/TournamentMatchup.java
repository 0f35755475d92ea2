/*
 * Finds a tournament opponent. start connects the lobby and creates a tournament matchup from the
 * emitted socket id and the tournament fields, then joins the game channel named in the service's
 * response. A real opponent races a ghost that appears after the connect timeout. Pictures and the
 * winning opponent are preloaded. If the ghost won, the game is left as a ghost and a fallback
 * subject completes; otherwise ready is sent. The opponent's ready then races that fallback, and
 * the match is built with either ghost or channel-based communication. start emits exactly one
 * MatchLogic or errors.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession.GameStartType;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.requests.LeaveRequest;
import com.solvotec.service.model.game.api.response.LeaveResponse;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.AsyncSubject;

public class TournamentMatchup extends MatchupBase {

    private static final Logger log = LoggerFactory.getLogger(RandomMatchup.class);

    /**
     * Tournament parameters are kept as strings and passed unchanged to createTournamentMatchup
     * with the lobby's socket id.
     */
    private final String topicSlug;
    private final String tournamentId;
    private final String bucketIndex;
    private final String entryFee;
    private final String rewardPayout;
    private final String numOfTickets;
    private final String tournamentType;

    public TournamentMatchup(PusherChannelFactory pusherFactory,
                          GameService gameService,
                          ChannelAuthorizer channelAuthorizerFactory,
                          Gson gson,
                          ImageCache imageCache,
                          ValueResolver valueResolver,
                          TimeoutConfig timeouts,
                          Scheduler scheduler,
                          BasePlayer player,
                          String topicSlug,
                          String tournamentId,
                          String bucketIndex,
                          String entryFee,
                          String rewardPayout,
                          String numOfTickets,
                          String tournamentType) {

        super(pusherFactory, gameService, channelAuthorizerFactory, gson, imageCache, valueResolver, timeouts, scheduler, player);
        this.topicSlug = topicSlug;
        this.tournamentId = tournamentId;
        this.bucketIndex = bucketIndex;
        this.entryFee = entryFee;
        this.rewardPayout = rewardPayout;
        this.numOfTickets = numOfTickets;
        this.tournamentType = tournamentType;
    }

    @Override
    public Observable<MatchLogic> start() {

        // Announced before the lobby connects.
        publishEvent(MatchupEvent.lookingForOpponent());

        lobbyChannel.connect();

        Observable<MatchLogic> start = awaitLobbyEvent()
                .flatMap(new Func1<String, Observable<MatchupResponse>>() {
                    @Override
                    public Observable<MatchupResponse> call(String socketId) {
                        return onLobbyEvent(socketId);
                    }

                    public Observable<MatchupResponse> onLobbyEvent(String socketId) {

                        // The socket id from the lobby is passed along with the constructor's
                        // tournament data.
                        return createTournamentMatchup(socketId, topicSlug, null, tournamentId, bucketIndex, entryFee, rewardPayout, numOfTickets, tournamentType);
                    }

                }).flatMap(new Func1<MatchupResponse, Observable<MatchLogic>>() {
                    @Override
                    public Observable<MatchLogic> call(MatchupResponse response) {
                        return onResponse(response);
                    }

                    public Observable<MatchLogic> onResponse(MatchupResponse response) {

                        // The game, including its channel name and ghost data, comes from the
                        // service response.
                        final GameState game = response.game;

                        // The game channel subscribed here comes from the service response; the
                        // constructor takes no channel.
                        gameChannel.subscribe(game.channelName);

                        // get game id live
                        final Observable<String> gameIds = awaitGameId();

                        // Pictures start loading once the response arrives and before the game id
                        // is known.
                        final Observable questionPictures = loadQuestionPictures(game);
                        final Observable topicPicture = loadTopicPicture(game);

                        // wait for opponent or after a delay a ghost will be used
                        Observable<OpponentInfo> ghostOpponent = ghostOpponentAfterDelay(game);
                        // observeOpponent yields the real opponent when one is seen.
                        Observable<OpponentInfo> realOpponent = observeOpponent();
                        // Whichever emits first wins. For example, with a 10-second connect
                        // timeout, a real opponent seen after 4 seconds wins; if none arrives by
                        // 10 seconds, the ghost is used.
                        final Observable<OpponentInfo> opponentSource = Observable.amb(ghostOpponent, realOpponent);

                        // used to fallback to ghost, when opponent is not ready in time
                        final AsyncSubject<Object> fallback = AsyncSubject.create();

                        // Each game id starts a new zip. Because start ends in single(), more than
                        // one resulting MatchLogic makes start error.
                        return gameIds.flatMap(new Func1<String, Observable<MatchLogic>>() {
                            @Override
                            public Observable<MatchLogic> call(String gameId) {
                                return onGameId(gameId);
                            }

                            public Observable<MatchLogic> onGameId(String gameId) {
                                // zip waits for both pictures and the preloaded opponent, whether
                                // ghost or real.
                                Observable<MatchupData> opponentsReady = Observable.zip(questionPictures, topicPicture, preloadOpponents(opponentSource, player), MatchupBase.bundler)
                                        .doOnNext(new Action1<MatchupData>() {
                                            @Override
                                            public void call(MatchupData data) {

                                                onOpponentLoaded(data);
                                            }

                                            public void onOpponentLoaded(final MatchupData data) {
                                                publishEvent(MatchupEvent.opponentFound());

                                                // A ghost never sends a ready, so this side leaves
                                                // the game as ghost and completes the fallback
                                                // instead.
                                                if (data.opponent.type == OpponentType.GHOST) {
                                                    log.info("Falling back to ghost. Ghost is ready");

                                                    // The leave runs asynchronously; game.id is replaced
                                                    // only when its response arrives.
                                                    leaveForGhost(game);

                                                    // notify the ambed readyObservable
                                                    fallback.onNext(new Object());
                                                    // An AsyncSubject emits only once it completes, so
                                                    // onCompleted is what releases the fallback value.
                                                    fallback.onCompleted();
                                                } else {
                                                    // Against a real opponent, ready is sent and the
                                                    // race below waits for the opponent's ready.
                                                    sendReady();
                                                }
                                            }
                                        });

                                //race, if remote ready did not arrive in time. Fall back to ghost
                                final Observable<Object> readyOrFallback = Observable.amb(awaitReady(), fallback);

                                // readyOrFallback is subscribed only after the doOnNext above has
                                // run. In the ghost case the fallback has already completed, and
                                // the AsyncSubject replays its value to this late subscriber.
                                return opponentsReady.flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
                                    @Override
                                    public Observable<MatchLogic> call(MatchupData data) {

                                        return onOpponentReady(data);
                                    }

                                    public Observable<MatchLogic> onOpponentReady(final MatchupData data) {

                                        // Announced once opponent data has loaded and before the
                                        // ready race.
                                        publishEvent(MatchupEvent.waitingForOpponent(false));

                                        return readyOrFallback.map(new Func1<Object, MatchLogic>() {
                                            @Override
                                            public MatchLogic call(Object ready) {
                                                return buildMatch(ready);
                                            }

                                            public MatchLogic buildMatch(Object ready) {
                                                // The opponent type decides between recorded ghost
                                                // answers and the live channel.
                                                Communication communication = createCommunication(game, data.opponent.type);

                                                return buildGame(communication, game, data, GameStartType.TOURNAMENT);
                                            }
                                        });
                                    }
                                }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        // matchupReady fires when the game-id stream completes.
                                        publishEvent(MatchupEvent.matchupReady());
                                    }
                                });
                            }

                        });
                    }


                });

        // single() errors on zero or several MatchLogic values; the lift attaches cleanup to
        // unsubscription.
        return start.single()
                .lift(new UnsubscribeOperator<MatchLogic>(cleanup));
    }

    private void leaveForGhost(final GameState game) {
        // The leave subscription is not kept, and its failure is only logged.
        gameService.leave(game.id, LeaveRequest.ghost()).subscribe(new Action1<LeaveResponse>() {
            @Override
            public void call(LeaveResponse leaveResponse) {
                onLeft(leaveResponse);
            }

            public void onLeft(LeaveResponse response) {
                log.info("Left game because of ghost. Mutating gameId");

                // Mutates the same GameState object that buildGame received, so anything holding
                // that game sees the new id.
                game.id = response.gameId;
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLeaveError(throwable);
            }

            public void onLeaveError(Throwable e) {
                log.debug("leaveForGhost failed");
            }
        });
    }

    private Communication createCommunication(GameState game, OpponentType type) {

        if (type == OpponentType.GHOST) {
            // Replays the answers stored in the game's ghost data.
            return new GhostOpponent(game.ghost.answers, false, true, scheduler);
        } else {
            // An empty event stream is passed where PrivateMatchup passes the game channel's
            // events, so this PusherOpponent receives no events through that argument.
            Observable<PusherEvent> inGameChatEnabled = Observable.empty();
            return new PusherOpponent(channelProvider, player.id, game.channelName, scheduler, inGameChatEnabled);
        }
    }

    @Override
    public void startNow() {
        // Throws every time; a tournament matchup only begins through start.
        throw new IllegalArgumentException("Can't start now on a Random Matchup");
    }

    private Observable<OpponentInfo> ghostOpponentAfterDelay(GameState game) {
        // The ghost info comes from the game's ghost data and is delayed by the configured connect
        // timeout on the injected scheduler, which sets how long a real opponent has to appear.
        return Observable.just(new OpponentInfo(OpponentType.GHOST, game.ghost.player, game.ghost.topicStats))
                .delay(timeouts.connectTimeout, timeouts.connectTimeoutUnit, scheduler);
    }


}
