/*
 * Wires FeedServiceModule into Dagger. Once the module instance exists, getBindings registers one
 * provides binding for FeedService and one for CommentService. Both bindings follow the same
 * cycle: attach asks the linker for the RestAdapter binding, getDependencies reports it so the
 * graph can validate and link it, and get hands the resolved RestAdapter to the matching module
 * method. get must not run before attach, since the adapter field is null until then.
 */
package com.solvotec.service.model.feed;

import com.solvotec.service.model.feed.api.CommentService;
import com.solvotec.service.model.feed.api.FeedService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Registers the provides bindings of FeedServiceModule.
 */
public final class FeedServiceModule$$ModuleAdapter extends ModuleAdapter<FeedServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FeedServiceModule$$ModuleAdapter() {
    // Incomplete library module: RestAdapter comes from another module, and Dagger will not flag
    // these bindings as unused.
    super(FeedServiceModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/,
        INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public FeedServiceModule newModule() {
    return new FeedServiceModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, FeedServiceModule module) {
    // Bindings are keyed by the interface's fully qualified name. The FeedService key is served by
    // the adapter that calls provideNotificationService, so the key must stay equal to the
    // injected type's name.
    bindings.contributeProvidesBinding("com.solvotec.service.model.feed.api.FeedService", new ProvideNotificationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.solvotec.service.model.feed.api.CommentService", new ProvideCommentServiceProvidesAdapter(module));
  }

  /**
   * Provides method for com.solvotec.service.model.feed.api.CommentService.
   */
  public static final class ProvideCommentServiceProvidesAdapter extends ProvidesBinding<CommentService> implements Provider<CommentService> {
    private final FeedServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideCommentServiceProvidesAdapter(FeedServiceModule module) {
      // Passes false for singleton because provideCommentService has no @Singleton, so each
      // CommentService injection gets a fresh proxy from adapter.create.
      super("com.solvotec.service.model.feed.api.CommentService", false, "com.solvotec.service.model.feed.FeedServiceModule", "provideCommentService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", FeedServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public CommentService get() {
      return module.provideCommentService(adapter.get());
    }
  }

  /**
   * Provides method for com.solvotec.service.model.feed.api.FeedService.
   */
  public static final class ProvideNotificationServiceProvidesAdapter extends ProvidesBinding<FeedService> implements Provider<FeedService> {
    private final FeedServiceModule module;
    private Binding<RestAdapter> adapter;

    public ProvideNotificationServiceProvidesAdapter(FeedServiceModule module) {
      // The singleton flag is true, unlike the CommentService binding, so one FeedService proxy is
      // shared across the graph.
      super("com.solvotec.service.model.feed.api.FeedService", true, "com.solvotec.service.model.feed.FeedServiceModule", "provideNotificationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      adapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", FeedServiceModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(adapter);
    }

    @Override
    public FeedService get() {
      return module.provideNotificationService(adapter.get());
    }
  }
}
