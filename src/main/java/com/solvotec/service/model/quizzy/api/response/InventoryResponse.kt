/*
 * Gson-mapped inventory snapshot: two maps of unlocked tier data and one of equipped quizzies,
 * each keyed by string.
 */
package com.solvotec.service.model.quizzy.api.response

import com.google.gson.annotations.SerializedName
import app.events.EquippedQuizzy
import app.events.UnlockedTierData

/**
 * Empty HashMap defaults apply when a map is absent from the JSON.
 */
data class InventoryResponse(@SerializedName("levelInventory") val levelInventory: Map<String, UnlockedTierData> = HashMap(),
                             @SerializedName("specialInventory") val specialInventory: Map<String, UnlockedTierData> = HashMap(),
                             @SerializedName("equippedQuizzieMap") val equippedQuizzieMap: Map<String, EquippedQuizzy> = HashMap())
