/*
 * Runs the onboarding game against a recorded ghost instead of a live player. start waits for the
 * first matchup response stored under a fixed cache key, loads the question and topic pictures
 * alongside the ghost's data, and builds the match with a GhostOpponent built from the ghost's
 * answers. Progress goes out through the base event stream, and the server is sent a ghost leave
 * request for the game.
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

public class OnboardingMatchup extends MatchupBase {
	private static final Logger logger = LoggerFactory.getLogger(OnboardingMatchup.class);

	/**
	 * Source of the onboarding matchup response; start takes the first value for its key.
	 */
	private final IronBankCache<MatchupResponse> matchupEvents;

	public OnboardingMatchup(PusherChannelFactory channelProvider, GameService gameService,
			ChannelAuthorizer authorizer, Gson gson, ImageCache loader, ValueResolver urlResolver,
			TimeoutConfig timeouts, Scheduler scheduler, BasePlayer player,
			IronBankCache<MatchupResponse> matchupEvents) {
		super(channelProvider, gameService, authorizer, gson, loader, urlResolver, timeouts,
				scheduler, player);
		this.matchupEvents = matchupEvents;
	}

	@Override
	public Observable<MatchLogic> start() {
		publishEvent(MatchupEvent.acceptingChallenge());
		// first() ends the wait after one response; subscription happens on the injected
		// scheduler.
		return matchupEvents.getAndListen("key_onboarding_game")
				.subscribeOn(scheduler)
				.first()
				.flatMap(new Func1<MatchupResponse, Observable<MatchLogic>>() {
					@Override public Observable<MatchLogic> call(MatchupResponse response) {
						final GameState game = response.game;
						// Sets topic directly rather than through onMatchupResponse, so no channel
						// authorization is cached and the base game field stays null; cancel would
						// then only log a warning.
						topic = response.topic;
						Observable<PlayerPayload> questionPictures =
								loadQuestionPictures(game);
						Observable<OpponentPayload> topicPicture = loadTopicPicture(game);
						Observable<OpponentInfo> opponent = ghostOpponent(game);

						return Observable.zip(questionPictures,
								topicPicture,
								preloadOpponents(opponent,player),
								bundler)
								.doOnNext(new Action1<MatchupData>() {
									@Override public void call(MatchupData data) {
										publishEvent(MatchupEvent.opponentFound());
										leaveAsGhost(game);
									}
								})
								.flatMap(new Func1<MatchupData, Observable<MatchLogic>>() {
									@Override
									public Observable<MatchLogic> call(MatchupData data) {
										// Built from the ghost's recorded answers and passed to
										// buildGame as the match's Communication.
										GhostOpponent ghostOpponent = new GhostOpponent(game.ghost.answers,
												false, true, scheduler);

										return Observable.just(buildGame(ghostOpponent, game, data, GameStartType.ONBOARDING_GAME));
									}
								})
								.doOnCompleted(new Action0() {
									@Override public void call() {
										publishEvent(MatchupEvent.matchupReady());
									}
								});
					}
				});
	}

	@Override
	public void startNow() {
		// Onboarding has no immediate start; callers must use start.
		throw new IllegalArgumentException("Can't start now on the OnboardingGame");
	}

	private Observable<OpponentInfo> ghostOpponent(GameState game) {
		OpponentInfo opponent = new OpponentInfo();
		opponent.type = OpponentType.GHOST;
		opponent.player = game.ghost.player;
		opponent.topicStats = game.ghost.topicStats;
		return Observable.just(opponent);
	}

	/**
	 * On success the server's new id overwrites game.id in place, on the same GameState the match
	 * is built with; a failure is only logged at debug level.
	 */
	private void leaveAsGhost(final GameState game) {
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
