/*
 * Runs the home screen: it sends users without an id to the loader screen, and otherwise builds
 * the location updater, the scroll indicators and the refreshable scroll view, then starts
 * HomeLoadTask. On each resume the activity registers with DbCacheRegistry and calls populateHome,
 * which reads the cached launch JSON from the application object and fills the unviewed-results,
 * your-turn, my-topics or all-topics, feed and featured sections. When no launch JSON is cached,
 * it logs FETCH_HOME_LAUNCH and shows loading; setHomeData later stores the reply and populates
 * again. The unviewedResults and yourTurnChallenges lists are shared between populateHome, the
 * notification handler and the press handlers, which remove items and rebind the three widget
 * slots. The cached launch JSON is cleared after every population, so it is used once.
 */
package com.solvotec.core.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.solvotec.core.QuizApplication;
import com.solvotec.core.R;
import com.solvotec.core.widgets.RefreshableScrollView;
import com.solvotec.core.widgets.TopicCard;
import com.solvotec.core.widgets.friendFeed.FeedItem;
import com.solvotec.core.widgets.friendFeed.MatchFeedItem;
import com.solvotec.core.widgets.sidebar.Sidebar;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicWidget;
import com.solvotec.core.widgets.topicButton.challenge.TopicWidgetChallengeListWrapper;
import com.solvotec.core.widgets.topicButton.regular.TopicButton;
import com.solvotec.core.widgets.topicButton.regular.TopicWidget;
import com.solvotec.core.widgets.topicButton.regular.TopicWidgetListWrapper;
import com.solvotec.lib.widgets.CustomScrollView;
import com.solvotec.lib.widgets.LoaderAnimationWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import o.TopicInfo;
import o.LoaderActivity;
import o.NotificationType;
import o.ContextInitializer;
import o.UpdateChecker;
import o.SessionCleaner;
import o.ActivitySetup$3;
import o.ChallengesActivity;
import o.UnviewedResultsActivity;
import o.FeedActivity;
import o.LocationUpdater;
import o.HomeIndicators;
import o.HomeIndicators$1;
import o.HomeIndicators$2;
import o.OpponentData;
import o.AppState$ClassLookup;
import o.WidgetBinder$4;
import o.WidgetBinder$6;
import o.HomeLoadTask;
import o.ChallengeStatus$ClassLookup;
import o.CacheOperation;
import o.DbCacheRegistry;
import o.GameServiceHelper;
import o.Overlay;
import o.OverlayPanel;
import o.Analytics;
import o.SignInPromptDialog;
import o.Profile;
import o.Topic;
import o.FeatureKey;
import o.AnalyticsInit;
import o.ChallengeItem;
import o.ParcelableChallenge;
import o.BaseActivity;
import o.UiEvent;
import o.Analytics2;
import o.FeedEventType$ClassLookup;
import o.UpdateListener;
import o.MyTopicsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the screen itself, it serves as the sidebar listener (prepareForNavigation), the game
 * service listener (enableGameService) and the overlay listener (setActivePanel and
 * clearActivePanel), whose last panel is consulted by onBackPressed.
 */
