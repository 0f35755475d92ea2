/*
 * Retrofit endpoints: a GET for the current quest and a POST claiming its reward, both as
 * Observables.
 */
package com.solvotec.service.model.quest

import retrofit.http.GET
import retrofit.http.POST
import rx.Observable

interface QuestService {
    @GET(value = "/android/quests/current")
    fun getCurrent(): Observable<QuestResponse>

    @POST(value = "/android/quests/claim")
    fun claimMissionReward(): Observable<QuestClaimResponse>
}
