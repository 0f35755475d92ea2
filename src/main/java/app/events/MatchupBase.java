/*
 * Shared base for the matchup flows: it holds the injected services, a lobby connection tracker
 * and a per-player game channel created in the constructor, and a subject that reports progress to
 * whoever watches matchEvents. Subclasses drive start(), and the request helpers send matchup,
 * rematch, accept or tournament calls, routing each response through one handler that caches
 * channel authorization and records the topic and game. The loaders then fetch question and topic
 * images and prepare opponent data, which the bundler zips into MatchupData for buildGame. cleanup
 * ends the event stream and releases both channels, and cancel needs the game to have been
 * recorded first.
 */
package app.events;

import com.google.gson.Gson;
import com.pusher.client.channel.User;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession.GameStartType;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.requests.AcceptRequest;
import com.solvotec.service.model.game.api.requests.LeaveRequest;
import com.solvotec.service.model.game.api.requests.MatchupRequest;
import com.solvotec.service.model.game.api.response.LeaveResponse;
import com.solvotec.service.model.game.api.response.MatchupResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.subjects.PublishSubject;

/**
 * Abstract: subclasses supply start and startNow and choose which request helper and loaders to
 * chain.
 */
public abstract class MatchupBase {
	private static final Logger logger =
			LoggerFactory.getLogger(MatchupBase.class);

	protected final PusherChannelFactory channelProvider;
	protected final GameService gameService;
	protected final ChannelAuthorizer authorizer;
	protected final Gson gson;
	protected final ImageCache imageLoader;
	protected final ValueResolver urlResolver;
	protected final TimeoutConfig timeouts;
	protected final Scheduler scheduler;

	/**
	 * Both channels are created once per instance in the constructor; after cleanup runs they are
	 * released for this instance.
	 */
	protected final ConnectionStateTracker lobbyChannel;
	protected final PusherChannelHandle gameChannel;
	protected final BasePlayer player;

	/**
	 * Progress events for observers, kept private so subclasses publish only through publishEvent;
	 * once cleanup completes the subject, later publishEvent calls are ignored by it.
	 */
	private final PublishSubject<MatchupEvent> events;

	/**
	 * Filled by onMatchupResponse or set directly by a subclass; both stay null until a response
	 * arrives.
	 */
	protected Topic topic;
	protected GameState game;
	/**
	 * The shorter constructor leaves these at Java defaults, false and 0, so its requests carry no
	 * charge energy.
	 */
	protected boolean chargeEnabled;
	protected int chargeEnergy;


	/**
	 * Creates the lobby tracker and a game channel keyed by player.id, so player must not be null
	 * here.
	 */
	public MatchupBase (PusherChannelFactory channelProvider, GameService gameService, ChannelAuthorizer authorizer,
					Gson gson, ImageCache loader, ValueResolver urlResolver,
					TimeoutConfig timeouts, Scheduler scheduler,
					BasePlayer player) {
		this.channelProvider = channelProvider;
		this.gameService = gameService;
		this.authorizer = authorizer;
		this.gson = gson;
		this.timeouts = timeouts;
		this.scheduler = scheduler;
		this.imageLoader = loader;
		this.urlResolver = urlResolver;
		this.player = player;

		this.lobbyChannel = channelProvider.createConnectionTracker();
		this.gameChannel = channelProvider.createChannel(player.id, new GameMessageRegistry());
		this.events = PublishSubject.create();
	}

	/**
	 * Same wiring as the constructor above, plus charge settings. Example: isChargeEnabled true
	 * with chargeEnergy 3 makes the matchup, rematch and accept helpers send 3; false makes them
	 * send null whatever chargeEnergy holds.
	 */
	public MatchupBase(PusherChannelFactory channelProvider, GameService gameService, ChannelAuthorizer authorizer,
					Gson gson, ImageCache loader, ValueResolver urlResolver,
					TimeoutConfig timeouts, Scheduler scheduler,
					BasePlayer player, boolean isChargeEnabled, int chargeEnergy) {

		this.channelProvider = channelProvider;
		this.gameService = gameService;
		this.authorizer = authorizer;
		this.gson = gson;
		this.timeouts = timeouts;
		this.scheduler = scheduler;
		this.imageLoader = loader;
		this.urlResolver = urlResolver;
		this.player = player;

		this.lobbyChannel = channelProvider.createConnectionTracker();
		this.gameChannel = channelProvider.createChannel(player.id, new GameMessageRegistry());
		this.events = PublishSubject.create();
		this.chargeEnabled = isChargeEnabled;
		this.chargeEnergy = chargeEnergy;
	}

