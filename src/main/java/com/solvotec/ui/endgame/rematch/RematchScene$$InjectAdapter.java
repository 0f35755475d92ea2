/*
 * Builds RematchScene instances and fills their injected fields through Dagger's Binding API.
 * attach asks the Linker for one binding per injected field and one for BaseFragment's members,
 * and getDependencies reports all six as members-injection dependencies. get creates a scene with
 * the no-argument constructor and injects it, and injectMembers copies a value from each resolved
 * binding into the scene. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package com.solvotec.ui.endgame.rematch;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RematchScene$$InjectAdapter extends Binding<RematchScene> implements Provider<RematchScene>, MembersInjector<RematchScene> {
    private Binding<RematchSceneHandler> sceneHandler;
    private Binding<Picasso> picasso;
    private Binding<TranslationHandler> translationHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<PlayerManager> playerManager;
    private Binding<BaseFragment> supertype;

    public RematchScene$$InjectAdapter() {
        // The arguments are the provide key, the members key prefixed with "members/", singleton
        // set to false, and the class that requires the binding.
        super("com.solvotec.ui.endgame.rematch.RematchScene", "members/com.solvotec.ui.endgame.rematch.RematchScene", false, RematchScene.class);
    }

    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<RematchSceneHandler>) linker.requestBinding("com.solvotec.ui.endgame.rematch.RematchSceneHandler", RematchScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RematchScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", RematchScene.class, getClass().getClassLoader());
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", RematchScene.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", RematchScene.class, getClass().getClassLoader());
        // The "members/" prefix requests BaseFragment's field-injection binding rather than a
        // provider of BaseFragment instances.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", RematchScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(playerManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RematchScene get() {
        RematchScene result = new RematchScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RematchScene object) {
        object.sceneHandler = sceneHandler.get();
        object.picasso = picasso.get();
        object.translationHandler = translationHandler.get();
        object.audioPlayer = audioPlayer.get();
        object.playerManager = playerManager.get();
        // The scene's own fields are set first, and then the superclass binding fills the fields
        // declared on BaseFragment.
        supertype.injectMembers(object);
    }
}
