/*
 * Holds an animation's duration and its list of image URLs.
 */
package app.events

class AnimationInfo {
    var animationduration: Float = 0.0f
    var urls: Array<String>? = null

    override fun toString(): String {
        return "ClassPojo [urls = $urls, animationduration = $animationduration]"
    }
}
