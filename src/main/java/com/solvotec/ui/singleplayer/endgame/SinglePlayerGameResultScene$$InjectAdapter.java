/*
 * Builds SinglePlayerGameResultScene instances and fills their injected fields from the shared
 * dependency graph. The linker first calls attach, which looks up one binding per injected field
 * plus a members binding for BaseEndGamePagerFragment; getDependencies then reports those same
 * bindings so the graph can be checked and ordered. After that, get creates a scene with the
 * no-arg constructor and hands it to injectMembers. injectMembers copies each resolved value
 * straight into the scene's fields, then lets the base class inject its own members. Both get and
 * injectMembers need attach to have run first, or the binding fields are still null.
 */
package com.solvotec.ui.singleplayer.endgame;

import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.endgame.BaseEndGamePagerFragment;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SinglePlayerGameResultScene}'s members.
 */
public final class SinglePlayerGameResultScene$$InjectAdapter extends Binding<SinglePlayerGameResultScene> implements MembersInjector<SinglePlayerGameResultScene>, Provider<SinglePlayerGameResultScene> {
    /**
     * Each field holds the binding for the scene field of the same name, resolved in attach and
     * read in injectMembers.
     */
    private Binding<SinglePlayerGameEndedSceneHandler> sceneHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<Picasso> picasso;
    private Binding<SinglePlayerAnimationHelper> animationHelper;
    private Binding<TranslationHandler> translationHandler;
    /**
     * Binding for the base class's own injected members, used only through injectMembers and never
     * through get.
     */
    private Binding<BaseEndGamePagerFragment> supertype;

    public SinglePlayerGameResultScene$$InjectAdapter() {
        // The binding is registered under the plain class key and the "members/" key, with the
        // singleton flag set to false, so each get call builds a new scene.
        super("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameResultScene", "members/com.solvotec.ui.singleplayer.endgame.SinglePlayerGameResultScene", false, SinglePlayerGameResultScene.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified type names. SinglePlayerGameResultScene.class is passed as the
        // requester, so a failed lookup can be traced to this scene.
        sceneHandler = (Binding<SinglePlayerGameEndedSceneHandler>) linker.requestBinding("com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler", SinglePlayerGameResultScene.class, getClass().getClassLoader());
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", SinglePlayerGameResultScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", SinglePlayerGameResultScene.class, getClass().getClassLoader());
        animationHelper = (Binding<SinglePlayerAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.SinglePlayerAnimationHelper", SinglePlayerGameResultScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", SinglePlayerGameResultScene.class, getClass().getClassLoader());
        // The "members/" prefix asks for the base class's field injector rather than a provider of
        // a new instance; the two trailing flags loosen how strictly the linker resolves it.
        supertype = (Binding<BaseEndGamePagerFragment>) linker.requestBinding("members/com.solvotec.ui.endgame.BaseEndGamePagerFragment", SinglePlayerGameResultScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Visits all field and method dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six bindings count as members-injection dependencies and getBindings stays empty,
        // because the scene is built with a plain constructor that takes no injected arguments.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(animationHelper);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override
    public SinglePlayerGameResultScene get() {
        SinglePlayerGameResultScene result = new SinglePlayerGameResultScene();
        // The new scene comes back only after every @Inject field is set, so callers never see a
        // half-filled instance.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying its dependencies.
     */
    @Override
    public void injectMembers(SinglePlayerGameResultScene object) {
        // Each get call asks the field's binding for a value. The values go directly into
        // package-visible fields, which is why the scene's @Inject fields are not private.
        object.sceneHandler = sceneHandler.get();
        object.audioPlayer = audioPlayer.get();
        object.picasso = picasso.get();
        object.animationHelper = animationHelper.get();
        object.translationHandler = translationHandler.get();
        // Base-class members are injected after this class's fields, so a subclass field is set
        // before anything the superclass injects.
        supertype.injectMembers(object);
    }

}
