/*
 * Holds one equipped quizzie read through Gson keys; every field has a default, so absent keys
 * leave null or zero.
 */
package app.events

import com.google.gson.annotations.SerializedName

data class EquippedQuizzy(
    @SerializedName("quizzieId")
    val quizzieId: String? = null,
    @SerializedName("quizzieType")
    val quizzieType: String? = null,
    @SerializedName("tierNumber")
    val tierNumber: Int = 0,
    @SerializedName("unlockTime")
    val unlockTime: Long = 0L
)
