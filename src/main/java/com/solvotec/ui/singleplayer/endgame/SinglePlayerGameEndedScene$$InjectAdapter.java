/*
 * Dagger 1 binding that builds and fills a SinglePlayerGameEndedScene. attach resolves three
 * bindings by key, getDependencies reports them to the graph, and get or injectMembers reads them,
 * so attach must run first while the binding fields are still null. injectMembers sets the scene's
 * own two fields first, then the BaseFragment members binding fills the inherited ones.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Class is used for the Dagger injections
 */
public final class SinglePlayerGameEndedScene$$InjectAdapter extends Binding<SinglePlayerGameEndedScene> implements MembersInjector<SinglePlayerGameEndedScene>, Provider<SinglePlayerGameEndedScene> {
    private Binding<SinglePlayerGameEndedSceneHandler> gameEndedHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<BaseFragment> supertype;

    public SinglePlayerGameEndedScene$$InjectAdapter() {
        // The provide key and members key both name the scene; false marks it as not a singleton,
        // so each get builds a new instance.
        super("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedScene", false, SinglePlayerGameEndedScene.class);
    }

    @Override
    public void attach(Linker linker) {
        gameEndedHandler = (Binding<SinglePlayerGameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", SinglePlayerGameEndedScene.class, getClass().getClassLoader());
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", SinglePlayerGameEndedScene.class, getClass().getClassLoader());
        // The members/ key asks for the superclass's field-injection binding rather than a
        // provider, since BaseFragment is only injected into here, never built.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", SinglePlayerGameEndedScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(gameEndedHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SinglePlayerGameEndedScene get() {
        SinglePlayerGameEndedScene result = new SinglePlayerGameEndedScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SinglePlayerGameEndedScene object) {
        object.gameEndedHandler = gameEndedHandler.get();
        object.audioPlayer = audioPlayer.get();
        supertype.injectMembers(object);
    }

}
