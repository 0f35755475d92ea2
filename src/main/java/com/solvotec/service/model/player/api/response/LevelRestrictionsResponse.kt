/*
 * Level limits for comments and posts; either value may be missing and then is null.
 */
package com.solvotec.service.model.player.api.response

data class LevelRestrictionsResponse(
        val comments: Int?,
        val posts: Int?
)
