/*
 * Finds a random opponent for a topic, falling back to a ghost if no live player joins in time.
 * start connects to the lobby, requests a matchup with the socket id the lobby yields, joins the
 * game channel, and after the subscription result loads the pictures while racing a delayed ghost
 * against the first user to join. A live opponent is sent a ready signal and the match starts on
 * their ready reply, while the ghost path completes its own ready subject at once. The quickPlay
 * flag picks the quick-play endpoints for both the request and the ghost leave.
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

public class RandomMatchup extends MatchupBase {
	private static final Logger logger = LoggerFactory.getLogger(RandomMatchup.class);

	private final String topicSlug;
	private final boolean quickPlay;

	public RandomMatchup(boolean quickPlay, PusherChannelFactory channelProvider, GameService gameService,
						 ChannelAuthorizer authorizer, Gson gson, ImageCache loader, ValueResolver urlResolver,
						 TimeoutConfig timeouts, Scheduler scheduler, BasePlayer player, String topicSlug, boolean isChargeEnabled,
						 int chargeEnergy) {
		super(channelProvider, gameService, authorizer, gson, loader, urlResolver, timeouts,
				scheduler, player, isChargeEnabled, chargeEnergy);
		this.topicSlug = topicSlug;
		this.quickPlay = quickPlay;
	}

	@Override
	public Observable<MatchLogic> start() {
		publishEvent(MatchupEvent.lookingForOpponent());
		// The lobby must be connecting before awaitLobbyEvent subscribes, because its result is
		// the socket id passed to the matchup request.
		lobbyChannel.connect();

		return awaitLobbyEvent()
				.flatMap(new Func1<String, Observable<MatchupResponse>>() {
					@Override public Observable<MatchupResponse> call(String socketId) {
						return requestMatchup(quickPlay, socketId, topicSlug);
					}
				})
				.flatMap(new Func1<MatchupResponse, Observable<MatchLogic>>() {
					@Override public Observable<MatchLogic> call(MatchupResponse response) {
						final GameState game = response.game;
						gameChannel.subscribe(
								game.channelName);//Join channel in parallel with Downloading

						Observable<String> gameIds = awaitGameId();
						Observable<PlayerPayload> questionPictures = loadQuestionPictures(game);   //question Img
						Observable<OpponentPayload> topicPicture = loadTopicPicture(game); //Topic Image
						// amb keeps whichever source emits first. Example: with a 10 second
						// connect timeout, a user joining after 4 seconds wins and the ghost is
						// dropped; if nobody joins within 10 seconds, the ghost wins.
						Observable<OpponentInfo> opponent =
								Observable.amb(ghostOpponentDelayed(game), observeOpponent());

						// Emits only on the ghost path; as an AsyncSubject it replays its value to
						// late subscribers, so the ready race below, subscribed after doOnNext has
						// completed it, still sees it.
						final AsyncSubject<Object> ghostReady = AsyncSubject.create();

						// Waiting on the game id holds back the rest until the channel
						// subscription succeeds or the read timeout fires.
						return gameIds.flatMap(new Func1<String, Observable<MatchLogic>>() {
							@Override public Observable<MatchLogic> call(String gameId) {
								Observable<MatchupData> matchupData = Observable.zip(questionPictures,
										topicPicture,
										preloadOpponents(opponent, player),
										bundler)
										.doOnNext(new Action1<MatchupData>() {
											@Override public void call(MatchupData data) {
												publishEvent(MatchupEvent.opponentFound());

												// Ghost path: notify the server, then complete
												// ghostReady. Live path: send our ready so the
												// opponent's side can answer.
												if (data.opponent.type == OpponentType.GHOST) {
													logger.info(
															"Falling back to ghost. Ghost is ready");
													leaveAsGhost(game);
													ghostReady.onNext(new Object());
													ghostReady.onCompleted();
												} else {
													sendReady();
												}
											}
										});

								final Observable<Object> ready =
										Observable.amb(awaitReady(), ghostReady);

								return matchupData.flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
									@Override public Observable<MatchLogic> call(
											final MatchupData data) {
										publishEvent(MatchupEvent.waitingForOpponent(false));

										return ready.map(new Func1<Object, MatchLogic>() {
											@Override public MatchLogic call(Object o) {
												// The communication type follows the opponent chosen
												// by the race.
												Communication communication = createCommunication(game, data.opponent.type);
												return buildGame(communication, game, data, GameStartType.RANDOM_CHALLENGE);
											}
										});
									}
								}).doOnCompleted(new Action0() {
									@Override public void call() {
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

	private void leaveAsGhost(final GameState game) {
		// Mirrors requestMatchup: a quick-play game is left through the quick-play endpoint.
		// Either way a successful response overwrites game.id in place, and a failure is only
		// logged.
		if (quickPlay) {
			gameService.leaveQuickPlay(game.id, LeaveRequest.ghost()).subscribe(new Action1<LeaveResponse>() {
				@Override public void call(LeaveResponse response) {
					logger.info("Left game because of ghost. Mutating gameId");
					game.id = response.gameId;
				}
			}, new Action1<Throwable>() {
				@Override public void call(Throwable throwable) {
					logger.debug("leaveForGhost failed");
				}
			});
		} else {
			gameService.leave(game.id, LeaveRequest.ghost()).subscribe(new Action1<LeaveResponse>() {
				@Override public void call(LeaveResponse response) {
					logger.info("Left game because of ghost. Mutating gameId");
					game.id = response.gameId;
				}
			}, new Action1<Throwable>() {
				@Override public void call(Throwable throwable) {
					logger.debug("leaveForGhost failed");
				}
			});

		}

	}

	/**
	 * A ghost replays the recorded answers; otherwise a PusherOpponent is bound to the game
	 * channel by name with an empty extra event stream.
	 */
	private Communication createCommunication(GameState game, OpponentType opponentType) {
		if (opponentType == OpponentType.GHOST) {
			return new GhostOpponent(game.ghost.answers, false, true, scheduler);
		}
		return new PusherOpponent(channelProvider, player.id, game.channelName, scheduler,
				Observable.<PusherEvent>empty());
	}

	@Override
	public void startNow() {
		throw new IllegalArgumentException("Can't start now on a Random Matchup");
	}

	/**
	 * Emits the ghost only after the connect timeout, giving a live opponent that long to join
	 * first.
	 */
	private Observable<OpponentInfo> ghostOpponentDelayed(GameState game) {
		return Observable.just(new OpponentInfo(OpponentType.GHOST, game.ghost.player, game.ghost.topicStats))
				.delay(timeouts.connectTimeout, timeouts.connectTimeoutUnit, scheduler);
	}
}
