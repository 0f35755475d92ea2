/*
 * Registers ApiModule's sixteen provider methods with Dagger's object graph under string keys and
 * declares the twenty modules it includes. The constructor passes the module's flags to
 * ModuleAdapter, newModule creates the module instance, and getBindings contributes one
 * ProvidesBinding per key, each holding that instance. Dagger then calls attach on each binding to
 * look up its dependencies from the Linker by key, getDependencies to report them while validating
 * the graph, and get to build the value by passing the dependencies' values to the matching
 * ApiModule method. A key with a qualifier prefix such as @...PublicApi()/ keeps two bindings of
 * the same type apart.
 */
package com.solvotec.logic.base.module;

import android.app.Application;
import android.content.Context;

import com.solvotec.service.model.home.HomeServiceModule;
import com.solvotec.Server;
import com.solvotec.logic.ApiRequestProfiler;
import com.solvotec.logic.LoginListener;
import app.events.HttpCacheManager;
import com.solvotec.logic.base.glu.module.GPNSModule;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.chat.ChatServiceModule;
import com.solvotec.service.model.dailyreward.DailyRewardServiceModule;
import com.solvotec.service.model.feed.SearchServiceModule;
import com.solvotec.service.model.game.GameServiceModule;
import com.solvotec.service.model.map.MapServiceModule;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.QuestServiceModule;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.tournamentreward.TournamentRewardServiceModule;
import com.solvotec.service.model.tv.TvModule;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.service.rest.ApiHeaders;
import com.solvotec.service.rest.SolvotecOkHttpInterceptor;
import com.solvotec.service.rest.SolvotecSSLSocketFactory;
import com.solvotec.service.rest.RestModule;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.net.CookieManager;
import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.Profiler;
import retrofit.RestAdapter;
import retrofit.client.Client;