	/**
	 * Without a recorded game there is no id to leave, so only a warning is logged. Otherwise a
	 * cancel leave request is fired and forgotten: the response is ignored and a failure is only
	 * logged, so callers get no signal either way.
	 */
	public void cancel() {
		if (game == null) {
			logger.warn("Cancelled matchup before receiving game. Game might get orphaned");
			return;
		}
		gameService.leave(game.id, LeaveRequest.cancel()).subscribe(new Action1<LeaveResponse>() {
			@Override public void call(LeaveResponse leaveResponse) {
			}
		}, new Action1<Throwable>() {
			@Override public void call(Throwable throwable) {
				logger.info("leaving game on cancel failed");
			}
		});
	}

	/**
	 * Exposes the subject read-only so callers cannot push events into it.
	 */
	public Observable<MatchupEvent> matchEvents() {
		return events.asObservable();
	}

	protected void publishEvent(MatchupEvent event) {
		events.onNext(event);
	}

	/**
	 * Entry point for an open matchup: no opponent id is set.
	 */
	protected Observable<MatchupResponse> requestMatchup(boolean quickPlay, String socketId, String topicSlug) {
		return createMatchup(quickPlay, socketId, topicSlug, null);
	}

	protected Observable<MatchupResponse> acceptMatchup(String matchupId) {
		return acceptMatchup(null, matchupId);
	}

	protected Observable<MatchupResponse> acceptMatchup(String socketId, String matchupId) {
		// Charge energy becomes null when charging is off, so the request leaves it unset. The
		// response reaches onMatchupResponse only once the returned Observable is subscribed.
		AcceptRequest request = new AcceptRequest(socketId, chargeEnabled ? chargeEnergy : null);
		return gameService.accept(matchupId, request).doOnNext(onMatchupResponse);

	}

	/**
	 * Runs on each response from the request helpers. Example: a game whose channelName is "abc"
	 * caches the pusher data under "presence-abc". A missing pusher block skips caching but still
	 * records topic and game, which cancel and buildGame rely on.
	 */
	private final Action1<MatchupResponse> onMatchupResponse = new Action1<MatchupResponse>() {
		@Override public void call(MatchupResponse response) {
			if (response.pusher != null) {
				authorizer.cacheAuthorization("presence-" + response.game.channelName,
						response.pusher);
			} else {
				logger.warn("Game had no pusher info. Not registering with authorizer");
			}
			MatchupBase.this.topic = response.topic;
			MatchupBase.this.game = response.game;
		}
	};

	protected Observable<MatchupResponse> createRematch(String topicSlug, String opponentId, String sessionId) {
		// Rematch request: notify is false, sessionId links it to an earlier session, and no
		// socket id is sent.
		MatchupRequest request = new MatchupRequest.Builder()
				.setTopicSlug(topicSlug)
				.setOpponentId(opponentId)
				.setNotify(false)
				.setRematch(true)
				.setSessionId(sessionId)
				.setChargeEnergy(chargeEnabled ? chargeEnergy : null)
				.build();
		return gameService.createMatchup(request).doOnNext(onMatchupResponse);
	}


	protected Observable<MatchupResponse> createMatchup(boolean quickPlay, String socketId, String topicSlug,
														String opponentId) {
		MatchupRequest request = new MatchupRequest.Builder()
				.setSocketId(socketId)
				.setTopicSlug(topicSlug)
				.setOpponentId(opponentId)
				.setNotify(true)
				.setRematch(false)
				.setChargeEnergy(chargeEnabled ? chargeEnergy : null)
				.build();

		// quickPlay only picks the endpoint; the request body is the same either way.
		if (quickPlay) {
			return gameService.createQuickPlay(request).doOnNext(onMatchupResponse);
		}
		return gameService.createMatchup(request).doOnNext(onMatchupResponse);
	}

	protected Observable<MatchupResponse> createTournamentMatchup(String socketId, String topicSlug,
														String opponentId, String tournamentId, String bucketIndex,
														String entryFee, String rewardPayout, String numOfTickets,
														String tournamentType) {
		// Unlike the other request builders, this one sets no charge energy.
		MatchupRequest request = new MatchupRequest.Builder()
				.setSocketId(socketId)
				.setTopicSlug(topicSlug)
				.setOpponentId(opponentId)
				.setTournamentId(tournamentId)
				.setBucketIndex(bucketIndex)
				.setEntryFee(entryFee)
				.setRewardPayout(rewardPayout)
				.setTickets(numOfTickets)
				.setTournamentType(tournamentType)
				.setNotify(true)
				.setRematch(false)
				.build();

		return gameService.createMatchup(request).doOnNext(onMatchupResponse);

	}

	protected MatchLogic buildGame(Communication communication, GameState game,
									 MatchupData data, GameStartType gameStartType) {
		// Reads the topic field through getTopic rather than a parameter, so topic must already be
		// set or MatchLogic receives null.
		return new MatchLogic(getTopic(),
						player,
						game,
						data.questionPictures,
						data.topicPicture,
						data.opponent,
						communication,
						scheduler,
						gameStartType
		);
	}

