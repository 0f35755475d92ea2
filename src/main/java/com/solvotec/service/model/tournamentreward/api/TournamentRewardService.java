/*
 * Retrofit interface with one GET call for the current user's tournament rewards, returned as an
 * RxJava Observable.
 */
package com.solvotec.service.model.tournamentreward.api;

import com.solvotec.service.model.tournamentreward.api.response.TournamentRewardResponse;

import retrofit.http.GET;

import rx.Observable;

public interface TournamentRewardService {
	@GET ("/me/tournamentrewards") Observable<TournamentRewardResponse> getTournamentRewardStatus();
}
