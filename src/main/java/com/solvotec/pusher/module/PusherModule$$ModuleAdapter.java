package com.solvotec.pusher.module;

import com.google.gson.Gson;
import com.pusher.client.Pusher;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import app.events.ChannelAuthorizer;
import app.events.PusherChannelFactory;
import app.events.PusherConnectionManager;

/**
 * A module wrapper class that contributes all of the provides methods for the {@link dagger.Module @Module}
 * annotated {@link PusherModule}.
 */
public final class PusherModule$$ModuleAdapter extends ModuleAdapter<PusherModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATICS = { };
  private static final Class<?>[] INCLUDES = { };

  public PusherModule$$ModuleAdapter() {
    super(PusherModule.class, INJECTS, STATICS, false, INCLUDES, false, true);
  }

  @Override
  public PusherModule newModule() {
    return new PusherModule();
  }

  @Override
  public void getBindings(BindingsGroup map, PusherModule module) {
    map.contributeProvidesBinding("com.solvotec.pusher.service.PusherService", new PusherServiceProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", new ReactivePusherProvidesAdapter(module));
    map.contributeProvidesBinding("com.pusher.client.Pusher", new PusherProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.pusher.SolvotecAuthorizer", new AuthorizerProvidesAdapter(module));
  }

  /**
   * Provides the mapping from {@link PusherModule}'s {@code provide*} methods to the bindings they
   * provide.  This class creates a binding for a single {@code @Provides} method.
   *
   * @see PusherModule
   * @generated
   */
  public static final class AuthorizerProvidesAdapter extends ProvidesBinding<ChannelAuthorizer> implements Provider<ChannelAuthorizer> {
    private final PusherModule module;

    private Binding<Gson> gson;

    public AuthorizerProvidesAdapter(PusherModule module) {
      super("com.solvotec.pusher.SolvotecAuthorizer", true, "com.solvotec.pusher.module.PusherModule", "provideAuthorizer");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PusherModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public ChannelAuthorizer get() {
      return module.provideAuthorizer(gson.get());
    }
  }

  /**
   * Provides the mapping from {@link PusherModule}'s {@code provide*} methods to the bindings they
   * provide.  This class creates a binding for a single {@code @Provides} method.
   *
   * @see PusherModule
   * @generated
   */
  public static final class PusherProvidesAdapter extends ProvidesBinding<Pusher> implements Provider<Pusher> {
    private final PusherModule module;

    private Binding<String> apiKey;
    private Binding<ChannelAuthorizer> channelAuthorizer;

    public PusherProvidesAdapter(PusherModule module) {
      super("com.pusher.client.Pusher", true, "com.solvotec.pusher.module.PusherModule", "providePusher");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      apiKey = (Binding<String>) linker.requestBinding("@com.solvotec.pusher.module.PusherAPIKey()/java.lang.String", PusherModule.class, getClass().getClassLoader());
      channelAuthorizer = (Binding<ChannelAuthorizer>) linker.requestBinding("com.solvotec.pusher.SolvotecAuthorizer", PusherModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(apiKey);
      getBindings.add(channelAuthorizer);
    }

    @Override
    public Pusher get() {
      return module.providePusher(apiKey.get(), channelAuthorizer.get());
    }
  }

  /**
   * Provides the mapping from {@link PusherModule}'s {@code provide*} methods to the bindings they
   * provide.  This class creates a binding for a single {@code @Provides} method.
   *
   * @see PusherModule
   * @generated
   */
  public static final class ReactivePusherProvidesAdapter extends ProvidesBinding<PusherChannelFactory> implements Provider<PusherChannelFactory> {
    private final PusherModule module;

    private Binding<PusherConnectionManager> pusherService;

    public ReactivePusherProvidesAdapter(PusherModule module) {
      super("com.solvotec.pusher.reactive.ReactivePusherHelper", true, "com.solvotec.pusher.module.PusherModule", "provideReactivePusher");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      pusherService = (Binding<PusherConnectionManager>) linker.requestBinding("com.solvotec.pusher.service.PusherService", PusherModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pusherService);
    }

    @Override
    public PusherChannelFactory get() {
      return module.provideReactivePusher(pusherService.get());
    }
  }

  /**
   * Provides the mapping from {@link PusherModule}'s {@code provide*} methods to the bindings they
   * provide.  This class creates a binding for a single {@code @Provides} method.
   *
   * @see PusherModule
   * @generated
   */
  public static final class PusherServiceProvidesAdapter extends ProvidesBinding<PusherConnectionManager> implements Provider<PusherConnectionManager> {
    private final PusherModule module;

    private Binding<Pusher> pusher;

    public PusherServiceProvidesAdapter(PusherModule module) {
      super("com.solvotec.pusher.service.PusherService", true, "com.solvotec.pusher.module.PusherModule", "providePusherService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      pusher = (Binding<Pusher>) linker.requestBinding("com.pusher.client.Pusher", PusherModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pusher);
    }

    @Override
    public PusherConnectionManager get() {
      return module.providePusherService(pusher.get());
    }
  }
}
