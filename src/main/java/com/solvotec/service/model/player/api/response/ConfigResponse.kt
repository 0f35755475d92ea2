/*
 * Config reply in which the feed settings may be absent, so feed is nullable.
 */
package com.solvotec.service.model.player.api.response

data class ConfigResponse(
        val feed: FeedConfigResponse?
)
