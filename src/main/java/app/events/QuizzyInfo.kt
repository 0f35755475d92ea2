/*
 * Describes one quizzy: its level, current tier, title, four body-part icons and localised names,
 * and up to four tier Quizzy entries. A copy constructor duplicates the fields by reference, so
 * the copy shares the source's Quizzy and LocalisedText objects. Two lookups turn a tier number
 * into one of tier1 to tier4.
 */
package app.events

import com.google.gson.annotations.SerializedName

class QuizzyInfo {
    var level = 0

    var tier = 0

    var quizzyTitle: String? = null

    @SerializedName("armsIcon")
    var armsIcon: String? = null

    @SerializedName("headIcon")
    var headIcon: String? = null

    @SerializedName("torsoIcon")
    var torsoIcon: String? = null

    @SerializedName("legsIcon")
    var legsIcon: String? = null

    var tier1: Quizzy? = null
    var tier2: Quizzy? = null
    var tier3: Quizzy? = null
    var tier4: Quizzy? = null

    @SerializedName("armsName")
    var armsName: LocalisedText? = null

    @SerializedName("legsName")
    var legsName: LocalisedText? = null

    @SerializedName("torsoName")
    var torsoName: LocalisedText? = null

    @SerializedName("headName")
    var headName: LocalisedText? = null

    constructor(quizzyDetails: QuizzyInfo) {
        this.level = quizzyDetails.level
        this.tier = quizzyDetails.tier
        this.quizzyTitle = quizzyDetails.quizzyTitle
        this.armsIcon = quizzyDetails.armsIcon
        this.headIcon = quizzyDetails.headIcon
        this.torsoIcon = quizzyDetails.torsoIcon
        this.armsIcon = quizzyDetails.armsIcon
        this.legsIcon = quizzyDetails.legsIcon
        this.tier1 = quizzyDetails.tier1
        this.tier2 = quizzyDetails.tier2
        this.tier3 = quizzyDetails.tier3
        this.tier4 = quizzyDetails.tier4
        this.armsName = quizzyDetails.armsName
        this.legsName = quizzyDetails.legsName
        this.torsoName = quizzyDetails.torsoName
        this.headName = quizzyDetails.headName
    }

    /**
     * Picks the Quizzy for the stored tier; any value outside 1 to 4, including the initial 0,
     * falls back to tier1, so tier 0 returns tier1.
     */
    fun getCurrentTierQuizzie(): Quizzy? {
        return when (this.tier) {
            1 -> this.tier1
            2 -> this.tier2
            3 -> this.tier3
            4 -> this.tier4
            else -> this.tier1
        }
    }

    /**
     * Uses the same mapping for a caller-given tier, so index 5 or -1 also yields tier1; the
     * result is null when that tier field is unset.
     */
    fun getQuizzyTierByIndex(tier: Int): Quizzy? {
        return when (tier) {
            1 -> this.tier1
            2 -> this.tier2
            3 -> this.tier3
            4 -> this.tier4
            else -> this.tier1
        }
    }
}
