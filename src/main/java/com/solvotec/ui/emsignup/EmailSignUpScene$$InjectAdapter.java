/*
 * Provides and fills EmailSignUpScene instances for Dagger. attach asks the Linker for one binding
 * per injected field, plus a members-only binding for the BaseFragment superclass. getDependencies
 * reports all six bindings as member-injection dependencies so the graph can check them. get
 * builds a scene with the no-argument constructor and passes it to injectMembers, which assigns
 * the five fields from their bindings and then lets the superclass binding inject the inherited
 * members. attach must run before get or injectMembers, because the binding fields stay null until
 * it does.
 */
package com.solvotec.ui.emsignup;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.settings.profile.EditProfileHelper;
import com.squareup.picasso.Picasso;

import java.util.Set;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A Binding implementation used to inject {@link EmailSignUpScene}
 */
public final class EmailSignUpScene$$InjectAdapter extends Binding<EmailSignUpScene>
		implements
			Provider<EmailSignUpScene>,
			MembersInjector<EmailSignUpScene> {

	private Binding<EmailSignUpSceneHandler> sceneHandler;
	private Binding<EditProfileHelper> editProfileHelper;
	private Binding<TranslationHandler> translationHandler;
	private Binding<CameraHelper> cameraHelper;
	private Binding<Picasso> picasso;
	private Binding<BaseFragment> supertype;

	public EmailSignUpScene$$InjectAdapter() {
		// The first key lets the graph provide the scene itself, and the members/ key names it for
		// member injection only. The false flag marks it as not a singleton, so each get returns a
		// new scene.
		super("com.solvotec.ui.emsignup.EmailSignUpScene",
				"members/com.solvotec.ui.emsignup.EmailSignUpScene", false,
				EmailSignUpScene.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		// Each request names EmailSignUpScene.class as the class that needs the key and resolves
		// the key string through this adapter's class loader.
		sceneHandler = (Binding<EmailSignUpSceneHandler>) linker.requestBinding(
				"com.solvotec.ui.emsignup.EmailSignUpSceneHandler",
				EmailSignUpScene.class, getClass().getClassLoader(), true);
		editProfileHelper = (Binding<EditProfileHelper>) linker
				.requestBinding(
						"com.solvotec.ui.settings.profile.EditProfileHelper",
						EmailSignUpScene.class, getClass().getClassLoader(),
						true);
		translationHandler = (Binding<TranslationHandler>) linker
				.requestBinding(
						"com.solvotec.ui.core.translation.TranslationHandler",
						EmailSignUpScene.class, getClass().getClassLoader(),
						true);
		cameraHelper = (Binding<CameraHelper>) linker.requestBinding(
				"com.solvotec.ui.core.camera.CameraHelper",
				EmailSignUpScene.class, getClass().getClassLoader(), true);
		picasso = (Binding<Picasso>) linker.requestBinding(
				"com.squareup.picasso.Picasso", EmailSignUpScene.class,
				getClass().getClassLoader(), true);
		// Unlike the field requests, this one asks only for BaseFragment's member injection, so
		// nothing here constructs a BaseFragment.
		supertype = (Binding<BaseFragment>) linker.requestBinding(
				"members/com.solvotec.ui.core.base.BaseFragment",
				EmailSignUpScene.class, getClass().getClassLoader(), false);
	}

	@Override
	public final void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All six are member dependencies. The scene is built with its plain constructor, so
		// nothing is added to getBindings.
		injectMembersBindings.add(sceneHandler);
		injectMembersBindings.add(editProfileHelper);
		injectMembersBindings.add(translationHandler);
		injectMembersBindings.add(cameraHelper);
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(supertype);
	}

	@Override
	public final EmailSignUpScene get() {
		EmailSignUpScene result = new EmailSignUpScene();
		// get reuses the same injectMembers path as injecting an existing scene, so both end with
		// the same fields set.
		injectMembers(result);
		return result;
	}

	@Override
	public final void injectMembers(EmailSignUpScene object) {
		object.sceneHandler = sceneHandler.get();
		object.editProfileHelper = editProfileHelper.get();
		object.translationHandler = translationHandler.get();
		object.cameraHelper = cameraHelper.get();
		object.picasso = picasso.get();
		// The superclass members are injected after this class's own fields.
		supertype.injectMembers(object);
	}

}
