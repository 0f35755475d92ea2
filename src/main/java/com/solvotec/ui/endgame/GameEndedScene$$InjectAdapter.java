/*
 * Wires GameEndedScene into a Dagger object graph: attach looks up bindings for the four injected
 * fields plus the members binding of FullScreenFragment, getDependencies reports them, and get or
 * injectMembers fills an instance from them. attach must run before get or injectMembers, because
 * the five binding fields stay null until then.
 */
package com.solvotec.ui.endgame;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.ui.ads.AdFactoryProvider;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Injection Binding
 * Source File:
 * com/solvotec/ui/endgame/GameEndedScene.java
 */
public final class GameEndedScene$$InjectAdapter extends Binding<GameEndedScene> implements Provider<GameEndedScene>, MembersInjector<GameEndedScene> {

	private Binding<GameEndedSceneHandler> sceneHandler;
	private Binding<AudioPlayer> audioPlayer;
	private Binding<AdFactoryProvider> adFactoryProvider;
	private Binding<AdvertisementManager> advertisementManager;
	private Binding<FullScreenFragment> supertype;

	public GameEndedScene$$InjectAdapter() {
		// The first key serves get() and the members/ key serves injectMembers alone; false leaves
		// the binding unscoped, and get() builds a fresh scene on each call in any case.
		super("com.solvotec.ui.endgame.GameEndedScene", "members/com.solvotec.ui.endgame.GameEndedScene", false, GameEndedScene.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		sceneHandler = (Binding<GameEndedSceneHandler>)linker.requestBinding("com.solvotec.ui.endgame.GameEndedSceneHandler", GameEndedScene.class, getClass().getClassLoader());
		audioPlayer = (Binding<AudioPlayer>)linker.requestBinding("com.solvotec.ui.core.misc.audio.AudioPlayer", GameEndedScene.class, getClass().getClassLoader());
		adFactoryProvider = (Binding<AdFactoryProvider>)linker.requestBinding("com.solvotec.ui.ads.AdFactoryProvider", GameEndedScene.class, getClass().getClassLoader());
		advertisementManager = (Binding<AdvertisementManager>)linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", GameEndedScene.class, getClass().getClassLoader());
		// Uses the members/ key of FullScreenFragment, so only the superclass's own injected
		// fields are resolved and the superclass is never constructed through this binding.
		supertype = (Binding<FullScreenFragment>)linker.requestBinding("members/com.solvotec.ui.play.fullscreen.FullScreenFragment", GameEndedScene.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally gather a complete list of the transitive dependencies
	 * for this binding.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into the members set and none into getBindings, because the scene
		// is built with its no-argument constructor and only field injection needs them.
		injectMembersBindings.add(sceneHandler);
		injectMembersBindings.add(audioPlayer);
		injectMembersBindings.add(adFactoryProvider);
		injectMembersBindings.add(advertisementManager);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GameEndedScene get() {
		GameEndedScene result = new GameEndedScene();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GameEndedScene object) {
		object.sceneHandler = sceneHandler.get();
		object.audioPlayer = audioPlayer.get();
		object.adFactoryProvider = adFactoryProvider.get();
		object.advertisementManager = advertisementManager.get();
		// Superclass fields are filled after this class's own four, by handing the same object to
		// the FullScreenFragment members binding.
		supertype.injectMembers(object);
	}

}
