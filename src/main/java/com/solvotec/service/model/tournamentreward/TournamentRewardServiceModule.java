/*
 * Dagger module that builds the tournament reward API client from a RestAdapter supplied by
 * another module.
 */
package com.solvotec.service.model.tournamentreward;

import com.solvotec.service.model.tournamentreward.api.TournamentRewardService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module (complete = false, library = true) public class TournamentRewardServiceModule {

	// Retrofit builds the implementation from the interface's annotations; @Singleton keeps one
	// instance per graph.
	@Provides @Singleton TournamentRewardService provideTournamentRewardService(RestAdapter adapter) {
		return adapter.create(TournamentRewardService.class);
	}
}
