/*
 * A quest: its id, name, background image URL and one current mission.
 */
package com.solvotec.service.model.quest

data class Quest(
        val id: String,
        val name: String,
        val backgroundUrl: String,
        val currentMission: Mission
)
