/*
 * Builds and fills TournamentXPromoRowCardHandler instances for the Dagger object graph. attach
 * resolves a binding for each dependency by type name. get() then builds the handler from the
 * router and bundler bindings and passes it to injectMembers. That step sets five fields and then
 * the superclass's fields. Unlike the row-card adapter, no type is requested twice, because the
 * constructor's parameters and the injected fields do not overlap. attach must run before get() or
 * injectMembers, since until then every binding field is null.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.tournaments.TournamentXPromoCardHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentXPromoRowCardHandler$$InjectAdapter extends Binding<TournamentXPromoRowCardHandler>

		implements

		MembersInjector<TournamentXPromoRowCardHandler>,

		Provider<TournamentXPromoRowCardHandler> {

	private Binding<Router> router;
	private Binding<Bundler> bundler;
	private Binding<TranslationHandler> translationHandler;

	private Binding<PopupNotificationsLayer> popupNotificationsLayer;

	private Binding<PlayerManager> playerManager;

	private Binding<AnalyticsManager> analyticsManager;

	private Binding<TrackingNavigationInfo> trackingNavigationInfo;

	private Binding<TournamentXPromoCardHandler> supertype;

	public TournamentXPromoRowCardHandler$$InjectAdapter() {
		// Passes the provide key, the "members/" key for field-only injection, a false singleton
		// flag so get() builds a new handler each time, and the class that requires the binding.
		super("com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler", "members/com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler", false, TournamentXPromoRowCardHandler.class);

	}

	@Override
	public void attach(Linker linker) {
		// The requester class and this adapter's class loader let the linker find each binding and
		// report who asked for it.
		router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		trackingNavigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TournamentXPromoRowCardHandler.class, getClass().getClassLoader());
		// The "members/" key only injects TournamentXPromoCardHandler's fields and does not
		// construct it.
		supertype = (Binding<TournamentXPromoCardHandler>) linker.requestBinding("members/com.solvotec.ui.tournaments.TournamentXPromoCardHandler", TournamentXPromoRowCardHandler.class, getClass().getClassLoader(), false, true);

	}

	@Override
	public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectMembersDirectBindings) {
		// The two constructor bindings go into the first set and the field and superclass bindings
		// into the second.
		injectMembersBindings.add(router);
		injectMembersBindings.add(bundler);
		injectMembersDirectBindings.add(translationHandler);
		injectMembersDirectBindings.add(popupNotificationsLayer);
		injectMembersDirectBindings.add(playerManager);
		injectMembersDirectBindings.add(analyticsManager);
		injectMembersDirectBindings.add(trackingNavigationInfo);
		injectMembersDirectBindings.add(supertype);

	}

	@Override
	public TournamentXPromoRowCardHandler get() {
		// The arguments follow the constructor's parameter order, router then bundler.
		TournamentXPromoRowCardHandler result = new TournamentXPromoRowCardHandler(router.get(), bundler.get());
		injectMembers(result);
		return result;

	}

	@Override
	public void injectMembers(TournamentXPromoRowCardHandler object) {
		// These assignments happen only after the constructor returns, so the constructor cannot
		// use any of these fields.
		object.translationHandler = translationHandler.get();
		object.popupNotificationsLayer = popupNotificationsLayer.get();
		object.playerManager = playerManager.get();
		object.analyticsManager = analyticsManager.get();
		object.trackingNavigationInfo = trackingNavigationInfo.get();
		// The superclass's members are injected after this class's own fields.
		supertype.injectMembers(object);

	}

}
