/*
 * Dagger module adapter for MapModule. It creates the module and registers a single provides
 * binding, under the MapLoader key. That binding resolves the map service, Picasso, the
 * Application and the picture chooser through the linker. It then calls provideMapLoader with them
 * when a MapLoader is requested.
 */
package com.solvotec.logic.map;

import android.app.Application;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.map.api.MapService;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class MapModule$$ModuleAdapter extends ModuleAdapter<MapModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MapModule$$ModuleAdapter() {
    // The flags say the module overrides nothing, is not complete (it needs bindings from other
    // modules) and is a library. This mirrors the @Module attributes on MapModule; the three
    // arrays are empty because it declares no injects, static injections or includes.
    super(MapModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public MapModule newModule() {
    return new MapModule();
  }

  @Override public void getBindings(BindingsGroup map, MapModule module) {
    map.contributeProvidesBinding("com.solvotec.logic.map.MapLoader", new ProvideMapLoaderProvidesAdapter(module));
  }

  public static final class ProvideMapLoaderProvidesAdapter extends ProvidesBinding<MapLoader> implements Provider<MapLoader> {
    private final MapModule module;
    private Binding<MapService> mapService;
    private Binding<Picasso> picasso;
    private Binding<Application> application;
    private Binding<PictureChooser> pictureChooser;

    public ProvideMapLoaderProvidesAdapter(MapModule module) {
      // The true flag makes this a singleton binding, matching @Singleton on provideMapLoader, so
      // the graph keeps the first MapLoader and returns it afterwards. The module class and method
      // names identify where the binding comes from.
      super("com.solvotec.logic.map.MapLoader", true, "com.solvotec.logic.map.MapModule", "provideMapLoader");
      this.module = module;
      // Marks the binding as library, so it is not reported as unused when nothing in the graph
      // asks for a MapLoader.
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      mapService = (Binding<MapService>) linker.requestBinding("com.solvotec.service.model.map.api.MapService", MapModule.class, getClass().getClassLoader());
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MapModule.class, getClass().getClassLoader());
      application = (Binding<Application>) linker.requestBinding("android.app.Application", MapModule.class, getClass().getClassLoader());
      pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", MapModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapService);
      getBindings.add(picasso);
      getBindings.add(application);
      getBindings.add(pictureChooser);
    }

    @Override public MapLoader get() {
      // Runs only after attach has filled all four binding fields. The dependencies are passed in
      // the order of provideMapLoader's parameters.
      return module.provideMapLoader(mapService.get(), picasso.get(), application.get(), pictureChooser.get());
    }
  }
}
