/*
 * Single-method callback through which the rematch ad flow signals it should continue.
 */
package com.solvotec.ui.endgame.rematch

interface RematchAdAction {
    fun onContinue()
}
