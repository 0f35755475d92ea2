/*
 * Lets Dagger 1 build ProfileHandler objects: attach looks up thirteen bindings by key,
 * getDependencies reports them, and get constructs the handler from twelve of them before
 * injecting members. The thirteenth is a members binding for TimelineHandler, applied to the new
 * handler only after its constructor returns, so fields filled that way are not yet set while the
 * constructor runs. attach must be called before get or injectMembers, because every binding field
 * is null until then.
 */
package com.solvotec.logic.profile;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class ProfileHandler$$InjectAdapter extends Binding<ProfileHandler> implements MembersInjector<ProfileHandler>, Provider<ProfileHandler> {
  private Binding<Router> routerBinding;
  private Binding<TopBarWidgetAdapter> topBarBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<ProfileCardFactory> cardFactoryBinding;
  private Binding<FeedStore> feedManagerBinding;
  private Binding<FeedItemFactory> feedItemFactoryBinding;
  private Binding<PlayerStore> playerStoreBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<RotationSceneHandler> rotationBinding;
  private Binding<AdvertisementManager> advertisementBinding;
  private Binding<TranslationHandler> translationBinding;
  private Binding<TimelineHandler> timelineBinding;

  public ProfileHandler$$InjectAdapter() {
    // NOT_SINGLETON means each get call returns a new ProfileHandler rather than a shared one.
    super("com.solvotec.logic.profile.ProfileHandler", "members/com.solvotec.logic.profile.ProfileHandler", NOT_SINGLETON, ProfileHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ProfileHandler.class, getClass().getClassLoader());
    topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ProfileHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", ProfileHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ProfileHandler.class, getClass().getClassLoader());
    cardFactoryBinding = (Binding<ProfileCardFactory>) linker.requestBinding("com.solvotec.logic.profile.ProfileCardFactory", ProfileHandler.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", ProfileHandler.class, getClass().getClassLoader());
    feedItemFactoryBinding = (Binding<FeedItemFactory>) linker.requestBinding("com.solvotec.logic.feed.FeedItemFactory", ProfileHandler.class, getClass().getClassLoader());
    playerStoreBinding = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", ProfileHandler.class, getClass().getClassLoader());
    // A qualified key: the annotation prefix selects the Scheduler bound under @MainScheduler,
    // matching the annotated constructor parameter, rather than an unqualified Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ProfileHandler.class, getClass().getClassLoader());
    rotationBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", ProfileHandler.class, getClass().getClassLoader());
    advertisementBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", ProfileHandler.class, getClass().getClassLoader());
    translationBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ProfileHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that injects TimelineHandler's members, not one that
    // constructs a TimelineHandler; injectMembers uses it, the constructor call does not.
    timelineBinding = (Binding<TimelineHandler>) linker.requestBinding("members/com.solvotec.logic.TimelineHandler", ProfileHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(topBarBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(cardFactoryBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(feedItemFactoryBinding);
    getBindings.add(playerStoreBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(rotationBinding);
    getBindings.add(advertisementBinding);
    getBindings.add(translationBinding);
    injectMembersBindings.add(timelineBinding);
  }

  @Override
  public ProfileHandler get() {
    // The argument order must match the twelve parameters of the ProfileHandler constructor.
    ProfileHandler result = new ProfileHandler(routerBinding.get(), topBarBinding.get(), errorHandlerBinding.get(), playerManagerBinding.get(), cardFactoryBinding.get(), feedManagerBinding.get(), feedItemFactoryBinding.get(), playerStoreBinding.get(), schedulerBinding.get(), rotationBinding.get(), advertisementBinding.get(), translationBinding.get());
    // Member injection runs after construction, so the handler is fully set up only once this
    // returns.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileHandler object) {
    timelineBinding.injectMembers(object);
  }

}
