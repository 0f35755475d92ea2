/*
 * Dagger 1 binding that builds and fills a SinglePlayerGameRankingsScene. attach resolves four
 * field bindings plus the members binding of BaseEndGamePagerFragment. getDependencies lists all
 * five as members-injection dependencies. injectMembers sets the scene's four fields and then lets
 * the superclass binding fill the inherited ones. The fields stay null until attach runs, so get
 * and injectMembers depend on linking having happened first.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.BaseEndGamePagerFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SinglePlayerGameRankingsScene$$InjectAdapter extends Binding<SinglePlayerGameRankingsScene> implements MembersInjector<SinglePlayerGameRankingsScene>, Provider<SinglePlayerGameRankingsScene> {
    private Binding<SinglePlayerGameEndedSceneHandler> sceneHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<Picasso> picasso;
    private Binding<TranslationHandler> translationHandler;
    private Binding<BaseEndGamePagerFragment> supertype;

    public SinglePlayerGameRankingsScene$$InjectAdapter() {
        // false marks the binding as not a singleton, so every get returns a fresh scene; the
        // scene's own newInstance builds one without going through this binding.
        super("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameRankingsScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameRankingsScene", false, SinglePlayerGameRankingsScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<SinglePlayerGameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", SinglePlayerGameRankingsScene.class, getClass().getClassLoader());
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", SinglePlayerGameRankingsScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SinglePlayerGameRankingsScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerGameRankingsScene.class, getClass().getClassLoader());
        // The members/ key targets the superclass's field injector rather than a provider, because
        // only the scene itself is constructed here.
        supertype = (Binding<BaseEndGamePagerFragment>) linker.requestBinding("members/com.solvotec.ui.endgame.BaseEndGamePagerFragment", SinglePlayerGameRankingsScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into getBindings because the no-argument constructor needs no provided
        // values; every dependency is a field.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SinglePlayerGameRankingsScene get() {
        // Built with the no-argument constructor, so no arguments bundle is set; newInstance is
        // the path that supplies the GameResult.
        SinglePlayerGameRankingsScene result = new SinglePlayerGameRankingsScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SinglePlayerGameRankingsScene object) {
        object.sceneHandler = sceneHandler.get();
        object.audioPlayer = audioPlayer.get();
        object.picasso = picasso.get();
        object.translationHandler = translationHandler.get();
        supertype.injectMembers(object);
    }

}
