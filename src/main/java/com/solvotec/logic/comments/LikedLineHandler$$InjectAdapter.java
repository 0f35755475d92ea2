/*
 * Dagger binding adapter for LikedLineHandler. attach looks up Router, Bundler and the members
 * binding of BaseLikedLineHandler. get constructs the handler from the first two and then injects
 * any fields that BaseLikedLineHandler declares. Because the binding is registered as unscoped,
 * every call to get builds a new instance.
 */
package com.solvotec.logic.comments;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.comments.liked.BaseLikedLineHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LikedLineHandler$$InjectAdapter extends Binding<LikedLineHandler> implements Provider<LikedLineHandler>, MembersInjector<LikedLineHandler> {
    private Binding<Router> routerBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<BaseLikedLineHandler> baseLikedLineHandlerBinding;

    public LikedLineHandler$$InjectAdapter() {
        super("com.solvotec.logic.comments.LikedLineHandler", "members/com.solvotec.logic.comments.LikedLineHandler", false, LikedLineHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LikedLineHandler.class, getClass().getClassLoader());
        bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LikedLineHandler.class, getClass().getClassLoader());
        // Requested as a members binding with mustHaveInjections set to false, so linking still
        // works if the base class has no injected fields.
        baseLikedLineHandlerBinding = (Binding<BaseLikedLineHandler>) linker.requestBinding("members/com.solvotec.ui.card.comments.liked.BaseLikedLineHandler", LikedLineHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(routerBinding);
        getBindings.add(bundlerBinding);
        // Only the base-class binding feeds members injection; Router and Bundler are constructor
        // dependencies.
        injectMembersBindings.add(baseLikedLineHandlerBinding);
    }

    @Override
    public LikedLineHandler get() {
        LikedLineHandler result = new LikedLineHandler(routerBinding.get(), bundlerBinding.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LikedLineHandler object) {
        baseLikedLineHandlerBinding.injectMembers(object);
    }
}
