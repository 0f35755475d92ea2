/*
 * Exposes RestModule's nine providers to the object graph as bindings keyed by strings.
 * getBindings creates one adapter for each provider. During linking, each adapter's attach
 * requests the bindings for its parameters, getDependencies reports them for validation, and get
 * calls the module method with their values. The chains are PubKeyManager to TrustManager to
 * SSLSocketFactory, Gson to Converter to RestAdapter, and SessionCookieManager to CookieManager,
 * and RequestInterceptor also feeds RestAdapter.
 */
package com.solvotec.service.rest;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.net.CookieManager;
import java.util.Set;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import retrofit.Endpoint;
import retrofit.Profiler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * A manifest of {@linkplain RestModule}'s provided types.
 */
public final class RestModule$$ModuleAdapter extends ModuleAdapter<RestModule> {
  /**
   * Empty because RestModule's annotation lists no injects, so this module adds no entry-point
   * classes to the graph.
   */
  private static final String[] injects = {
  };
  private static final Class<?>[] staticInjections = {
  };
  private static final Class<?>[] includes = {
  };

  public RestModule$$ModuleAdapter() {
    // The arguments follow the @Module annotation: no overrides; complete false, so unresolved
    // keys may be bound by other modules; and library true, so unused bindings are not reported.
    super(RestModule.class, injects, staticInjections, false, includes, false, true);
  }

  @Override public RestModule newModule() {
    // Returns a fresh RestModule. Every adapter made in getBindings calls provider methods on the
    // module instance passed there.
    return new RestModule();
  }

