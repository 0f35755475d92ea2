/*
 * Fills an AdImpressionEvent from the app's ad entities by translating each ad enum into the
 * impression event's enums and handing strings straight to the inherited setters. The builder and
 * the event are one object, so build and getAdEvent return this, and with calls made at any time
 * keep changing it. Implementing the raw AdEventBuilder allows the narrowed AdEventBuilder of
 * AdImpressionEvent return types beside an Event-typed build.
 */
package app.events;

import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitSDK;
import com.solvotec.logic.ads.entities.AdUnitType;
import com.solvotec.schemas.Event;

import javax.validation.constraints.NotNull;

public class PrimaryAdEventBuilder extends AdImpressionEvent implements AdEventBuilder {

    @Override
    public Event build() {
        return getAdEvent();
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withSdk(@NotNull AdUnitSDK adSdk) {
        AdSdk result;
        switch (adSdk) {
            case MOPUB:
                result = AdSdk.MO_PUB;
                break;
            case AD_COLONY:
                result = AdSdk.AD_COLONY;
                break;
            default:
                result = AdSdk.DFP;
                break;
        }
        setAdSdk(result);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withPlacement(AdContextPlacement context) {
        // Uses AdPlacement, this event's placement enum; any placement without its own case is
        // recorded as ON_END_GAME_DISMISS.
        AdPlacement result;
        switch (context) {
            case PERSISTENT_BANNER_BOTTOM:
                result = AdPlacement.PERSISTENT_BANNER_BOTTOM;
                break;
            case PERSISTENT_BANNER_TOP:
                result = AdPlacement.PERSISTENT_BANNER_TOP;
                break;
            case SP_END_GAME_ON_CLOSE:
                result = AdPlacement.SINGLE_PLAYER_END_GAME_ON_CLOSE;
                break;
            case SP_CONTINUE:
                result = AdPlacement.SINGLE_PLAYER_CONTINUE;
                break;
            case PVP_END_GAME_REWARD_GEMS:
                result = AdPlacement.PVP_END_GAME_REWARD;
                break;
            default:
                result = AdPlacement.ON_END_GAME_DISMISS;
                break;
        }
        setPlacement(result);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withAdType(AdUnitType adType) {
        // BANNER, NATIVE and REWARDED_VIDEO map by name, and every other unit type is recorded as
        // INTERSTITIAL.
        AdType result;
        switch (adType) {
            case BANNER:
                result = AdType.BANNER;
                break;
            case NATIVE:
                result = AdType.NATIVE;
                break;
            case REWARDED_VIDEO:
                result = AdType.REWARDED_VIDEO;
                break;
            default:
                result = AdType.INTERSTITIAL;
                break;
        }
        setAdUnitType(result);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withPlayerId(String adUnitId) {
        setAdUnitId(adUnitId);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withFollowing(String adUnitId, boolean adUnderOnboarding) {
        // A null id gives NOT_APPLICABLE; a non-null id with adUnderOnboarding true gives
        // FOLLOWING, and with false gives NOT_FOLLOWING.
        RelationWithTopic relation = adUnitId == null ? RelationWithTopic.NOT_APPLICABLE : adUnderOnboarding ? RelationWithTopic.FOLLOWING : RelationWithTopic.NOT_FOLLOWING;
        setRelationWithTopic(relation);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withDeviceType(AdEventBuilder.DeviceType deviceType) {
        // PHONE becomes PHONE and any other value, null included, becomes TABLET.
        setDeviceType(deviceType == AdEventBuilder.DeviceType.PHONE ? AdImpressionEvent.DeviceType.PHONE : AdImpressionEvent.DeviceType.TABLET);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withDeviceId(String deviceId) {
        setTopic(deviceId);
        return this;
    }

    @Override
    public AdEventBuilder<AdImpressionEvent> withGameName(String gameName) {
        setTopicLanguage(gameName);
        return this;
    }

    /**
     * Returns this same instance, so the returned event and the builder share all later changes.
     */
    public AdImpressionEvent getAdEvent() {
        return this;
    }
}
