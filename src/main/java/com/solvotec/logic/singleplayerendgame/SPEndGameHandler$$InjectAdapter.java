package com.solvotec.logic.singleplayerendgame;

import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is used by dagger to instantiate and inject the objects
 * that have @Inject annotated constructors.
 * <p/>
 * dagger will instantiate the instance of classs through the get method by calling
 * it's corresponding Adapter
 */
public final class SPEndGameHandler$$InjectAdapter extends Binding<SPEndGameHandler> implements Provider<SPEndGameHandler> {
    private Binding<Router> router;


    public SPEndGameHandler$$InjectAdapter() {
        // Provider key, members key, not a singleton so each get() builds a new handler, and the
        // class requiring it.
        super("com.solvotec.logic.singleplayerendgame.SPEndGameHandler", "members/com.solvotec.logic.singleplayerendgame.SPEndGameHandler", false, SPEndGameHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // attach() must run before get(), which dereferences this binding.
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SPEndGameHandler.class, getClass().getClassLoader());

    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Router is only a constructor dependency; the handler has no injected members.
        getBindings.add(router);

    }

    @Override
    public SPEndGameHandler get() {
        SPEndGameHandler result = new SPEndGameHandler(router.get());
        return result;
    }

}
