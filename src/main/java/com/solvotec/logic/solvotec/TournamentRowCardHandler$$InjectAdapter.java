/*
 * Builds and fills TournamentRowCardHandler instances for the Dagger object graph. First attach
 * asks the Linker for one binding per dependency, keyed by its fully qualified type name. Then
 * getDependencies reports those bindings, and get() calls the five-argument constructor and passes
 * the new object to injectMembers. injectMembers sets six fields and then hands the object to the
 * superclass's members binding. Every binding stays null until attach has run, so get() or
 * injectMembers called before linking fails with a NullPointerException.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tournaments.TournamentCardHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentRowCardHandler$$InjectAdapter extends Binding<TournamentRowCardHandler>
		implements
				MembersInjector<TournamentRowCardHandler>,
				Provider<TournamentRowCardHandler> {
	private Binding<Router> router;
	private Binding<Bundler> bundler;
	private Binding<PopupNotificationsLayerAdapter> notificationAdapter;
	private Binding<TournamentManager> tournamentManager;
	private Binding<AnalyticsManager> analyticsManager;
	private Binding<TranslationHandler> translationHandler;
	private Binding<PopupNotificationsLayer> popupNotificationsLayer;
	private Binding<PlayerManager> playerManager;
	private Binding<TournamentManager> memberTournamentManager;
	private Binding<AnalyticsManager> memberAnalyticsManager;
	private Binding<TrackingNavigationInfo> trackingNavigationInfo;
	private Binding<TournamentCardHandler> supertype;

	/**
	 * The arguments are the provide key, the same name prefixed with "members/" for field-only
	 * injection, and a false singleton flag, so each get() builds a new instance. The last
	 * argument is the class that requires the binding.
	 */
	public TournamentRowCardHandler$$InjectAdapter() {
		super("com.solvotec.logic.solvotec.TournamentRowCardHandler", "members/com.solvotec.logic.solvotec.TournamentRowCardHandler", false, TournamentRowCardHandler.class);
	}

	@Override
	public void attach(Linker linker) {
		// The requester class and this adapter's class loader are passed to the linker so it can
		// find the binding and say who asked for it.
		router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TournamentRowCardHandler.class, getClass().getClassLoader());
		bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TournamentRowCardHandler.class, getClass().getClassLoader());
		notificationAdapter = (Binding<PopupNotificationsLayerAdapter>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", TournamentRowCardHandler.class, getClass().getClassLoader());
		tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TournamentRowCardHandler.class, getClass().getClassLoader());
		analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", TournamentRowCardHandler.class, getClass().getClassLoader());
		translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentRowCardHandler.class, getClass().getClassLoader());
		popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", TournamentRowCardHandler.class, getClass().getClassLoader());
		playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentRowCardHandler.class, getClass().getClassLoader());
		// This uses the same key as tournamentManager above. It is requested a second time because
		// the handler's field is injected as well as passed to the constructor;
		// memberAnalyticsManager works the same way.
		memberTournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TournamentRowCardHandler.class, getClass().getClassLoader());
		memberAnalyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", TournamentRowCardHandler.class, getClass().getClassLoader());
		trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TournamentRowCardHandler.class, getClass().getClassLoader());
		// The "members/" key asks only for TournamentCardHandler's field injection, not for a way
		// to construct it.
		supertype = (Binding<TournamentCardHandler>) linker.requestBinding("members/com.solvotec.ui.tournaments.TournamentCardHandler", TournamentRowCardHandler.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectMembersDirectBindings) {
		// Constructor bindings go into the first set and field and superclass bindings into the
		// second, so the linker knows every binding this adapter reads.
		injectMembersBindings.add(router);
		injectMembersBindings.add(bundler);
		injectMembersBindings.add(notificationAdapter);
		injectMembersBindings.add(tournamentManager);
		injectMembersBindings.add(analyticsManager);
		injectMembersDirectBindings.add(translationHandler);
		injectMembersDirectBindings.add(popupNotificationsLayer);
		injectMembersDirectBindings.add(playerManager);
		injectMembersDirectBindings.add(memberTournamentManager);
		injectMembersDirectBindings.add(memberAnalyticsManager);
		injectMembersDirectBindings.add(trackingNavigationInfo);
		injectMembersDirectBindings.add(supertype);
	}

	@Override
	public TournamentRowCardHandler get() {
		// The five arguments must follow the order of the constructor's parameters.
		TournamentRowCardHandler result = new TournamentRowCardHandler(router.get(), bundler.get(), notificationAdapter.get(), tournamentManager.get(), analyticsManager.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(TournamentRowCardHandler object) {
		// This runs after the constructor, so tournamentManager and analyticsManager are set a
		// second time here from the member bindings, and those are the values that remain.
		object.translationHandler = translationHandler.get();
		object.popupNotificationsLayer = popupNotificationsLayer.get();
		object.playerManager = playerManager.get();
		object.tournamentManager = memberTournamentManager.get();
		object.analyticsManager = memberAnalyticsManager.get();
		object.trackingNavigationInfo = trackingNavigationInfo.get();
		// Superclass fields are filled last, after this class's own fields.
		supertype.injectMembers(object);
	}
}
