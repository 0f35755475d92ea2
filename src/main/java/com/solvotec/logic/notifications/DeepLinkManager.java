/*
 * Turns incoming links into in-app navigation. A link is either routed at once by
 * handleIncomingUri, or stored by setPendingUri and replayed once by handlePendingUri, which marks
 * it as coming from a notification. routeUri accepts the "solvotec" scheme and the two web hosts.
 * normalizeUri turns a web link into one whose authority is its first path segment. dispatchUri
 * then marks any referenced notification as read and switches on that authority to open a scene,
 * popup, chat or store action. Unknown keys and any exception end in loginHandler.resumeAppStart,
 * and navigateTo clears the router stack before showing one of the five root scenes.
 */
package com.solvotec.logic.notifications;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.events.NotificationEvent;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.comments.CommentsHandler;
import com.solvotec.logic.feed.HomeHandler;
import com.solvotec.logic.game.GameHandler;
import com.solvotec.logic.login.LoginAndSignUpHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.solvotec.SolvoTecHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.tv.TvDeepLinkAccessChanger;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class DeepLinkManager {

    private String tag = DeepLinkManager.class.getSimpleName();

    private final Router router;
    private final NotificationManager notificationManager;
    private final NotificationAnalyticsHandler analyticsHandler;
    private final Bundler bundler;
    private final TrackingNavigationInfo trackingInfo;
    private final DailyRewardAdapter dailyRewardAdapter;
    private final TvDeepLinkAccessChanger tvAccessChanger;
    private final LoginAndSignUpHandler loginHandler;
    private final TournamentRewardAdapter tournamentRewardAdapter;
    private final PEngineManager gcsManager;
    /**
     * Static, so a link stored through one instance is seen by every instance in the process.
     */
    private static Uri pendingUri;

    private final String webHost = "solvotec.com";
    private final String wwwHost = "www.solvotec.com";
    private List<? extends Class<? extends IRoutable>> routableScenes;

    @Inject
    public DeepLinkManager(final Router router, final NotificationManager notificationManager,
                           final NotificationAnalyticsHandler analyticsHandler,
                           final Bundler bundler,
                           final TrackingNavigationInfo trackingInfo,
                           final DailyRewardAdapter dailyRewardAdapter,
                           final TvDeepLinkAccessChanger tvAccessChanger,
                           final LoginAndSignUpHandler loginHandler,
                           final TournamentRewardAdapter tournamentRewardAdapter,
                           final PEngineManager gcsManager){
        // Only these five scenes count as roots in isRootScene, and only they clear the back stack
        // in navigateTo.
        routableScenes = Arrays.asList(HomeScene.class, StoreScene.class, SolvoTecScene.class, TopicsScene.class, NotificationsScene.class);
        this.router = router;
        this.notificationManager = notificationManager;
        this.analyticsHandler = analyticsHandler;
        this.bundler = bundler;
        this.trackingInfo = trackingInfo;
        this.dailyRewardAdapter = dailyRewardAdapter;
        this.tvAccessChanger = tvAccessChanger;
        this.loginHandler = loginHandler;
        this.tournamentRewardAdapter = tournamentRewardAdapter;
        this.gcsManager = gcsManager;
    }

    public void setPendingUri(Uri uri) {
        pendingUri = uri;
    }

    public boolean handlePendingUri() {
        if(pendingUri != null) {
            Uri uri = pendingUri;
            // The field is cleared before routing, so the same link is never replayed twice, even
            // if routing fails.
            pendingUri = null;
            routeUri(uri, true);
            return true;
        }
        return false;
    }

    public void handleIncomingUri(Uri uri) {
        routeUri(uri, false);
    }

    protected void routeUri(Uri uri, boolean notification){

        try {
            // A missing scheme or authority makes these calls throw. The catch below then logs it
            // and resumes the app start, as it does for every other failure further down the
            // dispatch.
            if (uri.getScheme().equals("solvotec") ||
                    uri.getAuthority().equals(webHost) ||
                    uri.getAuthority().equals(wwwHost)) {
                Uri normalizedUri = normalizeUri(uri);
                dispatchUri(normalizedUri, notification);
            } else {
                Log.w(tag, "Unhandled uri: " + uri);
                loginHandler.resumeAppStart();
            }
        } catch (Exception e){
            Log.e(tag, "Error resolving uri: " + uri, e);
            loginHandler.resumeAppStart();
        }
    }

    protected Uri normalizeUri(Uri uri){

        if(uri.getAuthority().equals(webHost)){
            return Uri.parse(uri.toString().replace(webHost + "/", ""));
        } else if(uri.getAuthority().equals(wwwHost)){
            return Uri.parse(uri.toString().replace(wwwHost + "/", ""));
        }

        return uri;
    }

    protected void dispatchUri(Uri uri, boolean notification){

        String dispatchKey = uri.getAuthority();
        // Because the path starts with "/", pathKeys[0] is empty and the first segment is
        // pathKeys[1]: "/abc/def" gives ["", "abc", "def"]. Cases below that index past the end
        // throw, and routeUri's catch handles it.
        String[] pathKeys = uri.getPath().split("/");

        String notificationId = uri.getQueryParameter("notification_id");

        if ( notificationId != null ) {
            if(notification) {
                // A tap is tracked only for links replayed through handlePendingUri.
                analyticsHandler.trackNotificationFromIds(notificationId, null, null, NotificationEvent.NotificationAction.TAP, NotificationEvent.NotificationOrigin.LOCK_SCREEN, null);
            }

            // For "chat" links nothing is marked read. "stream/comments" and "stream/likes" use
            // markNotificationAsRead. The other social keys use markRead with a subtype. Every
            // other key uses markNotificationAsRead.
            if (dispatchKey.equals("chat") || dispatchKey.equals("stream") || dispatchKey.equals("player_online") || dispatchKey.equals("send_game_challenge") || dispatchKey.equals("streams")) {
                if ( dispatchKey.equals("stream") || dispatchKey.equals("player_online") || dispatchKey.equals("send_game_challenge") || dispatchKey.equals("streams")) {

                    // A "stream" link with no path segment fails on pathKeys[1] here, before the
                    // switch below is ever reached.
                    if ( dispatchKey.equals("stream") && (pathKeys[1].equals("comments") || pathKeys[1].equals("likes")) ) {
                        notificationManager.markNotificationAsRead(notificationId);
                    } else {
                        String subtype;

                        if ( dispatchKey.equals("stream") ) {
                            subtype = "social_news_feed_post";
                        } else if ( dispatchKey.equals("player_online") ) {
                            subtype = "social_player_online";
                        } else if (dispatchKey.equals("send_game_challenge")) {
                            subtype = "social_won_trivia_match";
                        } else { // streams
                            subtype = "social_shared_wall_post";
                        }

                        notificationManager.markRead(notificationId, subtype);
                    }

                }

            } else {
                notificationManager.markNotificationAsRead(notificationId);
            }
        }


        switch (dispatchKey){
            case "start": {

                router.routeHome(false);

                break;
            }
            case "home": {

                navigateTo(HomeScene.class, markDeepLink(HomeHandler.createArguments()));
                break;

            }
            case "store": {

                Bundle bundle = new Bundle();
                if ( pathKeys.length > 1 ) {
                    String pathType = "";
                    // The first switch passes only known section names through. Any other section
                    // leaves pathType empty, so the store opens without a tab index.
                    switch ( pathKeys[1] ) {
                        case "coins":
                            pathType = "coins";
                            break;
                        case "gems":
                            pathType = "gems";
                            break;
                        case "tickets":
                            pathType = "tickets";
                            break;
                        case "bestdeals":
                            pathType = "bestdeals";
                            break;
                        case "purchase":
                            pathType = "purchase";
                            break;
                    }

                    // each section opens its own store tab
                    switch(pathType){
                        case "coins":
                        {
                            bundle.putInt("index", 1);
                            break;
                        }
                        case "gems":
                        {
                            bundle.putInt("index", 2);
                            break;
                        }
                        case "tickets":
                        {
                            bundle.putInt("index", 3);
                            break;
                        }
                        case "bestdeals":
                        {
                            bundle.putInt("index", 0);
                            break;
                        }
                        case "purchase":
                        {
                            // A purchase link forwards its third segment as the item to buy and
                            // still opens the store, without a tab index.
                            if(pathKeys.length > 2)
                                gcsManager.onActionRecieved("purchaseIAP", pathKeys[2]);
                            break;
                        }
                    }
                }

                navigateTo(StoreScene.class, markDeepLink(bundle));
                break;

            }

            case "solvotec": {

                navigateTo(SolvoTecScene.class, markDeepLink(SolvoTecHandler.createBundle()));
                break;

            }

            case "topics": {

                // "topics/xyz" opens the single topic "xyz", while a bare "topics" opens the topic
                // list.
                if(pathKeys.length >= 2){
                    navigateTo(TopicScene.class, markDeepLink(bundler.createTopicBundle(pathKeys[1])));
                } else {
                    navigateTo(TopicsScene.class, markDeepLink(new Bundle()));
                }
                break;

            }

            case "players":
            case "profiles": {

                navigateTo(ProfileScene.class, markDeepLink(bundler.createPlayerBundle(pathKeys[1])));
                break;

            }

            case "stream": {

                handleStreamUri(uri, pathKeys);
                break;

            }

            case "streams": {

                handleStreamUri(uri, pathKeys);
                break;

            }

            case "stories": {

                handleStoriesUri(uri, pathKeys);
                break;
            }

            case "games_completed": {

                openGameEnded(pathKeys[1]);
                break;

            }

            case "game": {

                if (pathKeys.length > 1) {
                    switch (pathKeys[1]) {
                        case "pvp": {

                            if(pathKeys.length > 2){
                                // This goes straight to the router instead of through navigateTo,
                                // so the stack is never cleared. Without a third segment nothing
                                // is shown.
                                router.displayScene(GameScene.class, markDeepLink(GameHandler.topicGameBundle(pathKeys[2], null, null)));
                            }
                            break;
                        }
                    }
                }

                break;
            }

            case "games_challenge": {

                openGamesChallenge();
                break;
            }

            case "chat": {

                openChat(pathKeys[1]);
                break;

            }

            case "notifications": {

                openNotifications();
                break;

            }
            case "tv": {
                // Always opens the same fixed topic id, whatever the link's path contains.
                tvAccessChanger.handleDeepLink(markDeepLink(bundler.createTopicBundle("_ee5fe1e2-9712-4bf7-8050-8b7f8c0c0d67")));
                break;
            }
            case "send_game_challenge":
                // The segments are swapped: "/A/B" calls topicChallengeBundle(B, A). At least two
                // segments are required.
                navigateTo(GameScene.class, markDeepLink(GameHandler.topicChallengeBundle(pathKeys[2], pathKeys[1])));
                break;
            case "player_online":
                // Takes five path segments in order and fills the remaining fields with fixed
                // values. This bundle is not passed through markDeepLink.
                PlayUserUi playUserUi = new PlayUserUi(pathKeys[1], pathKeys[2], pathKeys[3], pathKeys[4], pathKeys[5], 0, true, 0, null, null);
                Bundle bundle = PlayUserHandler.createBundle(playUserUi);
                router.showFullScreenPopup(new PlayUserScene.FullScreen(bundle));
                break;
            default : {
                Log.w(tag, "Unhandled uri: " + uri);
                loginHandler.resumeAppStart();
            }
        }

    }

    private void openChat(String conversationJID) {

        router.displayChat(conversationJID, false);
    }

    private void handleStreamUri(Uri uri, String[] pathKeys) {

        switch (pathKeys[1]) {
            case "likes":
            case "events": {

                navigateTo(CommentsScene.class, markDeepLink(CommentsHandler.createArguments(pathKeys[2], null)));
                break;

            }
            case "comments": {

                String commentText = "";
                for (int i = 2; i < pathKeys.length; i++) {
                    // Rebuilds everything after "comments" as one slash-joined string.
                    // "/comments/p1/c9" gives "p1/c9", so pathKeys[2] is both the first argument
                    // and the start of the text.
                    commentText += pathKeys[i];

                    if (i != pathKeys.length - 1) // no separator after the last segment
                        commentText += "/";
                }

                navigateTo(CommentsScene.class, markDeepLink(CommentsHandler.createArguments(pathKeys[2], commentText)));
                break;

            }

            default:
                Log.w(tag, "Unhandled uri: " + uri);
                loginHandler.resumeAppStart();
        }
    }

    private void handleStoriesUri(Uri uri, String[] pathKeys) {

        try {
            // Failures are caught here, so a "stories" link with no id is logged and resumes the
            // app start without reaching routeUri's handler.
            navigateTo(CommentsScene.class, markDeepLink(CommentsHandler.createArguments(pathKeys[1], null)));
        }catch (Exception e){
            Log.e(tag, "stories Unhandled uri: " + uri);
            loginHandler.resumeAppStart();
        }
    }

    private void openGameEnded(String gameId){
        Bundle bundle = new Bundle();
        bundle.putString("ARG_GAME_ID_KEY", gameId);
        // markDeepLink changes the bundle in place, so ignoring its return value still leaves the
        // bundle marked.
        markDeepLink(bundle);
        router.showFullScreenPopup(new GameEndedScene.FullScreen(bundle));
    }

    protected void openNotifications() {
        navigateTo(NotificationsScene.class, markDeepLink(NotificationsHandler.newBundle()));
    }

    protected void openGamesChallenge() {
        Bundle bundle = markDeepLink(NotificationsHandler.newBundle());
        // The flag is set after marking, on the same bundle, so the scene receives both keys.
        bundle.putBoolean("games_challenge", true);
        navigateTo(NotificationsScene.class, bundle);
    }

    // ================================================================================
    // Navigation helpers
    // ================================================================================

    protected Bundle markDeepLink(Bundle bundle){
        // Returns the same bundle it was given, so calls can wrap a bundle inline.
        bundle.putBoolean("is_deep_linking", true);
        return bundle;
    }

    protected void navigateTo(Class<? extends IRoutable> routable, Bundle bundle){

        if(isRootScene(routable)){
            router.clearStack();
        }

        // Every scene opened through navigateTo uses this navigator with no animation.
        Router.Navigators navigator = Router.Navigators.BOTH_WITH_NO_ANIMATION;
        router.displayScene(routable, bundle, navigator);
    }

    protected boolean isRootScene(Class<? extends IRoutable> routable){
        // Compares the exact Class objects, so a subclass of a root scene is not treated as a
        // root.
        return routableScenes.contains(routable);
    }
}
