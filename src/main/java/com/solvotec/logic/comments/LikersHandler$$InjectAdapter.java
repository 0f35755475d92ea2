/*
 * Dagger binding adapter that builds LikersHandler through constructor injection alone. attach
 * resolves nine bindings, getDependencies reports all of them as constructor dependencies, and get
 * pulls one value from each and passes them in the constructor's parameter order. Unlike the other
 * handler adapters, it is not a MembersInjector and requests no superclass members binding, so
 * nothing is injected after construction.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class LikersHandler$$InjectAdapter extends Binding<LikersHandler> implements Provider<LikersHandler> {
    private Binding<FeedStore> feedManagerBinding;
    private Binding<SolvoTecErrorHandler> errorHandlerBinding;
    private Binding<Router> routerBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<SimpleListItemFactory> listItemFactoryBinding;
    private Binding<TopBarWidgetAdapter> topBarWidgetAdapterBinding;
    /**
     * Binds a Provider rather than a PersonCardHandler, so the handler can ask for a fresh
     * PersonCardHandler each time a person card needs one instead of receiving a single instance
     * at construction.
     */
    private Binding<Provider<PersonCardHandler>> personCardHandlerProviderBinding;
    private Binding<Scheduler> mainSchedulerBinding;
    private Binding<TranslationHandler> translationHandlerBinding;

    public LikersHandler$$InjectAdapter() {
        // The false flag makes the binding unscoped, so each call to get yields a new handler with
        // its own paging state.
        super("com.solvotec.logic.comments.LikersHandler", "members/com.solvotec.logic.comments.LikersHandler", false, LikersHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", LikersHandler.class, getClass().getClassLoader());
        errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", LikersHandler.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LikersHandler.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LikersHandler.class, getClass().getClassLoader());
        listItemFactoryBinding = (Binding<SimpleListItemFactory>) linker.requestBinding("com.solvotec.logic.uifactory.SimpleListItemFactory", LikersHandler.class, getClass().getClassLoader());
        topBarWidgetAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", LikersHandler.class, getClass().getClassLoader());
        // The key is the Provider type itself. The linker satisfies it by wrapping the
        // PersonCardHandler binding, so a PersonCardHandler binding must exist in the graph.
        personCardHandlerProviderBinding = (Binding<Provider<PersonCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.omnisearch.PersonCardHandler>", LikersHandler.class, getClass().getClassLoader());
        // This is a qualified key: only a Scheduler bound with MainScheduler matches.
        mainSchedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", LikersHandler.class, getClass().getClassLoader());
        translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LikersHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(feedManagerBinding);
        getBindings.add(errorHandlerBinding);
        getBindings.add(routerBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(listItemFactoryBinding);
        getBindings.add(topBarWidgetAdapterBinding);
        getBindings.add(personCardHandlerProviderBinding);
        getBindings.add(mainSchedulerBinding);
        getBindings.add(translationHandlerBinding);
    }

    @Override
    public LikersHandler get() {
        // Arguments follow the constructor order, from FeedStore first to TranslationHandler last.
        // No injectMembers call follows, because this adapter has no members binding.
        LikersHandler result = new LikersHandler(feedManagerBinding.get(), errorHandlerBinding.get(), routerBinding.get(), playerManagerBinding.get(), listItemFactoryBinding.get(), topBarWidgetAdapterBinding.get(), personCardHandlerProviderBinding.get(), mainSchedulerBinding.get(), translationHandlerBinding.get());
        return result;
    }
}
