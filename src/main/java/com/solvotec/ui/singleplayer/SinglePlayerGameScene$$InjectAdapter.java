/*
 * Lets Dagger's linker create SinglePlayerGameScene objects and fill their thirteen injected
 * fields plus those inherited from BaseActivity. attach resolves one binding per field by
 * class-name key, and getDependencies reports them all as member-injection dependencies.
 * injectMembers copies each binding's value into the scene field of the same name, then delegates
 * to the BaseActivity members binding. get combines a no-argument construction with injectMembers.
 */
package com.solvotec.ui.singleplayer;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifestation of {@code SinglePlayerGameScene}'s dependencies.
 */
public final class SinglePlayerGameScene$$InjectAdapter extends Binding<SinglePlayerGameScene> implements MembersInjector<SinglePlayerGameScene>, Provider<SinglePlayerGameScene> {
  /**
   * Each of these fields holds the linker's binding for the scene field of the same name. They are
   * null until attach runs, and injectMembers dereferences them all, so attach must come first.
   */
  private Binding<Picasso> picasso;
  private Binding<TranslationHandler> translationHandler;
  private Binding<AudioPlayer> audioPlayer;
  private Binding<SinglePlayerAnimationHelper> animationHelper;
  private Binding<Router> router;
  private Binding<ConfettiManager> confettiManager;
  private Binding<ISinglePlayerGameLifecycleManager> singlePlayerGameLifecycleManager;
  private Binding<PopupNotificationsLayerAdapter> popupNotificationsLayerAdapter;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<PopupNotificationsLayer> popupNotificationsLayer;
  private Binding<TournamentManager> tournamentManager;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<AdFactoryProvider> adFactoryProvider;
  /**
   * Binding that injects the members declared by BaseActivity, resolved through a "members/" key
   * rather than a provide key.
   */
  private Binding<BaseActivity> supertype;

  public SinglePlayerGameScene$$InjectAdapter() {
    // The provide key is the bare class name and the members key adds the "members/" prefix. false
    // declares the binding not singleton, and get indeed returns a new scene on each call.
    super("com.solvotec.ui.singleplayer.SinglePlayerGameScene", "members/com.solvotec.ui.singleplayer.SinglePlayerGameScene", false, SinglePlayerGameScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Every request passes the scene class as the requiring type, and this adapter's class loader
    // so the class named by the string key can be loaded.
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SinglePlayerGameScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerGameScene.class, getClass().getClassLoader());
    audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", SinglePlayerGameScene.class, getClass().getClassLoader());
    animationHelper = (Binding<SinglePlayerAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", SinglePlayerGameScene.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SinglePlayerGameScene.class, getClass().getClassLoader());
    confettiManager = (Binding<ConfettiManager>) linker.requestBinding("com.solvotec.ui.core.ConfettiManager", SinglePlayerGameScene.class, getClass().getClassLoader());
    singlePlayerGameLifecycleManager = (Binding<ISinglePlayerGameLifecycleManager>) linker.requestBinding("com.solvotec.ui.singleplayer.ISinglePlayerGameLifecycleManager", SinglePlayerGameScene.class, getClass().getClassLoader());
    popupNotificationsLayerAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", SinglePlayerGameScene.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", SinglePlayerGameScene.class, getClass().getClassLoader());
    popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", SinglePlayerGameScene.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", SinglePlayerGameScene.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", SinglePlayerGameScene.class, getClass().getClassLoader());
    adFactoryProvider = (Binding<AdFactoryProvider>) linker.requestBinding("com.solvotec.ui.ads.AdFactoryProvider", SinglePlayerGameScene.class, getClass().getClassLoader());
    // Unlike the requests above, this one uses a "members/" key with two extra flags, asking only
    // for field injection of the superclass, not for a way to construct it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseActivity", SinglePlayerGameScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes to injectMembersBindings and none to getBindings, because constructing
    // the scene takes no arguments; this way the linker sees every field binding this adapter
    // relies on.
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(audioPlayer);
    injectMembersBindings.add(animationHelper);
    injectMembersBindings.add(router);
    injectMembersBindings.add(confettiManager);
    injectMembersBindings.add(singlePlayerGameLifecycleManager);
    injectMembersBindings.add(popupNotificationsLayerAdapter);
    injectMembersBindings.add(advertisementManager);
    injectMembersBindings.add(popupNotificationsLayer);
    injectMembersBindings.add(tournamentManager);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(adFactoryProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SinglePlayerGameScene get() {
    // Uses the no-argument constructor, so setup done at construction cannot rely on injected
    // fields; they are set only by the next line.
    SinglePlayerGameScene result = new SinglePlayerGameScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SinglePlayerGameScene object) {
    // Fields are assigned in declaration order, each from its binding's get, so whether an
    // instance is shared or fresh is decided by that binding, not here.
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.audioPlayer = audioPlayer.get();
    object.animationHelper = animationHelper.get();
    object.router = router.get();
    object.confettiManager = confettiManager.get();
    object.singlePlayerGameLifecycleManager = singlePlayerGameLifecycleManager.get();
    object.popupNotificationsLayerAdapter = popupNotificationsLayerAdapter.get();
    object.advertisementManager = advertisementManager.get();
    object.popupNotificationsLayer = popupNotificationsLayer.get();
    object.tournamentManager = tournamentManager.get();
    object.analyticsManager = analyticsManager.get();
    object.adFactoryProvider = adFactoryProvider.get();
    // Superclass fields are filled after the scene's own, so the whole chain of injected fields is
    // set by the time injectMembers returns.
    supertype.injectMembers(object);
  }
}
