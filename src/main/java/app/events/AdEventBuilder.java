/*
 * Defines a fluent contract for filling an ad analytics event step by step and then returning it
 * from build, where each with call returns a builder so calls can be chained.
 */
package app.events;

import com.solvotec.logic.ads.entities.AdContextPlacement;
import com.solvotec.logic.ads.entities.AdUnitSDK;
import com.solvotec.logic.ads.entities.AdUnitType;
import com.solvotec.schemas.Event;

public interface AdEventBuilder<T extends Event> {

    T build();

    AdEventBuilder<T> withSdk(AdUnitSDK adSdk);

    AdEventBuilder<T> withPlacement(AdContextPlacement context);

    AdEventBuilder<T> withAdType(AdUnitType adType);

    AdEventBuilder<T> withPlayerId(String adUnitId);

    AdEventBuilder<T> withFollowing(String adUnitId, boolean adUnderOnboarding);

    AdEventBuilder<T> withDeviceType(DeviceType deviceType);

    AdEventBuilder<T> withDeviceId(String deviceId);

    AdEventBuilder<T> withGameName(String gameName);
    /**
     * Device kind passed in by callers; each implementation maps PHONE to its own PHONE value and
     * any other value to TABLET.
     */
    enum DeviceType {
        PHONE, TABLET
    }
}
