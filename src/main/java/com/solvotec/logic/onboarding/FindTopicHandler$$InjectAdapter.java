/*
 * Lets Dagger build a FindTopicHandler and then inject the members its base class declares. attach
 * resolves ten constructor bindings plus one members binding for BaseIconsRowCardHandler.
 * getDependencies reports the ten as value dependencies and the base-class binding separately as a
 * members-injection dependency. get constructs the handler from the ten values and then runs
 * injectMembers, which hands the whole job to the base-class binding. attach must run before get
 * or injectMembers, since every binding field is null until then.
 */
package com.solvotec.logic.onboarding;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A {@link Binding binding} that can instantiate a
 * {@link FindTopicHandler} and {@linkplain #injectMembers inject} its members.
 */
public final class FindTopicHandler$$InjectAdapter extends Binding<FindTopicHandler>
        implements Provider<FindTopicHandler>, MembersInjector<FindTopicHandler> {

  /**
   * The first ten fields feed constructor parameters. The last one only injects members into an
   * already built object.
   */
  private Binding<Router> routerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Scheduler> mainSchedulerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<InjectableSignUpEventWrapper> signUpEventWrapperBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;
  private Binding<BaseIconsRowCardHandler> baseCardMembersBinding;

  public FindTopicHandler$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call constructs a new
    // handler. The members key is what a caller requests to inject an existing FindTopicHandler.
    super("com.solvotec.logic.onboarding.FindTopicHandler", "members/com.solvotec.logic.onboarding.FindTopicHandler", false, FindTopicHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FindTopicHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FindTopicHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", FindTopicHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", FindTopicHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", FindTopicHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FindTopicHandler.class, getClass().getClassLoader());
    // The key places the MainScheduler qualifier before the type. This selects the scheduler bound
    // under that qualifier rather than an unqualified rx.Scheduler, matching the @MainScheduler
    // annotation on the constructor parameter.
    mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", FindTopicHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", FindTopicHandler.class, getClass().getClassLoader());
    signUpEventWrapperBinding = (Binding<InjectableSignUpEventWrapper>) linker.requestBinding("com.solvotec.logic.onboarding.InjectableSignUpEventWrapper", FindTopicHandler.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", FindTopicHandler.class, getClass().getClassLoader());
    // The members/ prefix requests the superclass's field-injection binding, not a way to
    // construct one. This request also passes two extra flags that the constructor bindings above
    // do not.
    baseCardMembersBinding = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", FindTopicHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The ten constructor bindings are reported as values the handler needs in order to exist.
    getBindings.add(routerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(mainSchedulerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(signUpEventWrapperBinding);
    getBindings.add(imgixHandlerBinding);
    // The base-class binding is reported apart from the others because it is used only to fill
    // fields of an existing object, not to supply a value.
    injectMembersBindings.add(baseCardMembersBinding);
  }

  @Override
  public FindTopicHandler get() {
    // Construction finishes before base-class members are injected. The FindTopicHandler
    // constructor, including its subscribeToSelections call, therefore cannot rely on anything the
    // base class receives by injection.
    FindTopicHandler result = new FindTopicHandler(routerBinding.get(), translationHandlerBinding.get(), topicsManagerBinding.get(), errorHandlerBinding.get(), iconsRowFactoryBinding.get(), playerManagerBinding.get(), mainSchedulerBinding.get(), trackingNavigationInfoBinding.get(), signUpEventWrapperBinding.get(), imgixHandlerBinding.get());
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(FindTopicHandler object) {
    // Every injected member comes from the base-class binding; nothing specific to
    // FindTopicHandler is injected here.
    baseCardMembersBinding.injectMembers(object);
  }

}
