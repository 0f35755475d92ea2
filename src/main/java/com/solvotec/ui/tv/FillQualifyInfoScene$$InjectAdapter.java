/*
 * Builds and fills FillQualifyInfoScene objects for Dagger's object graph. attach must run first:
 * it asks the Linker for bindings for the scene's five injected fields and for the members-only
 * binding of FullScreenFragment. getDependencies reports all six as member-injection dependencies
 * so the linker resolves them before use. get constructs a scene and hands it to injectMembers,
 * which copies each binding's value into the scene's package-visible fields and then lets the
 * superclass binding inject its own fields.
 */
package com.solvotec.ui.tv;

import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.misc.DateUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FillQualifyInfoScene$$InjectAdapter extends Binding<FillQualifyInfoScene> implements Provider<FillQualifyInfoScene>, MembersInjector<FillQualifyInfoScene> {

    private Binding<FillQualifyInfoSceneHandler> sceneHandler;
    private Binding<Picasso> picasso;
    private Binding<DateUtilities> dateUtilities;
    private Binding<TranslationHandler> translationHandler;
    private Binding<CameraHelper> cameraHelper;

    private Binding<FullScreenFragment> supertype;

    public FillQualifyInfoScene$$InjectAdapter() {
        // The first key is used to provide whole scenes and the "members/" key for field injection
        // only; false marks the binding as not a singleton, so each get call builds a new scene.
        super("com.solvotec.ui.tv.FillQualifyInfoScene", "members/com.solvotec.ui.tv.FillQualifyInfoScene", false, FillQualifyInfoScene.class);
    }

    @Override
    public void attach(Linker linker) { // Method that request other needed dependencies
        // Each lookup uses the scene class as the requester and this adapter's class loader, so a
        // missing binding is reported against FillQualifyInfoScene.
        sceneHandler = (Binding<FillQualifyInfoSceneHandler>) linker.requestBinding("com.solvotec.ui.tv.FillQualifyInfoSceneHandler", FillQualifyInfoScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FillQualifyInfoScene.class, getClass().getClassLoader());
        dateUtilities = (Binding<DateUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.DateUtilities", FillQualifyInfoScene.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FillQualifyInfoScene.class, getClass().getClassLoader());
        cameraHelper = (Binding<CameraHelper>) linker.requestBinding("com.solvotec.ui.core.camera.CameraHelper", FillQualifyInfoScene.class, getClass().getClassLoader());

        // The "members/" key asks only for FullScreenFragment's field injection, not for a way to
        // construct it, since the scene itself is created in get.
        supertype = (Binding<FullScreenFragment>) linker.requestBinding("members/com.solvotec.ui.play.fullscreen.FullScreenFragment", FillQualifyInfoScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {  // Register dependencies
        // All bindings go into the member-injection set because they are used only in
        // injectMembers; get needs no constructor arguments.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(dateUtilities);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(cameraHelper);

        injectMembersBindings.add(supertype);
    }

    @Override
    public FillQualifyInfoScene get() {
        FillQualifyInfoScene result = new FillQualifyInfoScene();
        injectMembers(result); // Injecting dependencies to the new object
        return result;
    }

    @Override
    public void injectMembers(FillQualifyInfoScene object) {
        // The fields are assigned straight from each binding, so they hold whatever the bindings
        // return at the time of this call.
        object.sceneHandler = sceneHandler.get();
        object.picasso = picasso.get();
        object.dateUtilities = dateUtilities.get();
        object.translationHandler = translationHandler.get();
        object.cameraHelper = cameraHelper.get();
        // Superclass fields are injected after this class's own five fields.
        supertype.injectMembers(object);
    }
}
