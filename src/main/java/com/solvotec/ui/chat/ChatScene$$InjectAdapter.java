/*
 * Dagger 1 binding for ChatScene. attach asks the linker for three bindings: Picasso,
 * ChatSceneHandler, and the members binding of MainBaseFragment. get builds a scene with the
 * no-argument constructor and then fills it through injectMembers. Because injectMembers
 * dereferences all three bindings, attach must run before any get or injectMembers call.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatScene$$InjectAdapter extends Binding<ChatScene> implements MembersInjector<ChatScene>, Provider<ChatScene> {
    private Binding<Picasso> picasso;
    private Binding<ChatSceneHandler> sceneHandler;
    private Binding<MainBaseFragment> supertype;

    public ChatScene$$InjectAdapter() {
        // Arguments are the provide key, the members-injection key, false for not singleton, and
        // the class that requires the binding.
        super("com.solvotec.ui.chat.ChatScene", "members/com.solvotec.ui.chat.ChatScene", false, ChatScene.class);
    }

    @Override
    public void attach(Linker linker) {
        this.picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChatScene.class, getClass().getClassLoader());
        this.sceneHandler = (Binding<ChatSceneHandler>) linker.requestBinding("com.solvotec.ui.chat.ChatSceneHandler", ChatScene.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injector rather than a provider of
        // MainBaseFragment instances.
        this.supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ChatScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members-injection set; no binding is listed as a constructor
        // dependency, since the constructor takes no arguments.
        injectMembersBindings.add(this.picasso);
        injectMembersBindings.add(this.sceneHandler);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public ChatScene get() {
        ChatScene result = new ChatScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChatScene object) {
        object.picasso = this.picasso.get();
        object.sceneHandler = this.sceneHandler.get();
        // Runs after this class's own fields are set, so MainBaseFragment's injected fields are
        // also filled.
        this.supertype.injectMembers(object);
    }
}
