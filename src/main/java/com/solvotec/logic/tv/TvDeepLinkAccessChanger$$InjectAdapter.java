/*
 * Supplies TvDeepLinkAccessChanger instances to the Dagger 1 graph. attach requests one binding
 * per constructor argument, with the scheduler keyed by its qualifier. getDependencies lists those
 * eight bindings, and get reads each one and calls the constructor in parameter order. A new
 * instance is built on each get.
 */
package com.solvotec.logic.tv;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.BannerAdHolder;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.api.TopicsService;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class TvDeepLinkAccessChanger$$InjectAdapter extends Binding<TvDeepLinkAccessChanger> implements Provider<TvDeepLinkAccessChanger> {
  private Binding<FeatureAccessHelper> featureAccessHelper;
  private Binding<Router> router;
  private Binding<TopicsService> topicsService;
  /**
   * Holds the BannerAdHolder binding, which is passed as the fourth constructor argument.
   */
  private Binding<BannerAdHolder> moPubAdDestroyer;
  private Binding<AdvertisementManager> advertisementManager;
  private Binding<Scheduler> mainScheduler;
  private Binding<TvDeepLinkPreferences> tvDeepLinkPreferences;
  private Binding<PlayerManager> playerManager;

  public TvDeepLinkAccessChanger$$InjectAdapter() {
    // false means the binding is not a singleton, so each call to get yields a separate changer.
    super("com.solvotec.logic.tv.TvDeepLinkAccessChanger", "members/com.solvotec.logic.tv.TvDeepLinkAccessChanger", false, TvDeepLinkAccessChanger.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The requesting class is passed so that lookup
    // errors name TvDeepLinkAccessChanger.
    featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    topicsService = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    moPubAdDestroyer = (Binding<BannerAdHolder>) linker.requestBinding("com.solvotec.logic.BannerAdHolder", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    // Only a Scheduler bound with the MainScheduler qualifier matches this key.
    mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    // TvDeepLinkPreferences is in this package and is requested by its plain type name, with no
    // qualifier.
    tvDeepLinkPreferences = (Binding<TvDeepLinkPreferences>) linker.requestBinding("com.solvotec.logic.tv.TvDeepLinkPreferences", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TvDeepLinkAccessChanger.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // injectMembersBindings is left empty because the changer gets everything through its
    // constructor.
    getBindings.add(featureAccessHelper);
    getBindings.add(router);
    getBindings.add(topicsService);
    getBindings.add(moPubAdDestroyer);
    getBindings.add(advertisementManager);
    getBindings.add(mainScheduler);
    getBindings.add(tvDeepLinkPreferences);
    getBindings.add(playerManager);
  }

  @Override
  public TvDeepLinkAccessChanger get() {
    // Arguments must stay in the constructor's order, with featureAccessHelper first and
    // playerManager last.
    TvDeepLinkAccessChanger result = new TvDeepLinkAccessChanger(featureAccessHelper.get(), router.get(), topicsService.get(), moPubAdDestroyer.get(), advertisementManager.get(), mainScheduler.get(), tvDeepLinkPreferences.get(), playerManager.get());
    return result;
  }

}
