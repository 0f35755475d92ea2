/*
 * Dagger 1 binding that builds TopicPostHandler through its constructor and then applies the
 * members injection declared for PostHandler. The linker calls attach to resolve one binding per
 * constructor parameter plus the supertype members binding. It then calls getDependencies to
 * report them for graph checks, and only after that may get be called. The binding is registered
 * as non-singleton, so every get call constructs a new instance.
 */
package com.solvotec.logic.post;

import app.events.Player;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.URLValidator;
import com.solvotec.logic.feed.FeedManager;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.marketing.MarketingManager;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicPostHandler$$InjectAdapter extends Binding<TopicPostHandler>
        implements Provider<TopicPostHandler>, MembersInjector<TopicPostHandler> {
    /**
     * Each field holds the resolved binding for one constructor argument. All are null until
     * attach runs, so calling get or injectMembers before attach fails with a
     * NullPointerException.
     */
    private Binding<Player> fullPlayer;
    private Binding<CameraHelper> cameraHelper;
    private Binding<FeedManager> feedManager;
    private Binding<PlayerManager> playerManager;
    private Binding<Picasso> picasso;
    private Binding<SolvoTecErrorHandler> errorHandler;
    private Binding<Router> router;
    private Binding<URLValidator> urlValidator;
    private Binding<PictureChooser> pictureChooser;
    private Binding<MarketingManager> marketingManager;
    private Binding<TranslationHandler> translationHandler;
    private Binding<FeedItemActionAnalyticsI> feedItemActionAnalytics;
    /**
     * Members-only binding for the superclass, used to fill fields on an object that already
     * exists and never to construct one.
     */
    private Binding<PostHandler> supertype;

    public TopicPostHandler$$InjectAdapter() {
        // The provide key is the class name and the members key carries the members/ prefix; the
        // false flag makes the binding non-singleton.
        super("com.solvotec.logic.post.TopicPostHandler", "members/com.solvotec.logic.post.TopicPostHandler", false, TopicPostHandler.class);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method requests the bindings for the constructor dependencies
     * and for the members of the supertype.
     */
    @Override
    public final void attach(Linker linker) {
        // Each key is a fully qualified name looked up with this adapter's class loader. The cast
        // is unchecked, so a key that resolves to another type would only fail once get is called.
        fullPlayer = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", TopicPostHandler.class, getClass().getClassLoader());
        cameraHelper = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", TopicPostHandler.class, getClass().getClassLoader());
        feedManager = (Binding<FeedManager>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", TopicPostHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicPostHandler.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TopicPostHandler.class, getClass().getClassLoader());
        errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", TopicPostHandler.class, getClass().getClassLoader());
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicPostHandler.class, getClass().getClassLoader());
        urlValidator = (Binding<URLValidator>) linker.requestBinding("com.solvotec.logic.URLValidator", TopicPostHandler.class, getClass().getClassLoader());
        pictureChooser = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", TopicPostHandler.class, getClass().getClassLoader());
        marketingManager = (Binding<MarketingManager>) linker.requestBinding("com.solvotec.tracking.marketing.MarketingManager", TopicPostHandler.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicPostHandler.class, getClass().getClassLoader());
        feedItemActionAnalytics = (Binding<FeedItemActionAnalyticsI>) linker.requestBinding("com.solvotec.logic.feed.analytics.FeedItemActionAnalyticsI", TopicPostHandler.class, getClass().getClassLoader());
        // The false flag lets PostHandler have no injected members; the true flag requests it as a
        // library binding.
        supertype = (Binding<PostHandler>) linker.requestBinding("members/com.solvotec.logic.post.PostHandler", TopicPostHandler.class, getClass().getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method collects the dependencies for this binding.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor inputs go into getBindings and the supertype goes into
        // injectMembersBindings, matching get: the first set is needed to create the object, the
        // second only to finish it.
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
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method instantiates the instance for the binding.
     */
    @Override
    public final TopicPostHandler get() {
        // Each dependency is fetched here in the constructor's parameter order. A new constructor
        // parameter needs a field, a requestBinding in attach, a getBindings entry and an argument
        // here.
        TopicPostHandler result = new TopicPostHandler(fullPlayer.get(), cameraHelper.get(), feedManager.get(), playerManager.get(), picasso.get(), errorHandler.get(), router.get(), urlValidator.get(), pictureChooser.get(), marketingManager.get(), translationHandler.get(), feedItemActionAnalytics.get());
        // Members injection runs after construction so PostHandler's injected members are set
        // before the object is returned.
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method injects dependencies into the fields and methods of {@code object}.
     */
    @Override
    public final void injectMembers(TopicPostHandler object) {
        // No injected members are declared in TopicPostHandler itself, so all injection goes to
        // the PostHandler members binding.
        supertype.injectMembers(object);
    }
}
