/*
 * Provides TournamentService as a singleton by letting Retrofit's RestAdapter create an
 * implementation of the interface.
 */
package com.solvotec.service.model.tournaments;

import com.solvotec.service.model.tournaments.api.TournamentService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module(complete = false, library = true)
public class TournamentServiceModule
{
	@Provides
	@Singleton
	TournamentService provideTournamentService(RestAdapter restAdapter)
	{
		return restAdapter.create(TournamentService.class);
	}
}
