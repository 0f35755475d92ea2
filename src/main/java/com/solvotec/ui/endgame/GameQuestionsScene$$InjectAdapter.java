/*
 * Lets Dagger build and inject GameQuestionsScene. attach looks up one binding for each injected
 * dependency, plus a members binding for the base fragment. getDependencies reports those bindings
 * to the graph, and get and injectMembers then use them. attach must have run before get or
 * injectMembers, because until then every binding field is null and those calls would throw.
 */
package com.solvotec.ui.endgame;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GameQuestionsScene$$InjectAdapter extends Binding<GameQuestionsScene>
        implements MembersInjector<GameQuestionsScene>, Provider<GameQuestionsScene> {
    private Binding<GameEndedSceneHandler> sceneHandler;
    private Binding<Picasso> picasso;
    private Binding<TranslationHandler> translationHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<BaseEndGamePagerFragment> supertype;

    public GameQuestionsScene$$InjectAdapter() {
        // The first key serves provider requests and the members/ key serves injectMembers
        // requests. false marks the binding as not a singleton, so each get() returns a new scene.
        super("com.solvotec.ui.endgame.GameQuestionsScene", "members/com.solvotec.ui.endgame.GameQuestionsScene", false,
                com.solvotec.ui.endgame.GameQuestionsScene.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        sceneHandler = (Binding<GameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.endgame.GameEndedSceneHandler",
                com.solvotec.ui.endgame.GameQuestionsScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
                com.solvotec.ui.endgame.GameQuestionsScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler",
                com.solvotec.ui.endgame.GameQuestionsScene.class, getClass().getClassLoader());
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer",
                com.solvotec.ui.endgame.GameQuestionsScene.class, getClass().getClassLoader());
        // The members/ prefix asks for the base fragment's member injector rather than a way to
        // construct it. The false flag for must-have-injections lets linking succeed even if that
        // class injects nothing.
        supertype = (Binding<BaseEndGamePagerFragment>) linker.requestBinding("members/com.solvotec.ui.endgame.BaseEndGamePagerFragment",
                com.solvotec.ui.endgame.GameQuestionsScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // All five bindings go to the members set and none to getBindings, because the scene is
        // built with its no-argument constructor.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(supertype);
    }

    @Override
    public com.solvotec.ui.endgame.GameQuestionsScene get() {
        com.solvotec.ui.endgame.GameQuestionsScene result = new com.solvotec.ui.endgame.GameQuestionsScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.solvotec.ui.endgame.GameQuestionsScene object) {
        object.sceneHandler = sceneHandler.get();
        object.picasso = picasso.get();
        object.translationHandler = translationHandler.get();
        object.audioPlayer = audioPlayer.get();
        // Subclass fields are filled first, then the base fragment's own injected members are
        // filled through its binding.
        supertype.injectMembers(object);
    }
}
