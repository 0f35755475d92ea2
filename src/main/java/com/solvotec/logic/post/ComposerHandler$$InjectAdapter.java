/*
 * Builds ComposerHandler instances for a Dagger 1 object graph through constructor injection. The
 * graph first calls attach, which asks the Linker for one binding per constructor argument by
 * string key and keeps each in a field. getDependencies then reports all eighteen bindings so the
 * graph can link and check them. get pulls a value from each binding and calls the constructor.
 * The fields stay null until attach has run, so get and getDependencies rely on that call order.
 */
package com.solvotec.logic.post;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

import rx.Scheduler;

 /**
  * Serves both as the graph's Binding for ComposerHandler and as a javax.inject Provider, so any
  * holder of a Provider<ComposerHandler> gets its instance through get.
  */
 public final class ComposerHandler$$InjectAdapter extends Binding<ComposerHandler>
    implements Provider<ComposerHandler> {
    /**
     * One binding per ComposerHandler constructor parameter, set by attach and read by get.
     */
    private Binding<Player> playerBinding;
    private Binding<TopicsManager> topicsManagerBinding;
    private Binding<CameraHelper> cameraHelperBinding;
    private Binding<FeedStore> feedManagerBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<Picasso> picassoBinding;
    private Binding<SolvoTecErrorHandler> errorHandlerBinding;
    private Binding<Router> routerBinding;
    private Binding<URLValidator> urlValidatorBinding;
    private Binding<PictureChooser> pictureChooserBinding;
    private Binding<FeedItemActionTracker> analyticsBinding;
    private Binding<RotationSceneHandler> rotationHandlerBinding;
    private Binding<AbManager> abManagerBinding;
    private Binding<TopBarWidgetAdapter> topBarAdapterBinding;
    private Binding<StringPreference> topicNameBinding;
    private Binding<StringPreference> topicSlugBinding;
    private Binding<Scheduler> schedulerBinding;
    private Binding<Context> contextBinding;

     /**
      * The first key is used to provide the type and the members/ key for members injection. The
      * false argument marks the binding as not a singleton, so each get builds a new
      * ComposerHandler. ComposerHandler.class is recorded as the class that required it.
      */
     public ComposerHandler$$InjectAdapter() {
        super("com.solvotec.logic.post.ComposerHandler", "members/com.solvotec.logic.post.ComposerHandler", false, ComposerHandler.class);
    }

     @Override public void attach(Linker linker) {
        playerBinding = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", ComposerHandler.class, getClass().getClassLoader());
        topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", ComposerHandler.class, getClass().getClassLoader());
        cameraHelperBinding = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", ComposerHandler.class, getClass().getClassLoader());
        feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", ComposerHandler.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ComposerHandler.class, getClass().getClassLoader());
        picassoBinding = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ComposerHandler.class, getClass().getClassLoader());
        errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", ComposerHandler.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ComposerHandler.class, getClass().getClassLoader());
        urlValidatorBinding = (Binding<URLValidator>) linker.requestBinding("com.solvotec.logic.URLValidator", ComposerHandler.class, getClass().getClassLoader());
        pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", ComposerHandler.class, getClass().getClassLoader());
        analyticsBinding = (Binding<FeedItemActionTracker>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", ComposerHandler.class, getClass().getClassLoader());
        rotationHandlerBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", ComposerHandler.class, getClass().getClassLoader());
        abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", ComposerHandler.class, getClass().getClassLoader());
        topBarAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ComposerHandler.class, getClass().getClassLoader());
        // Both preferences share the StringPreference type, so only the TopicNamePrefs and
        // TopicSlugPrefs qualifiers in these keys keep them apart. Swapping the keys would swap
        // topic name and slug inside the handler.
        topicNameBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicNamePrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerHandler.class, getClass().getClassLoader());
        topicSlugBinding = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.post.sharedprefs.TopicSlugPrefs()/com.solvotec.ui.core.prefs.StringPreference", ComposerHandler.class, getClass().getClassLoader());
        // The MainScheduler and ForActivity qualifiers pick the scheduler and Context that match
        // the annotated constructor parameters.
        schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ComposerHandler.class, getClass().getClassLoader());
        contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", ComposerHandler.class, getClass().getClassLoader());
    }

     /**
      * Every binding goes into getBindings because each one feeds the constructor. Nothing is
      * added to injectMembersBindings, since no field or method injection happens here. A new
      * constructor argument needs a field, an attach call and an entry here.
      */
     @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(playerBinding);
        getBindings.add(topicsManagerBinding);
        getBindings.add(cameraHelperBinding);
        getBindings.add(feedManagerBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(picassoBinding);
        getBindings.add(errorHandlerBinding);
        getBindings.add(routerBinding);
        getBindings.add(urlValidatorBinding);
        getBindings.add(pictureChooserBinding);
        getBindings.add(analyticsBinding);
        getBindings.add(rotationHandlerBinding);
        getBindings.add(abManagerBinding);
        getBindings.add(topBarAdapterBinding);
        getBindings.add(topicNameBinding);
        getBindings.add(topicSlugBinding);
        getBindings.add(schedulerBinding);
        getBindings.add(contextBinding);
    }

     @Override public ComposerHandler get() {
        ComposerHandler result = new ComposerHandler(playerBinding.get(), topicsManagerBinding.get(), cameraHelperBinding.get(), feedManagerBinding.get(), playerManagerBinding.get(), picassoBinding.get(), errorHandlerBinding.get(), routerBinding.get(), urlValidatorBinding.get(), pictureChooserBinding.get(), analyticsBinding.get(), rotationHandlerBinding.get(), abManagerBinding.get(), topBarAdapterBinding.get(), topicNameBinding.get(), topicSlugBinding.get(), schedulerBinding.get(), contextBinding.get());
        return result;
    }

}
