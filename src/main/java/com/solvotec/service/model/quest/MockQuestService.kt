/*
 * Stands in for QuestService with fixed answers: each method wraps a newly built response in
 * Observable.just, which emits that one value and then completes. The two methods share no state,
 * so claiming a reward never changes what getCurrent returns afterwards, and callers may invoke
 * them in any order.
 */
package com.solvotec.service.model.quest

import rx.Observable

class MockQuestService : QuestService {


    /**
     * Only the third task has current equal to total, so this mission is partly complete and
     * cannot be claimed.
     */
    override fun getCurrent(): Observable<QuestResponse> {
        // Observable.just builds its value when getCurrent is called, not on subscribe; the
        // mission leaves type and canClaim at their defaults, TYPE_TASKS and false.
        return Observable.just(
                QuestResponse(
                        quest = Quest(
                                id = "quest_1",
                                name = "The Test Quest",
                                backgroundUrl = "http://example.com/test.png",
                                currentMission =
                                Mission(
                                        id = "mission_1",
                                        name = "Test Mission",
                                        tasks = listOf(
                                                Task("Play 3 games in General Knowledge", TaskProgress(current = 1, total = 3)),
                                                Task("Win a game in Name the Thing", TaskProgress(current = 1, total = 3)),
                                                Task("Create a mock quest service", TaskProgress(current = 1, total = 1))
                                        )
                                )
                        ),
                        currentRank = 3
                )
        )
    }

    /**
     * Answers as if the quest moved on: same quest id, next mission id mission_2 with identical
     * task progress, a QuestReward of 100 and rank 4 where getCurrent reports 3.
     */
    override fun claimMissionReward(): Observable<QuestClaimResponse> {
        // canClaim is again left at false, so the returned mission cannot be claimed either.
        return Observable.just(
                QuestClaimResponse(
                        quest = Quest(
                                id = "quest_1",
                                name = "The Test Quest",
                                backgroundUrl = "http://example.com/test.png",
                                currentMission = Mission(
                                        id = "mission_2",
                                        name = "Test Mission 2",
                                        tasks = listOf(
                                                Task("Play 3 games in General Knowledge", TaskProgress(current = 1, total = 3)),
                                                Task("Win a game in Name the Thing", TaskProgress(current = 1, total = 3)),
                                                Task("Create a mock quest service", TaskProgress(current = 1, total = 1))
                                        )
                                )
                        ),
                        reward = QuestReward(100),
                        currentRank = 4
                )
        )
    }
}
