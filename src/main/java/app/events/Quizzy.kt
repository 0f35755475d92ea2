/*
 * Mutable settings for one quizzy: image, name, star value, animations, fusing, colours, suggested
 * slot and buff.
 */
package app.events

class Quizzy {
    var imageURL: String? = null
    var imgixQuality: Int = 0
    var quizzyName: LocalisedText? = null
    var starValue: Int = 0

    var animationIdle: AnimationInfo? = null
    var animationWin: AnimationInfo? = null
    var animationLose: AnimationInfo? = null
    var animationMatchMaking: AnimationInfo? = null

    var fuseCost: Int = 0
    var fuseItemRequirement: Int = 0

    /**
     * Hex colour strings; the top defaults to white, the bottom to grey.
     */
    var backgroundTop: String = "#FFFFFF"

    var backgroundBottom: String = "#999999"

    /**
     * Stays GameMode.NONE unless a slot is assigned.
     */
    var suggestedSlot: QuizzyConfig.GameMode = QuizzyConfig.GameMode.NONE

    var fuseCostCurrency: String = ""

    var buff: Buff? = null
}
