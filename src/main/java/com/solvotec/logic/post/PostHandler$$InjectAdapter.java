/*
 * Dagger binding that builds PostHandler through its constructor. The linker calls attach first,
 * which looks up one binding per constructor dependency by key string. getDependencies then
 * reports those bindings so the graph can be checked. get asks each binding for an instance and
 * passes them all to the constructor. attach must have run before either of the other two methods,
 * since the binding fields stay null until then.
 */
package com.solvotec.logic.post;

import app.events.Player;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.feed.FeedManager;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import o.ufba2;

public final class PostHandler$$InjectAdapter extends Binding<PostHandler> implements Provider<PostHandler> {
  private Binding<PictureChooser> pictureChooser;
  private Binding<FeedManager> feedManager;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<Player> fullPlayer;
  private Binding<PlayerManager> playerManager;
  private Binding<Picasso> picasso;
  private Binding<URLValidator> urlValidator;
  private Binding<ufba2> marketingManager;
  private Binding<Router> router;
  private Binding<FeedItemActionAnalyticsI> feedItemActionAnalytics;
  private Binding<CameraHelper> cameraHelper;
  private Binding<TranslationHandler> translationHandler;

  public PostHandler$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag and the
    // class that requires the binding. With the flag false, this binding itself builds a new
    // handler on each get.
    super("com.solvotec.logic.post.PostHandler", "members/com.solvotec.logic.post.PostHandler", false, PostHandler.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string, not the field's generic type, decides which binding is found, and the cast
    // is unchecked. Here the key names FullPlayer while the field holds Player.
    fullPlayer = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", PostHandler.class, getClass().getClassLoader());
    cameraHelper = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", PostHandler.class, getClass().getClassLoader());
    feedManager = (Binding<FeedManager>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", PostHandler.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PostHandler.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PostHandler.class, getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", PostHandler.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PostHandler.class, getClass().getClassLoader());
    urlValidator = (Binding<URLValidator>) linker.requestBinding("com.solvotec.logic.URLValidator", PostHandler.class, getClass().getClassLoader());
    pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", PostHandler.class, getClass().getClassLoader());
    // As with fullPlayer, the key names MarketingManager while the field's type is ufba2.
    marketingManager = (Binding<ufba2>) linker.requestBinding("com.solvotec.tracking.marketing.MarketingManager", PostHandler.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PostHandler.class, getClass().getClassLoader());
    feedItemActionAnalytics = (Binding<FeedItemActionAnalyticsI>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", PostHandler.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All twelve bindings are constructor dependencies, so each one goes into getBindings and
    // injectMembersBindings stays empty.
    getBindings.add(fullPlayer);
    getBindings.add(cameraHelper);
    getBindings.add(feedManager);
    getBindings.add(playerManager);
    getBindings.add(picasso);
    getBindings.add(errorHandler);
    getBindings.add(router);
    getBindings.add(urlValidator);
    getBindings.add(pictureChooser);
    getBindings.add(marketingManager);
    getBindings.add(translationHandler);
    getBindings.add(feedItemActionAnalytics);
  }

  @Override
  public PostHandler get() {
    // Arguments follow the constructor's parameter order. Every parameter type differs, so a swap
    // in either place fails to compile rather than passing the wrong object.
    return new PostHandler(fullPlayer.get(), cameraHelper.get(), feedManager.get(), playerManager.get(), picasso.get(), errorHandler.get(), router.get(), urlValidator.get(), pictureChooser.get(), marketingManager.get(), translationHandler.get(), feedItemActionAnalytics.get());
  }

}
