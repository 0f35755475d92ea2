/*
 * Mutable holder of a quizzy's image, localised name and description, and open animation.
 */
package app.events

class QuizzyDetails {
    var imageURL: String? = null
    var imgixQuality: Int = 0
    var name: LocalisedText? = null
    var description: LocalisedText? = null
    var animationOpen: AnimationInfo? = null
}
