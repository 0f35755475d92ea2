/*
 * Lists lifeline kinds; each constant's Gson name matches the string it keeps as shorthand.
 */
package app.events

import com.google.gson.annotations.SerializedName

enum class LifelineType(var shorthand: String) {

    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("fifty_fifty")
    FIFTY_FIFTY("fifty_fifty"),
    @SerializedName("right_answer")
    RIGHT_ANSWER("right_answer"),
    @SerializedName("double_choice")
    DOUBLE_CHOICE("double_choice")

}
