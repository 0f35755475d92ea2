/*
 * Builds SinglePlayerGameEndedHandler instances for Dagger 1's runtime graph. The linker first
 * calls attach, which looks up one binding per constructor parameter by its string key.
 * getDependencies then reports those eight bindings so the graph can be validated and linked, and
 * get asks each binding for its instance and passes them to the handler's constructor. The binding
 * fields are state shared between these calls, so get only works after attach has filled them.
 */
package com.solvotec.logic.singleplayer;

import android.app.Application;

import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.game.GameSceneView;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger binding that constructs SinglePlayerGameEndedHandler.
 */
public final class SinglePlayerGameEndedHandler$$InjectAdapter extends Binding<SinglePlayerGameEndedHandler> implements Provider<SinglePlayerGameEndedHandler>
{
    /**
     * Filled by attach and read by get; each field holds the binding for one constructor
     * parameter, declared in the same order as the constructor's parameters.
     */
    private Binding<GameSceneView> gameAnalyticsBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<TopicsManager> topicsManagerBinding;
    private Binding<Scheduler> schedulerBinding;
    private Binding<ImgixHandler> imgixHandlerBinding;
    private Binding<Application> applicationBinding;
    private Binding<QuizzyStaticConfigManager> quizzyConfigBinding;

    public SinglePlayerGameEndedHandler$$InjectAdapter()
    {
        // The first key is the one used for constructor injection and the second the
        // members-injection key; passing false means the binding is not marked singleton, so each
        // get call builds a new handler.
        super("com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler", "members/com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler", false,
              SinglePlayerGameEndedHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        gameAnalyticsBinding =
            (Binding<GameSceneView>) linker.requestBinding("com.solvotec.logic.game.GameAnalyticsHandler", SinglePlayerGameEndedHandler.class,
                                                                  getClass().getClassLoader());
        playerManagerBinding =
            (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SinglePlayerGameEndedHandler.class,
                                                           getClass().getClassLoader());
        bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SinglePlayerGameEndedHandler.class,
                                                                  getClass().getClassLoader());
        topicsManagerBinding =
            (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", SinglePlayerGameEndedHandler.class,
                                                           getClass().getClassLoader());
        // Unlike the other keys, this one is prefixed with the qualifier annotation, so it
        // resolves to the Scheduler bound under @MainScheduler, matching the qualified constructor
        // parameter.
        schedulerBinding =
            (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", SinglePlayerGameEndedHandler.class,
                                                       getClass().getClassLoader());
        imgixHandlerBinding =
            (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", SinglePlayerGameEndedHandler.class,
                                                          getClass().getClassLoader());
        applicationBinding =
            (Binding<Application>) linker.requestBinding("android.app.Application", SinglePlayerGameEndedHandler.class,
                                                         getClass().getClassLoader());
        quizzyConfigBinding =
            (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", SinglePlayerGameEndedHandler.class,
                                                                       getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies from linked bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All eight bindings are reported as get dependencies and none as members-injection
        // dependencies, because the handler receives everything through its constructor.
        getBindings.add(gameAnalyticsBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(bundlerBinding);
        getBindings.add(topicsManagerBinding);
        getBindings.add(schedulerBinding);
        getBindings.add(imgixHandlerBinding);
        getBindings.add(applicationBinding);
        getBindings.add(quizzyConfigBinding);
    }

    /**
     * Used internally to construct the handler at run time.
     */
    @Override
    public SinglePlayerGameEndedHandler get()
    {
        // Arguments must stay in the constructor's parameter order; each binding's get supplies
        // the instance from the graph, and a binding left null by a skipped attach would throw
        // here.
        SinglePlayerGameEndedHandler result = new SinglePlayerGameEndedHandler(gameAnalyticsBinding.get(), playerManagerBinding.get(), bundlerBinding.get(),
                                                                               topicsManagerBinding.get(), schedulerBinding.get(),
                                                                               imgixHandlerBinding.get(), applicationBinding.get(),
                                                                               quizzyConfigBinding.get());
        return result;
    }
}
