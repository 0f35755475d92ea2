/*
 * Immutable value holding a boss's name and picture, compared by value.
 */
package com.solvotec.ui.quests

data class BossInfo(
        val name: String,
        val picture: String
)
