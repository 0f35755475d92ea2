/*
 * Feed settings whose level restrictions Gson maps from the levelRestrictions key.
 */
package com.solvotec.service.model.player.api.response

import com.google.gson.annotations.SerializedName

data class FeedConfigResponse(
        @SerializedName("levelRestrictions") val levelRestrictions: LevelRestrictionsResponse
)
