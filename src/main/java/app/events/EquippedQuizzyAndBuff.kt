/*
 * Pairs a Quizzy with its equipped buff and slot; slotId defaults to empty.
 */
package app.events

data class EquippedQuizzyAndBuff(
    val quizzy: Quizzy? = null,
    val equippedBuff: EquippedBuff? = null,
    val slotId: String = ""
)
