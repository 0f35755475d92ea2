/*
 * Drives the people-discover filter scene: it fills the scene's adapter with distance choices and
 * followed topics, checks applied filters, and asks for location permission when the nearby
 * distance is picked. onCreateScene must run before onStartScene, because it stores the adapter
 * and reads the firstOpen flag from the arguments. firstOpen then decides whether the top bar's
 * functionality button is disabled while the scene is shown, and what
 * wasDiscoverScenePopulatedBeforeFilterWasOpened reports. Applied or cancelled filters are passed
 * to the DiscoverSceneHandler before the router pops this scene off the stack.
 */
package com.solvotec.logic.discover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.discover.DiscoverSceneHandler;
import com.solvotec.ui.discover.FilterDiscoverScene;
import com.solvotec.ui.discover.FilterDiscoverSceneAdapter;
import com.solvotec.ui.discover.FilterDiscoverSceneHandler;
import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.discover.entity.FilterDistance;
import com.solvotec.ui.popupnotifications.PermissionPopup;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import common.ClassRegistry;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.logic.location.LocationHelper;
import javax.inject.Inject;
import common.PermissionCompat;
import common.PermissionPopupCallback;
import common.Player;
import com.solvotec.service.model.player.PlayerManager;
import app.events.Topic;

public class FilterDiscoverHandler implements FilterDiscoverSceneHandler {

    /**
     * Set by onCreateScene and null until then, so onStartScene depends on that call having
     * happened.
     */
    private FilterDiscoverSceneAdapter adapter;
    private final Router router;
    private final DiscoverSceneHandler discoverSceneHandler;
    private final PlayerManager playerManager;
    private final LocationHelper locationHelper;
    private final PermissionHandler permissionHandler;
    private final TranslationHandler translationHandler;
    private final Context context;
    private final Bundler bundler;
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    private final FlavoredAccessHelper flavoredAccessHelper;
    /**
     * True when the scene arguments mark this as the first opening of the people filter;
     * onStartScene, onStopScene and wasDiscoverScenePopulatedBeforeFilterWasOpened all read it.
     */
    private boolean firstOpen;

    static {
        ClassRegistry.register(FilterDiscoverHandler.class);
    }

    @Inject
    public FilterDiscoverHandler(Router router, DiscoverSceneHandler discoverSceneHandler, PlayerManager playerManager, LocationHelper locationHelper, PermissionHandler permissionHandler, TranslationHandler translationHandler, Context context, Bundler bundler, TopBarWidgetAdapter topBarWidgetAdapter, FlavoredAccessHelper flavoredAccessHelper) {
        this.router = router;
        this.discoverSceneHandler = discoverSceneHandler;
        this.playerManager = playerManager;
        this.locationHelper = locationHelper;
        this.permissionHandler = permissionHandler;
        this.translationHandler = translationHandler;
        this.context = context;
        this.bundler = bundler;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.flavoredAccessHelper = flavoredAccessHelper;
    }

    @Override
    public void onDestroyScene() {
        //do nothing
    }

    @Override
    public void onUserCancelled() {
        // The discover scene learns of the cancel before this scene is popped, and no new filter
        // is set.
        discoverSceneHandler.onUserCancelApplyingFilter();
        router.popFromStack();
    }

    @Override
    public void onUserAppliedFilter(FilterDiscoverUi filterDiscoverUi, FilterDiscoverUi currentFilter) {
        // A NEARBY filter needs a last known location. Without one, an error dialog is shown and
        // the scene stays open with the filter not applied.
        if (filterDiscoverUi.distance == FilterDistance.NEARBY && locationHelper.getLastKnownLocation() == null) {
            AbstractSolvoTecDialog errorDialog = new ErrorDialog().setText(R.string.solvotec_dialog_text_error_with_parameter)
                    .setParams(translationHandler.translate("[[people-scene.location-error]]"))
                    .setTracker(FilterDiscoverHandler.class, "onUserAppliedFilter", "null location");
            router.showSolvoTecDialog(errorDialog);
        } else {
            discoverSceneHandler.setNewFilter(filterDiscoverUi);
            router.popFromStack();

            // The flag lives in private preferences named after FilterDiscoverScene. It is written
            // only while it is still false, so later applies skip the write.
            SharedPreferences prefs = context.getSharedPreferences(FilterDiscoverScene.class.getName(), Context.MODE_PRIVATE);
            if (!prefs.getBoolean("Did show filter choose dialog", false))
                prefs.edit().putBoolean("Did show filter choose dialog", true).apply();
        }
    }

