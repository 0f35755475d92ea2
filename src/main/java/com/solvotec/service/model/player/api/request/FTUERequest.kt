/*
 * Request body whose version string Gson reads and writes under the key ftu.
 */
package com.solvotec.service.model.player.api.request

import com.google.gson.annotations.SerializedName

data class FTUERequest(
        @SerializedName("ftu") val ftueVersion: String
)
