/*
 * Registers DataModule's provider methods with a Dagger 1 object graph. contributeBindings puts
 * one ProvidesBinding per provider method into the BindingsGroup under a string key: the type
 * name, with a qualifier annotation and a slash in front when there is one. During linking, each
 * binding's attach asks the Linker for the bindings of its method's parameters and keeps them in
 * fields. getDependencies reports those same bindings for graph validation, and get pulls a value
 * from each one and calls the module method. So attach must run before get. Keys such as
 * Application, Gson, ImgixHandler and the PublicApi OkHttpClient are requested here but not
 * contributed, so the full graph must bind them.
 */
package com.solvotec.logic.base.module;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.location.LocationHelper;
import com.solvotec.logic.map.MapModule;
import com.solvotec.logic.notifications.NotificationHelper;
import com.solvotec.logic.login.FlavoredAccessHelper;
import com.solvotec.ui.ads.InterstitialAdFactory;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHandler;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.prefs.StringPreference;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import app.events.CacheStoreFactory;
import app.events.ImageCache;

/**
 * Module adapter that registers the provider bindings of {@link DataModule}.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  /**
   * Empty, so this module names no entry-point types of its own; the graph reaches its bindings
   * only through keys that other code requests.
   */
  private static final String[] INJECTS = {
  };

  /**
   * Passed as the static-injection list; an empty array means no class gets static fields injected
   * through this module.
   */
  private static final Class<?>[] EMPTY_CLASSES = new Class<?>[0];
  /**
   * Mirrors the includes attribute on DataModule; when this adapter is installed, the graph
   * installs these four modules with it.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] { ApiModule.class, MapModule.class, SettingsModule.class, StorageModule.class, };

  public DataModule$$ModuleAdapter() {
    // Arguments in order: module class, injects, static injections, overrides false (its bindings
    // do not replace existing ones), includes, complete false (unbound dependencies such as
    // Application are allowed at module level and resolved in the full graph), library true
    // (bindings no entry point uses are not reported).
    super(com.solvotec.logic.base.module.DataModule.class, INJECTS, EMPTY_CLASSES, false, INCLUDES, false, true);
  }

  @Override
  public DataModule newModule() {
    // Used when the graph must build the module itself; DataModule's only instance state is the
    // imgixHandler field, which providePicasso sets.
    return new DataModule();
  }

  @Override
  public void getBindings(BindingsGroup map, DataModule module) {
    // Delegates so there is a single registration path; the module instance passed in is the one
    // every binding below calls into, so all of them share its state.
    contributeBindings(map, module);
  }

  /**
   * Registers every provider binding of the module.
   */
  public void contributeBindings(BindingsGroup map, final DataModule module) {
    // Each key string must match exactly the key a consumer's injection point produces; for
    // example @Named("dfp") becomes @javax.inject.Named(value=dfp)/ before the type name. A
    // mismatched string is not rejected here; the dependency just stays unresolved.
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new PicassoBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.PictureChooser", new PictureChooserBinding(module));
    // An injection of SharedPreferences without a qualifier always yields this binding; the seven
    // @Named variants that follow are separate keys backed by separate files.
    map.contributeProvidesBinding("android.content.SharedPreferences", new SharedPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=gcm-preferences)/android.content.SharedPreferences", new GcmIdPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=feed-sorting-preferences)/android.content.SharedPreferences", new FeedSortingPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=buy-another-product-notification-preferences)/android.content.SharedPreferences", new BuyAnotherProductNotificationPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=topic-qualify-preferences)/android.content.SharedPreferences", new TopicQualifyPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=has-been-deep-linked-to-tv)/android.content.SharedPreferences", new TvDeepLinkedPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=play-along-onboarding-preferences)/android.content.SharedPreferences", new PlayAlongOnboardingPreferencesBinding(module));
    map.contributeProvidesBinding("@javax.inject.Named(value=onboarding-network-home-preferences)/android.content.SharedPreferences", new NetworkHomePreferencesBinding(module));
    // Qualifiers without members appear with empty parentheses, as in AuthCookiePreference(); the
    // same form holds for the other cookie, device-id and feature preference keys.
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.AuthCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", new AuthCookiePreferenceBinding(module));
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.SecurityCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", new SecurityCookiePreferenceBinding(module));
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.DeviceId()/com.solvotec.ui.core.prefs.StringPreference", new DeviceIdPreferenceBinding(module));
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.FeatureSampleFeed()/com.solvotec.ui.core.prefs.BooleanPreference", new SampleFeedPreferenceBinding(module));
    map.contributeProvidesBinding("@com.solvotec.ui.annotations.LiveChatWarning()/com.solvotec.ui.core.prefs.BooleanPreference", new LiveChatWarningPreferenceBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.notifications.NotificationHelper", new NotificationHelperBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.location.LocationHelper", new LocationHelperBinding(module));
    // An unqualified File key, so any plain File injection point, including IronBankBinding's
    // third dependency, receives the store cache directory.
    map.contributeProvidesBinding("java.io.File", new CacheDirectoryBinding(module));
    // Consumers reach this binding by the key com.solvotec.store.ironbank.IronBank; its get
    // returns the CacheStoreFactory built by provideIronBank.
    map.contributeProvidesBinding("com.solvotec.store.ironbank.IronBank", new IronBankBinding(module));
    // The version code is bound as a qualified Integer; the int from provideVersionCode is boxed
    // when VersionCodeBinding.get returns it.
    map.contributeProvidesBinding("@com.solvotec.annotations.VersionCode()/java.lang.Integer", new VersionCodeBinding(module));
    // Consumers reach this binding by the key com.solvotec.logic.game.matchup.ImageDownloader; its
    // get returns the ImageCache built by provideImageDownloader.
    map.contributeProvidesBinding("com.solvotec.logic.game.matchup.ImageDownloader", new ImageDownloaderBinding(module));
    map.contributeProvidesBinding("com.solvotec.logic.login.FlavoredAccessHelper", new FlavoredAccessHelperBinding(module));
    map.contributeProvidesBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", new ImgixDeviceMetricsHelperBinding(module));
    // Named dfp: an injection point needs @Named("dfp") on InterstitialAdFactory to receive this
    // factory.
    map.contributeProvidesBinding("@javax.inject.Named(value=dfp)/com.solvotec.ui.ads.InterstitialAdFactory", new DfpInterstitialAdFactoryBinding(module));
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class PicassoBinding extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    /**
     * The module whose provider method get calls; every binding made in contributeBindings holds
     * the same instance.
     */
    private final DataModule module;
    
    /**
     * Null until attach runs; calling get or getDependencies earlier would dereference null.
     */
    private Binding<Application> applicationBinding;
    /**
     * Bound to the PublicApi-qualified client key, not an unqualified OkHttpClient, so Picasso
     * downloads through that client.
     */
    private Binding<OkHttpClient> okHttpClientBinding;
    private Binding<ImgixHandler> imgixHandlerBinding;

    public PicassoBinding(DataModule module) {
      // Arguments: the provided key; true to mark it singleton, so the graph caches the first
      // Picasso and later requests get that one; and the module and method names that identify
      // where the binding comes from.
      super("com.squareup.picasso.Picasso", true, "com.solvotec.logic.base.module.DataModule", "providePicasso");
      this.module = module;
      // Library bindings are exempt from the unused-binding check, which matches library = true on
      // the module.
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // DataModule.class tells the Linker which module needs the key if it is missing, and this
      // class's loader is used to find bindings for it.
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
      imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", DataModule.class, getClass().getClassLoader());
    }

    /**
     * Must list exactly the bindings attach requested, so graph validation sees Picasso's real
     * dependencies; leaving one out hides it from those checks.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
      getBindings.add(okHttpClientBinding);
      getBindings.add(imgixHandlerBinding);
    }

    @Override
    public Picasso get() {
      // Each dependency resolves through its own binding, so a singleton dependency hands back its
      // cached instance. The argument order must match providePicasso(Application, OkHttpClient,
      // ImgixHandler).
      return module.providePicasso(applicationBinding.get(), okHttpClientBinding.get(), imgixHandlerBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class PictureChooserBinding extends ProvidesBinding<PictureChooser> implements Provider<PictureChooser> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;
    /**
     * The same ImgixHandler key as in PicassoBinding, so both consumers receive what that one
     * binding yields.
     */
    private Binding<ImgixHandler> imgixHandlerBinding;

    public PictureChooserBinding(DataModule module) {
      // Singleton: one PictureChooser per graph, built on the first request.
      super("com.solvotec.logic.PictureChooser", true, "com.solvotec.logic.base.module.DataModule", "providePictureChooser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
      getBindings.add(imgixHandlerBinding);
    }

    @Override
    public PictureChooser get() {
      // The order matches providePictureChooser(Application, ImgixHandler).
      return module.providePictureChooser(applicationBinding.get(), imgixHandlerBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class SharedPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    /**
     * The only dependency; the file name comes from provideSharedPreferences, not from this key.
     */
    private Binding<Application> applicationBinding;

    public SharedPreferencesBinding(DataModule module) {
      // This unqualified key is the one the cookie, device-id and feature preferences request
      // below. They therefore all share the "solvotec-2.0" file.
      super("android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Runs once per graph because of the singleton flag; later requests reuse the returned
      // SharedPreferences.
      return module.provideSharedPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class GcmIdPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public GcmIdPreferencesBinding(DataModule module) {
      // This key differs from the unqualified one only by its Named prefix, yet it resolves to a
      // different file.
      super("@javax.inject.Named(value=gcm-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideGcmIdPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the file named gcm, kept apart from solvotec-2.0.
      return module.provideGcmIdPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class FeedSortingPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public FeedSortingPreferencesBinding(DataModule module) {
      // Singleton under the feed-sorting-preferences qualifier; the file behind it is
      // feed-sorting.
      super("@javax.inject.Named(value=feed-sorting-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideFeedSortingPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the feed-sorting file, created on first access by the platform if absent.
      return module.provideFeedSortingPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class BuyAnotherProductNotificationPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public BuyAnotherProductNotificationPreferencesBinding(DataModule module) {
      // The qualifier string here must match the @Named value on
      // provideBuyAnotherProductNotificationPreferences and at every injection point.
      super("@javax.inject.Named(value=buy-another-product-notification-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideBuyAnotherProductNotificationPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the buy-another-product-notification file.
      return module.provideBuyAnotherProductNotificationPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class TopicQualifyPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public TopicQualifyPreferencesBinding(DataModule module) {
      // Singleton under topic-qualify-preferences; the file behind it is topic-qualify.
      super("@javax.inject.Named(value=topic-qualify-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideTopicQualifyPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the topic-qualify file.
      return module.provideTopicQualifyPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class TvDeepLinkedPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public TvDeepLinkedPreferencesBinding(DataModule module) {
      // The qualifier value has-been-deep-linked-to-tv differs from the file name tv-deep-linked;
      // injection matches on the qualifier, so renaming only the file leaves injection points
      // working but loses stored values.
      super("@javax.inject.Named(value=has-been-deep-linked-to-tv)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideTvDeepLinkedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the tv-deep-linked file.
      return module.provideTvDeepLinkedPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class PlayAlongOnboardingPreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public PlayAlongOnboardingPreferencesBinding(DataModule module) {
      // The qualifier and the file name (play-along-onboarding) are independent; changing either
      // one does not change the other.
      super("@javax.inject.Named(value=play-along-onboarding-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "providePlayAlongOnboardingPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the play-along-onboarding file.
      return module.providePlayAlongOnboardingPreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class NetworkHomePreferencesBinding extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public NetworkHomePreferencesBinding(DataModule module) {
      // The qualifier onboarding-network-home-preferences maps to the file network-home.
      super("@javax.inject.Named(value=onboarding-network-home-preferences)/android.content.SharedPreferences", true, "com.solvotec.logic.base.module.DataModule", "provideNetworkHomePreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public SharedPreferences get() {
      // Returns the network-home file.
      return module.provideNetworkHomePreferences(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class AuthCookiePreferenceBinding extends ProvidesBinding<StringPreference> implements Provider<StringPreference> {
    private final DataModule module;
    
    /**
     * Requests the unqualified SharedPreferences key, so this preference uses the same file as the
     * other String and Boolean preference bindings.
     */
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public AuthCookiePreferenceBinding(DataModule module) {
      super("@com.solvotec.logic.base.api.AuthCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.DataModule", "provideAuthCookiePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    @Override
    public StringPreference get() {
      // provideAuthCookiePreference wraps that shared file with the cookie_token key.
      return module.provideAuthCookiePreference(sharedPreferencesBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class SecurityCookiePreferenceBinding extends ProvidesBinding<StringPreference> implements Provider<StringPreference> {
    private final DataModule module;
    
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public SecurityCookiePreferenceBinding(DataModule module) {
      super("@com.solvotec.logic.base.api.SecurityCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.DataModule", "provideSecurityCookiePreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The same unqualified file as the auth cookie; only the stored key differs.
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    @Override
    public StringPreference get() {
      // Wraps the shared file under security_cookie_token.
      return module.provideSecurityCookiePreference(sharedPreferencesBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class DeviceIdPreferenceBinding extends ProvidesBinding<StringPreference> implements Provider<StringPreference> {
    private final DataModule module;
    
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public DeviceIdPreferenceBinding(DataModule module) {
      super("@com.solvotec.logic.base.api.DeviceId()/com.solvotec.ui.core.prefs.StringPreference", true, "com.solvotec.logic.base.module.DataModule", "provideDeviceIdPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The unqualified SharedPreferences again, so the device id lives beside the cookies.
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    @Override
    public StringPreference get() {
      // Wraps the shared file under device_id; as a singleton, every injection sees the same
      // StringPreference object.
      return module.provideDeviceIdPreference(sharedPreferencesBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class SampleFeedPreferenceBinding extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final DataModule module;
    
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public SampleFeedPreferenceBinding(DataModule module) {
      super("@com.solvotec.logic.base.api.FeatureSampleFeed()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.DataModule", "provideSampleFeedPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // A BooleanPreference over the same shared file as the string preferences.
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    @Override
    public BooleanPreference get() {
      // Wraps the shared file under feature_sample_feed.
      return module.provideSampleFeedPreference(sharedPreferencesBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class LiveChatWarningPreferenceBinding extends ProvidesBinding<BooleanPreference> implements Provider<BooleanPreference> {
    private final DataModule module;
    
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public LiveChatWarningPreferenceBinding(DataModule module) {
      super("@com.solvotec.ui.annotations.LiveChatWarning()/com.solvotec.ui.core.prefs.BooleanPreference", true, "com.solvotec.logic.base.module.DataModule", "provideLiveChatWarningPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The unqualified SharedPreferences, so this flag lives in the same file as the others.
      sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sharedPreferencesBinding);
    }

    @Override
    public BooleanPreference get() {
      // Wraps the shared file under seen_live_chat_warning.
      return module.provideLiveChatWarningPreference(sharedPreferencesBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class NotificationHelperBinding extends ProvidesBinding<NotificationHelper> implements Provider<NotificationHelper> {
    private final DataModule module;

    /**
     * No attach or getDependencies override, since provideNotificationHelper takes no parameters
     * and there is nothing to link.
     */
    public NotificationHelperBinding(DataModule module) {
      super("com.solvotec.logic.notifications.NotificationHelper", true, "com.solvotec.logic.base.module.DataModule", "provideNotificationHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public NotificationHelper get() {
      // provideNotificationHelper returns the DEFAULT constant, so every call yields the same
      // object whether cached or not.
      return module.provideNotificationHelper();
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class LocationHelperBinding extends ProvidesBinding<LocationHelper> implements Provider<LocationHelper> {
    private final DataModule module;

    public LocationHelperBinding(DataModule module) {
      // Singleton, with no dependencies to link.
      super("com.solvotec.logic.location.LocationHelper", true, "com.solvotec.logic.base.module.DataModule", "provideLocationHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public LocationHelper get() {
      // Returns the DEFAULT constant from provideLocationHelper.
      return module.provideLocationHelper();
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class CacheDirectoryBinding extends ProvidesBinding<File> implements Provider<File> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public CacheDirectoryBinding(DataModule module) {
      // Any File injection point without a qualifier receives this directory.
      super("java.io.File", true, "com.solvotec.logic.base.module.DataModule", "provideCacheDirectory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public File get() {
      // Yields the store subdirectory of the app cache dir; the directory is not created here.
      return module.provideCacheDirectory(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class IronBankBinding extends ProvidesBinding<CacheStoreFactory> implements Provider<CacheStoreFactory> {
    private final DataModule module;
    
    /**
     * Gson is requested but not contributed by this adapter, so another module in the graph must
     * bind it.
     */
    private Binding<Gson> gsonBinding;
    private Binding<Integer> versionCodeBinding;
    private Binding<File> fileBinding;

    public IronBankBinding(DataModule module) {
      // Singleton: one CacheStoreFactory per graph, fixed to the version code and directory read
      // on first request.
      super("com.solvotec.store.ironbank.IronBank", true, "com.solvotec.logic.base.module.DataModule", "provideIronBank");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DataModule.class, getClass().getClassLoader());
      // The qualified Integer that VersionCodeBinding provides; when the version lookup fails, the
      // factory receives 0.
      versionCodeBinding = (Binding<Integer>) linker.requestBinding("@com.solvotec.annotations.VersionCode()/java.lang.Integer", DataModule.class, getClass().getClassLoader());
      // The unqualified File key resolves to CacheDirectoryBinding's store directory.
      fileBinding = (Binding<File>) linker.requestBinding("java.io.File", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(gsonBinding);
      getBindings.add(versionCodeBinding);
      getBindings.add(fileBinding);
    }

    @Override
    public CacheStoreFactory get() {
      // The order here is gson, version, file, while provideIronBank hands them to
      // CacheStoreFactory as version, directory, gson; changing the module method's parameters
      // means changing this call too.
      return module.provideIronBank(gsonBinding.get(), versionCodeBinding.get(), fileBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class VersionCodeBinding extends ProvidesBinding<Integer> implements Provider<Integer> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;

    public VersionCodeBinding(DataModule module) {
      // Singleton, so the package manager is queried once per graph.
      super("@com.solvotec.annotations.VersionCode()/java.lang.Integer", true, "com.solvotec.logic.base.module.DataModule", "provideVersionCode");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
    }

    @Override
    public Integer get() {
      // The int from provideVersionCode is boxed to Integer here; a failed lookup arrives as 0.
      return module.provideVersionCode(applicationBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class ImageDownloaderBinding extends ProvidesBinding<ImageCache> implements Provider<ImageCache> {
    private final DataModule module;
    
    private Binding<Application> applicationBinding;
    /**
     * The same PublicApi-qualified client key that PicassoBinding requests.
     */
    private Binding<OkHttpClient> okHttpClientBinding;

    public ImageDownloaderBinding(DataModule module) {
      // Singleton: one ImageCache per graph.
      super("com.solvotec.logic.game.matchup.ImageDownloader", true, "com.solvotec.logic.base.module.DataModule", "provideImageDownloader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.OkHttpClient", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(applicationBinding);
      getBindings.add(okHttpClientBinding);
    }

    @Override
    public ImageCache get() {
      // Builds the cache over the questions subdirectory of the external cache dir, using the
      // shared client.
      return module.provideImageDownloader(applicationBinding.get(), okHttpClientBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class FlavoredAccessHelperBinding extends ProvidesBinding<FlavoredAccessHelper> implements Provider<FlavoredAccessHelper> {
    private final DataModule module;

    public FlavoredAccessHelperBinding(DataModule module) {
      // The false flag makes the graph call get on every injection instead of caching the first
      // result.
      super("com.solvotec.logic.login.FlavoredAccessHelper", false, "com.solvotec.logic.base.module.DataModule", "provideFlavoredAccessHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public FlavoredAccessHelper get() {
      // Each call gives a new FlavoredAccessHelper.Default.
      return module.provideFlavoredAccessHelper();
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class ImgixDeviceMetricsHelperBinding extends ProvidesBinding<ImgixDeviceMetricsHelper> implements Provider<ImgixDeviceMetricsHelper> {
    private final DataModule module;
    
    /**
     * Requests the handler type, not the helper; provideImgixDpiHelper returns that handler object
     * under the helper key.
     */
    private Binding<ImgixDeviceMetricsHandler> handlerBinding;

    public ImgixDeviceMetricsHelperBinding(DataModule module) {
      // Not singleton, so each request calls get; whether callers share an instance depends on how
      // the handler's own binding is scoped.
      super("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", false, "com.solvotec.logic.base.module.DataModule", "provideImgixDpiHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      handlerBinding = (Binding<ImgixDeviceMetricsHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHandler", DataModule.class, getClass().getClassLoader());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(handlerBinding);
    }

    @Override
    public ImgixDeviceMetricsHelper get() {
      // Returns the handler object unchanged.
      return module.provideImgixDpiHelper(handlerBinding.get());
    }
  }

  /**
   * Binding backed by a provider method of {@link com.solvotec.logic.base.module.DataModule}.
   */
  public static final class DfpInterstitialAdFactoryBinding extends ProvidesBinding<InterstitialAdFactory> implements Provider<InterstitialAdFactory> {
    private final DataModule module;

    public DfpInterstitialAdFactoryBinding(DataModule module) {
      // Not singleton: every injection point gets a new InterstitialAd.Default.Factory.
      super("@javax.inject.Named(value=dfp)/com.solvotec.ui.ads.InterstitialAdFactory", false, "com.solvotec.logic.base.module.DataModule", "provideDummyDfpAdInterstitialAdapterFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public InterstitialAdFactory get() {
      // Delegates to provideDummyDfpAdInterstitialAdapterFactory, which builds a fresh factory
      // each time.
      return module.provideDummyDfpAdInterstitialAdapterFactory();
    }
  }
}
