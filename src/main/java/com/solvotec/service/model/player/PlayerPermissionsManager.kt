/*
 * Fetches the player's permission strings and exposes them both raw and as three moderator flags.
 * The response is observed on the given scheduler. doOnNext replaces rawPermissions before the
 * subscriber recomputes the flags, so both reflect the same response. Errors are logged and leave
 * the earlier set and flags untouched.
 */
package com.solvotec.service.model.player

import com.solvotec.service.model.player.api.PlayerService
import org.slf4j.LoggerFactory
import rx.Scheduler
import rx.Subscription

class PlayerPermissionsManager constructor(
        val playerService: PlayerService,
        val scheduler: Scheduler) {

    companion object {
        /**
         * These exact strings are compared with each permission the server returns.
         */
        val playersModeratorPermissionString = "player:moderate"
        val forumModeratorPermissionString   = "forum:moderate"
        val topicsModeratorPermissionString  = "topic:moderate"
    }

    private val log = LoggerFactory.getLogger(PlayerPermissionsManager::class.java)

    /**
     * The set itself is never reassigned, only cleared and refilled, so callers holding a
     * reference see each update.
     */
    val rawPermissions = HashSet<String>()
    /**
     * These flags are recomputed from each response. A later response without the permission clears
     * them, just as rawPermissions is fully replaced.
     */
    var isForumModerator   = false
    var isPlayersModerator = false
    var isTopicsModerator  = false

    fun fetchPermissions(): Subscription {
        val futureSystemPermissions = playerService.permissions().observeOn(scheduler)
                .doOnNext { permissionsResponse ->
                    rawPermissions.clear()
                    rawPermissions.addAll(permissionsResponse.permissions)
                }
                .subscribe({ permissionsResponse ->
                    isPlayersModerator = false
                    isForumModerator = false
                    isTopicsModerator = false
                    // Matching uses exact string equality. A permission equal to none of the three
                    // constants is kept only in rawPermissions.
                    permissionsResponse.permissions.forEach { permissionString ->
                        if (playersModeratorPermissionString.equals(permissionString)) {
                            isPlayersModerator = true;
                        } else if (forumModeratorPermissionString.equals(permissionString)) {
                            isForumModerator = true;
                        } else if (topicsModeratorPermissionString.equals(permissionString)) {
                            isTopicsModerator = true;
                        }
                    }
                }, { error ->
                    log.error("Failed to get permissions data", error)
                })
        return futureSystemPermissions
    }

}
