/*
 * Immutable record of a buff's type, counters, reset settings, consumable name, URL and localised
 * description, each property bound to a JSON key for Gson.
 */
package app.events

import com.google.gson.annotations.SerializedName

/**
 * Only description has no default, so code building a Buff must always pass it.
 */
data class Buff(
    @SerializedName("type")
    val type: BuffType = BuffType.NONE,
    @SerializedName("category")
    val category: Int = 0,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("resetDuration")
    val resetDuration: Int = 0,
    @SerializedName("isResetType")
    val isResetType: Boolean = false,
    @SerializedName("consumableType")
    val consumableType: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("description")
    val description: LocalisedText
)
