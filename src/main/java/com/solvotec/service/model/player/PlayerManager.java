/*
 * Keeps the signed-in player in memory as `me` and in one disk-cache slot under a fixed key, and
 * runs email, social and cached login, signup and logout through the authentication service. Each
 * login path turns the server or cache result into a LoginResponse, adds A/B groups fetched by
 * player and by device, then runs onLoginAction. That action stores the player, rebuilds the
 * blocked and followed id sets, refreshes fellows, topics, level restrictions and permissions, and
 * re-sends notification tokens. Many accessors read `me` directly, so they need a completed login
 * or createSignUpPlayer first. Topic level, stats and posting restriction checks are answered from
 * the player's cached topic map.
 */
package com.solvotec.service.model.player;

import com.solvotec.logic.pengine.ChargeEnergyConfig;
import com.solvotec.service.model.abtesting.api.AbService;
import com.solvotec.service.model.abtesting.api.response.AbExperimentResponse;
import com.solvotec.service.model.gpns.GPNSManager;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.request.EmailLoginRequest;
import com.solvotec.service.model.player.api.request.EmailSignUpRequest;
import com.solvotec.service.model.player.api.request.LogoutRequest;
import com.solvotec.service.model.player.api.request.ResetPasswordRequest;
import com.solvotec.service.model.player.api.request.ServiceLoginRequest;
import com.solvotec.service.model.player.api.request.TokenUpdateRequest;
import com.solvotec.service.model.player.api.response.LoginResponse;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.service.model.player.api.response.ResetPasswordResponse;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events.NameGroup;
import app.events.Banner;
import app.events.Player;
import app.events.BasePlayer;
import app.events.BlockedPlayer;
import app.events.TopicStats;
import app.events.EquippedQuizzy;
import app.events.IronBankCache;
import app.events.Topic;
import app.events.TopicKind;
import app.events.LevelProgress;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Acts as a single-entry object store: every cache override below ignores its key argument and
 * uses getPlayerCacheKey(), so only one player is ever cached.
 */
public class PlayerManager extends FileObjectStore<Player> implements PlayerTopicsManager {
    private static final Logger log = LoggerFactory.getLogger(PlayerManager.class);
    /**
     * Current player; null when logged out or flushed, set by storeInCache and createSignUpPlayer,
     * and read without null checks by many methods below.
     */
    protected Player me;
    private final ClientConfig buildInfo;
    private final String deviceId;
    private final ApiCookie apiCookie;
    private final LoginListener loginListener;
    /**
     * Plain set of blocked player ids, replaced wholesale by setBlockedIds on login and edited one
     * id at a time by the add/remove methods.
     */
    private final HashSet<String> blockedIds;
    /**
     * Full followed players as last returned by the server; only loadFollowing rewrites it, while
     * addFollowing and removeFollowing change only followingIds, so the two can differ until the
     * next load.
     */
    private final List<BasePlayer> followings = Collections.synchronizedList(new ArrayList<BasePlayer>());
    private final Converter converter;
    private final AbService abService;
    private final TopicsManager topicsManager;
    private final PlayerPermissionsManager playerPermissionsManager;
    private final PlayerLevelRestrictionsManager playerLevelRestrictionsManager;
    private final AuthenticationService authenticationService;
    private final GPNSManager gpnsManager;

    /**
     * Dirty flag set by addFollowing/removeFollowing and read-and-cleared by didFollowingsChange.
     */
    private boolean followingsChanged = false;
    private final Set<String> followingIds = Collections.synchronizedSet(new HashSet<String>());
    private Scheduler scheduler;
    /**
     * Last push token received; kept so onLoginAction can send it again once the player is logged
     * in.
     */
    private String gcmRegistrationId;
    private final FellowsStore fellowsStore;
    private final IronBankCache<MyTopics> myTopicsCache;
    /**
     * Filled asynchronously by fetchMyTopics or observeMySolvoTecTopics and null until one of them
     * delivers; isActionInTopicRestricted treats topics listed here as never restricted.
     */
    private MyTopics myTopics;
    private ChargeEnergyConfig chargeEnergyConfig;

