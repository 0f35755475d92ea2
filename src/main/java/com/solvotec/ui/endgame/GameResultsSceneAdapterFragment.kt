/*
 * Adds callbacks telling a results fragment whether it or another fragment got selected.
 */
package com.solvotec.ui.endgame

interface GameResultsSceneAdapterFragment : GameResultsSceneAdapter {
    fun onThisFragmentSelected()
    fun onOtherFragmentSelected()
}