  /**
   * Keys are matched as strings, not as types. PubKeyManager is contributed under
   * "com.solvotec.service.rest.PubKeyManager" and SessionCookieManager under
   * "com.solvotec.service.rest.CookieMonster", so anything requesting them must use those same
   * strings.
   */
  @Override public void getBindings(BindingsGroup bindings, RestModule module) {
    // Each contributed key must equal the string that another binding passes to requestBinding; a
    // mismatch shows up only when the graph links, not at compile time.
    bindings.contributeProvidesBinding("com.google.gson.Gson", new GsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit.converter.Converter", new ConverterProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit.RestAdapter", new RestAdapterProvidesAdapter(module));
    bindings.contributeProvidesBinding("retrofit.RequestInterceptor", new RequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("javax.net.ssl.SSLSocketFactory", new SSLSocketFactoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.solvotec.service.rest.PubKeyManager", new PubKeyManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("javax.net.ssl.TrustManager", new TrustManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.solvotec.service.rest.CookieMonster", new CookieMonsterProvidesAdapter(module));
    bindings.contributeProvidesBinding("java.net.CookieManager", new CookieManagerProvidesAdapter(module));
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link Gson}
   * using {@linkplain RestModule#provideGson()}.
   */
  public static final class GsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
    private final RestModule module;

    public GsonProvidesAdapter(RestModule module) {
      // The true argument marks the binding as a singleton, so provideGson runs once and every
      // requester, including ConverterProvidesAdapter, receives the same Gson.
      super("com.google.gson.Gson", true, "com.solvotec.service.rest.RestModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override public Gson get() {
      // No attach or getDependencies override is needed, because provideGson takes no parameters.
      return module.provideGson();
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link Converter}
   * using {@linkplain RestModule#provideConverter(Gson)}.
   */
  public static final class ConverterProvidesAdapter extends ProvidesBinding<Converter> implements Provider<Converter> {
    private final RestModule module;
    /**
     * Set by attach and null until the graph links this binding, so get must not run before that.
     */
    private Binding<Gson> gson;

    public ConverterProvidesAdapter(RestModule module) {
      super("retrofit.converter.Converter", true, "com.solvotec.service.rest.RestModule", "provideConverter");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The requiredBy argument, RestModule.class, identifies who asked for the Gson key if that
      // key cannot be resolved.
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting gson here lets graph validation follow the edge from Gson to Converter.
      getBindings.add(gson);
    }

    @Override public Converter get() {
      // gson.get() returns the shared Gson, so the converter decodes with the same registered type
      // adapters as any other user of that Gson.
      return module.provideConverter(gson.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link RestAdapter}
   * using {@linkplain RestModule#provideRestAdapter(Converter, RequestInterceptor, Endpoint, RestAdapter.LogLevel, Client, Profiler, ClientConfig)}.
   */
  public static final class RestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final RestModule module;
    /**
     * There is one field for each parameter of provideRestAdapter; attach fills all seven, and get
     * passes them in the method's parameter order.
     */
    private Binding<Converter> converter;
    private Binding<RequestInterceptor> requestInterceptor;
    private Binding<Endpoint> endpoint;
    private Binding<RestAdapter.LogLevel> logLevel;
    private Binding<Client> client;
    private Binding<Profiler> profiler;
    private Binding<ClientConfig> buildInfo;

    public RestAdapterProvidesAdapter(RestModule module) {
      super("retrofit.RestAdapter", true, "com.solvotec.service.rest.RestModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", RestModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<RequestInterceptor>) linker.requestBinding("retrofit.RequestInterceptor", RestModule.class, getClass().getClassLoader());
      // CookieMonsterProvidesAdapter requests the same Endpoint key, so the RestAdapter and the
      // cookie manager are built from one Endpoint binding.
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", RestModule.class, getClass().getClassLoader());
      // Nested types are keyed by their binary name with $, so RestAdapter.LogLevel is requested
      // as "retrofit.RestAdapter$LogLevel".
      logLevel = (Binding<RestAdapter.LogLevel>) linker.requestBinding("retrofit.RestAdapter$LogLevel", RestModule.class, getClass().getClassLoader());
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", RestModule.class, getClass().getClassLoader());
      profiler = (Binding<Profiler>) linker.requestBinding("retrofit.Profiler", RestModule.class, getClass().getClassLoader());
      // ClientConfig is resolved under the key "com.solvotec.service.rest.BuildInfo", not under its
      // own class name.
      buildInfo = (Binding<ClientConfig>) linker.requestBinding("com.solvotec.service.rest.BuildInfo", RestModule.class, getClass().getClassLoader());
    }

    /**
     * All seven bindings go into getBindings because each one is a parameter of
     * provideRestAdapter, not a member injection.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(converter);
      getBindings.add(requestInterceptor);
      getBindings.add(endpoint);
      getBindings.add(logLevel);
      getBindings.add(client);
      getBindings.add(profiler);
      getBindings.add(buildInfo);
    }

    @Override public RestAdapter get() {
      // The singleton dependencies return their cached instances, while requestInterceptor.get()
      // runs provideRequestInterceptor again. Because this adapter is itself a singleton, that
      // happens once per graph.
      return module.provideRestAdapter(converter.get(), requestInterceptor.get(), endpoint.get(), logLevel.get(), client.get(), profiler.get(), buildInfo.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link RequestInterceptor}
   * using {@linkplain RestModule#provideRequestInterceptor(ClientConfig, ApiCookie, ApiHeaders.LanguageProvider)}.
   */
  public static final class RequestInterceptorProvidesAdapter extends ProvidesBinding<RequestInterceptor> implements Provider<RequestInterceptor> {
    private final RestModule module;
    /**
     * This uses the same ClientConfig binding as RestAdapterProvidesAdapter, so the request
     * headers and the log level choice read one config.
     */
    private Binding<ClientConfig> buildInfoProvider;
    private Binding<ApiCookie> authCookie;
    private Binding<ApiHeaders.LanguageProvider> languageProvider;

    public RequestInterceptorProvidesAdapter(RestModule module) {
      // false because provideRequestInterceptor has no @Singleton, so each get() returns a new
      // ApiHeaders.
      super("retrofit.RequestInterceptor", false, "com.solvotec.service.rest.RestModule", "provideRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      buildInfoProvider = (Binding<ClientConfig>) linker.requestBinding("com.solvotec.service.rest.BuildInfo", RestModule.class, getClass().getClassLoader());
      // The qualifier is encoded in the key as an "@AuthCookie()/" prefix before the type, so only
      // an ApiCookie bound with @AuthCookie matches; an unqualified ApiCookie binding does not.
      authCookie = (Binding<ApiCookie>) linker.requestBinding("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", RestModule.class, getClass().getClassLoader());
      // LanguageProvider is resolved under the key
      // "com.solvotec.service.rest.ApiHeaders$LanguageProvider".
      languageProvider = (Binding<ApiHeaders.LanguageProvider>) linker.requestBinding("com.solvotec.service.rest.ApiHeaders$LanguageProvider", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(buildInfoProvider);
      getBindings.add(authCookie);
      getBindings.add(languageProvider);
    }

    @Override public RequestInterceptor get() {
      // The auth cookie key matches the one CookieMonsterProvidesAdapter requests, so the headers
      // and the cookie manager draw from a single ApiCookie binding.
      return module.provideRequestInterceptor(buildInfoProvider.get(), authCookie.get(), languageProvider.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link SSLSocketFactory}
   * using {@linkplain RestModule#provideSSLSocketFactory(TrustManager)}.
   */
  public static final class SSLSocketFactoryProvidesAdapter extends ProvidesBinding<SSLSocketFactory> implements Provider<SSLSocketFactory> {
    private final RestModule module;
    private Binding<TrustManager> trustManager;

    public SSLSocketFactoryProvidesAdapter(RestModule module) {
      // A singleton, so provideSSLSocketFactory builds its TLS context once and later requests
      // reuse that factory.
      super("javax.net.ssl.SSLSocketFactory", true, "com.solvotec.service.rest.RestModule", "provideSSLSocketFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The trust manager arriving here is the PubKeyManager, through
      // TrustManagerProvidesAdapter.
      trustManager = (Binding<TrustManager>) linker.requestBinding("javax.net.ssl.TrustManager", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(trustManager);
    }

    @Override public SSLSocketFactory get() {
      // If the TLS context cannot be built, provideSSLSocketFactory throws an AssertionError,
      // which surfaces here on the first request for the factory.
      return module.provideSSLSocketFactory(trustManager.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link PubKeyManager}
   * using {@linkplain RestModule#providePubKeyManager()}.
   */
  public static final class PubKeyManagerProvidesAdapter extends ProvidesBinding<PubKeyManager> implements Provider<PubKeyManager> {
    private final RestModule module;

    public PubKeyManagerProvidesAdapter(RestModule module) {
      // No attach override is needed, because providePubKeyManager takes no parameters.
      super("com.solvotec.service.rest.PubKeyManager", true, "com.solvotec.service.rest.RestModule", "providePubKeyManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public PubKeyManager get() {
      // This delegates to PubKeyManager.getInstance(), and the singleton flag keeps the graph
      // to a single call.
      return module.providePubKeyManager();
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link TrustManager}
   * using {@linkplain RestModule#provideTrustManager(PubKeyManager)}.
   */
  public static final class TrustManagerProvidesAdapter extends ProvidesBinding<TrustManager> implements Provider<TrustManager> {
    private final RestModule module;
    private Binding<PubKeyManager> keyManager;

    public TrustManagerProvidesAdapter(RestModule module) {
      // Contributed under the TrustManager key that SSLSocketFactoryProvidesAdapter requests, so
      // this binding is what places the key manager into the TLS context.
      super("javax.net.ssl.TrustManager", true, "com.solvotec.service.rest.RestModule", "provideTrustManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Requests the PubKeyManager by its contributed key, so both bindings yield the same
      // object.
      keyManager = (Binding<PubKeyManager>) linker.requestBinding("com.solvotec.service.rest.PubKeyManager", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(keyManager);
    }

    @Override public TrustManager get() {
      // provideTrustManager returns its argument unchanged, so get does nothing beyond the lookup.
      return module.provideTrustManager(keyManager.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link SessionCookieManager}
   * using {@linkplain RestModule#provideCookieMonster(ApiCookie, ApiCookie, Endpoint)}.
   */
  public static final class CookieMonsterProvidesAdapter extends ProvidesBinding<SessionCookieManager> implements Provider<SessionCookieManager> {
    private final RestModule module;
    /**
     * The two ApiCookie fields have the same type and are told apart only by the qualifier prefix
     * in the keys that attach requests.
     */
    private Binding<ApiCookie> authCookie;
    private Binding<ApiCookie> securityCookie;
    private Binding<Endpoint> endpoint;

    public CookieMonsterProvidesAdapter(RestModule module) {
      // A singleton, so the SessionCookieManager built here is the same object that the
      // CookieManager binding later returns.
      super("com.solvotec.service.rest.CookieMonster", true, "com.solvotec.service.rest.RestModule", "provideCookieMonster");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      authCookie = (Binding<ApiCookie>) linker.requestBinding("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", RestModule.class, getClass().getClassLoader());
      // Swapping these two keys would pass the security cookie in place of the auth cookie without
      // any error, since both bindings have type ApiCookie.
      securityCookie = (Binding<ApiCookie>) linker.requestBinding("@com.solvotec.service.rest.SecurityCookie()/com.solvotec.service.rest.ApiCookie", RestModule.class, getClass().getClassLoader());
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(authCookie);
      getBindings.add(securityCookie);
      getBindings.add(endpoint);
    }

    @Override public SessionCookieManager get() {
      return module.provideCookieMonster(authCookie.get(), securityCookie.get(), endpoint.get());
    }
  }

  /**
   * A {@linkplain dagger.internal.ProvidesBinding binding} to provide instances of {@link CookieManager}
   * using {@linkplain RestModule#provideCookieManager(SessionCookieManager)}.
   */
  public static final class CookieManagerProvidesAdapter extends ProvidesBinding<CookieManager> implements Provider<CookieManager> {
    private final RestModule module;
    private Binding<SessionCookieManager> cookieMonster;

    public CookieManagerProvidesAdapter(RestModule module) {
      // Also a singleton, although provideCookieManager only returns the SessionCookieManager
      // singleton, so both keys refer to one object.
      super("java.net.CookieManager", true, "com.solvotec.service.rest.RestModule", "provideCookieManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Uses the "CookieMonster" key, not SessionCookieManager's class name; a request for
      // "com.solvotec.service.rest.SessionCookieManager" would not find this module's binding.
      cookieMonster = (Binding<SessionCookieManager>) linker.requestBinding("com.solvotec.service.rest.CookieMonster", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(cookieMonster);
    }

    @Override public CookieManager get() {
      // The result is typed as java.net.CookieManager, so code that needs the standard cookie
      // handler receives the session manager without knowing its class.
      return module.provideCookieManager(cookieMonster.get());
    }
  }
}
