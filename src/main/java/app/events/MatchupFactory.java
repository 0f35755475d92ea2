/*
 * Builds each kind of matchup from one set of shared dependencies held in final fields. Callers
 * pick a create method per flow and get the subclass back as MatchupBase, then use start and
 * matchEvents without knowing the concrete type. Charge settings are read from the player manager
 * at creation time for the challenge, quick-play and game flows.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.logic.ValueResolver;
import com.solvotec.logic.game.GameSession.GameStartType;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchupResponse;
import com.solvotec.service.model.player.PlayerManager;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class MatchupFactory {
	private final PusherChannelFactory channelProvider;
	private final GameService gameService;
	private final ChannelAuthorizer authorizer;
	private final Gson gson;
	private final ImageCache imageLoader;
	private final ValueResolver urlResolver;
	private final TimeoutConfig timeouts;

	private final Scheduler scheduler;

	/**
	 * Handed only to onboarding matchups, which wait on it for a stored matchup response.
	 */
	private final IronBankCache<MatchupResponse> matchupEvents;
	/**
	 * Queried for charge settings each time a matchup is created, so a later change affects only
	 * matchups made after it.
	 */
	private final PlayerManager playerManager;


	/**
	 * Uses RxJava's computation scheduler and TimeoutConfig.DEFAULT; use the other constructor to
	 * supply a different scheduler or timeouts.
	 */
	public MatchupFactory(PusherChannelFactory channelProvider,
						  GameService gameService,
						  ChannelAuthorizer authorizer,
						  Gson gson,
						  ImageCache imageLoader,
						  ValueResolver urlResolver,
						  IronBankCache<MatchupResponse> matchupEvents, PlayerManager playerManager) {
		this(channelProvider, gameService, authorizer, gson, imageLoader, urlResolver,
				Schedulers.computation(), TimeoutConfig.DEFAULT, matchupEvents,  playerManager);
	}

	public MatchupFactory(PusherChannelFactory channelProvider,
						  GameService gameService,
						  ChannelAuthorizer authorizer,
						  Gson gson,
						  ImageCache imageLoader,
						  ValueResolver urlResolver,
						  Scheduler scheduler,
						  TimeoutConfig timeouts,
						  IronBankCache<MatchupResponse> matchupEvents,
						  PlayerManager playerManager) {
		this.channelProvider = channelProvider;
		this.gameService = gameService;
		this.authorizer = authorizer;
		this.gson = gson;
		this.imageLoader = imageLoader;
		this.urlResolver = urlResolver;
		this.scheduler = scheduler;
		this.timeouts = timeouts;
		this.matchupEvents = matchupEvents;
		this.playerManager = playerManager;
	}

	/**
	 * Challenge aimed at opponentId; charge settings are captured now, not when start runs.
	 */
	public MatchupBase createMatchup(final BasePlayer player, String accessToken,
									 String opponentId) {
		return new SendChallengeMatchup(channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  player, accessToken, opponentId,
				playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
	}

	/**
	 * Accepts an existing challenge identified by matchupId.
	 */
	public MatchupBase createPrivateMatchup(final BasePlayer player, String accessToken,
											String matchupId) {
		return new AcceptChallengeMatchup(channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  player, accessToken, matchupId,
				playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
	}

	/**
	 * quickPlay is passed through; RandomMatchup uses it to choose the quick-play create and leave
	 * endpoints.
	 */
	public MatchupBase createQuickPlay(boolean quickPlay, final BasePlayer player,
									   String topicSlug) {
		return new RandomMatchup(quickPlay, channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  player, topicSlug,
				playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
	}

	/**
	 * Unlike the challenge flows, no charge settings are passed here.
	 */
	public MatchupBase createTournamentMatchup(final BasePlayer player, String topicSlug,
									   String tournamentId, String bucketIndex, String entryFee,
									   String rewardPayout, String numOfTickets, String tournamentType) {
		return new TournamentMatchup(channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  player, topicSlug, tournamentId,
				bucketIndex, entryFee, rewardPayout, numOfTickets, tournamentType);
	}

	/**
	 * Argument order differs from the other methods: accessToken comes before player.
	 */
	public MatchupBase createGameMatchup(String accessToken, final BasePlayer player,
										 String gameChannel, String opponentId,
										 String topicId, GameStartType gameStartType) {
		return new PrivateMatchup(channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  accessToken, player,
				gameChannel, opponentId, topicId, gameStartType,
				playerManager.isChargeEnabled(), playerManager.getChargeEnergy());
	}

	/**
	 * Onboarding gets the shared response cache and no charge settings; its start reads the
	 * matchup from that cache instead of requesting one.
	 */
	public MatchupBase createOnboardingMatchup(final BasePlayer player) {
		return new OnboardingMatchup(channelProvider, gameService, authorizer, gson,
				imageLoader, urlResolver, timeouts, scheduler,  player, matchupEvents);
	}
}