    @Override
    public void onStartScene() {
        // Choices are built in a fixed order: NEARBY when isNearbyEnabled returns true, STATE only
        // when the player has a location with a region, then COUNTRY and WORLD always. For
        // example, with nearby disabled and no region the list is [COUNTRY, WORLD].
        List<FilterDistance> filterDistances = new ArrayList<>();
        if (flavoredAccessHelper.isNearbyEnabled(context))
            filterDistances.add(FilterDistance.NEARBY);
        Player player = playerManager.getPlayer();
        if (player != null && player.location != null && player.location.hasRegion())
            filterDistances.add(FilterDistance.STATE);
        filterDistances.add(FilterDistance.COUNTRY);
        filterDistances.add(FilterDistance.WORLD);

        adapter.setDistances(filterDistances.toArray(new FilterDistance[filterDistances.size()]));
        ArrayList<TopicListUi> topicsList = buildTopicList();
        adapter.addableTopics(topicsList);
        // On a first open the button is disabled here and enabled again in onStopScene, so the two
        // calls pair up.
        if (firstOpen)
            topBarWidgetAdapter.disableFunctionalityButton();
    }

    @Override
    public void onStopScene() {
        if (firstOpen)
            topBarWidgetAdapter.enableFunctionalityButton();
    }

    @Override
    public void onSetTopBar() {
        discoverSceneHandler.onSetTopBar();
    }

    @Override
    public void onCreateScene(Object sceneAdapterInterface, Bundle arguments) {
        adapter = (FilterDiscoverSceneAdapter) sceneAdapterInterface;
        firstOpen = bundler.isDiscoverPeopleFilterFirstOpen(arguments);
    }

    /**
     * Produces one TopicListUi per followed topic, in the order getFollowedTopics returns them.
     * Each entry's level label is translated from the player's level in that topic. An empty
     * followed list gives an empty result.
     */
    private ArrayList buildTopicList() {
        List<Topic> topicList = playerManager.getFollowedTopics();
        ArrayList<TopicListUi> names = new ArrayList<>();
        for (Topic t : topicList) {
            int level = playerManager.getLevelInTopic(t.slug);
            String lvl = translationHandler.translate("[[filter-people.topic-level]]", level);
            names.add(new TopicListUi(t.slug, t.name, t.getCategory(), t.iconUrl, t.description, lvl, t.numberOfFollowers));
        }
        return names;
    }

    @Override
    public boolean wasDiscoverScenePopulatedBeforeFilterWasOpened() {
        // The scene counts as already populated whenever this was not the first opening of the
        // filter.
        return !firstOpen;
    }

    @Override
    public void onDistanceChanged(FilterDistance distance) {
        // Any other distance, or NEARBY when the permission is already granted, needs no action
        // here.
        if (distance == FilterDistance.NEARBY && !permissionHandler.permissionState.isNearbyGranted()) {
            // Explain the location permission first if needed, otherwise ask for it directly
            if (PermissionCompat.shouldShowRationale(permissionHandler.activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                permissionHandler.notificationHandler.showNotificationCard(new PermissionPopup(new PermissionPopupCallback(permissionHandler), 9));
                return;
            }
            // Reached only when no rationale is needed, so coarse location is requested directly.
            PermissionCompat.requestPermissions(permissionHandler.activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 1);
        }
    }
}
