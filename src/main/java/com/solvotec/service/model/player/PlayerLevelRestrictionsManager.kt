/*
 * Loads feed level restrictions from the player config on the given scheduler and stores them in
 * feedLevelRestrictions, which starts at level 1 for both. A missing feed, restrictions block or
 * value falls back to 1. On error the previous restrictions stay and the failure is only logged.
 * Callers receive the Subscription and can unsubscribe to drop a pending result.
 */
package com.solvotec.service.model.player

import com.solvotec.service.model.player.api.PlayerService
import org.slf4j.LoggerFactory
import rx.Scheduler
import rx.Subscription

class PlayerLevelRestrictionsManager constructor(
        val playerService: PlayerService,
        val scheduler: Scheduler) {

    private val log = LoggerFactory.getLogger(PlayerLevelRestrictionsManager::class.java)

    var feedLevelRestrictions: FeedLevelRestrictions = FeedLevelRestrictions(1, 1)

    fun fetchFeedLevelRestrictions(): Subscription {
        val futureSystemPermissions = playerService.config().subscribeOn(scheduler)
                .subscribe({ response ->
                    val levelToPost = response.feed?.levelRestrictions?.posts ?: 1
                    val levelToComment = response.feed?.levelRestrictions?.comments ?: 1
                    feedLevelRestrictions = FeedLevelRestrictions(levelToPost, levelToComment);
                }, { error ->
                    log.error("Failed to get level restrictions data", error)
                })
        return futureSystemPermissions
    }

}
