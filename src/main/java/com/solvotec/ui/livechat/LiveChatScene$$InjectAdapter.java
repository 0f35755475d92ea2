/*
 * Builds and fills LiveChatScene instances for Dagger. attach resolves a binding for each injected
 * field, plus the BaseFragment members binding, through the Linker. getDependencies reports those
 * bindings, and get or injectMembers copies their values into the scene's package-visible fields.
 * attach must run before get or injectMembers, because the binding fields stay null until then.
 */
package com.solvotec.ui.livechat;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LiveChatScene$$InjectAdapter extends Binding<LiveChatScene> implements
		MembersInjector<LiveChatScene>, Provider<LiveChatScene> {
	private Binding<Picasso> picasso;
	private Binding<LiveChatSceneHandler> sceneHandler;
	private Binding<TranslationHandler> translationHandler;
	private Binding<BaseFragment> supertype;

	public LiveChatScene$$InjectAdapter() {
		// The provide key is the class name and the members key carries a members/ prefix; false
		// marks the binding as not a singleton.
		super("com.solvotec.ui.livechat.LiveChatScene",
				"members/com.solvotec.ui.livechat.LiveChatScene", false,
				LiveChatScene.class);
	}

	@Override
	public void attach(Linker linker) {
		picasso = (Binding<Picasso>) linker.requestBinding(
				"com.squareup.picasso.Picasso", LiveChatScene.class, getClass()
						.getClassLoader());
		sceneHandler = (Binding<LiveChatSceneHandler>) linker
				.requestBinding(
						"com.solvotec.ui.livechat.LiveChatSceneHandler",
						LiveChatScene.class, getClass().getClassLoader());
		translationHandler = (Binding<TranslationHandler>) linker
				.requestBinding(
						"com.solvotec.ui.core.translation.TranslationHandler",
						LiveChatScene.class, getClass().getClassLoader());
		// Requests members injection for the superclass, so BaseFragment's own injected fields are
		// filled too.
		supertype = (Binding<BaseFragment>) linker.requestBinding(
				"members/com.solvotec.ui.core.base.BaseFragment",
				LiveChatScene.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All four go into the members set and none into the get set, since the scene is built
		// with a no-argument constructor.
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(sceneHandler);
		injectMembersBindings.add(translationHandler);
		injectMembersBindings.add(supertype);
	}

	@Override
	public LiveChatScene get() {
		LiveChatScene result = new LiveChatScene();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(LiveChatScene object) {
		object.picasso = picasso.get();
		object.sceneHandler = sceneHandler.get();
		object.translationHandler = translationHandler.get();
		// Superclass members are filled after this class's own fields have been set.
		supertype.injectMembers(object);
	}

}
