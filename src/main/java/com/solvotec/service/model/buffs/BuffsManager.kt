/*
 * Caches the server's equipped buffs by slot key and lowers per-duration usage counts locally
 * between fetches. Reads and deductions first call validateResetTimeAndFetch, which starts a
 * refetch once any resettable buff's nextResetOn has passed in server time. A finished fetch
 * replaces the whole map, so the caller that started it may still see the old data.
 * baseQuizzyStaticConfigInterface must be assigned before deductBuffuseageByGameType runs.
 */
package com.solvotec.service.model.buffs

import app.events.BuffType
import app.events.EquippedBuff
import app.events.QuizzyConfig.GameMode
import com.solvotec.logic.quizzy.BaseQuizzyStaticConfigInterface
import com.solvotec.service.model.ServerTime.api.ServerTimeManager
import com.solvotec.service.model.quizzy.api.QuizzyService
import javax.inject.Inject
import javax.inject.Singleton
import org.slf4j.LoggerFactory

@Singleton
class BuffsManager @Inject
constructor(private val serverTimeManager: ServerTimeManager, private val quizzyService: QuizzyService) {

    lateinit var baseQuizzyStaticConfigInterface: BaseQuizzyStaticConfigInterface

    private val log = LoggerFactory.getLogger(BuffsManager::class.java)

    private var equippedBuffsMap: MutableMap<String, EquippedBuff> = HashMap()

    fun fetch() {
        // The error handler is empty, so a failed fetch leaves the previous map in place.
        quizzyService.quizzyEquippedBuffs().subscribe({ equippedBuffResponse ->
            log.debug(equippedBuffResponse.toString())
            // The reference is replaced, not merged, so any local decrements made earlier are
            // dropped.
            equippedBuffsMap = equippedBuffResponse
        }, {})
    }

    fun getEquippedBuffBySlotType(slotType: String): EquippedBuff? {
        validateResetTimeAndFetch()
        return equippedBuffsMap[slotType]
    }

    fun updateEquippedBuffBySlotType(slotType: String, equippedBuff: EquippedBuff) {
        equippedBuffsMap[slotType]=equippedBuff
    }

    fun deductBuffuseageByGameType(gameType: String) {
        // When a reset is due, no count is lowered this time and the refetched map supplies the
        // count.
        if (validateResetTimeAndFetch())
            return
        for ((key, value) in equippedBuffsMap) {
            if (key == gameType) {
                // GameMode.valueOf throws IllegalArgumentException if the key is not a GameMode
                // name.
                if (baseQuizzyStaticConfigInterface.isAllowed(GameMode.valueOf(key), value.type)) {
                    var equippedBuff: EquippedBuff? = null
                    // Only the three per-duration types get a copy with count minus one, for
                    // example 3 becomes 2. Every other type leaves equippedBuff null, so nothing
                    // changes.
                    when (value.type) {
                        BuffType.MORE_XP_PER_DURATION -> equippedBuff = EquippedBuff(value.type,
                                value.category, value.amount,
                                (value.count)-1,
                                value.resetDuration, value.isResetType,
                                value.consumableType, value.nextResetOn)
                        BuffType.PVE_TOURNAMENT_ENTRY_PER_DURATION -> equippedBuff = EquippedBuff(value.type,
                                value.category, value.amount,
                                (value.count)-1,
                                value.resetDuration, value.isResetType,
                                value.consumableType, value.nextResetOn)
                        BuffType.PVP_TOURNAMENT_ENTRY_PER_DURATION -> equippedBuff = EquippedBuff(value.type,
                                value.category, value.amount,
                                (value.count)-1,
                                value.resetDuration, value.isResetType,
                                value.consumableType, value.nextResetOn)
                        else -> {
                        }
                    }
                    if (equippedBuff != null)
                        updateEquippedBuffBySlotType(gameType, equippedBuff)
                    // Replacing the value of an existing key is not a structural change to the
                    // HashMap, and the loop ends right after it.
                    break
                }
            }
        }
    }

    fun validateResetTimeAndFetch() : Boolean{
        for ((_, value) in equippedBuffsMap) {
            // For example, currentTime 1000 and nextResetOn 900 give 100 > 0, so a refetch starts.
            // One due buff is enough to trigger it.
            if (value.isResetType && (serverTimeManager.currentTime - value.nextResetOn) > 0){
                fetch()
                return true
            }
        }
        return false
    }
}
