/*
 * Builds TournamentRematchScene instances and fills their injected fields through Dagger's
 * Binding, MembersInjector and Provider contracts. attach asks the Linker for one binding per
 * injected field of the scene, plus a members-injection binding for BaseFragment, and keeps them
 * in fields that stay null until then. getDependencies reports those bindings to the graph. get()
 * calls the no-arg constructor and then injectMembers, which copies each binding's value into the
 * matching scene field before handing the object to the BaseFragment binding. attach must
 * therefore run before get() or injectMembers().
 */
package com.solvotec.ui.endgame.tournamentrematch;

import android.content.Context;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.GameSceneHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentRematchScene$$InjectAdapter extends Binding<TournamentRematchScene>
		implements
			MembersInjector<TournamentRematchScene>,
			Provider<TournamentRematchScene> {
	private Binding<Picasso> picasso;
	private Binding<TranslationHandler> translationHandler;
	private Binding<AudioPlayer> audioPlayer;
	private Binding<TournamentRematchSceneHandler> sceneHandler;
	private Binding<Context> context;
	private Binding<GameSceneHandler> gameSceneHandler;
	private Binding<TournamentManager> tournamentManager;
	private Binding<ConfettiManager> confettiManager;
	private Binding<BaseFragment> supertype;

	public TournamentRematchScene$$InjectAdapter() {
		// The first key provides the scene itself and the "members/" key is used for injecting an
		// existing instance; NOT_SINGLETON makes every get() build a new scene.
		super(
				"com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene",
				"members/com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene",
				NOT_SINGLETON,
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Every request names the scene class as the requester and uses this adapter's class
		// loader to look up the binding for the key.
		picasso = (Binding<Picasso>) linker.requestBinding(
				"com.squareup.picasso.Picasso",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader());
		translationHandler = (Binding<TranslationHandler>) linker
				.requestBinding(
						"com.solvotec.ui.core.translation.TranslationHandler",
						com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
						getClass().getClassLoader());
		audioPlayer = (Binding<AudioPlayer>) linker.requestBinding(
				"com.solvotec.ui.core.misc.audio.AudioPlayer",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader());
		sceneHandler = (Binding<TournamentRematchSceneHandler>) linker
				.requestBinding(
						"com.solvotec.ui.endgame.tournamentrematch.TournamentRematchSceneHandler",
						com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
						getClass().getClassLoader());
		context = (Binding<Context>) linker.requestBinding("android.content.Context",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader());
		gameSceneHandler = (Binding<GameSceneHandler>) linker.requestBinding(
				"com.solvotec.ui.game.GameSceneHandler",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader());
		tournamentManager = (Binding<TournamentManager>) linker
				.requestBinding(
						"com.solvotec.service.model.tournaments.TournamentManager",
						com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
						getClass().getClassLoader());
		confettiManager = (Binding<ConfettiManager>) linker.requestBinding(
				"com.solvotec.ui.core.ConfettiManager",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader());
		// The "members/" key requests BaseFragment's field injection rather than a BaseFragment
		// instance; the false flag means BaseFragment is not required to declare @Inject fields.
		supertype = (Binding<BaseFragment>) linker.requestBinding(
				"members/com.solvotec.ui.core.base.BaseFragment",
				com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All nine bindings go into the members set and none into getBindings, because the scene
		// gets its values through fields only and the constructor takes no arguments.
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(translationHandler);
		injectMembersBindings.add(audioPlayer);
		injectMembersBindings.add(sceneHandler);
		injectMembersBindings.add(context);
		injectMembersBindings.add(gameSceneHandler);
		injectMembersBindings.add(tournamentManager);
		injectMembersBindings.add(confettiManager);
		injectMembersBindings.add(supertype);
	}

	@Override
	public TournamentRematchScene get() {
		// The object is returned only after injectMembers, so callers of get() receive a scene
		// whose @Inject fields are already set.
		com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene result = new com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(com.solvotec.ui.endgame.tournamentrematch.TournamentRematchScene object) {
		object.picasso = picasso.get();
		object.translationHandler = translationHandler.get();
		object.audioPlayer = audioPlayer.get();
		object.sceneHandler = sceneHandler.get();
		object.context = context.get();
		object.gameSceneHandler = gameSceneHandler.get();
		object.tournamentManager = tournamentManager.get();
		object.confettiManager = confettiManager.get();
		// The scene's own fields are assigned first, then BaseFragment's fields through the
		// supertype binding.
		supertype.injectMembers(object);
	}

}
