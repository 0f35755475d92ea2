/*
 * Holds a tier value for each body part plus tierUnlocked, read from upper-case JSON keys; each
 * value defaults to 0.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class UnlockedTierData(
        @SerializedName("HEAD") val head: Int = 0,
        @SerializedName("TORSO") val torso: Int = 0,
        @SerializedName("ARMS") val arms: Int = 0,
        @SerializedName("LEGS") val legs: Int = 0,
        @SerializedName("tierUnlocked") val tierUnlocked: Int = 0
)