	/**
	 * Combiner for Observable.zip in subclasses; the arguments arrive in zip's order: question
	 * pictures, topic picture, then opponent.
	 */
	protected static final Func3<PlayerPayload, OpponentPayload,
			OpponentInfo, MatchupData> bundler =
			new Func3<PlayerPayload, OpponentPayload, OpponentInfo, MatchupData>() {
				@Override public MatchupData call(PlayerPayload questionPictures,
												  OpponentPayload topicPicture,
												  OpponentInfo opponent) {
					return new MatchupData(questionPictures, topicPicture, opponent);
				}
			};

	protected static class MatchupData {
		public final PlayerPayload questionPictures;
		public final OpponentPayload topicPicture;
		public final OpponentInfo opponent;

		protected MatchupData(PlayerPayload questionPictures,
						   OpponentPayload topicPicture,
						   OpponentInfo opponent) {
			this.questionPictures = questionPictures;
			this.topicPicture = topicPicture;
			this.opponent = opponent;
		}
	}

	protected Observable<OpponentPayload> loadTopicPicture(GameState game) {
		HashMap<String, String> nothing = new HashMap<String, String>();
		// Both the topic and its picture URL must be present; otherwise a payload with null
		// attachments is emitted at once, so a zip still gets its item.
		if ((this.topic != null) && (this.topic.getPictureUrl() != null)) {
			return imageLoader
					.getImageFile(urlResolver.resolveReward(this.topic))
					.map(new Func1<File, OpponentPayload>() {
						@Override public OpponentPayload call(File file) {
							// Keyed by the topic's picture URL, holding the local path of the
							// downloaded file.
							Map<String, String> attachments = new HashMap<String, String>();
							attachments.put(topic.getPictureUrl(), file.getAbsolutePath());
							return new OpponentPayload(attachments);
						}
					});
		} else {
			logger.warn("topic image is null");
			return Observable.just( new OpponentPayload(null) );
		}
	}

	protected Observable<PlayerPayload> loadQuestionPictures(GameState game) {
		// Calls flush on the image cache before queueing this game's downloads.
		imageLoader.flush();
		final List<String> questions = new ArrayList<String>();
		List<String> pictures = new ArrayList<String>();
		// Keeps the two lists in step: an id is added only when its question yields a URL, so
		// index i of each belongs to the same question.
		for(Question question: game.questions) {
			String pictureUrl = pictureUrl(question);
			if (pictureUrl != null) {
				questions.add(question.id);
				pictures.add(pictureUrl);
			}
		}

		// No picture questions means an empty payload and no loading event. This also keeps reduce
		// off an empty stream, where RxJava would signal an error instead of a value.
		if (pictures.isEmpty()) {
			return Observable.just(new PlayerPayload(new HashMap<String, String>()));
		}
		// Announces the download count; for example, 3 picture questions publish
		// loadingQuestions(3), followed by one questionLoaded per downloaded file.
		publishEvent(MatchupEvent.loadingQuestions(pictures.size()));

		// Each id and file pair becomes a one-entry payload keyed by question id; reduce merges
		// them into the first payload and emits it once all downloads finish.
		return Observable
				.zip(Observable.from(questions),
					 Observable.from(pictures).flatMap(new Func1<String, Observable<File>>() {
						 @Override public Observable<File> call(String questionUrl) {
							 return imageLoader.getImageFile(questionUrl);
						 }
					 }),
					 new Func2<String, File, PlayerPayload>() {
						 @Override public PlayerPayload call(String questionId, File file) {
							 publishEvent(MatchupEvent.questionLoaded());
							 HashMap<String, String> attachments = new HashMap<String, String>();
							 attachments.put(questionId, file.getAbsolutePath());
							 return new PlayerPayload(attachments);
						 }
					 }
				).reduce(new Func2<PlayerPayload, PlayerPayload, PlayerPayload>() {
					@Override public PlayerPayload call(PlayerPayload payload, PlayerPayload nextPayload) {
						payload.merge(nextPayload);
						return payload;
					}
				});
	}

	/**
	 * Only questions of type "picture" get a URL; any other type returns null and is skipped by
	 * the caller.
	 */
	private String pictureUrl(Question question) {
		if ("picture".equals(question.type)) {
			return urlResolver.resolveItem(question);
		}
		return null;
	}

	/**
	 * Signals this player's readiness on the game channel; awaitReady listens for the opponent's.
	 */
	protected void sendReady() {
		gameChannel.trigger(new ReadyRequest());
	}

