package com.solvotec.logic.topic;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is used by dagger to instantiate and inject the objects
 * that have @Inject annotated constructors.
 * <p/>
 * dagger will instantiate the instance of classs through the get method by calling
 * it's corresponding Adapter
 * <p/>
 * method injected fields will be injected after instantiate the class, since our
 * InjectAdapter is an MembersInjector, its injectMembers method will also be
 * called.
 */
public final class FindTopicRowCardHandler$$InjectAdapter extends Binding<FindTopicRowCardHandler> implements Provider<FindTopicRowCardHandler>, MembersInjector<FindTopicRowCardHandler> {
    private Binding<PlayerManager> playerManager;
    /**
     * Members binding of BaseIconsRowCardHandler, so fields the superclass injects are filled too.
     */
    private Binding<BaseIconsRowCardHandler> supertype;

    public FindTopicRowCardHandler$$InjectAdapter() {
        super("com.solvotec.logic.topic.FindTopicRowCardHandler", "members/com.solvotec.logic.topic.FindTopicRowCardHandler", false, FindTopicRowCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FindTopicRowCardHandler.class, getClass().getClassLoader());
        // The members key, not the provider key, is requested because only the superclass fields
        // are injected here, never a BaseIconsRowCardHandler instance.
        supertype = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", FindTopicRowCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(playerManager);
        // Listed as a members dependency, not a get dependency, so the linker resolves it for
        // field injection.
        injectMembersBindings.add(supertype);
    }

    @Override
    public FindTopicRowCardHandler get() {
        FindTopicRowCardHandler result = new FindTopicRowCardHandler(playerManager.get());
        // Superclass fields are injected right after construction, before the handler is returned.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FindTopicRowCardHandler object) {
        // Only superclass members are injected; FindTopicRowCardHandler itself takes its
        // dependency through the constructor.
        supertype.injectMembers(object);
    }

}