public class HomeActivity extends BaseActivity
        implements Sidebar.SidebarNavigationListener, GameServiceHelper.Listener, OverlayPanel.Listener {

    /**
     * Spinner inside the refreshable scroll view; populateHome cancels its animator once content
     * is available, and getProgressWidget exposes it to other classes.
     */
    private LoaderAnimationWidget progressWidget;
    /**
     * Created only once in onCreate; onActivityResult forwards every result to it, so it must be
     * non-null before any child activity returns.
     */
    private GameServiceHelper gameServiceHelper;
    private RefreshableScrollView stackScroll;
    /**
     * Owns references to the indicator views; onDestroy clears them and nulls this field, and
     * populateHome checks for null before refreshing.
     */
    private HomeIndicators indicatorsHelper;
    /**
     * Panel that a back press closes before falling back to normal back navigation; null when no
     * panel is open.
     */
    private OverlayPanel activePanel;
    /**
     * Its client is connected in onStart and disconnected in both onStop and onDestroy.
     */
    private LocationUpdater locationHelper;

    @Override
    protected final String getScreenName() {
        return "Home";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int animType;
        super.onCreate(savedInstanceState);
        // Used as a flag: 1 means the activity redirected to the loader, and the rest of onCreate
        // must then be skipped.
        animType = 0;
        // Without a signed-in user, hand over to the loader screen
        if (QuizApplication.getInstance().userData.id == null) {
            animType = 1;
            Intent loader = new Intent(this, LoaderActivity.class);
            String localId = getIntent().getStringExtra("local_notification_id");
            // Notification extras are forwarded only when the launch intent is marked as a
            // notification, so an ordinary launch sends the loader a bare intent.
            if (getIntent().getBooleanExtra("notification", false)) {
                loader.putExtra("notification", true);
                loader.putExtra("notification_id",
                        getIntent().getStringExtra("notification_id"));
                loader.putExtra("local_notification_id",
                        getIntent().getStringExtra("local_notification_id"));
            }
            startActivity(loader);
            // finish() does not end this method, which is why the animType check follows.
            finish();
        }
        if (animType != 0) {
            return;
        }

        String localNotificationId = getIntent().getStringExtra("local_notification_id");
        // Notification launches pass the intent and this activity to CustomEventAdapter.if_.ˊ, the
        // same call onNewIntent makes; other launches only log an analytics prefix.
        if (getIntent().getBooleanExtra("notification", false)) {
            CustomEventAdapter.if_.ˊ(getIntent(), this);
        } else {
            Analytics.logPrefix("notification-prefix5");
        }
        setContentView(R.layout.activity_home);

        this.locationHelper = new LocationUpdater();
        LocationUpdater locationUpdater = this.locationHelper;
        locationUpdater.activity = this;
        // Requests an update every 60 s at priority 104 (LocationRequest.PRIORITY_LOW_POWER),
        // accepting updates as often as every 5 s.
        locationUpdater.request = LocationRequest.create();
        locationUpdater.request.setInterval(60000);
        locationUpdater.request.setPriority(104);
        locationUpdater.request.setFastestInterval(5000);
        // The updater is both the connection callback and the failure listener. The client is not
        // connected here; that happens in onStart.
        locationUpdater.client = new LocationClient(locationUpdater.activity, locationUpdater, locationUpdater);

        this.indicatorsHelper = new HomeIndicators();
        HomeIndicators indicators = this.indicatorsHelper;
        indicators.activity = this;
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Display height in pixels, passed to init below; this is why the helper gets its views
        // before init runs.
        indicators.screenHeight = point.y;
        indicators.bottomShadow = findViewById(R.id.bottom_shadow);
        indicators.stackScroll = (CustomScrollView) findViewById(R.id.stack_scroll);
        indicators.bottomIndicators = findViewById(R.id.home_bottom_indicators);
        indicators.unviewedIndicator = findViewById(R.id.unviewed_indicator);
        indicators.yourTurnIndicator = findViewById(R.id.your_turn_indicator);
        indicators.myTopicsIndicator = findViewById(R.id.my_topics_indicator);
        indicators.feedIndicator = findViewById(R.id.home_activity_feed_indicator);
        indicators.allTopicIndicator = findViewById(R.id.home_activity_all_topic_indicator);
        indicators.unviewedGroup = findViewById(R.id.unviewed_group);
        indicators.yourTurnGroup = findViewById(R.id.your_turn_group);
        indicators.myTopicsGroup = findViewById(R.id.my_topics_group);
        indicators.feedGroup = findViewById(R.id.feed_group);
        indicators.allTopicsGroup = findViewById(R.id.all_topics_group);
        indicators.init(indicators.screenHeight);
        // The scroll listener and the layout listener both act on the views assigned above.
        // onDestroy removes the scroll listener again, and populateHome adds another layout
        // listener after the content changes.
        indicators.stackScroll.setOnScrollViewListener(new HomeIndicators$1(indicators));
        indicators.stackScroll.getViewTreeObserver().addOnGlobalLayoutListener(new HomeIndicators$2(indicators));
        // Read before any content loads; showFeatured uses it once to expand the first featured
        // topic and then clears it.
        this.isNewUser = getIntent().getBooleanExtra("is_new_user", false);
        ActivitySetup$3.init(this);
        final HomeActivity activity = this;
        ImageView navigationButton = (ImageView) findViewById(R.id.top_bar_btn);
        // Refreshes the sidebar with the current user before opening it. The argument 5 is
        // Gravity.RIGHT, and a null lookup raises the IllegalArgumentException below.
        navigationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View navigationButton) {
                DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
                Sidebar sidebar = (Sidebar) activity.findViewById(R.id.left_drawer);
                sidebar.updateProfile(QuizApplication.getInstance().userData);
                View rightDrawer = drawerLayout.ˊ(5);
                if (rightDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity RIGHT");
                }
                drawerLayout.ˏ(rightDrawer);
            }
        });
        // Same view id as indicators.stackScroll, cast this time to the refreshable subclass.
        this.stackScroll = (RefreshableScrollView) findViewById(R.id.stack_scroll);
        // 1 is ViewGroup.PERSISTENT_ANIMATION_CACHE, while the drawing cache itself is turned off.
        this.stackScroll.setPersistentDrawingCache(1);
        this.stackScroll.setDrawingCacheEnabled(false);
        this.stackScroll.setVerticalScrollBarEnabled(false);
        this.progressWidget = (LoaderAnimationWidget) this.stackScroll.findViewById(R.id.home_progress);
        // scrollCallback is a field initializer, so it is already built from this activity before
        // onCreate runs.
        this.stackScroll.setCallback(this.scrollCallback);
        this.stackScroll.setProgressView(this.progressWidget);
        // Starts the asynchronous load with an empty varargs array.
        new HomeLoadTask(this).execute(new Void[0]);
        // The helper is created once. The saved "is_gameservice_on" flag, which enableGameService
        // sets, decides gameServiceOn.
        if (this.gameServiceHelper == null) {
            this.gameServiceHelper = new GameServiceHelper(this, 1);
            this.gameServiceHelper.enabled = false;
            if (Analytics.getFlag("is_gameservice_on")) {
                this.gameServiceHelper.gameServiceOn = true;
            } else {
                this.gameServiceHelper.gameServiceOn = false;
            }
        }
        this.gameServiceHelper.setListener((GameServiceHelper.Listener) this);
        // New users get the sign-in prompt only when the game client is missing or not connected.
        if (this.isNewUser) {
            GameServiceHelper gameServiceHelper = this.gameServiceHelper;
            boolean isConnected = (gameServiceHelper.client != null) && gameServiceHelper.client.isConnected();
            if (!isConnected) {
                new SignInPromptDialog(this, new SignInPromptDialog.Callback(this)).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.locationHelper != null) {
            // Connects the client that the updater received in onCreate; updates are removed again
            // in onStop.
            this.locationHelper.client.connect();
        }
    }

    @Override
    public void onStop() {
        if (this.locationHelper != null) {
            LocationUpdater locationUpdater = this.locationHelper;
            // removeLocationUpdates needs a connected LocationClient, so it runs only when
            // connected, while disconnect runs every time.
            if (locationUpdater.client.isConnected()) {
                locationUpdater.client.removeLocationUpdates(locationUpdater);
            }
            locationUpdater.client.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Repeats the onStop teardown before releasing the indicator references.
        if (this.locationHelper != null) {
            LocationUpdater locationUpdater = this.locationHelper;
            if (locationUpdater.client.isConnected()) {
                locationUpdater.client.removeLocationUpdates(locationUpdater);
            }
            locationUpdater.client.disconnect();
        }
        if (this.indicatorsHelper != null) {
            HomeIndicators indicators = this.indicatorsHelper;
            if (indicators.stackScroll != null) {
                // The listener is detached first so the scroll view no longer calls into the
                // helper once its view fields are nulled.
                indicators.stackScroll.setOnScrollViewListener(null);
            }
            indicators.stackScroll = null;
            indicators.unviewedIndicator = null;
            indicators.yourTurnIndicator = null;
            indicators.myTopicsIndicator = null;
            indicators.feedIndicator = null;
            indicators.unviewedGroup = null;
            indicators.yourTurnGroup = null;
            indicators.myTopicsGroup = null;
            indicators.feedGroup = null;
            this.indicatorsHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Set in populateHome; showUnviewedResults filters it in place and onUnviewedEsultViewed
     * removes from it.
     */
    private ArrayList unviewedResults;
    /**
     * Set in populateHome or created lazily in receivedNotifications. hasChallenge, showChallenges
     * and onChallengeReject all assume it is non-null.
     */
    private ArrayList yourTurnChallenges;

    /**
     * Declared to throw Throwable because showFeed rethrows the causes of failed reflective calls;
     * onResume wraps it.
     */
    private void populateHome() throws Throwable {
        JSONArray unclaimedArray;
        JSONArray myturnArray;
        List topics;

        JSONObject launch = QuizApplication.getInstance().getCachedConfigJson();
        // With nothing cached, it asks for the launch data and shows loading. setHomeData then
        // caches the reply and calls back into this method.
        if (launch == null) {
            DbCacheRegistry.logEvent("FETCH_HOME_LAUNCH", new Object[0]);
            showLoading();
            return;
        }
        DbCacheRegistry.logEvent("FETCH_ALL_NOTIFICATIONS", new Object[0]);
        // Ends the pull-to-refresh state and collapses the progress area.
        stackScroll.isRefreshing = false;
        stackScroll.setProgessHeight(0);
        if (progressWidget.animatorSet != null) {
            // Listeners are removed before cancel(), because cancel() notifies every listener of
            // the cancel and the end.
            progressWidget.animatorSet.removeAllListeners();
            progressWidget.animatorSet.cancel();
        }
        JSONObject challenges = launch.optJSONObject("challenges");

        // Without a challenges object, both challenge groups are hidden and their lists keep
        // whatever they held before.
        if (challenges == null) {
            findViewById(R.id.unviewed_group).setVisibility(8);
            findViewById(R.id.your_turn_group).setVisibility(8);
        } else {
            unclaimedArray = challenges.optJSONArray("unclaimed");
            // A non-empty "unclaimed" array is parsed with a status constant fetched by
            // reflection. A JSONException hides the group; showing it is left to
            // showUnviewedResults.
            if (unclaimedArray != null && unclaimedArray.length() > 0) {
                LinearLayout unviewed = (LinearLayout) findViewById(R.id.unviewed_group);
                try {
                    // The challenge status constant is resolved by name at runtime
                    unviewedResults = ParcelableChallenge.fromArray(unclaimedArray,
                            (Enum) ChallengeStatus$ClassLookup.forName("o.\u03c2").getField("\u141d").get(null));
                    showUnviewedResults();
                } catch (JSONException e) {
                    unviewed.setVisibility(8);
                    e.printStackTrace();
                }
            } else {
                ((LinearLayout) findViewById(R.id.unviewed_group)).setVisibility(8);
            }
            myturnArray = challenges.optJSONArray("myturn");
            // The group is shown before parsing and hidden again if the array cannot be parsed.
            if (myturnArray != null && myturnArray.length() > 0) {
                LinearLayout yourTurn = (LinearLayout) findViewById(R.id.your_turn_group);
                yourTurn.setVisibility(0);
                try {
                    yourTurnChallenges = ParcelableChallenge.fromArray(myturnArray,
                            (Enum) ChallengeStatus$ClassLookup.forName("o.\u03c2").getField("\u02cf").get(null));
                    showChallenges();
                } catch (JSONException e) {
                    yourTurn.setVisibility(8);
                    e.printStackTrace();
                }
            } else {
                ((LinearLayout) findViewById(R.id.your_turn_group)).setVisibility(8);
            }
        }

        OpponentData userData = QuizApplication.instance.userData;
        if (userData.topicMap == null) {
            topics = new ArrayList<>();
        } else {
            // Collections.sort uses the topics' natural ordering, and subList keeps at most the
            // first three.
            topics = new ArrayList(userData.topicMap.values());
            Collections.sort(topics);
            topics = topics.subList(0, Math.min(3, topics.size()));
        }

        // The count is at most 3 after truncation, so the group appears only with exactly three
        // topics. For example, five favourites are cut to three and shown, while two favourites
        // fall through to the all-topics card.
        int windowHeight = topics.size();
        if (windowHeight >= 3) {
            ((LinearLayout) findViewById(R.id.my_topics_group)).setVisibility(0);
            windowHeight = Math.min(3, windowHeight);
            int[] widgets = new int[] {
                    R.id.first_my_topics_btn,
                    R.id.second_my_topics_btn,
                    R.id.third_my_topics_btn };
            WidgetBinder$6.bindTopics(this, topics, widgets, windowHeight);
            TopicButton button = (TopicButton) findViewById(R.id.all_my_topics_btn);
            button.setTitleAndIcon("All Favorite Topics",
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_expand_black));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View button) {
                    Intent intent = new Intent(HomeActivity.this, MyTopicsActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
        } else {
            // Fallback card listing every topic in the profile; showFeed shows the same card when
            // there are no events.
            TopicCard card = (TopicCard) findViewById(R.id.all_topics_group);
            card.setBackgroundColor(getResources().getColor(R.color.turquoise));
            card.setVisibility(0);
            Profile profile = QuizApplication.instance.profile;
            card.setTopics(new ArrayList<>(profile.topics.values()));
        }
        JSONArray events = launch.optJSONArray("events");
        showFeed(events);

        showFeatured(launch.optJSONObject("featured"));
        // Reuses unclaimedArray for the "notifications" array. A parse failure is only logged and
        // does not stop the rest of the population.
        unclaimedArray = launch.optJSONArray("notifications");
        try {
            SessionCleaner.processNotifications(unclaimedArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Calls the base implementation directly, because this class overrides onContentLoaded
        // with an empty body.
        super.onContentLoaded();
        trackScreen("Home");
        if (this.indicatorsHelper != null) {
            // The refresh and the new layout listener let the indicators re-measure the sections
            // that were just shown or hidden.
            this.indicatorsHelper.refresh();
            HomeIndicators indicators = this.indicatorsHelper;
            indicators.stackScroll.getViewTreeObserver().addOnGlobalLayoutListener(new HomeIndicators$2(indicators));
        }
        // Clears the cache so the launch JSON is used only once. The next resume without fresh
        // data logs FETCH_HOME_LAUNCH and shows loading.
        QuizApplication.getInstance().setCachedConfig(null);
    }

    @CacheOperation(value = "ALL_NOTIFICATIONS_RECEIVED")
    public void receivedNotifications(JSONArray unclaimed)
            throws IllegalAccessException, NoSuchFieldException, JSONException {
        JSONObject unclaimedObject;
        boolean deleted;
        if (unclaimed != null) {
            if (this.yourTurnChallenges == null) {
                this.yourTurnChallenges = new ArrayList();
            }
            int size = unclaimed.length();
            for (int i = 0; i < size; i++) {
                unclaimedObject = unclaimed.getJSONObject(i);
                String type = unclaimedObject.getString("type");
                if (type.equals(NotificationType.CHALLENGE_REQUESTED.wireName)) {
                    deleted = unclaimedObject.getJSONObject("topic").getBoolean("deleted");
                    // The duplicate check keeps repeated notification batches from adding the same
                    // game twice. For example, a second batch with game "g1" already in the list
                    // adds nothing.
                    if (!hasChallenge(unclaimedObject.getString("game_id")) && !deleted) {
                        ParcelableChallenge challenge = new ParcelableChallenge(unclaimedObject,
                                (Enum) ChallengeStatus$ClassLookup.forName("o.\u03c2").getField("\u02cf").get(null));
                        this.yourTurnChallenges.add(challenge);
                    }
                }
            }
        }
        // This handler can show the group but never hides it; the press handlers do the hiding.
        if (this.yourTurnChallenges != null && this.yourTurnChallenges.size() > 0) {
            findViewById(R.id.your_turn_group).setVisibility(0);
            showChallenges();
        }
        onNotificationsUpdated();
    }

    /**
     * Linear scan over the your-turn list comparing gameId. sentID comes from getString, so it is
     * not null here.
     */
    private boolean hasChallenge(String sentID) {
        int size = this.yourTurnChallenges.size();
        String id;
        for (int i = 0; i < size; i++) {
            id = ((ChallengeItem) this.yourTurnChallenges.get(i)).gameId;
            if (sentID.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private boolean isNewUser = false;

    /**
     * Needs "presentation" with "header" and "color_rgb" (red, green, blue) plus a "topics" array.
     * Any missing key throws JSONException, which hides the whole group.
     */
    private void showFeatured(JSONObject featured) {
        if (featured != null && 0 < featured.length()) {
            try {
                JSONObject presentation = featured.getJSONObject("presentation");
                String title = presentation.getString("header");
                JSONObject color = presentation.getJSONObject("color_rgb");
                // Builds an opaque colour. For example, red 255, green 128, blue 0 gives
                // 0xFFFF8000.
                int rgb = Color.rgb(color.getInt("red"), color.getInt("green"), color.getInt("blue"));
                JSONArray topicsArray = featured.getJSONArray("topics");

                int topicsCount = topicsArray.length();
                List topics = new ArrayList();
                for (int i = 0; i < topicsCount; i++) {
                    topics.add(new Topic(null, topicsArray.getJSONObject(i)));
                }
                LinearLayout featuredGroup = (LinearLayout) findViewById(R.id.featured_group);
                featuredGroup.setVisibility(0);
                featuredGroup.setBackgroundColor(rgb);
                ((TextView) findViewById(R.id.featured_group_title))
                        .setText(title.toUpperCase(Locale.US));
                // At most three topics are bound, however many arrive.
                int widgetsNumber = Math.min(3, topicsCount);
                int[] widgets = new int[] {
                        R.id.first_featured_btn,
                        R.id.second_featured_btn,
                        R.id.third_featured_btn };
                WidgetBinder$6.bindTopics(this, topics, widgets, widgetsNumber);
                // Expands the first featured widget once for a new user. Clearing the flag stops a
                // later population from expanding it again.
                if (this.isNewUser) {
                    ((TopicWidget) findViewById(R.id.first_featured_btn).findViewById(R.id.view)).expand();
                    this.isNewUser = false;
                }
                // Hides the slots without a topic. For example, two topics give widgetsNumber 2,
                // so only the third slot is hidden.
                for (int j = widgetsNumber; j < 3; j++) {
                    TopicWidgetListWrapper topicWrapper = (TopicWidgetListWrapper) findViewById(widgets[j]);
                    topicWrapper.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                findViewById(R.id.featured_group).setVisibility(8);
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.featured_group).setVisibility(8);
        }
    }

    /**
     * Drops results owned by the current user, binds up to three, and decides whether the group
     * and the "all" button are shown.
     */
    private void showUnviewedResults() {
        boolean isMineOwner;
        String myId = QuizApplication.instance.userData.id;
        int i = 0;
        // The index advances only when nothing is removed, so adjacent matches are not skipped.
        // For owners [me, me, other], i stays at 0 through two removals, then moves to 1 and the
        // loop ends with one item.
        while (i < this.unviewedResults.size()) {
            isMineOwner = myId.equals(((ChallengeItem) this.unviewedResults.get(i)).ownerId);
            if (isMineOwner) {
                this.unviewedResults.remove(i);
            } else {
                i++;
            }
        }
        int[] widgets =
                new int[] { R.id.first_unviewed_btn, R.id.second_unviewed_btn, R.id.third_unviewed_btn };
        int color = getResources().getColor(R.color.orange);
        int size = this.unviewedResults.size();
        int widgetsNumber = Math.min(3, size);
        WidgetBinder$4.bindUnviewed(this, this.unviewedResults, widgets, widgetsNumber, color);
        TopicButton button = (TopicButton) findViewById(R.id.all_unviewed_btn);
        LinearLayout unviewedGroup = (LinearLayout) findViewById(R.id.unviewed_group);
        // With no results left, the group's visibility is left as it was.
        if (size == 0) {
            return;
        }
        // For up to three results, the group is shown, the empty slots and the "all" button are
        // hidden, and no "all" button is needed.
        if (size <= 3) {
            unviewedGroup.setVisibility(0);
            for (int j = widgetsNumber; j < 3; j++) {
                TopicWidgetChallengeListWrapper button2 = (TopicWidgetChallengeListWrapper) findViewById(widgets[j]);
                button2.setVisibility(8);
            }
            button.setVisibility(8);
        } else if (3 < size) {
            unviewedGroup.setVisibility(0);
            button.setTitleAndIcon("All Unviewed Results",
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_expand_black));
            final HomeActivity activity = this;
            // The list is copied when clicked, so it reflects removals made since binding. Each
            // element is cast to ParcelableChallenge, and any other ChallengeItem subtype would
            // throw ClassCastException.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View button) {
                    ArrayList resumableChallenges = new ArrayList();
                    Iterator iterator = activity.unviewedResults.iterator();
                    while (iterator.hasNext()) {
                        resumableChallenges.add((ParcelableChallenge) (ChallengeItem) iterator.next());
                    }
                    Intent intent = new Intent(activity, UnviewedResultsActivity.class);
                    intent.putParcelableArrayListExtra("EXTRA_WIDGET_DATA", resumableChallenges);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
        }
    }

    /**
     * Binds up to three your-turn challenges. A "View All" button appears only for more than
     * three.
     */
    private void showChallenges() {
        int size = this.yourTurnChallenges.size();
        int widgetCount = Math.min(3, size);
        int[] widgets = new int[] {
                R.id.first_challenge_btn,
                R.id.second_challenge_btn,
                R.id.third_challenge_btn };
        int color = getResources().getColor(R.color.red);
        WidgetBinder$4.bindChallenges(this, this.yourTurnChallenges, widgets, widgetCount, color);
        TopicButton button = (TopicButton) findViewById(R.id.all_challenges_btn);
        if (size <= 3) {
            button.setVisibility(8);
            return;
        }
        button.setVisibility(0);
        button.setTitleAndIcon("View All Challenges",
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_solvotec_inactive_black));
        final HomeActivity activity = this;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                Intent intent = new Intent(activity, ChallengesActivity.class);
                // Opens the challenges list for a result with request code 256; the result arrives
                // in onActivityResult.
                activity.startActivityForResult(intent, 256);
                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * Builds at most eight feed rows from the events, skipping any event whose topic_slug belongs
     * to a hidden topic. With no events, it hides the feed and shows the all-topics card instead.
     */
    private void showFeed(final JSONArray events) throws Throwable {
        List eventList;
        JSONObject outerObject;
        String statusType;
        Enum statusTypeEnum;
        if (events != null && events.length() > 0) {
            LinearLayout feedGroup = (LinearLayout) findViewById(R.id.feed_group);
            feedGroup.setVisibility(0);
            LinearLayout feedList = (LinearLayout) findViewById(R.id.feed_items_list);
            // Clears earlier rows so repeated populations do not stack duplicate items.
            feedList.removeAllViews();
            int eventsCount = events.length();

            try {
                eventList = new ArrayList(8);
                // Stops after eight accepted events, but keeps reading past hidden ones. For
                // example, with events 3 and 5 hidden, the first ten events can still fill eight
                // rows.
                for (int i = 0; i < eventsCount && eventList.size() != 8; i++) {
                    JSONObject outerObject2 = events.getJSONObject(i);
                    boolean containsTopic = outerObject2.has("topic_slug");
                    if (containsTopic) {
                        boolean isHidden = TopicInfo.fromSlug(outerObject2.getString("topic_slug")).hidden;
                        if (isHidden) {
                            continue;
                        }
                    }
                    eventList.add(outerObject2);
                }
                int eventListCount = eventList.size();
                LayoutInflater inflater =
                        (LayoutInflater) getSystemService("layout_inflater");
                for (int i = 0; i < eventListCount; i++) {
                    outerObject = (JSONObject) eventList.get(i);
                    statusType = outerObject.getString("type");
                    // The feed event type is resolved by name at runtime
                    try {
                        Object[] f = new Object[] { statusType };
                        // The event type is turned into an enum by a reflective static call.
                        // Rethrowing getCause() surfaces the exception the lookup itself threw, so
                        // an IllegalArgumentException from it reaches the catch below and hides
                        // the feed.
                        statusTypeEnum = (Enum) FeedEventType$ClassLookup.forName("o.\uff72")
                                .getMethod("\u02ca", String.class).invoke(null, f);
                    } catch (Throwable e1) {
                        throw e1.getCause();
                    }

                    // Identity comparison with an enum constant fetched by name. The matching type
                    // gets a MatchFeedItem, and every other type gets a generic FeedItem that
                    // receives the enum.
                    if (statusTypeEnum == FeedEventType$ClassLookup.forName("o.\uff72").getField("\u1fbe").get(null)) {
                        MatchFeedItem matchItem = new MatchFeedItem(this);
                        matchItem.setData(outerObject);
                        feedList.addView(matchItem);
                    } else {
                        FeedItem item = new FeedItem(this);
                        item.setEventData(this, statusTypeEnum, outerObject);
                        feedList.addView(item);
                    }
                    if (i < eventListCount + 1) {
                        inflater.inflate(R.layout.layout_divider_line_dark, feedList, true);
                    }
                }
                // Compares the raw event count, hidden events included. Ten events with three
                // hidden show seven rows, and the button still appears because 10 > 8.
                if (eventsCount > 8) {
                    Drawable drawable = getResources().getDrawable(R.drawable.button_background_small);
                    TextView moreEvents = (TextView) findViewById(R.id.feed_more_btn);
                    // View.setBackground exists only from API 16 (JELLY_BEAN); older devices use
                    // the deprecated setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        moreEvents.setBackgroundDrawable(drawable);
                    } else {
                        moreEvents.setBackground(drawable);
                    }
                    moreEvents.setVisibility(0);
                    final HomeActivity activity = this;
                    moreEvents.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View button) {
                            Intent intent = new Intent(activity, FeedActivity.class);
                            // Passes the full, unfiltered events array as a string under "events
                            // json".
                            intent.putExtra("events json", events.toString());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    });
                }
            } catch (IllegalArgumentException e) {
                feedGroup.setVisibility(8);
                e.printStackTrace();
            } catch (JSONException e) {
                feedGroup.setVisibility(8);
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.feed_group).setVisibility(8);
            TopicCard card = (TopicCard) findViewById(R.id.all_topics_group);
            card.setBackgroundColor(getResources().getColor(R.color.turquoise));
            card.setVisibility(0);
            Profile profile = QuizApplication.instance.profile;
            card.setTopics(new ArrayList<>(profile.topics.values()));
        }
    }

    /**
     * Static accessors give other classes read access to these private fields.
     */
    public static LoaderAnimationWidget getProgressWidget(HomeActivity activity) {
        return activity.progressWidget;
    }

    public static GameServiceHelper getGameServiceHelper(HomeActivity activity) {
        return activity.gameServiceHelper;
    }

    /**
     * Initialized during construction, so it already refers to this activity when onCreate hands
     * it to the scroll view.
     */
    private RefreshableScrollView.ActivityHolder scrollCallback = new RefreshableScrollView.ActivityHolder(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification intent delivered to an existing instance goes through the same call as a
        // notification launch in onCreate.
        CustomEventAdapter.if_.ˊ(intent, this);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            AnalyticsInit.init();
            FeatureKey activityKey = FeatureKey.ACTIVITY;

            // The app state constant and its handler are resolved by name at runtime
            Object activeObj = AppState$ClassLookup.forName("o.\u0283").getField("\u02cb").get(null);
            try {
                Object[] data = new Object[] {activeObj};
                // Invokes a static method with a constant of its own type, both found by name;
                // getCause() unwraps the exception the method threw.
                AppState$ClassLookup.forName("o.\u0283")
                        .getMethod("\u02cb", AppState$ClassLookup.forName("o.\u0283")).invoke(null, data);
            } catch (Throwable e) {
                throw e.getCause();
            }
            UpdateChecker.register(this, QuizApplication.instance.hockeyAppId, new UpdateListener() {
                @Override
                public final boolean isActive() {
                    return true;
                }
            });
            Analytics2.track(UiEvent.MENU_MUSIC);
            // Registration comes before any event is logged below or inside populateHome; onPause
            // undoes it.
            DbCacheRegistry.register((Object) this);
            // Suggested topics are requested only while extras is null or empty. A reply with at
            // least one tag fills it, and later resumes then skip the request.
            if (QuizApplication.getInstance().extras == null
                    || QuizApplication.getInstance().extras.isEmpty()) {
                DbCacheRegistry.logEvent("REQUEST_SUGGESTED_TOPICS", new Object[0]);
            }
            populateHome();
            ContextInitializer.initialize(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @CacheOperation(value = "HOME_LAUNCH_RECEIVED")
    public void setHomeData(JSONObject launch) throws Throwable {
        if (launch != null) {
            QuizApplication.getInstance().setCachedConfig(launch);
            QuizApplication.instance.setServerTime(launch.optString("current_time"));
            populateHome();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsInit.init();
        FeatureKey activityKey = FeatureKey.ACTIVITY;
        // Mirrors the registration done in onResume.
        DbCacheRegistry.unregister((Object) this);
    }

    @Override
    public final void prepareForNavigation() {
        DrawerLayout mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Same right-drawer lookup as the top-bar button (5 is Gravity.RIGHT), but the drawer is
        // passed to ᐝ instead.
        View rightDrawer = mDrawer.ˊ(5);
        if (rightDrawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity RIGHT");
        }
        mDrawer.ᐝ(rightDrawer);
    }

    @CacheOperation(value = "SUGGESTED_TOPICS_RECEIVED")
    public void onSuggestedTopicsReceived(JSONObject suggestedTopics) {
        QuizApplication application = QuizApplication.instance;
        application.extras = new HashMap();
        try {
            JSONObject suggestions = suggestedTopics.getJSONObject("topics");
            Iterator tags = suggestions.keys();
            while (tags.hasNext()) {
                String tag = (String)tags.next();
                JSONArray topicsArray = suggestions.getJSONArray(tag);

                int topicCount = topicsArray.length();
                List topics = new ArrayList();
                for (int i = 0; i < topicCount; i++) {
                    topics.add(topicsArray.getString(i));
                }
                application.extras.put(tag, topics);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onContentLoaded() {
    }

    @CacheOperation(value = "ENSURE_DRAWER_IS_VISIBLE_IN_SCROLLVIEW")
    public void ensureDrawerIsVisible(ScrollView scrollView, View drawer) {
        AbstractTopicWidget.ensureDrawerVisibleInScrollView(scrollView, drawer);
    }

    @CacheOperation(value = "MYTURN_CHALLENGE_PRESSED")
    public void onChallengeReject(String match, ChallengeItem challenge) {
        this.yourTurnChallenges.remove(challenge);
        if (this.yourTurnChallenges.size() == 0) {
            findViewById(R.id.your_turn_group).setVisibility(8);
            return;
        }
        int windowCount = this.yourTurnChallenges.size();
        int[] widgets = new int[] {
                R.id.first_challenge_btn,
                R.id.second_challenge_btn,
                R.id.third_challenge_btn };
        if (windowCount < widgets.length) {
            ((TopicWidgetChallengeListWrapper) findViewById(widgets[windowCount])).setVisibility(8);
        }
        showChallenges();
    }

    @CacheOperation(value = "UNVIEWED_RESULT_PRESSED")
    public void onUnviewedEsultViewed(String result, ChallengeItem challenge) {
        this.unviewedResults.remove(challenge);
        if (this.unviewedResults.size() == 0) {
            findViewById(R.id.unviewed_group).setVisibility(8);
            return;
        }
        showUnviewedResults();
    }

    @Override
    public final void setActivePanel(OverlayPanel panel) {
        this.activePanel = panel;
    }

    @Override
    public final void clearActivePanel() {
        this.activePanel = null;
    }

    @Override
    public void onBackPressed() {
        // Falls back to normal back navigation when no panel is open or the panel refuses to
        // close.
        if (this.activePanel == null || !this.activePanel.canClose()) {
            super.onBackPressed();
            return;
        }
        Overlay overlay = this.activePanel;
        // The panel's view is removed from its container before close() is called.
        overlay.container.removeView(overlay.view);
        overlay.close();
    }

    @Override
    public final void enableGameService() {
        // Saves the flag that onCreate reads when it next creates the game service helper.
        Analytics.setFlag("is_gameservice_on", true);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including request 256 from the challenges list, is forwarded with its
        // request and result codes.
        this.gameServiceHelper.handleActivityResult(requestCode, resultCode);
    }

    // Rethrows a checked throwable from a method that cannot declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so the throwable is rethrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
