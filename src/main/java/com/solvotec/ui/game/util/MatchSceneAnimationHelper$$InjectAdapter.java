/*
 * Dagger binding that creates MatchSceneAnimationHelper instances. attach resolves a binding for
 * AudioPlayer and the members binding of the AnimationHelper supertype, and getDependencies
 * reports both to the graph. get then builds the helper from the resolved AudioPlayer and runs
 * supertype member injection on it. Both fields stay null until attach runs, so the linker must
 * call attach before get or injectMembers are used.
 */
package com.solvotec.ui.game.util;

import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.audio.AudioPlayer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for {@link MatchSceneAnimationHelper}.
 * It constructs MatchSceneAnimationHelper with its AudioPlayer and injects
 * the members of its AnimationHelper supertype.
 */
public final class MatchSceneAnimationHelper$$InjectAdapter extends Binding<MatchSceneAnimationHelper> implements MembersInjector<MatchSceneAnimationHelper>, Provider<MatchSceneAnimationHelper> {
    /**
     * Resolved by attach; get passes its value to the constructor.
     */
    private Binding<AudioPlayer> audioPlayer;
    private Binding<AnimationHelper> supertype;

    public MatchSceneAnimationHelper$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get call builds a new
        // helper.
        super("com.solvotec.ui.game.util.MatchSceneAnimationHelper", "members/com.solvotec.ui.game.util.MatchSceneAnimationHelper", false, MatchSceneAnimationHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", MatchSceneAnimationHelper.class, getClass().getClassLoader());
        // Requests the supertype's members key rather than its provide key, so this binding reuses
        // only AnimationHelper's field injection.
        supertype = (Binding<AnimationHelper>) linker.requestBinding("members/com.solvotec.ui.core.misc.AnimationHelper", MatchSceneAnimationHelper.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // AudioPlayer is needed to construct the object, so it goes in the get set; the supertype
        // is only needed for members.
        getBindings.add(audioPlayer);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MatchSceneAnimationHelper get() {
        // Constructor injection comes first; members are injected only once the object exists.
        MatchSceneAnimationHelper result = new MatchSceneAnimationHelper(audioPlayer.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MatchSceneAnimationHelper object) {
        supertype.injectMembers(object);
    }

}
