package com.solvotec.ui.endgame

import android.os.Bundle
import com.solvotec.ui.endgame.entity.GameData

fun newInstance(gameData: GameData, wasRematchShown: Boolean, showEndGameChat: Boolean): GameResultsSceneWithMissions {
    val fragment = GameResultsSceneWithMissions()
    val args = Bundle()
    // These literal keys are the only record of the argument names, so the code that reads them
    // must use the same strings.
    args.putParcelable("ARG_MATCH_DATA_KEY", gameData)
    args.putBoolean("rematch scene was shown", wasRematchShown)
    args.putBoolean("show end game chat", showEndGameChat)
    fragment.arguments = args
    return fragment
}
