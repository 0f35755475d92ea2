/*
 * Keeps a client-side cache of notifications, pending challenges and follow requests, plus the
 * unseen counts derived from them, in step with the notification, game and player services. init
 * chains three loads (notifications, then challenges, then follow requests) and on completion
 * publishes a NotificationWrapper snapshot through wrapperSubject; reload clears everything and
 * calls init again. Incoming pushes arrive through the NotificationReceiver methods, which route
 * each item through addNotifications, filtering by WHITE_LIST and splitting on HIDDEN, then
 * re-emit it on one of three push subjects. Unseen notification and conversation counts are held
 * as ints mirrored into BehaviorSubjects, so every change must go through the two setters to keep
 * them equal.
 */
package com.solvotec.service.model.notifications;

import com.google.gson.Gson;
import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.MatchHistoryResponse;
import com.solvotec.service.model.game.api.response.SuccessResponse;
import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.service.model.notifications.api.request.MarkReadRequest;
import com.solvotec.service.model.notifications.api.request.MarkReadRequestWithNotificationTypeAndId;
import com.solvotec.service.model.notifications.api.request.MarkSeenRequest;
import com.solvotec.service.model.notifications.api.response.NotificationResponse;
import com.solvotec.service.model.notifications.api.response.NotificationsResponse;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.request.FollowRequestResponse;
import com.solvotec.service.model.player.api.response.FollowRequestsResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events.ChallengeRequestNotification;
import app.events.ChatMessageNotification;
import app.events.FollowRequestNotification;
import app.events.GameInfo;
import app.events.GpnsMessage;
import app.events.Notification;
import app.events.SocialNotification;
import app.events.TournamentRequestNotification;
import app.events.PlayerRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class NotificationManager implements NotificationReceiver {

    /**
     * Notification types the manager keeps. Any item whose type is missing from this list, or is
     * null, is dropped by both addNotifications and partitionNotifications. Arrays.asList gives a
     * fixed-size list, so code that needs a variant copies it first, as markAllNotificationsAsSeen
     * and setCounters do before removing chat_message.
     */
    protected static final List<String> WHITE_LIST = Arrays.asList(
            "challenge_complete",
            "challenge_request",
            "comment_reply",
            "story_comment",
            "comment_like",
            "story_like",
            "chat_message",
            "followed",
            "follow_accepted",
            "follow_request",
            "facebook_followed",
            "service_followed",
            "tournament_request",

            // gameplay notifications.
            "social_won_trivia_match",  //You Won!
            "social_shared_wall_post", //You Shared a wall post
            "social_challenged_another_person", //You challenged another Person
            "social_unlocked_title", //You Unlocked a New Title!
            "social_earned_achievement",  //you unlocked a new Achievement
            "social_leaderboard_top",  //You made it to the top of the leaderboard!
            "social_news_feed_post", //You posted in your News Feed
            "social_changed_profile_picture", // You changed your profile picture
            "social_changed_wallpaper"
    );

    /**
     * Whitelisted types stored in hiddenNotifications instead of visibleNotifications; chat
     * messages count toward unseen conversations rather than unseen notifications.
     */
    protected static final List<String> HIDDEN = Arrays.asList(
            "chat_message"
    );
    private static final Logger log = LoggerFactory.getLogger(NotificationManager.class);
    /**
     * Fallback for onErrorReturn in loadFollowRequests: a failed request becomes an empty list
     * instead of an error, so the concatenated load in init still completes.
     */
    private static final Func1<Throwable, FollowRequestsResponse> emptyFollowRequests = new Func1<Throwable, FollowRequestsResponse>() {
        @Override
        public FollowRequestsResponse call(Throwable throwable) {
            FollowRequestsResponse response = new FollowRequestsResponse();
            response.requests = new ArrayList<>();
            return response;
        }
    };
    /**
     * Same fallback for loadChallenges: a failed request yields a response with no games, letting
     * init move on to the follow-request load instead of stopping.
     */
    private static final Func1<Throwable, MatchHistoryResponse> emptyMatchHistoryResponse = new Func1<Throwable, MatchHistoryResponse>() {
        @Override
        public MatchHistoryResponse call(Throwable throwable) {
            MatchHistoryResponse response = new MatchHistoryResponse();
            response.games = new ArrayList<>();
            return response;
        }
    };
    /**
     * Sender ids of conversations with at least one unseen chat message; addHiddenNotification,
     * markConversationAsSeen, setCounters and clear update it together with unseenConversations,
     * so repeat messages from one sender do not raise the count again.
     */
    private final Set<String> unseenConversationKeys = new HashSet<>();
    /**
     * Non-null while the init load runs or after it has completed; init uses it as a guard against
     * a second load, and clear and the error path reset it to null.
     */
    private Subscription subscription;

    /**
     * Receives each server notification fetched for a push and each test notification, after it
     * has been added to the cache.
     */
    private PublishSubject<Notification> pushNotificationsSubject = PublishSubject.create();
    /**
     * Receives tournament push notifications, kept separate from the general push stream.
     */
    private PublishSubject<Notification> pushTournamentNotificationsSubject = PublishSubject.create();
    /**
     * Receives GPNS messages; it is exposed both as an Observable and as the raw subject through
     * getPushEventNotificationsSubject.
     */
    private PublishSubject<Notification> pushEventNotificationsSubject = PublishSubject.create();

    private final NotificationService notificationService;
    private final GameService gameService;
    private final PlayerService playerService;
    /**
     * Results of init, markNotificationAsRead and markRead are observed on this scheduler; the
     * other service callbacks run on whatever thread the service delivers on.
     */
    private final Scheduler scheduler;

    /**
     * Both count subjects start at 0 and replay the latest count to each new subscriber.
     */
    private final BehaviorSubject<Integer> unseenNotificationsSubject;
    private final BehaviorSubject<Integer> unseenConversationsSubject;

    /**
     * Created with no initial value, so subscribers see nothing until the first snapshot; clear
     * later emits null, so subscribers must accept a null wrapper.
     */
    private final BehaviorSubject<NotificationWrapper> wrapperSubject;

    /**
     * Client-side notification types; each distinct type adds one to unseenNotifications while
     * present.
     */
    private final Set<ClientCreatedNotificationType> clientNotifications = new HashSet<>();
    /**
     * Pushed items are inserted at the front (newest first), while loaded pages are appended at
     * the end in server order.
     */
    protected final List<Notification> visibleNotifications;
    private final List<Notification> hiddenNotifications;
    private final List<PlayerRequest> followRequests;               // cached
    /**
     * Keyed by game id; insertion order is kept, so getChallenges and getGameIds return challenges
     * in the order they were first added, and re-putting an existing id keeps its position.
     */
    protected final Map<String, GameInfo> challenges; // cached

    /**
     * Changed only through setUnseenNotifications and setUnseenConversations so the subjects
     * always carry the same values.
     */
    private int unseenNotifications;
    private int unseenConversations;

    /**
     * Paging cursors from the last server page; null means there is no further page, which makes
     * the matching hasMore method return false.
     */
    private String challengesNextPage;
    private String notificationsNextPage;
    /**
     * Server-reported total of pending challenges set by loadChallenges, then moved by one for
     * each pushed challenge and each removal; it can exceed challenges.size() when only the first
     * page is cached.
     */
    private int totalChallenges;

    /**
     * Id of the first item of the latest load or pushed batch, taken before filtering;
     * markAllNotificationsAsSeen sends it as the marker.
     */
    private String newestNotificationId;

    /**
     * Only wires dependencies and creates empty state; nothing is loaded until init is called.
     */
    public NotificationManager(NotificationService notificationService, GameService gameService, PlayerService playerService, Scheduler scheduler) {
        this.notificationService = notificationService;
        this.gameService = gameService;
        this.playerService = playerService;
        this.scheduler = scheduler;
        this.unseenNotificationsSubject = BehaviorSubject.create(0);
        this.unseenConversationsSubject = BehaviorSubject.create(0);
        this.wrapperSubject = BehaviorSubject.create();
        // Synchronized wrappers let pushes and service callbacks on different threads add and
        // remove entries without corrupting the collections.
        this.visibleNotifications = Collections.synchronizedList(new ArrayList<Notification>());
        this.hiddenNotifications = Collections.synchronizedList(new ArrayList<Notification>());
        this.followRequests = Collections.synchronizedList(new ArrayList<PlayerRequest>());
        this.challenges = Collections.synchronizedMap(new LinkedHashMap<String, GameInfo>());
    }

    /**
     * Current count read directly, without subscribing; it equals the value last emitted on
     * unseenNotificationsSubject.
     */
    public int getUnseenNotifications() {
        return unseenNotifications;
    }

    public int getUnseenConversations() {
        return unseenConversations;
    }

    /**
     * totalChallenges is decremented only when the id was actually cached, so removing an unknown
     * or already removed id changes nothing.
     */
    protected void removeChallenge(String gameId) {
        if (challenges.remove(gameId) != null) {
            totalChallenges--;
        }
    }


    /**
     * Drops the challenge from the cache and lowers the unseen count by one, never below zero,
     * without any service call.
     */
    public void challengeWillBeAccepted(String gameId) {
        removeChallenge(gameId);
        // This notification is implicitly marked as seen.
        decrementUnseenNotifications();
    }

    /**
     * The challenge leaves the cache before the server answers; a failed reject is only logged, so
     * the local cache stays without the challenge either way.
     */
    public void rejectChallenge(final String gameId) {
        removeChallenge(gameId);
        gameService.reject(gameId).subscribe(new Observer<SuccessResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                log.info("Error rejecting challenge", e);
            }

            @Override
            public void onNext(SuccessResponse response) {
                log.info("Successfully rejected challenge: {}", gameId);
            }
        });
    }

    /**
     * Read-only view of wrapperSubject; a new subscriber at once receives the last snapshot, or
     * null after clear.
     */
    public Observable<NotificationWrapper> getWrapper() {
        return wrapperSubject.asObservable();
    }

    /**
     * Set.add returns false for a type already present, so adding the same type twice raises the
     * count only once; removal mirrors this.
     */
    public void addClientCreatedNotification(ClientCreatedNotificationType type) {
        if (clientNotifications.add(type)) {
            incrementUnseenNotifications();
        }
    }

    public void removeClientCreatedNotification(ClientCreatedNotificationType type) {
        if (clientNotifications.remove(type)) {
            decrementUnseenNotifications();
        }
    }

    /**
     * Single path for changing the count: it updates the field, emits to subscribers, then logs
     * the full state.
     */
    private void setUnseenNotifications(int n) {
        log.info("Setting unseen notifications: {}", n);
        unseenNotifications = n;
        unseenNotificationsSubject.onNext(n);
        logState();
    }

    private void setUnseenConversations(int n) {
        log.info("Setting unseen conversations: {}", n);
        unseenConversations = n;
        unseenConversationsSubject.onNext(n);
        logState();
    }

    /**
     * Sizes and counters logged after every counter change, to trace how the caches and counts
     * move together.
     */
    private void logState() {
        log.info("Visible={}, Hidden={}, Unseen={}, Challenges={}, Total Challenges={}, Follow Request={}, Unseen Conversations={}, Conversation Keys={}",
                visibleNotifications.size(),
                hiddenNotifications.size(),
                unseenNotifications,
                challenges.size(),
                totalChallenges,
                followRequests.size(),
                unseenConversations,
                unseenConversationKeys.size());
    }

    /**
     * The cached request, matched by requestId, is removed before the service call so it
     * disappears at once, but no new wrapper is emitted. playerId is sent as given and is not
     * checked against the cached request. The response status, not the accept flag, decides the
     * result.
     */
    public Observable<FollowResponseStatus> respondToFollowRequest(String followRequestId, String playerId, final boolean accept) {
        PlayerRequest followRequest = null;
        for (PlayerRequest r : followRequests) {
            if (r.requestId.equals(followRequestId)) {
                followRequest = r;
                break;
            }
        }

        if (followRequest != null) {
            followRequests.remove(followRequest);
        }

        return playerService.respondToFollowRequest(playerId, followRequestId, (accept ? FollowRequestResponse.accept() : FollowRequestResponse.reject()))
                .map(new Func1<Response, FollowResponseStatus>() {
                    @Override
                    public FollowResponseStatus call(Response response) {
                        // For example, a 201 Created status maps to ACCEPTED, while a 200 or 204
                        // maps to OK.
                        return response.getStatus() == HttpURLConnection.HTTP_CREATED ? FollowResponseStatus.ACCEPTED : FollowResponseStatus.OK;
                    }
                });
    }

    /**
     * Blocks the calling thread until the service returns, and single() throws when it emits no
     * item or more than one. The push payload replaces the server text, then the item goes through
     * the same whitelist and hidden routing as loaded ones and is emitted on
     * pushNotificationsSubject even if that routing dropped it.
     */
    @Override
    public Notification fetchNotification(final String id, final String payload) {
        try {
            NotificationResponse response = notificationService.getNotification(id).toBlocking().single();
            response.notification.text = payload;
            addNotification(response.notification);
            pushNotificationsSubject.onNext(response.notification);
            return response.notification;
        } catch (Exception e) {
            log.error("Error loading notification", e);
            // Logged and rethrown so the caller sees the failure; when the fetch itself fails,
            // nothing has been added to the cache.
            throw e;
        }
    }

    /**
     * Builds a SocialNotification from canned JSON chosen by the id instead of calling the
     * service, then handles it like a fetched push: payload as text, cache routing, and emission
     * on pushNotificationsSubject.
     */
    @Override
    public Notification fetchTestNotification(final String id, final String payload) {
        Gson gson = new Gson();
        SocialNotification socialNotification = null;
        if ("test-social-won-trivia".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestWonNotificationJSON(), SocialNotification.class);
        } else if ("test-social-post".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestPostNotificationJSON(), SocialNotification.class);
        } else if ("test-social-challenge".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestChallengeAnotherPlayerNotificationJSON(), SocialNotification.class);
        } else if ("test-social-unlocked-title".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestUnLockedTitleNotificationJSON(), SocialNotification.class);
        } else if ("test-social-achievement-earned".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getEarnedAchievementJSON(), SocialNotification.class);
        } else if ("test-social-leaderboard-top".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestTopOnLeaderboardNotiificationJSON(), SocialNotification.class);
        } else if ("test-social-leaderboard-top10".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestTop10OnLeaderboardNotiificationJSON(), SocialNotification.class);
        } else if ("test-social-leaderboard-top50".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestTop50OnLeaderboardNotiificationJSON(), SocialNotification.class);
        } else if ("test-social-leaderboard-top100".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestTop100OnLeaderboardNotiificationJSON(), SocialNotification.class);
        } else if ("test-social-news-feed-post".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestNewsFeedPostNotificationJSON(), SocialNotification.class);
        } else if ("test-social-change-profile-picture".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestChangeProfilePicturePostNotificationJSON(), SocialNotification.class);
        } else if ("test-social-change-wallpaper".equals(id)) {
            socialNotification = gson.fromJson(MockNotifications.getTestChangeWallpaperNotificationJSON(), SocialNotification.class);
        }
        socialNotification.text = payload;
        addNotification(socialNotification);
        pushNotificationsSubject.onNext(socialNotification);
        return socialNotification;
    }

    /**
     * The push object itself becomes the notification with no server round trip; the
     * NotificationResponse only wraps it. It is emitted on the tournament subject rather than the
     * general one.
     */
    @Override
    public Notification fetchTournamentNotification(final TournamentRequestNotification pushNotification) {
        try {
            NotificationResponse response = new NotificationResponse();
            response.notification = pushNotification;
            addNotification(response.notification);
            pushTournamentNotificationsSubject.onNext(response.notification);
            return response.notification;
        } catch (Exception e) {
            log.error("Error loading notification", e);
            throw e;
        }
    }

    @Override
    public Notification fetchGPNSMessageNotification(final GpnsMessage pushNotification) {
        try {
            log.info("NotificationManager ::: fetchGPNSMessageNotification");
            NotificationResponse response = new NotificationResponse();
            // Every GPNS message gets this same id, so ids do not tell these messages apart; a
            // lookup by id, such as the loop in markNotificationAsRead, matches all of them.
            pushNotification.id = "simple_gpns";
            response.notification = pushNotification;
            addNotification(response.notification);
            pushEventNotificationsSubject.onNext(response.notification);

            return response.notification;
        } catch (Exception e) {
            log.error("Error loading notification", e);
            throw e;
        }
    }

    /**
     * Wraps one item in a list so single pushes share the batch path, including the wrapper
     * emission.
     */
    protected void addNotification(Notification notification) {
        addNotifications(Arrays.asList(notification));
    }

    /**
     * Each whitelisted item is inserted at index 0, so within a batch the last element ends up
     * first. Visible items also update the challenge cache and raise the unseen count by one;
     * hidden items leave counting to addHiddenNotification. A fresh wrapper is emitted after every
     * call, even when every item was filtered out.
     */
    protected void addNotifications(List<Notification> notifications) {
        for (Notification notification : notifications) {
            log.info("Adding notification id={}, type={}", notification.id, notification.type);
            if (isWhiteListed(notification)) {
                if (isHidden(notification)) {
                    log.info("Handling hidden notification id={}, type={}", notification.id, notification.type);
                    addHiddenNotification(notification);
                    hiddenNotifications.add(0, notification);
                } else {
                    log.info("Adding visible notification id={}, type={}", notification.id, notification.type);
                    addChallengeNotification(notification);
                    visibleNotifications.add(0, notification);
                    incrementUnseenNotifications();
                }
            }
        }
        // The marker is the batch's first element whether or not it passed the filter; an empty
        // batch keeps the previous marker.
        if (!notifications.isEmpty()) {
            newestNotificationId = notifications.get(0).id;
        }
        wrapperSubject.onNext(createWrapper());
    }

    private void incrementUnseenNotifications() {
        setUnseenNotifications(unseenNotifications + 1);
    }

    /**
     * Floors at zero: when the count is already 0 nothing is emitted, so an extra decrement cannot
     * drive it negative.
     */
    private void decrementUnseenNotifications() {
        if (unseenNotifications > 0) {
            setUnseenNotifications(unseenNotifications - 1);
        }
    }

    /**
     * Only challenge requests are cached here, keyed by game id, and each one adds to
     * totalChallenges; other visible types pass through untouched.
     */
    private void addChallengeNotification(Notification notification) {
        if (notification instanceof ChallengeRequestNotification) {
            ChallengeRequestNotification nChallenge = (ChallengeRequestNotification) notification;
            log.info("Handling challenge request id={}, gameId={}", notification.id, nChallenge.gameId);
            GameInfo challenge = nChallenge.toGameInfo();
            challenges.put(challenge.gameId, challenge);
            totalChallenges++;
        }
    }

    /**
     * Chat messages raise unseenConversations only for a sender not yet in unseenConversationKeys:
     * three messages from sender A followed by one from B give a count of 2. The challenge and
     * follow-request branches update their caches and the unseen-notification count here, because
     * hidden items skip the visible path in addNotifications.
     */
    private void addHiddenNotification(Notification notification) {
        if (notification instanceof ChatMessageNotification) {
            log.info("Handling chat notification id={}", notification.id);
            ChatMessageNotification chatNotification = (ChatMessageNotification) notification;
            if (!unseenConversationKeys.contains(chatNotification.senderId)){
                log.info("New conversation, incrementing unread conversations. key={}", chatNotification.senderId);
                unseenConversationKeys.add(chatNotification.senderId);
                setUnseenConversations(unseenConversations + 1);
            } else {
                log.info("Existing conversation, unread counters untouched. key={}", chatNotification.senderId);
            }
        } else if (notification instanceof ChallengeRequestNotification) {
            ChallengeRequestNotification challengeNotification = (ChallengeRequestNotification) notification;
            log.info("Handling challenge request id={}, gameId={}", notification.id, challengeNotification.gameId);
            GameInfo challenge = challengeNotification.toGameInfo();
            challenges.put(challenge.gameId, challenge);
            totalChallenges++;
            incrementUnseenNotifications();
        } else if (notification instanceof FollowRequestNotification) {
            FollowRequestNotification followNotification = (FollowRequestNotification) notification;
            log.info("Handling follow request notification id={} player={}", followNotification.id, followNotification.player.id);
            // Inserted at the front so the newest follow request is listed first.
            PlayerRequest followRequest = new PlayerRequest(followNotification.followRequestId, followNotification.player);
            followRequests.add(0, followRequest);
            incrementUnseenNotifications();
        }
    }

    /**
     * Sends the newest known id as the marker along with every whitelisted type except
     * chat_message, so conversations keep their own unseen state. The local count is zeroed only
     * after the server responds and stays unchanged on error. With no marker, as after clear or an
     * empty load, no request is made.
     */
    public void markAllNotificationsAsSeen() {
        log.info("Marking all notifications as seen");
        final String id = getNewestNotificationId();
        if (id != null) {
            log.info("target notification for seen={}", id);
            // Copied because WHITE_LIST is fixed-size and remove on it would throw
            // UnsupportedOperationException.
            List<String> whiteList = new ArrayList<>(WHITE_LIST);
            whiteList.remove("chat_message");
            MarkSeenRequest request = new MarkSeenRequest(whiteList, null, id);
            notificationService.markSeen(request).subscribe(new Action1<Response>() {
                @Override
                public void call(Response response) {
                    setUnseenNotifications(0);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    log.error("Error marking notifications as seen", throwable);
                }
            });
        } else {
            log.debug("Nothing to mark as seen");
        }
    }

    private String getNewestNotificationId() {
        return newestNotificationId;
    }

    /**
     * Loads the notification from the server and, if the server reports it as unread, marks it as read there
     * and then updates the local copies.
     *
     * @param notificationId the id of the notification to be marked as read.
     */
    public void markNotificationAsRead(final String notificationId) {
        // Only an item the server still reports as unread triggers markRead; otherwise the empty
        // observable completes without calling the success action, so the local copies stay as
        // they are.
        notificationService.getNotification(notificationId)
            .flatMap(new Func1<NotificationResponse, Observable<Response>>() {
                @Override
                public Observable<Response> call(NotificationResponse notificationResponse) {
                    if (notificationResponse.notification.unread) {
                        return notificationService.markRead(new MarkReadRequest(Arrays.asList(notificationId)));
                    } else {
                        // If the notification is not unread in the server don't update it.
                        return Observable.empty();
                    }
                }
            })
            .observeOn(scheduler)
            .subscribe(new Action1<Response>() {
                @Override
                public void call(Response response) {
                    // update local state
                    for (Notification notification : getAllNotifications()) {
                        if (notificationId.equals(notification.id)) {
                            notification.unread = false;
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    log.error("Error marking notification with id={} as read", notificationId, throwable);
                }
            });
    }

    /**
     * Sends one id-to-type pair to the rich-notification endpoint; unlike markNotificationAsRead,
     * it changes no local state and only logs the result.
     */
    public void markRead(final String notificationId, String type) {
        MarkReadRequestWithNotificationTypeAndId request = null;
        Map<String, String> notifications = new HashMap<>();
        notifications.put(notificationId, type);
        request = new MarkReadRequestWithNotificationTypeAndId(notifications);
        notificationService.markReadForRichNotification(request)
                .observeOn(scheduler).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                log.info("Notification marked as read");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                log.error("Error marking notification with id={} as read", notificationId, throwable);
            }
        });
    }

    /**
     * Unmodifiable views over the live lists, so callers see later changes instead of a snapshot
     * and cannot modify the cache.
     */
    public List<Notification> getVisibleNotifications() {
        return Collections.unmodifiableList(visibleNotifications);
    }

    public List<PlayerRequest> getFollowRequests() {
        return Collections.unmodifiableList(followRequests);
    }

    /**
     * Copies the values in insertion order, so later puts and removes do not affect the returned
     * list.
     */
    public List<GameInfo> getChallenges() {
        return new ArrayList<>(challenges.values());
    }

    /**
     * Counts unread flags over visible items only; this differs from unseenNotifications, which
     * comes from the server counts, pushes and client-created types.
     */
    public int getUnreadNotificationsCount() {
        int count = 0;
        for (Notification notification : visibleNotifications) {
            if (notification.unread) {
                count++;
            }
        }
        return count;
    }

    /**
     * Game ids in insertion order, taken from each stored GameInfo rather than from the map keys.
     */
    public List<String> getGameIds() {
        List<String> gameIds = new ArrayList<>();
        Collection<GameInfo> values = challenges.values();
        for (GameInfo info : values) {
            gameIds.add(info.gameId);
        }
        return gameIds;
    }

    /**
     * Visible items come before hidden ones; the list is new but holds the same Notification
     * objects as the cache.
     */
    public List<Notification> getAllNotifications() {
        List<Notification> all = new ArrayList<>();
        all.addAll(visibleNotifications);
        all.addAll(hiddenNotifications);
        return all;
    }

    public int getTotalChallenges() {
        return totalChallenges;
    }

    /**
     * BehaviorSubject replays the current count to each new subscriber, starting from 0.
     */
    public Observable<Integer> getUnseenNotificationsObservable() {
        return unseenNotificationsSubject.asObservable();
    }

    public Observable<Integer> getUnseenConversationObservable() {
        return unseenConversationsSubject.asObservable();
    }

    /**
     * Does nothing while the count is 0. Otherwise it deletes every chat_message notification on
     * the server and clears keys and count only on success; hiddenNotifications itself is not
     * emptied.
     */
    public void markAllConversationsAsSeen() {
        log.info("Marking all conversations as seen");
        if (unseenConversations > 0) {
            notificationService.deleteNotifications("chat_message").subscribe(new Action1<Response>() {
                @Override
                public void call(Response response) {
                    log.debug("Successfully marked all conversations as seen");
                    unseenConversationKeys.clear();
                    setUnseenConversations(0);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    log.warn("Error marking conversations as seen. Unseen counters will misbehave", throwable);
                }
            });
        } else {
            log.debug("No unread conversations to mark as seen");
        }
    }

    /**
     * Marks the conversation as seen, that is, it deletes all the chat notifications for the specified id.
     *
     * @param playerId the shared player id.
     */
    public void markConversationAsSeen(final String playerId) {
        log.info("Marking one conversation as seen playerId={}", playerId);
        // The key and count drop before the server call and are not restored if the delete fails;
        // a player with no unseen key still gets a delete request.
        if (unseenConversationKeys.contains(playerId)) {
            setUnseenConversations(unseenConversations - 1);
            unseenConversationKeys.remove(playerId);
        }

        notificationService.deleteNotifications("chat_message", playerId).subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                log.info("Successfully deleted chat notifications for {}", playerId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                log.warn("Failed to delete chat notifications, unseen counters are expected to go out of sync!", throwable);
            }
        });
    }

    /**
     * Sends the delete and removes the item locally without waiting, so the local lists change
     * even if the server call fails. Only the first match in each list is removed, and unseen
     * counters and the wrapper are not updated.
     */
    public void deleteNotification(final String notificationId) {
        notificationService.deleteNotification(notificationId).subscribe(new Observer<NotificationResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                log.error("Error deleting notification: {}", notificationId);
            }

            @Override
            public void onNext(NotificationResponse response) {
                log.info("Notification deleted: {}", response.notification.id);
            }
        });

        for (Iterator<Notification> iterator = visibleNotifications.iterator(); iterator.hasNext(); ) {
            Notification notification = iterator.next();
            if (notification.id.equals(notificationId)) {
                iterator.remove();
                break;
            }
        }

        for (Iterator<Notification> iterator = hiddenNotifications.iterator(); iterator.hasNext(); ) {
            Notification notification = iterator.next();
            if (notification.id.equals(notificationId)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * A null type is rejected before the list lookup.
     */
    private boolean isWhiteListed(Notification notification) {
        return notification.type != null && WHITE_LIST.contains(notification.type);
    }

    /**
     * Both callers check isWhiteListed first, so type is non-null when this runs.
     */
    private boolean isHidden(Notification notification) {
        return HIDDEN.contains(notification.type);
    }

    /**
     * True while the last challenge page reported a next page; false after clear or when the
     * server sends none.
     */
    public boolean hasMoreChallenges() {
        return challengesNextPage != null;
    }

    /**
     * Returns an empty observable when there is no cursor. The cursor is read when this method is
     * called but advanced only when a page arrives after subscription. Fetched games are merged
     * into challenges by game id, leaving totalChallenges unchanged because it already holds the
     * server total.
     */
    public Observable<List<GameInfo>> getMoreChallenges() {
        if (!hasMoreChallenges()) {
            return Observable.empty();
        } else {
            return gameService.pagedMatches(challengesNextPage)
                    .map(new Func1<MatchHistoryResponse, List<GameInfo>>() {
                        @Override
                        public List<GameInfo> call(MatchHistoryResponse r) {
                            challengesNextPage = r.getNextPage();
                            return r.games;
                        }
                    })
                    .doOnNext(new Action1<List<GameInfo>>() {
                        @Override
                        public void call(List<GameInfo> games) {
                            for (GameInfo game : games) {
                                challenges.put(game.gameId, game);
                            }
                        }
                    });
        }
    }

    public boolean hasMoreNotifications() {
        return notificationsNextPage != null;
    }

    /**
     * Package-level access to the notification paging cursor, set directly without a server call.
     */
    void setNotificationNextPage(String notificationsNextPage) {
        this.notificationsNextPage = notificationsNextPage;
    }

    String getNotificationNextPage() {
        return this.notificationsNextPage;
    }

    /**
     * Each page's whitelisted items are appended after the items already cached, and only the
     * visible ones are returned to the caller. Counters and newestNotificationId are left
     * unchanged by paging.
     */
    public Observable<List<Notification>> getMoreNotifications() {
        if (!hasMoreNotifications()) {
            return Observable.empty();
        } else {
            return notificationService.pagedNotifications(notificationsNextPage)
                    .map(new Func1<NotificationsResponse, List<Notification>>() {
                        @Override
                        public List<Notification> call(NotificationsResponse notificationsResponse) {
                            notificationsNextPage = notificationsResponse.getNextPage();
                            List<Notification> nonHidden = new ArrayList<>();
                            List<Notification> hidden = new ArrayList<>();
                            partitionNotifications(notificationsResponse.notifications, nonHidden, hidden);
                            visibleNotifications.addAll(nonHidden);
                            hiddenNotifications.addAll(hidden);
                            return nonHidden;
                        }
                    });
        }
    }

    /**
     * Challenges are passed as a copy from getChallenges, while the client types, follow requests
     * and visible notifications are passed as the manager's own collections.
     */
    public NotificationWrapper createWrapper() {
        return new NotificationWrapper(clientNotifications, getChallenges(), totalChallenges, followRequests, followRequests.size(), visibleNotifications);
    }

    /**
     * clear runs first so init finds a null subscription and starts a fresh load; init alone on a
     * loaded manager would only re-emit the wrapper.
     */
    public void reload() {
        log.info("Reloading notifications");
        clear();
        init();
    }

    /**
     * Loads all the notifications, pending challenges and follow requests the first time.
     *
     * @return true if the loading has started.
     */
    public boolean init() {
        // A non-null subscription means a load is running or has finished, so a second call only
        // re-emits the current snapshot and returns false.
        if (subscription == null) {
            log.info("Initializing notifications");
            // concat subscribes to each load only after the previous one completes, so the three
            // requests run one at a time in this order. ignoreElements drops the responses because
            // each load's doOnNext has already stored them. Only the notification load lacks an
            // error fallback, so its failure ends the chain in onError and skips the other two.
            subscription =
                    Observable.concat(loadNotifications(), loadChallenges(), loadFollowRequests())
                            .ignoreElements()
                            .observeOn(scheduler)
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {
                                    log.info("Notifications initialized");
                                    logState();
                                    // The first full snapshot reaches wrapper subscribers only
                                    // after all three loads have completed.
                                    wrapperSubject.onNext(createWrapper());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    log.error("Error initializing", e);
                                    // Resetting the guard lets a later init call retry the whole
                                    // load.
                                    subscription = null;
                                }

                                @Override
                                public void onNext(Object o) {
                                }
                            });
            return true;
        } else {
            wrapperSubject.onNext(createWrapper());
            return false;
        }
    }

    /**
     * Replaces the cached follow requests wholesale with the server list; on error the fallback
     * yields an empty list, which clears the cache.
     */
    protected Observable<FollowRequestsResponse> loadFollowRequests() {
        return playerService.followRequests().onErrorReturn(emptyFollowRequests).doOnNext(new Action1<FollowRequestsResponse>() {
            @Override
            public void call(FollowRequestsResponse childProfilesResponse) {
                log.info("Loaded follow requests");
                followRequests.clear();
                followRequests.addAll(childProfilesResponse.requests);
            }
        });
    }

    /**
     * Fetches the first page with null arguments. Existing entries are overwritten by game id
     * rather than cleared, so challenges already cached from pushes stay in the map.
     */
    protected Observable<MatchHistoryResponse> loadChallenges() {
        return gameService.pendingChallenges(null, null)
                .onErrorReturn(emptyMatchHistoryResponse)
                .doOnNext(new Action1<MatchHistoryResponse>() {
                    @Override
                    public void call(MatchHistoryResponse response) {
                        log.info("Loaded challenges");
                        challengesNextPage = response.getNextPage();
                        totalChallenges = response.total();
                        for (GameInfo challenge : response.games) {
                            challenges.put(challenge.gameId, challenge);
                        }
                    }
                });
    }

    /**
     * Drops items that are not whitelisted and keeps server order within each output list: types
     * [followed, chat_message, unknown] give nonHidden [followed] and hidden [chat_message].
     */
    private void partitionNotifications(List<Notification> notifications, List<Notification> nonHidden, List<Notification> hidden) {
        for (Notification notification : notifications) {
            if (isWhiteListed(notification)) {
                if (!isHidden(notification)) {
                    nonHidden.add(notification);
                } else {
                    hidden.add(notification);
                }
            }
        }
    }

    /**
     * Unlike the other loads there is no error fallback, so a failure reaches init. On success
     * both lists are replaced rather than merged, and the marker is the first raw item even if it
     * is filtered out; an empty response clears the marker, which makes markAllNotificationsAsSeen
     * a no-op.
     */
    protected Observable<NotificationsResponse> loadNotifications() {
        return notificationService.getNotifications().doOnNext(new Action1<NotificationsResponse>() {
            @Override
            public void call(NotificationsResponse response) {
                log.info("Notifications loaded");

                List<Notification> nonHidden = new ArrayList<>();
                List<Notification> hidden = new ArrayList<>();
                partitionNotifications(response.notifications, nonHidden, hidden);

                newestNotificationId = response.notifications.isEmpty() ? null : response.notifications.get(0).id;
                notificationsNextPage = response.getNextPage();
                visibleNotifications.clear();
                visibleNotifications.addAll(nonHidden);
                hiddenNotifications.clear();
                hiddenNotifications.addAll(hidden);
                setCounters(response);
            }
        });
    }

    /**
     * Counts come from the response rather than from the cached lists. Unseen notifications cover
     * every whitelisted type except chat_message, and the conversation keys are reset to the
     * server's unseen chat keys before the conversation count is published.
     */
    protected void setCounters(NotificationsResponse response) {
        List<String> whiteList = new ArrayList<>(WHITE_LIST);
        whiteList.remove("chat_message");
        setUnseenNotifications(response.getUnseen(whiteList));

        unseenConversationKeys.clear();
        unseenConversationKeys.addAll(response.getUnseenKeys("chat_message"));
        setUnseenConversations(response.getUnseen(Arrays.asList("chat_message")));
    }

    /**
     * Unsubscribing first stops a running init load from receiving further results into the
     * emptied cache. Emitting null tells wrapper subscribers to drop the old snapshot. The push
     * subjects are left in place, so their subscribers stay attached.
     */
    public void clear() {
        log.info("Clearing notification manager");
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        setUnseenNotifications(0);
        unseenConversationKeys.clear();
        setUnseenConversations(0);
        visibleNotifications.clear();
        hiddenNotifications.clear();
        notificationsNextPage = null;
        challenges.clear();
        totalChallenges = 0;
        challengesNextPage = null;
        followRequests.clear();
        wrapperSubject.onNext(null);
        newestNotificationId = null;
    }

    public Observable<Notification> observePushNotifications() {
        return pushNotificationsSubject;
    }

    public Observable<Notification> observeGluPushNotifications() {
        return pushTournamentNotificationsSubject;
    }

    public Observable<Notification> observeGluEventPushNotifications() {
        return pushEventNotificationsSubject;
    }

    /**
     * Returns the subject itself, so callers can also emit events onto the stream observed through
     * observeGluEventPushNotifications.
     */
    public PublishSubject<Notification> getPushEventNotificationsSubject() {
        return pushEventNotificationsSubject;
    }

    private NotificationResponse getTournamentNotification(String id) {
        return null;
    }

    /**
     * Result of respondToFollowRequest: ACCEPTED for an HTTP 201 response, OK for any other
     * successful status.
     */
    public enum FollowResponseStatus {
        OK, ACCEPTED
    }
}
