/*
 * Dagger binding that builds MatchLogicBuilderFactory instances by reflection. attach must run
 * first, because it asks the Linker for six bindings by class-name key and stores them in the
 * fields that getDependencies and createInstance later read. getDependencies reports all six so
 * Dagger can link them, and get delegates to createInstance. createInstance takes each binding's
 * instance and passes all of them, in constructor order, to a declared constructor of the value
 * returned by u632$u1501.ԅ.
 */
package com.solvotec.logic.game.matchup.builder;

import com.solvotec.logic.ImgixPictureChooser;
import com.solvotec.logic.game.matchup.ImageDownloader;
import com.solvotec.service.model.game.api.GameService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import o.u14a3;
import o.u632$u1501;
import o.ue32;

public final class MatchLogicBuilderFactory$$InjectAdapter extends Binding<Object> implements Provider<Object> {
  private Binding<Object> reactivePusherHelperBinding;
  private Binding<GameService> gameServiceBinding;
  private Binding<u14a3> solvotecAuthorizerBinding;
  private Binding<ue32> gsonBinding;
  private Binding<ImageDownloader> imageDownloaderBinding;
  private Binding<ImgixPictureChooser> imgixPictureChooserBinding;

  public MatchLogicBuilderFactory$$InjectAdapter() {
    // The true argument marks the binding as a singleton; the last argument is the requiredBy
    // value that the attach calls pass as well.
    super("com.solvotec.logic.game.matchup.builder.MatchLogicBuilderFactory", "members/com.solvotec.logic.game.matchup.builder.MatchLogicBuilderFactory", true, u632$u1501.ԅ("o.\u0390"));
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name, and the adapter's own class loader is used to load
    // the keyed types.
    reactivePusherHelperBinding = (Binding<Object>) linker.requestBinding("com.solvotec.pusher.reactive.ReactivePusherHelper", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
    gameServiceBinding = (Binding<GameService>) linker.requestBinding("com.solvotec.service.model.game.api.GameService", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
    solvotecAuthorizerBinding = (Binding<u14a3>) linker.requestBinding("com.solvotec.pusher.SolvotecAuthorizer", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
    gsonBinding = (Binding<ue32>) linker.requestBinding("com.google.gson.Gson", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
    imageDownloaderBinding = (Binding<ImageDownloader>) linker.requestBinding("com.solvotec.logic.game.matchup.ImageDownloader", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
    imgixPictureChooserBinding = (Binding<ImgixPictureChooser>) linker.requestBinding("com.solvotec.logic.ImgixPictureChooser", u632$u1501.ԅ("o.\u0390"), getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // This adapter adds nothing to injectMembersBindings, so only constructor dependencies are
    // reported.
    getBindings.add(reactivePusherHelperBinding);
    getBindings.add(gameServiceBinding);
    getBindings.add(solvotecAuthorizerBinding);
    getBindings.add(gsonBinding);
    getBindings.add(imageDownloaderBinding);
    getBindings.add(imgixPictureChooserBinding);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public final Object createInstance() {
    try {
      // All six instances are obtained before the constructor lookup, so a failure in any provider
      // surfaces before reflection runs.
      Object reactivePusherHelper = reactivePusherHelperBinding.get();
      GameService gameService = gameServiceBinding.get();
      u14a3 solvotecAuthorizer = solvotecAuthorizerBinding.get();
      ue32 gson = gsonBinding.get();
      ImageDownloader imageDownloader = imageDownloaderBinding.get();
      ImgixPictureChooser imgixPictureChooser = imgixPictureChooserBinding.get();
      try {
        // The parameter types listed here and the argument array have to stay in the same order,
        // with the first type resolved through u632$u1501.ԅ like the class itself.
        return u632$u1501.ԅ("o.\u0390").getDeclaredConstructor(u632$u1501.ԅ("o.\u1d20"), GameService.class, u14a3.class, ue32.class, ImageDownloader.class, ImgixPictureChooser.class).newInstance(new Object[]{reactivePusherHelper, gameService, solvotecAuthorizer, gson, imageDownloader, imgixPictureChooser});
      } catch (Throwable ex) {
        // unwrap the exception thrown by the reflective constructor call
        throw ex.getCause();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable passes through unwrapped; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
