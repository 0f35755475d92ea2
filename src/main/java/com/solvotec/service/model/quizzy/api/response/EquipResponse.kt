/*
 * Gson-mapped response fields; every parameter has a default, so fields missing from the JSON keep
 * it.
 */
package com.solvotec.service.model.quizzy.api.response

import com.google.gson.annotations.SerializedName

data class EquipResponse(@SerializedName("quizzieTier") val quizzieTier: Int = 0,
                         @SerializedName("unlockTime") val unlockTime: Long? = 0L,
                         @SerializedName("quizzieId") val quizzieId: String? = null,
                         @SerializedName("slotId") val slotId: String? = null,
                         @SerializedName("quizzieType") val quizzieType: String? = null)