/**
 * Registers the bindings declared by {@link ApiModule}.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * No entry points or static injections are declared, so the module only supplies bindings to
   * other code.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { RestModule.class, PlayerModule.class, TopicsModule.class, HomeServiceModule.class, WalletModule.class, FeedModule.class, GameServiceModule.class, ChatServiceModule.class, NotificationModule.class, MapServiceModule.class, SearchServiceModule.class, QuestionsModule.class, DailyRewardServiceModule.class, TvModule.class, QuestServiceModule.class, GPNSModule.class, TournamentModule.class, TournamentRewardServiceModule.class, ServerTimeModule.class, DailyChallengesModule.class };

  /**
   * complete=false lets bindings here depend on keys this module does not provide, such as
   * Application, Context and TranslationHandler. library=true keeps Dagger from reporting bindings
   * that no entry point uses.
   */
  public ApiModule$$ModuleAdapter() {
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        true /*library*/);
  }

  /**
   * Uses the no-argument constructor; the instance returned here is the one getBindings hands to
   * every binding.
   */
  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideBinding_OkHttpClientBinding(module));
    map.contributeProvidesBinding("com.squareup.okhttp.Cache", new ProvideBinding_CacheBinding(module));
    map.contributeProvidesBinding("app.events.HttpCacheManager", new ProvideBinding_CacheManagerBinding(module));
    // Same type as the unqualified Cache binding, kept separate by the @PublicApi prefix, so
    // injecting @PublicApi Cache gets the 90 MiB images cache instead of the 10 MiB responses
    // cache.
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.Cache", new ProvideBinding_PublicCacheBinding(module));
    map.contributeProvidesBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.OkHttpClient", new ProvideBinding_PublicOkClientBinding(module));
    map.contributeProvidesBinding("retrofit.client.Client", new ProvideBinding_ClientBinding(module));
    map.contributeProvidesBinding("com.solvotec.service.rest.ApiHeaders$LanguageProvider", new ProvideBinding_LanguageProviderBinding(module));
    map.contributeProvidesBinding("retrofit.RestAdapter$LogLevel", new ProvideBinding_LogLevelBinding(module));
    map.contributeProvidesBinding("retrofit.Endpoint", new ProvideBinding_EndpointBinding(module));
    map.contributeProvidesBinding("@com.solvotec.pusher.module.PusherAPIKey()/java.lang.String", new ProvideBinding_PusherKeyBinding(module));
    map.contributeProvidesBinding("com.solvotec.Server", new ProvideBinding_ServerBinding(module));
    map.contributeProvidesBinding("@com.solvotec.service.rest.SecurityCookie()/com.solvotec.service.rest.ApiCookie", new ProvideBinding_SecurityCookieBinding(module));
    map.contributeProvidesBinding("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", new ProvideBinding_AuthCookieBinding(module));
    map.contributeProvidesBinding("com.solvotec.service.model.player.PlayerManager$LoginListener", new ProvideBinding_LoginListenerBinding(module));
    map.contributeProvidesBinding("retrofit.Profiler", new ProvideBinding_ProfilerBinding(module));
    map.contributeProvidesBinding("com.solvotec.service.model.buffs.BuffsManager", new ProvideBinding_BuffsManagerBinding(module));
  }

  /**
   * A {@code Binding<Endpoint>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideEndpoint()}.
   */
  public static final class ProvideBinding_EndpointBinding extends ProvidesBinding<Endpoint>
      implements Provider<Endpoint> {
    /**
     * The module instance from getBindings; get calls into it each time Dagger needs a new value.
     */
    private final ApiModule module;

    public ProvideBinding_EndpointBinding(ApiModule module) {
      // The second argument true marks the binding as a singleton, so Dagger keeps the first value
      // get returns; the last two arguments name the module class and the method that provides the
      // value.
      super("retrofit.Endpoint", true, "com.solvotec.logic.base.module.ApiModule", "provideEndpoint");
      this.module = module;
      // Mirrors the module's library=true on the binding itself, so an unused binding raises no
      // error.
      setLibrary(true);
    }

    @Override
    public Endpoint get() {
      // No dependencies, so there is no attach or getDependencies override and the value comes
      // straight from the module.
      return module.provideEndpoint();
    }
  }

  /**
   * A {@code Binding<LogLevel>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideLogLevel()}.
   */
  public static final class ProvideBinding_LogLevelBinding extends ProvidesBinding<RestAdapter.LogLevel>
      implements Provider<RestAdapter.LogLevel> {
    private final ApiModule module;

    public ProvideBinding_LogLevelBinding(ApiModule module) {
      super("retrofit.RestAdapter$LogLevel", true, "com.solvotec.logic.base.module.ApiModule", "provideLogLevel");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RestAdapter.LogLevel get() {
      // Also dependency-free; the singleton flag means the log level is read from the module once.
      return module.provideLogLevel();
    }
  }

  /**
   * A {@code Binding<LanguageProvider>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideLanguageProvider()}.
   */
  public static final class ProvideBinding_LanguageProviderBinding extends ProvidesBinding<ApiHeaders.LanguageProvider>
      implements Provider<ApiHeaders.LanguageProvider> {
    private final ApiModule module;
    /**
     * Set in attach and null until then, so Dagger must link this binding before get runs.
     */
    private Binding<TranslationHandler> translationHandler;

    public ProvideBinding_LanguageProviderBinding(ApiModule module) {
      super("com.solvotec.service.rest.ApiHeaders$LanguageProvider", true, "com.solvotec.logic.base.module.ApiModule", "provideLanguageProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The cast is unchecked: the Linker returns a Binding for the key string, and only that
      // string decides which type comes back.
      translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets Dagger confirm it is bound and detect cycles when it
      // validates the graph.
      getBindings.add(translationHandler);
    }

    @Override
    public ApiHeaders.LanguageProvider get() {
      // Runs once because the binding is a singleton; the provider it returns keeps that
      // TranslationHandler for good.
      return module.provideLanguageProvider(translationHandler.get());
    }
  }

  /**
   * A {@code Binding<Client>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideClient()}.
   */
  public static final class ProvideBinding_ClientBinding extends ProvidesBinding<Client>
      implements Provider<Client> {
    private final ApiModule module;
    private Binding<OkHttpClient> okHttpClient;

    public ProvideBinding_ClientBinding(ApiModule module) {
      super("retrofit.client.Client", true, "com.solvotec.logic.base.module.ApiModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requesting the unqualified key means Retrofit calls go through the client with the bundled
      // certificates, cookie handler and interceptor.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
    }

    @Override
    public Client get() {
      // Takes the OkHttpClient singleton, so the Retrofit client and any other injection of
      // OkHttpClient share one connection pool and cache.
      return module.provideClient(okHttpClient.get());
    }
  }

  /**
   * A {@code Binding<OkHttpClient>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.providePublicOkClient()}.
   */
  public static final class ProvideBinding_PublicOkClientBinding extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final ApiModule module;
    /**
     * The Context is passed on to providePublicOkClient together with the public cache.
     */
    private Binding<Context> context;
    private Binding<Cache> publicCache;

    public ProvideBinding_PublicOkClientBinding(ApiModule module) {
      super("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.OkHttpClient", true, "com.solvotec.logic.base.module.ApiModule", "providePublicOkClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
      // Requests the @PublicApi cache; using the unqualified key here would put images into the 10
      // MiB responses cache.
      publicCache = (Binding<Cache>) linker.requestBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.Cache", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(publicCache);
    }

    @Override
    public OkHttpClient get() {
      // Argument order follows providePublicOkClient(Context, Cache).
      return module.providePublicOkClient(context.get(), publicCache.get());
    }
  }

  /**
   * A {@code Binding<Cache>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.providePublicCache()}.
   */
  public static final class ProvideBinding_PublicCacheBinding extends ProvidesBinding<Cache>
      implements Provider<Cache> {
    private final ApiModule module;
    /**
     * Application comes from a module outside this one, which the adapter's complete=false
     * permits.
     */
    private Binding<Application> application;

    public ProvideBinding_PublicCacheBinding(ApiModule module) {
      // Shares its dependency with the unqualified cache binding; only the qualifier, the key and
      // the ApiModule method differ.
      super("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.Cache", true, "com.solvotec.logic.base.module.ApiModule", "providePublicCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public Cache get() {
      // The singleton flag keeps a single Cache object for the images directory.
      return module.providePublicCache(application.get());
    }
  }

  /**
   * A {@code Binding<HttpCacheManager>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideCacheManager()}.
   */
  public static final class ProvideBinding_CacheManagerBinding extends ProvidesBinding<HttpCacheManager>
      implements Provider<HttpCacheManager> {
    private final ApiModule module;
    /**
     * Set in attach; points at the same binding the OkHttpClient binding uses for its cache.
     */
    private Binding<Cache> cache;

    public ProvideBinding_CacheManagerBinding(ApiModule module) {
      super("app.events.HttpCacheManager", true, "com.solvotec.logic.base.module.ApiModule", "provideCacheManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Uses the same unqualified key as the OkHttpClient binding. With the singleton flag,
      // HttpCacheManager and the main client share one Cache instance and therefore one directory.
      cache = (Binding<Cache>) linker.requestBinding("com.squareup.okhttp.Cache", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cache);
    }

    @Override
    public HttpCacheManager get() {
      // Wraps the Cache object obtained from the shared binding.
      return module.provideCacheManager(cache.get());
    }
  }

  /**
   * A {@code Binding<Cache>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideCache()}.
   */
  public static final class ProvideBinding_CacheBinding extends ProvidesBinding<Cache>
      implements Provider<Cache> {
    private final ApiModule module;
    /**
     * Linked in attach and used only in get.
     */
    private Binding<Application> application;

    public ProvideBinding_CacheBinding(ApiModule module) {
      super("com.squareup.okhttp.Cache", true, "com.solvotec.logic.base.module.ApiModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public Cache get() {
      // Builds the responses cache from the Application's external cache directory.
      return module.provideCache(application.get());
    }
  }

  /**
   * A {@code Binding<OkHttpClient>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideOkClient()}.
   */
  public static final class ProvideBinding_OkHttpClientBinding extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final ApiModule module;
    /**
     * The five fields hold the dependency bindings of provideOkClient, all set in attach.
     */
    private Binding<Context> context;
    private Binding<SolvotecSSLSocketFactory> solvotecSslSocketFactory;
    private Binding<CookieManager> cookieManager;
    private Binding<Cache> cache;
    private Binding<SolvotecOkHttpInterceptor> interceptor;

    public ProvideBinding_OkHttpClientBinding(ApiModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.solvotec.logic.base.module.ApiModule", "provideOkClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // CookieManager, SolvotecSSLSocketFactory and SolvotecOkHttpInterceptor are not provided by
      // ApiModule, so some other module in the graph must bind them.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApiModule.class, getClass().getClassLoader());
      solvotecSslSocketFactory = (Binding<SolvotecSSLSocketFactory>) linker.requestBinding("com.solvotec.service.rest.SolvotecSSLSocketFactory", ApiModule.class, getClass().getClassLoader());
      cookieManager = (Binding<CookieManager>) linker.requestBinding("java.net.CookieManager", ApiModule.class, getClass().getClassLoader());
      cache = (Binding<Cache>) linker.requestBinding("com.squareup.okhttp.Cache", ApiModule.class, getClass().getClassLoader());
      interceptor = (Binding<SolvotecOkHttpInterceptor>) linker.requestBinding("com.solvotec.service.rest.SolvotecOkHttpInterceptor", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(solvotecSslSocketFactory);
      getBindings.add(cookieManager);
      getBindings.add(cache);
      // Adding or removing a parameter of provideOkClient needs matching changes to the fields,
      // attach, this method and get.
      getBindings.add(interceptor);
    }

    @Override
    public OkHttpClient get() {
      // The argument order follows provideOkClient(Context, SolvotecSSLSocketFactory, CookieManager,
      // Cache, SolvotecOkHttpInterceptor). The differing types make a swap a compile error.
      return module.provideOkClient(context.get(), solvotecSslSocketFactory.get(), cookieManager.get(), cache.get(), interceptor.get());
    }
  }

  /**
   * A {@code Binding<ApiCookie>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideSecurityApiCookie()}.
   */
  public static final class ProvideBinding_SecurityCookieBinding extends ProvidesBinding<ApiCookie>
      implements Provider<ApiCookie> {
    private final ApiModule module;
    private Binding<StringPreference> securityCookiePreference;

    public ProvideBinding_SecurityCookieBinding(ApiModule module) {
      super("@com.solvotec.service.rest.SecurityCookie()/com.solvotec.service.rest.ApiCookie", true, "com.solvotec.logic.base.module.ApiModule", "provideSecurityApiCookie");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The two ApiCookie bindings depend on the same StringPreference type; only the qualifier in
      // the key string picks which stored value they read, so swapping the key strings would swap
      // the cookies.
      securityCookiePreference = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.base.api.SecurityCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(securityCookiePreference);
    }

    @Override
    public ApiCookie get() {
      // Runs once; the returned ApiCookie then keeps reading and writing this preference.
      return module.provideSecurityApiCookie(securityCookiePreference.get());
    }
  }

  /**
   * A {@code Binding<ApiCookie>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideAuthApiCookie()}.
   */
  public static final class ProvideBinding_AuthCookieBinding extends ProvidesBinding<ApiCookie>
      implements Provider<ApiCookie> {
    private final ApiModule module;
    private Binding<StringPreference> authCookiePreference;

    public ProvideBinding_AuthCookieBinding(ApiModule module) {
      super("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", true, "com.solvotec.logic.base.module.ApiModule", "provideAuthApiCookie");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      authCookiePreference = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.base.api.AuthCookiePreference()/com.solvotec.ui.core.prefs.StringPreference", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(authCookiePreference);
    }

    @Override
    public ApiCookie get() {
      // Mirrors the security cookie binding but uses the auth cookie preference.
      return module.provideAuthApiCookie(authCookiePreference.get());
    }
  }

  /**
   * A {@code Binding<Server>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideServer()}.
   */
  public static final class ProvideBinding_ServerBinding extends ProvidesBinding<Server>
      implements Provider<Server> {
    private final ApiModule module;

    public ProvideBinding_ServerBinding(ApiModule module) {
      // false because provideServer has no @Singleton, so Dagger calls it for every injection
      // instead of keeping the first value.
      super("com.solvotec.Server", false, "com.solvotec.logic.base.module.ApiModule", "provideServer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Server get() {
      return module.provideServer();
    }
  }

  /**
   * A {@code Binding<String>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.providePusherKey()}.
   */
  public static final class ProvideBinding_PusherKeyBinding extends ProvidesBinding<String>
      implements Provider<String> {
    private final ApiModule module;

    public ProvideBinding_PusherKeyBinding(ApiModule module) {
      // A qualified String key, so only injection points that carry @PusherAPIKey receive this
      // value.
      super("@com.solvotec.pusher.module.PusherAPIKey()/java.lang.String", true, "com.solvotec.logic.base.module.ApiModule", "providePusherKey");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public String get() {
      return module.providePusherKey();
    }
  }

  /**
   * A {@code Binding<LoginListener>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideLoginListener()}.
   */
  public static final class ProvideBinding_LoginListenerBinding extends ProvidesBinding<PlayerManager.LoginListener>
      implements Provider<PlayerManager.LoginListener> {
    private final ApiModule module;
    /**
     * Holds the binding of the concrete listener class.
     */
    private Binding<LoginListener> loginListener;

    public ProvideBinding_LoginListenerBinding(ApiModule module) {
      super("com.solvotec.service.model.player.PlayerManager$LoginListener", true, "com.solvotec.logic.base.module.ApiModule", "provideLoginListener");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This binds the PlayerManager$LoginListener interface to the concrete
      // com.solvotec.logic.LoginListener. Requesting the interface key here would resolve to this
      // binding itself.
      loginListener = (Binding<LoginListener>) linker.requestBinding("com.solvotec.logic.LoginListener", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(loginListener);
    }

    @Override
    public PlayerManager.LoginListener get() {
      // As a singleton binding, the listener obtained on the first call is returned for every
      // later injection of the interface.
      return module.provideLoginListener(loginListener.get());
    }
  }

  /**
   * A {@code Binding<Profiler>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideProfiler()}.
   */
  public static final class ProvideBinding_ProfilerBinding extends ProvidesBinding<Profiler>
      implements Provider<Profiler> {
    private final ApiModule module;
    /**
     * Holds the binding of the concrete profiler class.
     */
    private Binding<ApiRequestProfiler> apiRequestProfiler;

    public ProvideBinding_ProfilerBinding(ApiModule module) {
      // false like Server: provideProfiler has no @Singleton, so each injection of Profiler calls
      // get and asks the ApiRequestProfiler binding again.
      super("retrofit.Profiler", false, "com.solvotec.logic.base.module.ApiModule", "provideProfiler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiRequestProfiler = (Binding<ApiRequestProfiler>) linker.requestBinding("com.solvotec.logic.ApiRequestProfiler", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiRequestProfiler);
    }

    @Override
    public Profiler get() {
      return module.provideProfiler(apiRequestProfiler.get());
    }
  }

  /**
   * A {@code Binding<BuffsManager>} which was declared on the {@code @Provides}-annotated
   * method {@code com.solvotec.logic.base.module.ApiModule.provideBuffsManager()}.
   */
  public static final class ProvideBinding_BuffsManagerBinding extends ProvidesBinding<BuffsManager>
      implements Provider<BuffsManager> {
    private final ApiModule module;
    /**
     * ServerTimeManager and QuizzyService are not provided by ApiModule and must be bound by other
     * modules in the graph.
     */
    private Binding<ServerTimeManager> serverTimeManager;
    private Binding<QuizzyService> quizzyService;

    public ProvideBinding_BuffsManagerBinding(ApiModule module) {
      super("com.solvotec.service.model.buffs.BuffsManager", true, "com.solvotec.logic.base.module.ApiModule", "provideBuffsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", ApiModule.class, getClass().getClassLoader());
      quizzyService = (Binding<QuizzyService>) linker.requestBinding("com.solvotec.service.model.quizzy.api.QuizzyService", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(serverTimeManager);
      getBindings.add(quizzyService);
    }

    @Override
    public BuffsManager get() {
      // Argument order follows provideBuffsManager(ServerTimeManager, QuizzyService).
      return module.provideBuffsManager(serverTimeManager.get(), quizzyService.get());
    }
  }
}
