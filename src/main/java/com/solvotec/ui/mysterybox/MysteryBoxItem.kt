/*
 * Immutable value for one mystery-box entry. As a data class, its equality compares all four
 * fields.
 */
package com.solvotec.ui.mysterybox

data class MysteryBoxItem(val name: String, val count: Int, val imageUrl: String, val description: String)
