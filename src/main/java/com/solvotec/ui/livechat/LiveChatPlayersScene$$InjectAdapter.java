package com.solvotec.ui.livechat;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding} for {@link LiveChatPlayersScene}.
 */
public final class LiveChatPlayersScene$$InjectAdapter extends Binding<LiveChatPlayersScene> implements MembersInjector<LiveChatPlayersScene>, Provider<LiveChatPlayersScene> {
    private Binding<LiveChatPlayersSceneHandler> sceneHandler;
    private Binding<BaseFragment> supertype;

    public LiveChatPlayersScene$$InjectAdapter() {
        // A provider key is given because the scene has a no-arg constructor, so get() can build
        // instances.
        super("com.solvotec.ui.livechat.LiveChatPlayersScene", "members/com.solvotec.ui.livechat.LiveChatPlayersScene", NOT_SINGLETON, LiveChatPlayersScene.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        sceneHandler = (Binding<LiveChatPlayersSceneHandler>) linker.requestBinding("com.solvotec.ui.livechat.LiveChatPlayersSceneHandler", LiveChatPlayersScene.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", LiveChatPlayersScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding.  Prefer
     * to inject dependencies directly where possible.
     */
    @Override
    public LiveChatPlayersScene get() {
        // The instance is built first and then injected, so injected fields are still null inside
        // the constructor.
        LiveChatPlayersScene result = new LiveChatPlayersScene();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * recursively injecting any of its superclasses.
     */
    @Override
    public void injectMembers(LiveChatPlayersScene object) {
        // This class's field is set first, then BaseFragment's.
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }
}
