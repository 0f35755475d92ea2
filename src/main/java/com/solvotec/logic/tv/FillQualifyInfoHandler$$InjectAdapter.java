/*
 * Provides FillQualifyInfoHandler instances to the Dagger 1 object graph. attach asks the Linker
 * for one binding per constructor argument. Each binding is keyed by type name, and qualified
 * arguments are also keyed by their qualifier. getDependencies reports these bindings so the graph
 * can link them. get reads each value and calls the constructor. attach must run before get,
 * because every field stays null until then.
 */
package com.solvotec.logic.tv;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tv.api.CastingService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class FillQualifyInfoHandler$$InjectAdapter extends Binding<FillQualifyInfoHandler> implements Provider<FillQualifyInfoHandler> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<Router> router;
  private Binding<PlayerManager> playerManager;
  private Binding<PictureChooser> pictureChooser;
  private Binding<TopicQualifyPreferences> topicQualifyPreferences;
  private Binding<CastingService> castingService;
  private Binding<FeedService> feedService;
  private Binding<Scheduler> mainScheduler;
  private Binding<Context> context;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;

  public FillQualifyInfoHandler$$InjectAdapter() {
    // The first key is used to provide instances and the second, with the "members/" prefix, is
    // used for member injection. false marks the binding as not a singleton, so each get builds a
    // new handler.
    super("com.solvotec.logic.tv.FillQualifyInfoHandler", "members/com.solvotec.logic.tv.FillQualifyInfoHandler", false, FillQualifyInfoHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The requesting class is passed so that a missing binding is reported against
    // FillQualifyInfoHandler. The class loader is used to find the adapter of the requested type.
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", FillQualifyInfoHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FillQualifyInfoHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FillQualifyInfoHandler.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", FillQualifyInfoHandler.class, getClass().getClassLoader());
    topicQualifyPreferences = (Binding<TopicQualifyPreferences>) linker.requestBinding("com.solvotec.logic.topics.TopicQualifyPreferences", FillQualifyInfoHandler.class, getClass().getClassLoader());
    castingService = (Binding<CastingService>) linker.requestBinding("com.solvotec.service.model.tv.api.CastingService", FillQualifyInfoHandler.class, getClass().getClassLoader());
    feedService = (Binding<FeedService>) linker.requestBinding("com.solvotec.service.model.feed.api.FeedService", FillQualifyInfoHandler.class, getClass().getClassLoader());
    // Qualified parameters carry the qualifier in the key, e.g. @MainScheduler Scheduler becomes
    // "@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler".
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", FillQualifyInfoHandler.class, getClass().getClassLoader());
    // As with the scheduler, the qualifier is part of the key, so only a Context bound with that
    // qualifier satisfies it.
    context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", FillQualifyInfoHandler.class, getClass().getClassLoader());
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", FillQualifyInfoHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only constructor dependencies are listed. injectMembersBindings stays empty because the
    // handler has no injected fields.
    getBindings.add(analyticsManager);
    getBindings.add(router);
    getBindings.add(playerManager);
    getBindings.add(pictureChooser);
    getBindings.add(topicQualifyPreferences);
    getBindings.add(castingService);
    getBindings.add(feedService);
    getBindings.add(mainScheduler);
    getBindings.add(context);
    getBindings.add(topBarWidgetAdapter);
  }

  @Override
  public FillQualifyInfoHandler get() {
    // Arguments are passed in the constructor's parameter order, and a fresh handler is built on
    // every call.
    FillQualifyInfoHandler result = new FillQualifyInfoHandler(analyticsManager.get(), router.get(), playerManager.get(), pictureChooser.get(), topicQualifyPreferences.get(), castingService.get(), feedService.get(), mainScheduler.get(), context.get(), topBarWidgetAdapter.get());
    return result;
  }

}
