/*
 * Computes a match's XP gain and splits it into per-level bar fractions for display. The totals
 * are fixed at construction, and barWeights walks consecutive level thresholds against cumulative
 * score marks.
 */
package com.solvotec.ui.widget.score

data class Score(val matchScore: Int, val finishBonus: Int, val victoryBonus: Int, val xpBooster: Float, val startXp: Int, val levels: List<Int>) {
    val totalXp = Math.round((matchScore + finishBonus + victoryBonus) * xpBooster)
    /**
     * Booster's share, e.g. base 150 at 1.2 gives 30.
     */
    val xpBonus = Math.round((xpBooster - 1) * (matchScore + finishBonus + victoryBonus))
    val endXp = startXp + totalXp

    /**
     * For each level bar touched between [startXp] and [endXp], the fraction of the bar
     * covered by each successive score segment.
     */
    fun barWeights(): List<List<Float>> {
        // Each bar spans one threshold to one below the next; bars ending before startXp are
        // dropped.
        val ranges = levels.zip(levels.drop(1)).map { IntRange(it.first, it.second - 1) }.dropWhile { it.endInclusive < startXp }
        val marks = listOf(startXp, startXp + matchScore, startXp + matchScore + finishBonus, startXp + matchScore + finishBonus + victoryBonus, startXp + matchScore + finishBonus + victoryBonus + xpBonus)
        return ranges.takeWhile { it.start < endXp }.map { level ->
            val range = level.endInclusive - level.start
            var m = level.start
            marks.map {
                val next = Math.min(it, level.endInclusive)
                // Marks below this bar give 0, since min only caps them from above.
                if (next in level) {
                    val result = (next - m) / range.toFloat()
                    m = next
                    result
                } else {
                    0F
                }
            }
        }
    }
}