    /**
     * The base store is named "current_player"; the permission and level-restriction managers are
     * built here and share the player service and scheduler.
     */
    public PlayerManager(AuthenticationService authenticationService, PlayerService playerService, ClientConfig clientConfig,
                         String deviceId, ApiCookie apiCookie, LoginListener loginListener, FellowsStore fellowsStore,
                         Converter converter, AbService abService, IronBankCache<MyTopics> myTopicsCache,
                         TopicsManager topicsManager, Scheduler scheduler, DiskCacheFactory diskCacheFactory, GPNSManager gpnsManager) {
        // The base store is named "current_player" and backed by the given disk cache factory.
        super("current_player", Player.class, diskCacheFactory);
        this.abService = abService;
        this.authenticationService = authenticationService;
        this.buildInfo = clientConfig;
        this.deviceId = deviceId;
        this.apiCookie = apiCookie;
        this.topicsManager = topicsManager;
        this.scheduler = scheduler;
        this.fellowsStore = fellowsStore;
        this.converter = converter;
        this.myTopicsCache = myTopicsCache;
        this.blockedIds = new HashSet<>();
        this.loginListener = loginListener;
        this.playerPermissionsManager = new PlayerPermissionsManager(playerService, scheduler);
        this.playerLevelRestrictionsManager = new PlayerLevelRestrictionsManager(playerService, scheduler);
        this.gpnsManager = gpnsManager;
    }

    public ChargeEnergyConfig getChargeEnergyConfig() {
        return chargeEnergyConfig;
    }

    public void setChargeEnergyConfig(ChargeEnergyConfig chargeEnergyConfig) {
        this.chargeEnergyConfig = chargeEnergyConfig;
    }


    /**
     * Charging counts as enabled only with a config present and an enabled value above zero; a
     * missing config or an enabled value of 0 makes getChargeEnergy return 0.
     */
    public boolean isChargeEnabled() {
        return chargeEnergyConfig != null && chargeEnergyConfig.getEnabled()  > 0;
    }

    public int getChargeEnergy() {
        return isChargeEnabled() ? chargeEnergyConfig.getChargeEnergy() : 0;
    }

    public boolean isFollowing(String playerId) {
        return followingIds.contains(playerId);
    }

    /**
     * Counts each listed id that is followed, duplicates included: for ["a","a","b"] while
     * following only "a", the result is 2.
     */
    public long getFollowingCount(List<String> friends) {
        long count = 0;
        for (String friend : friends) {
            if (isFollowing(friend)) {
                count++;
            }
        }
        return count;
    }

    public int getFollowingCount() {
        return followingIds.size();
    }

    public String getMyId() {
        return me == null ? null : me.id;
    }

    /**
     * Blank placeholder for the sign-up flow; topicsFollowing starts empty so followTopic can add
     * to it, and id stays null so hasRealPlayer reports false.
     */
    public void createSignUpPlayer() {
        me = new Player();
        me.topicsFollowing = new ArrayList<>();
    }

    public void clearSignUpPlayer() {
        me = null;
    }

    /**
     * A non-null player is persisted through put; null clears the cached "my topics" entry, the
     * player cache entry and the in-memory player.
     */
    private void setPlayer(Player player) {
        if (player != null) {
            put(player);
        } else {
            myTopicsCache.removeFromCache("my_topics_key");
            removeFromCache(getPlayerCacheKey());
            me = null;
        }
    }

    @Override
    public void storeInCache(String userId, Player player) {
        // The given userId is ignored so the player always lands in the one fixed slot, and `me`
        // is updated at the same moment the cache is.
        super.storeInCache(getPlayerCacheKey(), player);
        me = player;
    }

    public Observable<Response> logout() {
        // concat subscribes to the token deletion first and the server logout after it; since
        // deletion errors are turned into an empty stream, logout still runs, and last() emits the
        // logout response, which triggers onLogoutAction.
        return Observable.concat(deleteNotificationToken(),
                authenticationService.logout(new LogoutRequest(deviceId)).doOnNext(onLogoutAction))
                .last();
    }

    protected Observable<Response> deleteNotificationToken() {
        // A failed token deletion is logged and becomes an empty stream, so it never fails the
        // logout chain it is concatenated into.
        return authenticationService.deleteNotificationToken(
                new TokenUpdateRequest(gcmRegistrationId, deviceId)).onErrorResumeNext(new Func1<Throwable, Observable<? extends Response>>() {
            @Override
            public Observable<? extends Response> call(Throwable throwable) {
                log.warn("Error deleting notification token", throwable);
                return Observable.empty();
            }
        });
    }

