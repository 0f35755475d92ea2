/*
 * Builds an ad request event by making the builder itself the event. Each with-method converts an
 * app-side ad value into the event's own enum or field, writes it through the inherited setter,
 * and returns the same instance so calls can be chained. build hands back that same object.
 * Because builder and event are one object, a later call overwrites an earlier value, and an event
 * already returned by build changes if the builder is used again.
 */
package app.events

import com.solvotec.logic.ads.entities.AdContextPlacement
import com.solvotec.logic.ads.entities.AdUnitSDK
import com.solvotec.logic.ads.entities.AdUnitType
import com.solvotec.schemas.Event

class AdRequestEventBuilder :
    AdRequestEvent(), AdEventBuilder<AdRequestEvent?> {
    override fun build(): AdRequestEvent? {
        return getBuilder()
    }

    override fun withPlayerId(playerId: String?): AdEventBuilder<AdRequestEvent?>? {
        super.setAdUnitId(playerId)
        return this
    }

    /**
     * Any type other than the four listed, including null, leaves the previously set unit type
     * unchanged.
     */
    override fun withAdType(adType: AdUnitType?): AdEventBuilder<AdRequestEvent?>? {
        if (adType === AdUnitType.BANNER) {
            super.setAdUnitType(AdType.BANNER)
        } else if (adType === AdUnitType.NATIVE) {
            super.setAdUnitType(AdType.NATIVE)
        } else if (adType === AdUnitType.INTERSTITIAL) {
            super.setAdUnitType(AdType.INTERSTITIAL)
        } else if (adType === AdUnitType.REWARDED_VIDEO) {
            super.setAdUnitType(AdType.REWARDED_VIDEO)
        }

        return this
    }

    override fun withSdk(adSdk: AdUnitSDK): AdEventBuilder<AdRequestEvent?>? {
        // Every SDK value other than MOPUB and AD_COLONY is recorded as DFP.
        super.setAdSdk(
            if (adSdk === AdUnitSDK.MOPUB)
                AdSdk.MO_PUB
            else if (adSdk === AdUnitSDK.AD_COLONY)
                AdSdk.AD_COLONY
            else AdSdk.DFP
        )
        return this
    }

    override fun withPlacement(placement: AdContextPlacement?): AdEventBuilder<AdRequestEvent?>? {
        // A null placement, or any placement not listed below, is skipped, so the event keeps
        // whatever placement it already had.
        if (placement != null) {
            when (placement) {
                AdContextPlacement.PERSISTENT_BANNER_BOTTOM -> {
                    super.setPlacement(AdPlacement.PERSISTENT_BANNER_BOTTOM)
                }
                AdContextPlacement.PERSISTENT_BANNER_TOP -> {
                    super.setPlacement(AdPlacement.PERSISTENT_BANNER_TOP)
                }
                AdContextPlacement.END_GAME_ON_CLOSE -> {
                    super.setPlacement(AdPlacement.ON_END_GAME_DISMISS)
                }
                AdContextPlacement.SP_END_GAME_ON_CLOSE -> {
                    super.setPlacement(AdPlacement.SINGLE_PLAYER_END_GAME_ON_CLOSE)
                }
                AdContextPlacement.SP_CONTINUE -> {
                    super.setPlacement(AdPlacement.SINGLE_PLAYER_CONTINUE)
                }
                AdContextPlacement.PVP_END_GAME_REWARD_GEMS -> {
                    super.setPlacement(AdPlacement.PVP_END_GAME_REWARD)
                }
                else -> {
                }
            }
        }
        return this
    }

    override fun withDeviceType(deviceType: AdEventBuilder.DeviceType?): AdEventBuilder<AdRequestEvent?>? {
        // Only PHONE maps to the phone device type; null or any other value is recorded as TABLET.
        super.setDeviceType(
            if (deviceType === AdEventBuilder.DeviceType.PHONE)
                AdRequestEvent.DeviceType.PHONE
            else AdRequestEvent.DeviceType.TABLET
        )
        return this
    }

    override fun withDeviceId(deviceId: String?): AdEventBuilder<AdRequestEvent?>? {
        super.setTopic(deviceId)
        return this
    }

    override fun withGameName(gameName: String?): AdEventBuilder<AdRequestEvent?>? {
        super.setTopicLanguage(gameName)
        return this
    }

    override fun withFollowing(topic: String?, following: Boolean): AdEventBuilder<AdRequestEvent?>? {
        // A null topic records NOT_APPLICABLE whatever following says; otherwise the flag picks
        // FOLLOWING or NOT_FOLLOWING.
        if (topic != null) {
            super.setRelationWithTopic(if (following) RelationWithTopic.FOLLOWING else RelationWithTopic.NOT_FOLLOWING)
        } else {
            super.setRelationWithTopic(RelationWithTopic.NOT_APPLICABLE)
        }
        return this
    }

    /**
     * Returns the builder itself, so the event that build returns shares all its state with this
     * builder.
     */
    fun getBuilder(): AdRequestEvent {
        return this
    }
}
