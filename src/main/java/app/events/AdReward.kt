package app.events

/**
 * Result of a rewarded ad: whether it succeeded, and the currency and amount granted
 */
data class AdReward(
        val success: Boolean,
        val currency: String,
        val amount: Int
)