	protected Observable<OpponentInfo> observeOpponent() {
		// Emits one opponent per user that subscribes to the game channel.
		return gameChannel.getUserSubscribed().map(userPlayerMapper);
	}

	private final Func1<User, OpponentInfo> userPlayerMapper = new Func1<User, OpponentInfo>() {
		@Override public OpponentInfo call(User user) {
			// The user's info JSON is parsed into PlayerTopicStats, and the result is tagged as a
			// PUSHER_PLAYER opponent.
			PlayerTopicStats stats = gson.fromJson(user.getInfo(), PlayerTopicStats.class);
			return new OpponentInfo(OpponentType.PUSHER_PLAYER, stats.player, stats.topicStats);
		}
	};

	protected Observable<ReadyRequest> awaitReady() {
		// Takes only the first ReadyRequest; first() errors if the event stream completes before
		// one arrives.
		return gameChannel.getEvents().filter(new Func1<PusherEvent, Boolean>() {
			@Override public Boolean call(PusherEvent pusherEvent) {
				return pusherEvent instanceof ReadyRequest;
			}
		}).first().cast(ReadyRequest.class);
	}

	/**
	 * Completes the event stream first, so observers see the end, then releases both channels.
	 */
	protected Action0 cleanup = new Action0() {
		@Override public void call() {
			events.onCompleted();
			gameChannel.unsubscribe();
			lobbyChannel.disconnect();
		}
	};

	protected Observable<Object> preloadImages(final BasePlayer myPlayer,
					final BasePlayer opponentPlayer) {

		// Opponent URLs stay null when there is no opponent player.
		String opponentImage = null;
		String opponentTile = null;
		if (opponentPlayer != null){
			opponentImage = urlResolver.resolveOffer(opponentPlayer);
			opponentTile= urlResolver.resolveOfferLabel(opponentPlayer);
		}

		return imageLoader.prefetch(
						urlResolver.resolveOffer((myPlayer)),
						urlResolver.resolveOfferLabel(myPlayer),
						opponentImage,
						opponentTile)
		.onErrorReturn(new Func1<Throwable, Object>() {
			@Override
			public Object call(Throwable throwable) {
				logger.warn("Error pre-loading images", throwable);
				return null;
			}
		});

	}

	protected Observable<? extends OpponentInfo> preloadOpponents(Observable<OpponentInfo> opponents,
														  final BasePlayer myPlayer) {
		// Each opponent is held back until the image preload for it and this player emits.
		return opponents.flatMap(new Func1<OpponentInfo, Observable<? extends OpponentInfo>>() {
			@Override
			public Observable<? extends OpponentInfo> call(final OpponentInfo opponent) {
				return preloadOpponent(opponent,myPlayer);

			}
		});
	}

	protected Observable<? extends OpponentInfo> preloadOpponent(final OpponentInfo opponent,
																 final BasePlayer myPlayer) {
		logger.debug("call opponent info observer");
		// Whatever preloadImages emits, including the null from its error fallback, is replaced by
		// the opponent.
		return preloadImages(myPlayer,opponent.player).map(new Func1<Object, OpponentInfo>() {
			@Override
			public OpponentInfo call(Object o) {
				logger.debug("opponent info pre load images");
				return opponent;
			}
		});
	}

	protected Observable<String> awaitGameId() {
		// Fails with a timeout if the game channel gives no subscription result within the read
		// timeout, timed on the injected scheduler.
		return gameChannel.getSubscriptionResult().timeout(timeouts.readTimeout,
				timeouts.readTimeoutUnit, scheduler);
	}

	protected Observable<String> awaitLobbyEvent() {
		// Uses the call timeout and, with no scheduler passed, RxJava's default computation
		// scheduler.
		return lobbyChannel.getResult().timeout(timeouts.callTimeout,
				timeouts.callTimeoutUnit);
	}

	protected Observable<OpponentInfo> findPlayer(GameState game, final String playerId) {
		// single() requires exactly one matching player: none or several end in an error. playerId
		// must not be null, since equals is called on it.
		return Observable.from(game.players.values())
				.filter(new Func1<PlayerGameData, Boolean>() {
					@Override
					public Boolean call(PlayerGameData playerData) {
						return playerId.equals(playerData.player.id);
					}
				})
				.map(new Func1<PlayerGameData, OpponentInfo>() {
					@Override
					public OpponentInfo call(PlayerGameData playerData) {
						return new OpponentInfo(OpponentType.GAME_PLAYER,
								playerData.player, playerData.topicStats);
					}
				})
				.single();
	}

	/**
	 * OnboardingMatchup and RandomMatchup throw IllegalArgumentException from startNow.
	 */
	public abstract Observable<MatchLogic> start();
	public abstract void startNow();

	public Topic getTopic() {
		return topic;
	}
}
