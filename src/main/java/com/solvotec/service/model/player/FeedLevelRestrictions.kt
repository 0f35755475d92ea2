/*
 * Holds the minimum player levels for posting and commenting in the feed, and commenting defaults
 * to the posting level.
 */
package com.solvotec.service.model.player

data class FeedLevelRestrictions (
        val minLevelToPost: Int,
        val minLevelToComment: Int = minLevelToPost
)
