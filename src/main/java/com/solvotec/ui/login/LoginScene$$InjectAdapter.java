/*
 * Creates LoginScene instances and fills in their fields. attach must run first: it stores the
 * lookups for LoginSceneHandler and for MainBaseFragment's members, and until then get and
 * injectMembers would dereference null. getDependencies reports both lookups in the members set
 * because LoginScene has only a no-argument constructor and receives everything through fields.
 * get builds an instance with that constructor and then runs injectMembers.
 */
package com.solvotec.ui.login;

import com.solvotec.ui.core.base.MainBaseFragment;

import java.util.Set;

import javax.inject.Provider;

import o.uB;
import o.uG;
import o.uQ;

public final class LoginScene$$InjectAdapter extends uG<LoginScene> implements Provider<LoginScene>, uB<LoginScene> {
    private uG<LoginSceneHandler> sceneHandler;
    private uG<MainBaseFragment> supertype;

    public LoginScene$$InjectAdapter() {
        super("com.solvotec.ui.login.LoginScene", "members/com.solvotec.ui.login.LoginScene", false, LoginScene.class);
    }

    @Override
    public void attach(uQ linker) {
        sceneHandler = (uG<LoginSceneHandler>) linker.ˊ("com.solvotec.ui.login.LoginSceneHandler", LoginScene.class, getClass().getClassLoader(), true);
        supertype = (uG<MainBaseFragment>) linker.ˊ("members/com.solvotec.ui.core.base.MainBaseFragment", LoginScene.class, getClass().getClassLoader(), false);
    }

    @Override
    public void getDependencies(Set<uG<?>> getBindings, Set<uG<?>> injectMembersBindings) {
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LoginScene get() {
        LoginScene result = new LoginScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LoginScene object) {
        // Sets the handler field declared on LoginScene, then lets the MainBaseFragment entry fill
        // the inherited fields.
        object.sceneHandler = sceneHandler.get();
        supertype.injectMembers(object);
    }

}
