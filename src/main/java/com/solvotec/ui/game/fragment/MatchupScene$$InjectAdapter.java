package com.solvotec.ui.game.fragment;

import android.content.Context;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.solvotec.ui.game.fragment.MatchupScene}'s members.
 * @generated
 */
public final class MatchupScene$$InjectAdapter extends Binding<MatchupScene>
        implements MembersInjector<MatchupScene>, Provider<MatchupScene> {

    private Binding<Picasso> picasso;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<TranslationHandler> translationHandler;
    private Binding<Context> context;
	
    private Binding<BaseFragment> supertype;
	
    public MatchupScene$$InjectAdapter() {
        super("com.solvotec.ui.game.fragment.MatchupScene",
                "members/com.solvotec.ui.game.fragment.MatchupScene",
                false,
                com.solvotec.ui.game.fragment.MatchupScene.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        this.picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.solvotec.ui.game.fragment.MatchupScene.class, getClass().getClassLoader());
        this.audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", com.solvotec.ui.game.fragment.MatchupScene.class, getClass().getClassLoader());
        this.translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", com.solvotec.ui.game.fragment.MatchupScene.class, getClass().getClassLoader());
        this.context = (Binding<Context>) linker.requestBinding("android.content.Context", com.solvotec.ui.game.fragment.MatchupScene.class, getClass().getClassLoader());
	
        this.supertype = (Binding<BaseFragment>) linker.requestBinding(
                "members/com.solvotec.ui.core.base.BaseFragment", com.solvotec.ui.game.fragment.MatchupScene.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(context);
	
        injectMembersBindings.add(supertype);
    }

    @Override
    public com.solvotec.ui.game.fragment.MatchupScene get() {
        com.solvotec.ui.game.fragment.MatchupScene result = new com.solvotec.ui.game.fragment.MatchupScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.solvotec.ui.game.fragment.MatchupScene object) {
        object.picasso = picasso.get();
        object.audioPlayer = audioPlayer.get();
        object.translationHandler = translationHandler.get();
        object.context = context.get();
	
        supertype.injectMembers(object);
    }

}
