/*
 * Dagger binding that builds `ConversationScene` instances and fills their injected fields. The
 * linker calls `attach` first, which looks up a binding by key for each of the three dependencies
 * and for the `MainBaseFragment` members. `getDependencies` then reports those bindings to the
 * graph. `get` constructs a scene and routes it through `injectMembers`, which reads from those
 * bindings, so `attach` must have run before either is used or the fields are still null.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing {@code ConversationScene}'s members.
 */
public final class ConversationScene$$InjectAdapter extends Binding<ConversationScene> implements MembersInjector<ConversationScene>, Provider<ConversationScene>
{
    private Binding<ConversationSceneHandler> sceneHandler;
    private Binding<Picasso> picasso;
    private Binding<TranslationHandler> translationHandler;
    /**
     * Members-injection binding for the superclass, used so `MainBaseFragment`'s own injected
     * fields are filled on the same object.
     */
    private Binding<MainBaseFragment> supertype;

    public ConversationScene$$InjectAdapter()
    {
        // Arguments are the provide key, the members key, a non-singleton flag (so every `get`
        // builds a fresh scene) and the class that requires the binding.
        super("com.solvotec.ui.chat.ConversationScene", "members/com.solvotec.ui.chat.ConversationScene", false, ConversationScene.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        sceneHandler = (Binding<ConversationSceneHandler>) linker.requestBinding("com.solvotec.ui.chat.ConversationSceneHandler", ConversationScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ConversationScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ConversationScene.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injector rather than a provider of a
        // new `MainBaseFragment`.
        supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ConversationScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All four go into the members set and none into `getBindings`, because the scene is built
        // with a no-argument constructor and needs nothing at construction time.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for {@code Provider<ConversationScene>}.
     */
    @Override
    public ConversationScene get()
    {
        ConversationScene result = new ConversationScene();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance, satisfying the contract for {@code MembersInjector<ConversationScene>}.
     */
    @Override
    public void injectMembers(ConversationScene object)
    {
        object.sceneHandler = sceneHandler.get();
        object.picasso = picasso.get();
        object.translationHandler = translationHandler.get();
        // Runs after the scene's own three fields are set, so the superclass injection fills only
        // `MainBaseFragment`'s fields.
        supertype.injectMembers(object);
    }

}
