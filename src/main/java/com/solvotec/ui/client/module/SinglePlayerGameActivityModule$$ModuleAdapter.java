/*
 * Registers the six provides methods of SinglePlayerGameActivityModule as nested adapters, each
 * also a javax.inject.Provider for the type it supplies. getBindings gives every adapter the same
 * module instance and files it under a string key naming that type. An adapter whose module method
 * takes parameters resolves each parameter's key through the linker in attach, reports the results
 * in getDependencies, and in get() fetches every one before calling the module method. So attach
 * must run before get(): until then the dependency fields are null and get() throws
 * NullPointerException.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler;

import java.util.Set;

import javax.inject.Provider;

import o.mF;
import o.nK;
import o.ph;
import o.pj;
import o.pr;
import o.px;
import o.py;
import o.u9ac;
import o.wB;

public final class SinglePlayerGameActivityModule$$ModuleAdapter
  extends px<SinglePlayerGameActivityModule>
{
  /**
   * Seven keys, one per scene class, in the same "members/" plus full class name form that the
   * TvManager adapter passes as its second key; only the superclass constructor receives them.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.singleplayer.SinglePlayerGameScene", "members/com.solvotec.ui.singleplayer.fragment.ContinueScene", "members/com.solvotec.ui.singleplayer.fragment.WildcardScene", "members/com.solvotec.ui.singleplayer.fragment.SinglePlayerMatchScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameResultScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameDetailsScene" };
  /**
   * Empty, like STATIC_INJECTIONS; both go to the superclass constructor as zero-length arrays,
   * not null.
   */
  private static final Class<?>[] INCLUDES = new Class[0];
  private static final Class<?>[] STATIC_INJECTIONS = new Class[0];

  public SinglePlayerGameActivityModule$$ModuleAdapter()
  {
    super(SinglePlayerGameActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Creates one adapter per provides method, all sharing the module passed in, and registers each
   * with pj under the full class name of what it supplies. Keys are plain strings, so renaming one
   * of these classes means editing its key here and in every linker lookup for it.
   */
  public final void getBindings(pj bindings, SinglePlayerGameActivityModule module)
  {
    bindings.ˊ("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    bindings.ˊ("com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler", new ProvideSinglePlayerGameSceneHandlerProvidesAdapter(module));
    bindings.ˊ("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", new ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter(module));
    bindings.ˊ("com.solvotec.ui.router.Router", new ProvideRouterProvidesAdapter(module));
    bindings.ˊ("com.solvotec.service.model.singleplayer.SinglePlayerGameService", new ProvideSinglePlayerGameServiceProvidesAdapter(module));
    bindings.ˊ("com.solvotec.ui.core.rotation.RotationSceneHandler", new ProvideRotationHandlerProvidesAdapter(module));
  }

  /**
   * Has no dependencies, so it overrides neither attach nor getDependencies; get() returns the
   * Activity the module was built with.
   */
  public static final class ProvideActivityProvidesAdapter
    extends py<Activity>
    implements Provider<Activity>
  {
    private final SinglePlayerGameActivityModule module;

    public ProvideActivityProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      // The second argument is false here and in the rotation adapter but true in the other four,
      // matching exactly the module methods that carry @sT; keep it in step with that annotation.
      super("android.app.Activity", false, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideActivity");
      this.module = module;
      setLibrary(true);
    }

    public final Activity get()
    {
      // Can call the package-private provideActivity only because this adapter sits in the
      // module's own package; the same holds for every adapter here.
      return this.module.provideActivity();
    }
  }

  public static final class ProvideRotationHandlerProvidesAdapter
    extends py<RotationSceneHandler>
    implements Provider<RotationSceneHandler>
  {
    private ph<RotationHandler> rotationHandler;
    private final SinglePlayerGameActivityModule module;

    public ProvideRotationHandlerProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      super("com.solvotec.ui.core.rotation.RotationSceneHandler", false, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideRotationHandler");
      this.module = module;
      setLibrary(true);
    }

    public final void attach(pr linker)
    {
      // Asks for the RotationHandler key, not RotationSceneHandler, which is the key this adapter
      // itself is registered under.
      this.rotationHandler = ((ph)linker.ˊ("com.solvotec.ui.rotation.RotationHandler", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
    }

    public final void getDependencies(Set<ph<?>> getBindings, Set<ph<?>> injectMembersBindings)
    {
      // Only the first set grows; injectMembersBindings is left unchanged here and in every other
      // adapter.
      getBindings.add(this.rotationHandler);
    }

    public final RotationSceneHandler get()
    {
      // Fetches the RotationHandler, and the module returns that same object as the
      // RotationSceneHandler.
      return this.module.provideRotationHandler(this.rotationHandler.get());
    }
  }

  public static final class ProvideRouterProvidesAdapter
    extends py<Router>
    implements Provider<Router>
  {
    private ph<TrackingNavigationInfo> navigationInfo;
    /**
     * Typed as mF but resolved under the PlayerManager key; the raw ph cast in attach is
     * unchecked, so a key bound to another type fails only when get() passes the value to
     * provideRouter, with ClassCastException. The same holds for tracker under the Tracker key.
     */
    private ph<mF> playerManager;
    private ph<Bundler> bundler;
    private ph<SharedPreferences> preferences;
    private ph<u9ac> tracker;
    private final SinglePlayerGameActivityModule module;

    public ProvideRouterProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      super("com.solvotec.ui.router.Router", true, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideRouter");
      this.module = module;
      setLibrary(true);
    }

    public final void attach(pr linker)
    {
      this.navigationInfo = ((ph)linker.ˊ("com.solvotec.logic.router.TrackingNavigationInfo", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
      this.playerManager = ((ph)linker.ˊ("com.solvotec.service.model.player.PlayerManager", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
      this.bundler = ((ph)linker.ˊ("com.solvotec.ui.Bundler", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
      this.preferences = ((ph)linker.ˊ("android.content.SharedPreferences", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
      this.tracker = ((ph)linker.ˊ("com.solvotec.Tracker", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
    }

    /**
     * Reports all five fields found in attach; a dependency added to attach must also be added
     * here and passed in get().
     */
    public final void getDependencies(Set<ph<?>> getBindings, Set<ph<?>> injectMembersBindings)
    {
      getBindings.add(this.navigationInfo);
      getBindings.add(this.playerManager);
      getBindings.add(this.bundler);
      getBindings.add(this.preferences);
      getBindings.add(this.tracker);
    }

    public final Router get()
    {
      // Java evaluates the arguments left to right, so the five get() calls run from
      // navigationInfo to tracker before provideRouter builds the router.
      return this.module.provideRouter(this.navigationInfo.get(), this.playerManager.get(), this.bundler.get(), this.preferences.get(), this.tracker.get());
    }
  }

  /**
   * Passes the SinglePlayerGameEndedHandler from its one dependency to the module, which returns
   * it unchanged as the ended-scene handler.
   */
  public static final class ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter
    extends py<SinglePlayerGameEndedSceneHandler>
    implements Provider<SinglePlayerGameEndedSceneHandler>
  {
    private ph<SinglePlayerGameEndedHandler> gameHandler;
    private final SinglePlayerGameActivityModule module;

    public ProvideSinglePlayerGameEndedSceneHandlerProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      super("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", true, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideSinglePlayerGameEndedSceneHandler");
      this.module = module;
      setLibrary(true);
    }

    public final void attach(pr linker)
    {
      this.gameHandler = ((ph)linker.ˊ("com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
    }

    public final void getDependencies(Set<ph<?>> getBindings, Set<ph<?>> injectMembersBindings)
    {
      getBindings.add(this.gameHandler);
    }

    public final SinglePlayerGameEndedSceneHandler get()
    {
      return this.module.provideSinglePlayerGameEndedSceneHandler(this.gameHandler.get());
    }
  }

  /**
   * Same shape as the ended-scene adapter, but resolves the SinglePlayerGameHandler key and calls
   * provideSinglePlayerGameSceneHandler.
   */
  public static final class ProvideSinglePlayerGameSceneHandlerProvidesAdapter
    extends py<SinglePlayerGameSceneHandler>
    implements Provider<SinglePlayerGameSceneHandler>
  {
    private ph<SinglePlayerGameHandler> gameHandler;
    private final SinglePlayerGameActivityModule module;

    public ProvideSinglePlayerGameSceneHandlerProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      super("com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler", true, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideSinglePlayerGameSceneHandler");
      this.module = module;
      setLibrary(true);
    }

    public final void attach(pr linker)
    {
      this.gameHandler = ((ph)linker.ˊ("com.solvotec.logic.singleplayer.SinglePlayerGameHandler", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
    }

    public final void getDependencies(Set<ph<?>> getBindings, Set<ph<?>> injectMembersBindings)
    {
      getBindings.add(this.gameHandler);
    }

    public final SinglePlayerGameSceneHandler get()
    {
      return this.module.provideSinglePlayerGameSceneHandler(this.gameHandler.get());
    }
  }

  /**
   * Depends only on the binding under the retrofit.RestAdapter key, held as ph<wB> through an
   * unchecked cast; get() passes it to provideSinglePlayerGameService and returns the nK that
   * comes back.
   */
  public static final class ProvideSinglePlayerGameServiceProvidesAdapter
    extends py<nK>
    implements Provider<nK>
  {
    private ph<wB> adapter;
    private final SinglePlayerGameActivityModule module;

    public ProvideSinglePlayerGameServiceProvidesAdapter(SinglePlayerGameActivityModule module)
    {
      super("com.solvotec.service.model.singleplayer.SinglePlayerGameService", true, "com.solvotec.ui.client.module.SinglePlayerGameActivityModule", "provideSinglePlayerGameService");
      this.module = module;
      setLibrary(true);
    }

    public final void attach(pr linker)
    {
      this.adapter = ((ph)linker.ˊ("retrofit.RestAdapter", SinglePlayerGameActivityModule.class, getClass().getClassLoader(), true));
    }

    public final void getDependencies(Set<ph<?>> getBindings, Set<ph<?>> injectMembersBindings)
    {
      getBindings.add(this.adapter);
    }

    public final nK get()
    {
      return this.module.provideSinglePlayerGameService(this.adapter.get());
    }
  }
}
