/*
 * Registers FeedModule's one provider, which yields a FeedStore under the FeedManager key. The
 * binding resolves four keys in attach: the feed service, a qualified boolean preference, shared
 * preferences and a disk cache factory. It reports them in getDependencies and passes them to
 * provideFeedManager in get. The key string differs from the value's type, so dependents must
 * request it by that exact string.
 */
package com.solvotec.logic.base.module;

import android.content.SharedPreferences;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.service.model.feed.FeedServiceModule;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter that contributes the bindings of {@link FeedModule}.
 */
public final class FeedModule$$ModuleAdapter extends ModuleAdapter<FeedModule> {
  private static final String[] injectableTypes = new String[] {
  };
  private static final Class<?>[] staticInjections = new Class<?>[] {
  };
  /**
   * FeedServiceModule is loaded with this module, which is where the feed service key is expected
   * to come from.
   */
  private static final Class<?>[] includedModules = new Class<?>[] {
      FeedServiceModule.class
  };

  public FeedModule$$ModuleAdapter() {
    super(FeedModule.class, injectableTypes, staticInjections, false /*overrides*/,
        includedModules, false /*complete*/, true /*library*/);
  }

  public FeedModule newModule() {
    return new FeedModule();
  }

  public void getBindings(BindingsGroup map, FeedModule module) {
    // The key is the FeedManager name, the string dependents request.
    map.contributeProvidesBinding("com.solvotec.logic.feed.FeedManager", new FeedManagerBinding(module));
  }

  /**
   * The binding's value type is FeedStore, while its key is the FeedManager name; the linker
   * matches on the key string only.
   */
  public static final class FeedManagerBinding extends ProvidesBinding<FeedStore>
      implements Provider<FeedStore> {
    private final FeedModule module;
    private Binding<FeedService> feedServiceBinding;
    /**
     * Holds the preference bound under the FeatureSampleFeed qualifier, not a plain
     * BooleanPreference.
     */
    private Binding<BooleanPreference> featureSampleBinding;
    private Binding<SharedPreferences> sharedPreferencesBinding;
    private Binding<DiskCacheFactory> diskCacheBinding;

    public FeedManagerBinding(FeedModule module) {
      super("com.solvotec.logic.feed.FeedManager", true, "com.solvotec.logic.base.module.FeedModule", "provideFeedManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      feedServiceBinding = (Binding<FeedService>) linker.requestBinding("com.solvotec.service.model.feed.api.FeedService", FeedModule.class, getClass().getClassLoader());
      // The "@...FeatureSampleFeed()/" prefix makes this key distinct from the unqualified
      // BooleanPreference key; it corresponds to the @FeatureSampleFeed parameter annotation on
      // provideFeedManager.
      featureSampleBinding = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.base.api.FeatureSampleFeed()/com.solvotec.ui.core.prefs.BooleanPreference", FeedModule.class, getClass().getClassLoader());
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", FeedModule.class, getClass().getClassLoader());
      diskCacheBinding = (Binding<DiskCacheFactory>) linker.requestBinding("com.solvotec.store.DiskCacheFactory", FeedModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All four keys are reported so graph checks cover the qualified preference as well.
      getBindings.add(feedServiceBinding);
      getBindings.add(featureSampleBinding);
      getBindings.add(sharedPreferencesBinding);
      getBindings.add(diskCacheBinding);
    }

    @Override
    public FeedStore get() {
      // The arguments follow provideFeedManager's parameter order: service, qualified preference,
      // shared preferences, disk cache factory.
      return module.provideFeedManager(feedServiceBinding.get(), featureSampleBinding.get(), sharedPreferencesBinding.get(), diskCacheBinding.get());
    }
  }
}
