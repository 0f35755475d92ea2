/*
 * Supplies LiveChatHandler instances to a Dagger 1 object graph. attach asks the Linker for one
 * binding per constructor dependency, keyed by a type name and, where a qualifier applies, by an
 * annotation prefix written as "@Qualifier()/type". getDependencies reports those same bindings so
 * the graph can validate and link them, and get reads each binding and calls the handler's
 * constructor. The fields stay null until attach runs, so attach must come before getDependencies
 * or get.
 */
package com.solvotec.logic.livechat;

import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.chat.api.LiveChatService;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.prefs.BooleanPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.CacheStoreFactory;
import app.events.CountListener;
import app.events.MqttChatClient;
import app.events.Player;

import rx.Scheduler;

/**
 * Each field holds the linked binding for one LiveChatHandler constructor parameter, declared in
 * the same order the constructor takes them.
 */
public final class LiveChatHandler$$InjectAdapter extends Binding<LiveChatHandler> implements Provider<LiveChatHandler> {
    private Binding<LiveChatMessageFactory> messageFactoryBinding;
    private Binding<Scheduler> mainSchedulerBinding;
    private Binding<Scheduler> computationSchedulerBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<Player> fullPlayerBinding;
    private Binding<ApiCookie> apiCookieBinding;
    private Binding<PlayerStore> playerStoreBinding;
    private Binding<LiveChatService> liveChatServiceBinding;
    private Binding<TopicsManager> topicsManagerBinding;
    private Binding<Router> routerBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<TopBarWidgetAdapter> topBarAdapterBinding;
    private Binding<Provider<MqttChatClient>> chatClientProviderBinding;
    private Binding<BooleanPreference> chatWarningPreferenceBinding;
    private Binding<CountListener> analyticsBinding;
    private Binding<DialogFactory> dialogFactoryBinding;
    private Binding<TranslationHandler> translationHandlerBinding;
    private Binding<CacheStoreFactory> ironBankBinding;

    /**
     * The first key is the provide key (the class name) and the second is the members-injection
     * key. false marks the binding as non-singleton, so every get call builds a new handler.
     * LiveChatHandler.class is recorded as the class requiring it.
     */
    public LiveChatHandler$$InjectAdapter() {
        super(
                "com.solvotec.logic.livechat.LiveChatHandler",
                "members/com.solvotec.logic.livechat.LiveChatHandler",
                false, LiveChatHandler.class);
    }

    /**
     * Each requestBinding passes LiveChatHandler.class as the requirer, for error reporting, and
     * this adapter's class loader, for loading types named in keys. A key string that no module
     * provides fails linking. The unchecked casts assume that the binding found under each key
     * yields the field's declared type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        messageFactoryBinding =
                (Binding<LiveChatMessageFactory>) linker.requestBinding("com.solvotec.logic.livechat.LiveChatMessageFactory", LiveChatHandler.class, getClass().getClassLoader());
        // The main and computation schedulers share the type rx.Scheduler and differ only by their
        // qualifier prefix, so the annotation part of the key is what keeps them apart.
        mainSchedulerBinding =
                (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", LiveChatHandler.class, getClass().getClassLoader());
        computationSchedulerBinding =
                (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.ComputationScheduler()/rx.Scheduler", LiveChatHandler.class, getClass().getClassLoader());
        playerManagerBinding =
                (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", LiveChatHandler.class, getClass().getClassLoader());
        fullPlayerBinding =
                (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", LiveChatHandler.class, getClass().getClassLoader());
        apiCookieBinding =
                (Binding<ApiCookie>) linker.requestBinding("@com.solvotec.service.rest.AuthCookie()/com.solvotec.service.rest.ApiCookie", LiveChatHandler.class, getClass().getClassLoader());
        playerStoreBinding =
                (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", LiveChatHandler.class, getClass().getClassLoader());
        liveChatServiceBinding =
                (Binding<LiveChatService>) linker.requestBinding("com.solvotec.service.model.chat.api.LiveChatService", LiveChatHandler.class, getClass().getClassLoader());
        topicsManagerBinding =
                (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", LiveChatHandler.class, getClass().getClassLoader());
        routerBinding =
                (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", LiveChatHandler.class, getClass().getClassLoader());
        bundlerBinding =
                (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", LiveChatHandler.class, getClass().getClassLoader());
        topBarAdapterBinding =
                (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", LiveChatHandler.class, getClass().getClassLoader());
        // This key asks for a Provider rather than a single instance. The handler can then obtain
        // a fresh chat client each time it connects.
        chatClientProviderBinding =
                (Binding<Provider<MqttChatClient>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.livechat.mqtt.ChatClient>", LiveChatHandler.class, getClass().getClassLoader());
        chatWarningPreferenceBinding =
                (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.ui.annotations.LiveChatWarning()/com.solvotec.ui.core.prefs.BooleanPreference", LiveChatHandler.class, getClass().getClassLoader());
        analyticsBinding =
                (Binding<CountListener>) linker.requestBinding("com.solvotec.logic.livechat.mqtt.ILiveChatAnalytics", LiveChatHandler.class, getClass().getClassLoader());
        dialogFactoryBinding =
                (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", LiveChatHandler.class, getClass().getClassLoader());
        translationHandlerBinding =
                (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LiveChatHandler.class, getClass().getClassLoader());
        ironBankBinding =
                (Binding<CacheStoreFactory>) linker.requestBinding("com.solvotec.store.ironbank.IronBank", LiveChatHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(messageFactoryBinding);
        getBindings.add(mainSchedulerBinding);
        getBindings.add(computationSchedulerBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(fullPlayerBinding);
        getBindings.add(apiCookieBinding);
        getBindings.add(playerStoreBinding);
        getBindings.add(liveChatServiceBinding);
        getBindings.add(topicsManagerBinding);
        getBindings.add(routerBinding);
        getBindings.add(bundlerBinding);
        getBindings.add(topBarAdapterBinding);
        getBindings.add(chatClientProviderBinding);
        getBindings.add(chatWarningPreferenceBinding);
        getBindings.add(analyticsBinding);
        getBindings.add(dialogFactoryBinding);
        getBindings.add(translationHandlerBinding);
        getBindings.add(ironBankBinding);
    }

    /**
     * The arguments are positional, so their order must match the constructor signature. Swapping
     * the two Scheduler bindings would still compile but would silently exchange the main and
     * computation schedulers.
     */
    @Override
    public LiveChatHandler get() {
        return new LiveChatHandler(
                messageFactoryBinding.get(), mainSchedulerBinding.get(),
                computationSchedulerBinding.get(), playerManagerBinding.get(),
                fullPlayerBinding.get(), apiCookieBinding.get(), playerStoreBinding.get(),
                liveChatServiceBinding.get(), topicsManagerBinding.get(), routerBinding.get(),
                bundlerBinding.get(), topBarAdapterBinding.get(), chatClientProviderBinding.get(),
                chatWarningPreferenceBinding.get(), analyticsBinding.get(), dialogFactoryBinding.get(),
                translationHandlerBinding.get(), ironBankBinding.get());
    }

}