    private EmailSignUpRequest createSignupRequest(String email, String password, String firstName, String lastName, String username,
                                                   String countryCode, String locale) {
        // Platform is sent as "android", with app id, version name, device name and this device's
        // id alongside the user's details.
        return new EmailSignUpRequest(buildInfo.appId, buildInfo.getVersionName(),
                "android", buildInfo.deviceName, deviceId, email, password,
                firstName, lastName, username, countryCode, locale);
    }

    private EmailLoginRequest createLoginRequest(String email, String password) {
        return new EmailLoginRequest(buildInfo.appId, buildInfo.getVersionName(), "android", buildInfo.deviceName, deviceId, email,
                password);
    }

    private ResetPasswordRequest resetPasswordRequest(String email) {
        return new ResetPasswordRequest(email);
    }

    private ServiceLoginRequest createSocialRequest(String token, String authToken, String secret) {
        return new ServiceLoginRequest(buildInfo.appId, buildInfo.getVersionName(), "android",
                buildInfo.deviceName, deviceId, token, authToken, secret);
    }

    private ServiceLoginRequest createSocialRequestGoogle(String token, String authToken, String secret) {
        // Unlike createSocialRequest, this passes the token twice, selecting the nine-argument
        // ServiceLoginRequest constructor.
        return new ServiceLoginRequest(buildInfo.appId, buildInfo.getVersionName(), "android",
                    buildInfo.deviceName, deviceId, token, authToken, token,secret);
    }

