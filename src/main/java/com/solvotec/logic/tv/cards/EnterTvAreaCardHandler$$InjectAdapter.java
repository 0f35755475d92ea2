/*
 * Supplies EnterTvAreaCardHandler instances to Dagger's object graph. attach asks the linker for
 * bindings of the four constructor arguments and for the members binding of
 * BaseEnterTvCardHandler. getDependencies reports those bindings to the graph. get builds the
 * handler from the bindings and then runs the base class's member injection. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.solvotec.logic.tv.cards;

import android.content.Context;

import app.events.Player;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.tv.BaseEnterTvCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the class EnterTvAreaCardHandler.
 */
public final class EnterTvAreaCardHandler$$InjectAdapter extends Binding<EnterTvAreaCardHandler>
implements Provider<EnterTvAreaCardHandler>, MembersInjector<EnterTvAreaCardHandler> {
    /*
     * Bindings for the constructor arguments
     */
    private Binding<Router> router;
    private Binding<Bundler> bundler;
    private Binding<Player> player;
    private Binding<Context> context;
    /**
     * This is not a constructor argument: it injects the fields declared in the superclass onto
     * the finished object.
     */
    private Binding<BaseEnterTvCardHandler> base;

    /**
     * Constructor, uses a {@literal @}Inject annotated constructor.
     */
    public EnterTvAreaCardHandler$$InjectAdapter() {
        // The first key provides constructed instances and the second injects members only; false
        // marks the binding as not a singleton.
        super("com.solvotec.logic.tv.cards.EnterTvAreaCardHandler", "members/com.solvotec.logic.tv.cards.EnterTvAreaCardHandler",
                false, EnterTvAreaCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names the dependency by its string key, records this handler as the
        // requester, and resolves with this adapter's class loader.
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", EnterTvAreaCardHandler.class,
                getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", EnterTvAreaCardHandler.class,
                getClass().getClassLoader());
        // The key names FullPlayer, so the binding for that type supplies the Player argument.
        player = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", EnterTvAreaCardHandler.class,
                getClass().getClassLoader());
        // The @ForActivity prefix makes this a qualified key, so the activity Context is supplied
        // rather than any other Context.
        context = (Binding<Context>) linker
                .requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", EnterTvAreaCardHandler.class,
                        getClass().getClassLoader());
        base = (Binding<BaseEnterTvCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.tv.BaseEnterTvCardHandler",
                EnterTvAreaCardHandler.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Constructor bindings go in the first set and the base members binding goes only in the
     * second, because it is used after construction.
     */
    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> injectMembersBindings) {
        set.add(router);
        set.add(bundler);
        set.add(player);
        set.add(context);
        injectMembersBindings.add(base);
    }

    @Override
    public EnterTvAreaCardHandler get() {
        // Arguments are passed in constructor order, and injectMembers runs only after
        // construction so the superclass fields land on the new object.
        EnterTvAreaCardHandler result = new EnterTvAreaCardHandler(router.get(), bundler.get(), player.get(), context.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EnterTvAreaCardHandler object) {
        base.injectMembers(object);
    }
}
