/*
 * Builds AboutTopicHandler instances for the Dagger 1 object graph through its constructor, with
 * no field injection. The linker first calls attach to resolve one binding per constructor
 * parameter. It then reads getDependencies to learn which bindings must be ready before this one.
 * Each later call to get asks every stored binding for its value and passes the eleven values to a
 * new handler. The stored bindings are the only state shared between these steps, so attach must
 * run before get.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class AboutTopicHandler$$InjectAdapter extends Binding<AboutTopicHandler> implements Provider<AboutTopicHandler> {
  /**
   * Each field holds the binding for one constructor parameter and stays null until attach runs.
   */
  private Binding<Context> contextBinding;
  private Binding<Router> routerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<ImgixHandler> imgixHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<RotationSceneHandler> rotationSceneHandlerBinding;
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<AbManager> abManagerBinding;
  private Binding<TopicsService> topicsServiceBinding;

  /**
   * The first string is the provide key, the second the members-injection key, and false marks the
   * binding as not a singleton, so every get yields a new handler.
   */
  public AboutTopicHandler$$InjectAdapter() {
    super("com.solvotec.logic.topic.AboutTopicHandler", "members/com.solvotec.logic.topic.AboutTopicHandler", false, AboutTopicHandler.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", AboutTopicHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", AboutTopicHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", AboutTopicHandler.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", AboutTopicHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", AboutTopicHandler.class, getClass().getClassLoader());
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", AboutTopicHandler.class, getClass().getClassLoader());
    rotationSceneHandlerBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", AboutTopicHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", AboutTopicHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", AboutTopicHandler.class, getClass().getClassLoader());
    abManagerBinding = (Binding<AbManager>) linker.requestBinding("com.solvotec.logic.abtesting.AbManager", AboutTopicHandler.class, getClass().getClassLoader());
    topicsServiceBinding = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", AboutTopicHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(imgixHandlerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(rotationSceneHandlerBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(abManagerBinding);
    getBindings.add(topicsServiceBinding);
  }

  @Override
  public AboutTopicHandler get() {
    return new AboutTopicHandler(contextBinding.get(), routerBinding.get(), errorHandlerBinding.get(), imgixHandlerBinding.get(), bundlerBinding.get(), schedulerBinding.get(), rotationSceneHandlerBinding.get(), trackingNavigationInfoBinding.get(), analyticsManagerBinding.get(), abManagerBinding.get(), topicsServiceBinding.get());
  }

}
