/*
 * Immutable record of an equipped buff for Gson; unlike Buff it types the consumable as
 * LifelineType and adds nextResetOn.
 */
package app.events

import com.google.gson.annotations.SerializedName

/**
 * Here isResetType reads the JSON key resetType, not isResetType as in Buff.
 */
data class EquippedBuff(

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
    @SerializedName("resetType")
    val isResetType: Boolean = false,
    @SerializedName("consumableType")
    val consumableType: LifelineType = LifelineType.NONE,
    @SerializedName("nextResetOn")
    val nextResetOn: Long = 0


)
