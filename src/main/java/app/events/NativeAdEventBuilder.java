/*
 * Fills an AdInteractionEvent from the app's ad entities by mapping each ad enum onto the event's
 * own enums and passing strings unchanged to the inherited setters. The builder is the event, so
 * build and getAdEvent return this same instance and every with call changes it in place. Because
 * the class implements the raw AdEventBuilder, its methods can return AdEventBuilder of
 * AdInteractionEvent while build returns the base Event type.
 */
package app.events;

import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitSDK;
import com.solvotec.logic.ads.entities.AdUnitType;
import com.solvotec.schemas.Event;

public class NativeAdEventBuilder extends AdInteractionEvent implements AdEventBuilder {

    @Override
    public Event build() {
        return getAdEvent();
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withSdk(AdUnitSDK adSdk) {
        // MOPUB and AD_COLONY map directly and every other SDK value falls back to DFP; a null
        // argument throws NullPointerException from the switch.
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
    public AdEventBuilder<AdInteractionEvent> withPlacement(AdContextPlacement context) {
        // Five placements map to their counterparts, with the SP and PVP names spelled out
        // differently; any other placement is recorded as ON_END_GAME_DISMISS.
        Placement result;
        switch (context) {
            case PERSISTENT_BANNER_BOTTOM:
                result = Placement.PERSISTENT_BANNER_BOTTOM;
                break;
            case PERSISTENT_BANNER_TOP:
                result = Placement.PERSISTENT_BANNER_TOP;
                break;
            case SP_END_GAME_ON_CLOSE:
                result = Placement.SINGLE_PLAYER_END_GAME_ON_CLOSE;
                break;
            case SP_CONTINUE:
                result = Placement.SINGLE_PLAYER_CONTINUE;
                break;
            case PVP_END_GAME_REWARD_GEMS:
                result = Placement.PVP_END_GAME_REWARD;
                break;
            default:
                result = Placement.ON_END_GAME_DISMISS;
                break;
        }
        setPlacement(result);
        return this;
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withAdType(AdUnitType adType) {
        // Any type other than BANNER, NATIVE or REWARDED_VIDEO is recorded as INTERSTITIAL.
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
    public AdEventBuilder<AdInteractionEvent> withPlayerId(String adUnitId) {
        setAdUnitId(adUnitId);
        return this;
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withFollowing(String adUnitId, boolean adUnderOnboarding) {
        // A null id gives NOT_APPLICABLE whatever the flag says; otherwise adUnderOnboarding true
        // gives FOLLOWING and false gives NOT_FOLLOWING.
        TopicFollowState state = adUnitId == null ? TopicFollowState.NOT_APPLICABLE : adUnderOnboarding ? TopicFollowState.FOLLOWING : TopicFollowState.NOT_FOLLOWING;
        setRelationWithTopic(state);
        return this;
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withDeviceType(AdEventBuilder.DeviceType deviceType) {
        // Only PHONE maps to PHONE, while TABLET and null both become TABLET.
        setDeviceType(deviceType == AdEventBuilder.DeviceType.PHONE ? AdInteractionEvent.DeviceType.PHONE : AdInteractionEvent.DeviceType.TABLET);
        return this;
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withDeviceId(String deviceId) {
        setTopic(deviceId);
        return this;
    }

    @Override
    public AdEventBuilder<AdInteractionEvent> withGameName(String gameName) {
        setTopicLanguage(gameName);
        return this;
    }

    /**
     * Returns the builder itself typed as the event, so later with calls still change what was
     * returned.
     */
    public AdInteractionEvent getAdEvent() {
        return this;
    }
}