    public void setGCMRegistrationId(String registrationId) {
        // A null token is ignored and the previous one kept; a non-null token is always
        // remembered, but it is sent to the server and reported to the listener only when an auth
        // cookie exists, otherwise onLoginAction sends it after login.
        if (registrationId != null) {
            System.out.println("FCM Token received");
            gcmRegistrationId = registrationId;
            if (hasAuthToken()) {
                // Fire-and-forget: success and failure are only logged, and the listener below is
                // told about the token without waiting for this request.
                authenticationService.updateNotificationToken(
                        new TokenUpdateRequest(gcmRegistrationId, deviceId)).
                        subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response unused) {
                        log.info("GCM token updated");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.warn("Error updating notification token", throwable);
                    }
                });
                loginListener.onTokenUpdated(registrationId);
            }
        }

    }

    private void setGPNSToken(String playerId, String regId){
        // GPNS registration is skipped when no manager was supplied, and any exception it throws
        // is logged and swallowed.
        if(gpnsManager != null){
            try {
                gpnsManager.registerDevice(playerId, regId);
            } catch (Exception e) {
                log.warn("Error updating gpns token");
            }
        }
    }

    private void fetchMyTopics() {
        // Reads the cached topics under the same key setPlayer clears on logout; the value is
        // stored whenever it arrives, and failures leave myTopics unchanged.
        myTopicsCache.get("my_topics_key")
                .subscribe(
                        new Action1<MyTopics>() {
                            @Override
                            public void call(MyTopics myTopics) {
                                PlayerManager.this.myTopics = myTopics;
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                log.warn("Error fetching my topics", throwable);
                            }
                        }
                );
    }

    public boolean isBlocked(String toFrom) {
        return blockedIds.contains(toFrom);
    }

    public void addBlockedPlayer(String playerId) {
        blockedIds.add(playerId);
    }

    public void removeBlockedPlayer(String playerId) {
        blockedIds.remove(playerId);
    }

    protected void setBlockedIds(List<BlockedPlayer> blockedPlayers) {
        // Replaces the whole set with the ids of the given list; a null list leaves the set empty.
        blockedIds.clear();
        if (blockedPlayers != null) {
            for (BlockedPlayer blockedPlayer : blockedPlayers) {
                blockedIds.add(blockedPlayer.id);
            }
        }
    }

    public void loadFollowing() {
        // Convenience overload whose callback ignores whether anything changed.
        loadFollowing(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
    }

    public void loadFollowing(final Action1<Boolean> onChanged) {
        // Compares the server's list with local state, and only on a difference rebuilds both the
        // list and the id set and sets followingTotal to the returned size; the callback receives
        // true or false accordingly.
        final Observer<PlayersResponse> followObserver = new Observer<PlayersResponse>() {
            @Override
            public void onCompleted() { }
            @Override
            public void onError(Throwable e) {
                log.error("Error when trying to load following", e);
            }
            @Override
            public void onNext(PlayersResponse response) {
                boolean followChanged = false;
                log.info("Loaded {} followings for {}", response.players.size(), getMyId());
                // A size difference or any returned id missing from followingIds counts as a
                // change: with local ids {a,b} and a response [a,c], sizes match but c is missing,
                // so it is a change.
                if(response.players.size() != followings.size()) {
                    followChanged = true;
                } else {
                    for(BasePlayer player: response.players) {
                        if(!followingIds.contains(player.id)) {
                            followChanged = true;
                            break;
                        }
                    }
                }
                if(followChanged) {
                    followings.clear();
                    followings.addAll(response.players);
                    followingIds.clear();
                    for (BasePlayer player : followings) {
                        followingIds.add(player.id);
                    }
                    me.followingTotal = response.players.size();
                    onChanged.call(true);
                } else {
                    onChanged.call(false);
                }

            }
        };
        // Requests twice the player's stored following total (a total of 10 asks for 20); `me`
        // must be set, and results are observed on the injected scheduler.
        authenticationService.following(me.followingTotal * 2).observeOn(scheduler).subscribe(followObserver);
    }

    public Observable<LoginResponse> login(String email, String password) {
        // Email login; the raw response goes through the shared conversion, A/B and onLoginAction
        // chain.
        EmailLoginRequest request = createLoginRequest(email, password);
        return getAbExperimentsBeforeFinishingLogin(authenticationService.login(request));
    }

    public Observable<LoginResponse> login() {
        // Restores a session from the cached player: the player is wrapped as a LOGIN-type
        // response, then the same A/B enrichment and onLoginAction run as for a server login.
        Func1<Player, LoginResponse> funcPlayerToLoginResponse = new Func1<Player, LoginResponse>() {
            @Override
            public LoginResponse call(Player player) {
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.player = player;
                loginResponse.loginType = LoginResponse.LoginType.LOGIN;
                return loginResponse;
            }
        };
        return addAbExperimentsDataToPlayer(get(getPlayerCacheKey()).map(funcPlayerToLoginResponse)).doOnNext(onLoginAction);
    }

    public Observable<LoginResponse> signup(String email, String password, String firstName, String lastName, String username,
                                            String countryCode, String locale) {
        // Signup uses the same chain as login; convertResponse marks it SIGNUP when the server
        // answers with HTTP 201.
        EmailSignUpRequest request = createSignupRequest(email, password, firstName, lastName, username, countryCode, locale);
        return getAbExperimentsBeforeFinishingLogin(authenticationService.signup(request));
    }

    public Observable<LoginResponse> facebookLogin(String token, String authToken, String secret) {
        ServiceLoginRequest request = createSocialRequest(token, authToken, secret);
        return getAbExperimentsBeforeFinishingLogin(authenticationService.login("facebook", request));
    }

    public Observable<LoginResponse> plusLogin(String token, String authToken, String secret) {
        // Google login uses the nine-argument request built by createSocialRequestGoogle and the
        // "google" service name.
        ServiceLoginRequest request = createSocialRequestGoogle(token, authToken, secret);
        return getAbExperimentsBeforeFinishingLogin(authenticationService.login("google", request));
    }

    private Observable<LoginResponse> addAbExperimentsDataToLoginResponse(Observable<Response> loginObs) {
        // Converts the raw HTTP response with convertResponse before the A/B groups are added.
        return addAbExperimentsDataToPlayer(loginObs.map(convertResponse));
    }

    private Observable<LoginResponse> addAbExperimentsDataToPlayer(Observable<LoginResponse> loginResponseObservable) {
        // For each login response, the player-based and device-based group requests run together
        // via zip, which emits once both have answered.
        return loginResponseObservable
                .flatMap(new Func1<LoginResponse, Observable<LoginResponse>>() {
                    @Override
                    public Observable<LoginResponse> call(final LoginResponse loginResponse) {
                        Observable<AbExperimentResponse> experimentsByPlayerObservable = abService.getAbGroupsByPlayer(loginResponse.player.id);
                        Observable<AbExperimentResponse> experimentsByDeviceObservable = abService.getAbGroupsByDevice(deviceId);
                        return Observable.zip(experimentsByPlayerObservable, experimentsByDeviceObservable, new Func2<AbExperimentResponse, AbExperimentResponse, LoginResponse>() {
                            @Override
                            public LoginResponse call(AbExperimentResponse experimentsByPlayer, AbExperimentResponse experimentsByDevice) {
                                // Player groups come first, then device groups, with no removal of
                                // duplicates.
                                List<NameGroup> experimentList = new ArrayList<>(experimentsByPlayer.abExperimentInfos);
                                experimentList.addAll(experimentsByDevice.abExperimentInfos);
                                loginResponse.abExperimentInfos = experimentList;
                                return loginResponse;
                            }
                        })
                                .onErrorReturn(new Func1<Throwable, LoginResponse>() {
                                    @Override
                                    public LoginResponse call(Throwable throwable) {
                                        log.error("failed getting A/B experiments", throwable);
                                        return loginResponse;
                                    }
                                });
                    }
                });
    }

    private Observable<LoginResponse> getAbExperimentsBeforeFinishingLogin(Observable<Response> loginObs) {
        // onLoginAction runs after the groups are attached, so the login listener receives the
        // combined experiment list.
        return addAbExperimentsDataToLoginResponse(loginObs).doOnNext(onLoginAction);
    }

    // Handlers

    private final Func1<Response, LoginResponse> convertResponse = new Func1<Response, LoginResponse>() {
        @Override
        public LoginResponse call(Response response) {
            // Shared by every login path and by fetch; a body that cannot be converted is rethrown
            // as a RuntimeException, which errors the stream it is mapped on.
            try {
                LoginResponse loginResponse = (LoginResponse) converter.fromBody(response.getBody(), LoginResponse.class);
                // HTTP 201 Created marks a new account (SIGNUP); any other status is treated as
                // LOGIN.
                if (response.getStatus() == HttpURLConnection.HTTP_CREATED) {
                    loginResponse.loginType = LoginResponse.LoginType.SIGNUP;
                } else {
                    loginResponse.loginType = LoginResponse.LoginType.LOGIN;
                }
                return loginResponse;
            } catch (ConversionException e) {
                log.error("Could not convert retrofit response to LoginResponse", e);
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Clears the player and topics cache entries, drops the auth cookie so hasAuthToken turns
     * false, then tells the listener.
     */
    private final Action1<Response> onLogoutAction = new Action1<Response>() {
        @Override
        public void call(Response response) {
            setPlayer(null);
            apiCookie.setValue(null);
            loginListener.onLogout();
        }
    };

    /**
     * Order matters: the player is stored first because the later steps read getMyId() and `me`,
     * and loadFollowing dereferences `me` directly.
     */
    final Action1<LoginResponse> onLoginAction = new Action1<LoginResponse>() {
        @Override
        public void call(LoginResponse loginResponse) {
            setPlayer(loginResponse.player);
            // The blocked set comes from the player object itself, not from a separate request.
            setBlockedIds(loginResponse.player.blocking);
            loadFollowing();
            fellowsStore.reloadFellows(getMyId(), FellowsStore.FellowType.FOLLOWING);
            reloadActiveFriends();
            // Re-submits the remembered push token, which setGCMRegistrationId sends to the server
            // only if an auth cookie is now present.
            setGCMRegistrationId(gcmRegistrationId);
            loginListener.onLogin(loginResponse.player, loginResponse.loginType, loginResponse.abExperimentInfos);
            fetchMyTopics();
            playerLevelRestrictionsManager.fetchFeedLevelRestrictions();
            playerPermissionsManager.fetchPermissions();

            //Set GPNS token whenever a login or signup succeeds
            try {
                // GPNS registration uses the same remembered push token and already swallows its
                // own errors; this outer catch also keeps a failure here from escaping the login
                // stream.
                setGPNSToken(loginResponse.player.id, gcmRegistrationId);
            } catch (Exception e) {
                log.error("Exception while setting GPNS");
            }
        }
    };

    public boolean hasAuthToken() {
        // Login state is judged only by whether the cookie holds a value, not by whether a player
        // is loaded.
        return apiCookie.getValue() != null;
    }

    public void flushPlayer() {
        // Clears local session state only, with no server call; the followings list itself is not
        // cleared here.
        setPlayer(null);
        followingIds.clear();
        blockedIds.clear();
        apiCookie.setValue(null);
    }

    public boolean isMe(String authorId) {
        // With no current player id this returns false, even when authorId is null.
        String myId = getMyId();
        if (myId == null) {
            return false;
        } else {
            return myId.equals(authorId);
        }
    }

    public List<BasePlayer> getFollowing() {
        return followings;
    }

    public boolean hasFollowings() {
        return followingIds != null && !followingIds.isEmpty();
    }

    public void addFollowing(String id) {
        // Only a new id counts: it marks the dirty flag, bumps followingTotal and persists the
        // player; `me` must be set.
        if (!followingIds.contains(id)) {
            followingsChanged = true;
            followingIds.add(id);
            me.followingTotal = me.followingTotal + 1;
            put(me);
        }
    }

    public void removeFollowing(String id) {
        // Mirror of addFollowing: an id not followed is ignored, otherwise the total is
        // decremented and the player persisted.
        if (followingIds.contains(id)) {
            followingsChanged = true;
            followingIds.remove(id);
            me.followingTotal = me.followingTotal - 1;
            put(me);
        }
    }

    public boolean didFollowingsChange() {
        // Read-and-reset: a second call returns false until another follow change happens.
        boolean value = followingsChanged;
        followingsChanged = false;
        return value;
    }

    public void incrementGamesPlayed() {
        me.gamesPlayedTotal = me.gamesPlayedTotal + 1;
        put(me);
    }

    public Observable<ResetPasswordResponse> resetPassword(String email) {
        ResetPasswordRequest request = resetPasswordRequest(email);
        return authenticationService.resetPassword(request);
    }

    public Map<String, TopicStats> getPlayedTopics() {
        // Returns the player's own topic map, so changes made by callers affect the cached player.
        return me.topics;
    }

    //Follow Topic methods
    @Override
    public void followTopic(Topic topic) {
        // Duplicate follows are detected by slug; the change is made in memory on `me` and is not
        // written through put.
        if (!isFollowingTopic(topic.slug)) {
            Player player = getPlayer();
            player.topicsFollowing.add(topic);
        }
    }

    @Override
    public void unfollowTopic(Topic topic) {
        // Removes only the first topic with a matching slug; like followTopic, it is not
        // persisted.
        String topicSlug = topic.slug;
        Iterator<Topic> topicSlugIterator = me.topicsFollowing.iterator();
        while (topicSlugIterator.hasNext()) {
            Topic t = topicSlugIterator.next();
            if (t.slug.equals(topicSlug)) {
                topicSlugIterator.remove();
                break;
            }
        }
    }

    @Override
    public boolean isFollowingTopic(String topicSlug) {
        // Unlike the other topic accessors, this one tolerates a missing player or topic list and
        // returns false.
        if (me == null || me.topicsFollowing == null) {
            return false;
        }
        for (Topic topicSlugReturned : me.topicsFollowing) {
            if (topicSlugReturned.slug.equals(topicSlug)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLevelInTopic(String topicSlug) {
        // An unplayed topic counts as level 1; `me` and its topic map must be non-null.
        if (me.topics.containsKey(topicSlug)) {
            return me.topics.get(topicSlug).xpLevel.level;
        }
        return 1;
    }

    @Override
    public TopicStats getPlayerTopicData(String topicSlug) {
        // Returns null for a topic the player has never played.
        if (me.topics.containsKey(topicSlug)) {
            return me.topics.get(topicSlug);
        }
        return null;
    }

    @Override
    public int getLevelInPlayedTopic(String topicSlug) {
        // Same lookup as getLevelInTopic: the stored xp level, or 1 for an unplayed topic.
        if (me.topics.containsKey(topicSlug)) {
            return me.topics.get(topicSlug).xpLevel.level;
        }
        return 1;
    }

    @Override
    public int getXPInTopic(String topicSlug) {
        // An unplayed topic counts as 0 XP.
        if (me.topics.containsKey(topicSlug)) {
            return me.topics.get(topicSlug).totalXp;
        }
        return 0;
    }

    @Override
    public Observable<Boolean> isPostingRestricted(String topicSlug) {
        // The minimum posting level comes from the feed restrictions held by the
        // level-restrictions manager.
        return isActionInTopicRestricted(topicSlug, playerLevelRestrictionsManager.getFeedLevelRestrictions().getMinLevelToPost());
    }

    @Override
    public boolean isPostingRestricted(Topic topic) {
        return isActionInTopicRestricted(topic, playerLevelRestrictionsManager.getFeedLevelRestrictions().getMinLevelToPost());
    }

    private Observable<Boolean> isActionInTopicRestricted(@Nullable final String topicSlug, final int min_level) {
        // A null slug is logged and treated as not restricted; otherwise the first topic emitted
        // for the slug is checked by the object overload.
        if (topicSlug == null) {
            log.error("Cannot check if action in topic (comment or post) is restricted or not, as the slug is null");
            return Observable.just(false);
        }
        return topicsManager.getAndListen(topicSlug).first().flatMap(new Func1<Topic, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Topic post) {
                boolean restricted = isActionInTopicRestricted(post, min_level);
                return Observable.just(restricted);
            }
        });
    }

    private boolean isActionInTopicRestricted(@Nullable Topic topic, int min_level) {
        // Missing topic data is treated as not restricted rather than blocking the action.
        if (topic == null || topic.slug == null) {
            log.error("Cannot check if action in topic (comment or post) is restricted or not, as the topic object or the topic slug is null");
            return false;
        }

        if (topic.type == null) {
            log.warn("Cannot check if action in topic is restricted. topic.type == null");
            return false;
        }
        // Moderators of any kind and team members are never restricted.
        if (isForumModerator() || isPlayersModerator() || isTopicsModerator() || isTeamMember()) {
            return false;
        }
        // Network, SolvoTecAtWork and Community topics, plus the feedback slugs, are always open.
        if (topic.type.equals(TopicKind.Network)
                || topic.type.equals(TopicKind.SolvoTecAtWork)
                || topic.type.equals(TopicKind.Community)
                || TopicsManager.SOLVOTEC_FEEDBACK_TOPIC_SLUGS.contains(topic.slug)) {
            return false;
        }

        // Unplayed topics count as level 1, so with a minimum of 3 a player at level 2 or unplayed
        // is below the minimum.
        boolean isBellowMinLevelInRestrictedTopic = this.getLevelInPlayedTopic(topic.slug) < min_level;

        boolean isSolvotecTopic = false;
        // A topic listed in myTopics is exempt even below the minimum; if myTopics has not loaded
        // yet, no topic is exempt.
        if (this.myTopics != null && this.myTopics.getTopics() != null) {
            for (Topic solvotecTopic : myTopics.getTopics()) {
                if (topic.slug.equals(solvotecTopic.slug)) {
                    isSolvotecTopic = true;
                    break;
                }
            }
        }
        return !isSolvotecTopic && isBellowMinLevelInRestrictedTopic;
    }

    @Override
    public void updatePlayerTopicData(TopicStats data) {
        // Replaces the stats stored under data.topicSlug and persists the player.
        Player player = getPlayer();
        player.topics.put(data.topicSlug, data);
        put(player);
    }

    @Override
    public void updatePlayerBanners(Banner banner) {
        // Added in memory only; the player is not written through put.
        me.banners.add(banner);
    }

    @Override
    public Observable<MyTopics> observeMySolvoTecTopics() {
        // Each emission of the reloaded topics also updates the myTopics field used by the
        // restriction check.
        return myTopicsCache.getReloadAndListen("my_topics_key")
                .doOnNext(new Action1<MyTopics>() {
                    @Override
                    public void call(MyTopics myTopics) {
                        PlayerManager.this.myTopics = myTopics;
                    }
                });
    }

    @Override
    public List<Topic> getFollowedTopics() {
        // Gives the player's own list, so edits reach the cached player; without a player a fresh
        // empty list is returned.
        return getPlayer() == null ? new ArrayList<Topic>() : getPlayer().topicsFollowing;
    }

    public Player getPlayer() {
        return me;
    }

    @Nullable
    public MyTopics getMyTopics() {
        return myTopics;
    }

    public boolean hasRealPlayer() {
        // The sign-up placeholder has no id, so this separates a real server player from it.
        return me != null && me.id != null;
    }

    public Observable<Player> observePlayer() {
        // Listens on the fixed player key, whatever key the caller has in mind.
        return getAndListen(getPlayerCacheKey());
    }

    @Override
    protected String key(Player player) {
        // Every player maps to the same fixed key, so storing a new one replaces the previous one.
        return getPlayerCacheKey();
    }


    @Override
    public Observable<Player> loadFromMemoryCache(String key) {
        return loadFromMemoryCache();
    }


    public Observable<Player> loadFromMemoryCache() {
        // Emits nothing when no player is loaded.
        return me != null ? Observable.just(me) : Observable.<Player>empty();
    }

    @Override
    public Observable<Player> loadFromPersistentCache(String key) {
        return loadFromPersistentCache();
    }

    public Observable<Player> loadFromPersistentCache() {
        return super.loadFromPersistentCache(getPlayerCacheKey());
    }

    @Override
    public Observable<Player> getAndListen(String key) {
        return getAndListen();
    }

    public Observable<Player> getAndListen() {
        return super.getAndListen(getPlayerCacheKey());
    }

    @Override
    public Observable<Player> getReloadAndListen(String key) {
        return getReloadAndListen();
    }


    public Observable<Player> getReloadAndListen() {
        return super.getReloadAndListen(getPlayerCacheKey());
    }

    @Override
    public Observable<Player> get(String key) {
        return super.get(getPlayerCacheKey());
    }

    @Override
    public Observable<Player> fetch(String key) {
        // Without an auth cookie there is nothing to fetch, so an empty stream is returned instead
        // of a request.
        if (!hasAuthToken()) {
            return Observable.empty();
        }

        // Reuses the login conversion on the "me" response and keeps only the player; the login
        // type it sets is not used here.
        return authenticationService.me().map(convertResponse).map(new Func1<LoginResponse, Player>() {
            @Override
            public Player call(LoginResponse response) {
                return response.player;
            }
        });
    }

    public void reloadPlayer() {
        // Reloads under the fixed player key.
        super.reload(getPlayerCacheKey());
    }

    public FeedLevelRestrictions getFeedLevelRestrictions() {
        return playerLevelRestrictionsManager.getFeedLevelRestrictions();
    }

    public void setFeedLevelRestrictions(FeedLevelRestrictions feedLevelRestrictions) {
        playerLevelRestrictionsManager.setFeedLevelRestrictions(feedLevelRestrictions);
    }

    public void setPlayerRank(int newRank) {
        // Ranks below 1 are logged and ignored, leaving the stored rank unchanged.
        if (newRank >= 1) {
            me.rank = newRank;
            put(me);
        } else {
            log.error("Player rank (newRank: {}) has to be 1 or above. Skip setting player's rank", newRank);
        }
    }

    public void setULP(LevelProgress newULP){
        // Replaces the player's level progress and persists the player.
        me.ulp = newULP;
        put(me);
    }

    public boolean isTeamMember() {
        // Null-safe: false when no player is loaded.
        return me != null && me.isTeamMember;
    }

    public boolean isForumModerator() {
        // Permissions come from the permissions manager, which onLoginAction asks to fetch after
        // each login.
        return playerPermissionsManager.isForumModerator();
    }

    public boolean isPlayersModerator() {
        return playerPermissionsManager.isPlayersModerator();
    }

    public boolean isTopicsModerator() {
        return playerPermissionsManager.isTopicsModerator();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Float getLTV() {
        // `me` must be set; the value itself may be null.
        return me.ltv;
    }

    public void updateLTV(Float value) {
        // Replaces the player's LTV value and persists the player.
        me.ltv = value;
        put(me);
    }

    public void updateEquippedQuizzyMap(String slug, EquippedQuizzy quizzy) {
        // Replaces any quizzy already stored under the slug and persists the player.
        me.equippedQuizzies.put(slug, quizzy);
        put(me);
    }

    public void removeEquippedQuizzyMap(String slug) {
        // Removes the quizzy stored under the slug and persists the player.
        me.equippedQuizzies.remove(slug);
        put(me);
    }

    public void updateFTUEList(String FTUE) {
        // Without a player the mark is dropped; the set is created on first use and the player
        // persisted after each addition.
        if (me == null) {
            return;
        }
        if (me.ftueList == null) {
            me.ftueList = new HashSet<String>();
        }
        me.ftueList.add(FTUE);
        put(me);
    }

    public boolean isFTUEShown(String FTUE) {
        // Null-safe: false when there is no player or no shown list.
        return me != null && me.ftueList != null && me.ftueList.contains(FTUE);
    }

    public void reloadActiveFriends() {
       // Asks the fellows store for the first page of recently active followed players; the
       // emitted page is discarded here and errors are only logged.
       fellowsStore.fetchFirstPage(getMyId(), FellowsStore.FellowType.LAST_ACTIVE_FOLLOWING).subscribe(new Action1<FellowsStore.PlayerFellows>() {
           @Override
           public void call(FellowsStore.PlayerFellows playerFellows) {

           }
       }, new Action1<Throwable>() {
           @Override
           public void call(Throwable throwable) {
               log.warn("Error reloading active friends", throwable);
           }
       });
    }

    /**
     * Callbacks fired by onLoginAction (onLogin), onLogoutAction (onLogout) and
     * setGCMRegistrationId when an auth cookie exists (onTokenUpdated).
     */
    public interface LoginListener {
        public void onLogin(Player player, LoginResponse.LoginType loginType, List<NameGroup> experimentList);

        void onLogout();

        public void onTokenUpdated(String registrationId);
    }

    public String getPlayerCacheKey(){
        // Constant key shared by every cache override, which is why this store holds a single
        // player.
        return "PCK";
    }


}
