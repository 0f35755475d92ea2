package com.solvotec.login.ui.emlogin;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code EmailLoginScene}.
 */
public final class EmailLoginScene$$InjectAdapter extends Binding<EmailLoginScene>
        implements MembersInjector<EmailLoginScene>, Provider<EmailLoginScene> {
    private Binding<EmailLoginSceneHandler> sceneHandler;

    private Binding<BaseFragment> supertype;

    public EmailLoginScene$$InjectAdapter() {
        super("com.solvotec.login.ui.emlogin.EmailLoginScene", "members/com.solvotec.login.ui.emlogin.EmailLoginScene", false, EmailLoginScene.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Bindings are looked up by class name string, so moving or renaming the handler type
        // means changing this key.
        sceneHandler = (Binding<EmailLoginSceneHandler>)linker.requestBinding("com.solvotec.login.ui.emlogin.EmailLoginSceneHandler", EmailLoginScene.class, getClass().getClassLoader());
        // The "members/" key requests BaseFragment's members injector, so the superclass's own
        // injected fields are filled as well.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", EmailLoginScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to retrieve the transitive dependencies of this instance.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of {@code EmailLoginScene}.
     */
    @Override
    public EmailLoginScene get() {
        // Built with the no-argument constructor; the fields are filled only afterwards, by
        // injectMembers.
        EmailLoginScene result = new EmailLoginScene();
        injectMembers(result);
        return result;
    }

    /**
     * Injects members to the provided {@code scene}.
     */
    @Override
    public void injectMembers(EmailLoginScene object) {
        // This class's field is set first, then the superclass's members are injected.
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }
}
