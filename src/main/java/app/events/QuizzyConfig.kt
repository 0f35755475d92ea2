/*
 * A Gson-annotated holder for quizzy configuration: a version number, three maps of QuizzyInfo
 * keyed by string, and a map of mystery-box QuizzyDetails. It also holds category and game-mode
 * enums and the constants shared with them.
 */
package app.events

import com.google.gson.annotations.SerializedName

class QuizzyConfig {
    /**
     * The JSON key differs from the property name, so it is mapped explicitly; when the key is
     * absent, the version keeps its initial value of 0.
     */
    @SerializedName("quizzie_config_version")
    var quizzieConfigVersion = 0f
    var defaultQuizzies: Map<String, QuizzyInfo> = HashMap()
    var levelQuizzies: Map<String, QuizzyInfo> = HashMap()
    var specialQuizzies: Map<String, QuizzyInfo> = HashMap()
    var mysteryBoxes: Map<String, QuizzyDetails> = HashMap()

    enum class QuizzyCategory {
        UNKOWN, DEFAULT, LEVEL, SPECIAL
    }

    enum class GameMode {
        PVE, PVE_TOURNAMENT, PVP, PVP_TOURNAMENT, NONE
    }

    companion object {
        const val MAX_QUIZZY_LEVEL_PROGRESS = 100
        /**
         * Matches the four tier fields in QuizzyInfo, tier1 to tier4.
         */
        const val QUIZZY_MAX_TIER = 4
        const val QUIZZY_DEFAULT_LEVEL          = "0_0"

        const val QUIZZY_DEFAULT_ANALYTICS_NAME = "DEFAULT"

        const val QUIZZY_FTUE_1 = "ftue_1"
        const val QUIZZY_FTUE_2 = "ftue_2"

        const val HELPSHIFT_WHATS_NEW_FAQ_ID = "8753"
        const val HELPSHIFT_MYSTERY_BOX_INFO_FAQ_ID = "8737"
    }
}
